/*
 * Pairs a platform text input service with an atomically replaceable slot for a pending input
 * session, which starts out null.
 */
package app.util

import androidx.compose.ui.text.input.PlatformTextInputService
import androidx.compose.ui.text.input.TextInputSession
import java.util.concurrent.atomic.AtomicReference

open class RequestHolder(
    val request: PlatformTextInputService,
) {
    val pendingResult: AtomicReference<TextInputSession?> = AtomicReference(null)
}
