/*
 * Click handler that calls the controller's login handler, doing nothing without a controller.
 */
package app.settings

import app.settings2.SettingsView

class DisqusLoginAction(val controller: SettingsView?) : () -> Unit {
    override fun invoke() {
        controller?.onLoginClick()
    }
}
