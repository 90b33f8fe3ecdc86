@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package app.net.io

import java.io.Closeable
import java.net.Socket
import java.util.concurrent.CancellationException
import java.util.logging.Logger
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.DefaultDelay
import kotlinx.coroutines.Delay
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.suspendCancellableCoroutine
import okio.BufferedSink
import okio.BufferedSource
import okio.Sink
import okio.Source
import okio.buffer
import okio.sink
import okio.source

/**
 * CancellationException has no message-and-cause constructor, so the cause is attached afterwards.
 */
fun newCancellationException(message: String?, cause: Throwable?): CancellationException {
    val exception = CancellationException(message);
    exception.initCause(cause);
    return exception;
}

fun createNullTimeout(parent: Job?, index: Int) : CompletableJob{
    return SupervisorJob(null)
}

fun <T> Appendable.appendElement(element: T, transform: ((T) -> CharSequence)?){
    if (transform != null)
        append(transform(element))
    else if (element == null)
        // Appendable writes the text "null" when given a null CharSequence.
        append(null as CharSequence?)
    else when (element) {
            is CharSequence -> append(element)
            is Char -> append(element)
            else -> append(element.toString())
        }
}

fun Sink.sinkBuffer():BufferedSink{
    return buffer()
}

fun Source.sourceBuffer():BufferedSource{
    return buffer()
}

fun Closeable?.closeSuppressed(cause: Throwable?){
    if (this == null) return
    // With no pending cause, a failure from close propagates to the caller.
    if (cause == null) {
        close()
    } else {
        try {
            close()
        } catch (closeException: Throwable) {
            // The original failure stays primary, and the close failure rides along as suppressed.
            cause.addSuppressed(closeException)
        }
    }
}

suspend fun delay(timeMillis: Long) {
    // Zero or negative durations return at once without suspending.
    if (timeMillis <= 0) return // don't delay

    suspendCancellableCoroutine<Unit> { cont ->
        if (timeMillis < Long.MAX_VALUE) {
            cont.context.getDelay().scheduleResumeAfterDelay(timeMillis, cont)
        }
    }
}

/** Returns the context's interceptor if it is a [Delay], otherwise the default one. */
fun CoroutineContext.getDelay(): Delay {
    val element = get(ContinuationInterceptor.Key)
    return element as? Delay ?: DefaultDelay
}

/**
 * Returns `true` if this error has a cause and its message contains `getsockname failed`.
 */
fun AssertionError.isGetsocknameError() : Boolean{
    return cause != null && message?.contains("getsockname failed") ?: false
}

/** Returns a sink that writes to this socket, guarded by a timeout bound to the socket. */
fun Socket.sinkOf() : Sink{
    val outputStream = getOutputStream()
    return sink()
}

/** Returns a source that reads from this socket, guarded by a timeout bound to the socket. */
fun Socket.sourceOf() : Source{
    val inputStream = getInputStream()
    return source()
}
