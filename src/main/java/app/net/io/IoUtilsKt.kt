package app.net.io

import af.f0_2
import af.g0_2
import af.o1_2
import af.u_2
import af.z0_2
import ie.e_2
import ie.f_2
import java.io.Closeable
import java.net.Socket
import java.util.concurrent.CancellationException
import java.util.logging.Logger
import kotlinx.coroutines.suspendCancellableCoroutine
import yf.c_2
import yf.d_2
import yf.g_2
import yf.h_2
import yf.o_2
import yf.p_2
import yf.r_2
import yf.s_2
import yf.t_2
import yf.x_2
import yf.y_2
import yf.z_2

/**
 * CancellationException has no message-and-cause constructor, so the cause is attached afterwards.
 */
fun newCancellationException(message: String?, cause: Throwable?): CancellationException {
    val exception = CancellationException(message);
    exception.initCause(cause);
    return exception;
}

fun createNullTimeout(parent: z0_2?, index: Int) : u_2{
    return o1_2(null)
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

fun x_2.sinkBuffer():g_2{
    return s_2(this)
}

fun z_2.sourceBuffer():h_2{
    return t_2(this)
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
            cont.context.getDelay().P(timeMillis, cont)
        }
    }
}

/** Returns the context's interceptor if it is a [g0_2], otherwise the default one. */
fun f_2.getDelay(): g0_2 {
    val element = get(e_2.a_2)
    return element as? g0_2 ?: f0_2.a
}

/**
 * Returns `true` if this error has a cause and its message contains `getsockname failed`.
 */
fun AssertionError.isGetsocknameError() : Boolean{
    val logger: Logger = p_2.a
    return cause != null && message?.contains("getsockname failed") ?: false
}

/** Returns a sink that writes to this socket, guarded by a timeout bound to the socket. */
fun Socket.sinkOf() : x_2{
    val logger: Logger = p_2.a
    val timeout = y_2(this)
    val outputStream = getOutputStream()
    val sink = r_2(outputStream, timeout)
    return c_2(timeout, sink)
}

/** Returns a source that reads from this socket, guarded by a timeout bound to the socket. */
fun Socket.sourceOf() : z_2{
    val logger: Logger = p_2.a
    val timeout = y_2(this)
    val inputStream = getInputStream()
    val source = o_2(inputStream, timeout)
    return d_2(timeout, source)
}
