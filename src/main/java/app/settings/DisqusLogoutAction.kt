package app.settings

import app.settings2.SettingsView

/**
 * Logs out of Disqus. Does nothing when controller is null.
 */
class DisqusLogoutAction(val controller: SettingsView?) : () -> Unit {
    override fun invoke() {
        controller?.onLogoutClick()
    }
}
