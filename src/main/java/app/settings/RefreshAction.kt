/*
 * Click handler that calls the controller's social logout handler; a null controller makes it do
 * nothing.
 */
package app.settings

import app.settings2.SettingsView

class RefreshAction(val controller: SettingsView?) : () -> Unit {
    override fun invoke() {
        controller?.onSocialLogoutClick()
    }
}
