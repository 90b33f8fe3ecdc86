@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")

package app.util

import android.view.inputmethod.BaseInputConnection
import androidx.compose.ui.text.input.TextInputServiceAndroid
import kotlin.jvm.internal.Lambda

/**
 * Creates a [BaseInputConnection] on the host's view that is not a full editor.
 *
 * @param host The text input service whose view hosts the input connection.
 */
class InputConnectionProvider(val host: TextInputServiceAndroid) : Lambda<Any>(0), () -> Any {
    /**
     * Each call returns a new connection; none is cached or reused between calls.
     */
    override fun invoke(): Any {
        return BaseInputConnection(host.view, false)
    }
}
