package app.util

import java.util.concurrent.atomic.AtomicReference

open class RequestHolder(
    val request: PlatformTextInputService,
) {
    /**
     * Starts empty, and being atomic lets threads set or clear it without a lock.
     */
    val pendingResult: AtomicReference<TextInputSession?> = AtomicReference(null)
}
