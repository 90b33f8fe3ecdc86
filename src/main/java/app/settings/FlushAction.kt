/*
 * Callable action that forwards to onAppLogoutClick on the settings view, and does nothing when
 * that view is null.
 */
package app.settings

import app.settings2.SettingsView

class FlushAction(val stateUpdater: SettingsView?) : () -> Unit {
    override operator fun invoke() {
        stateUpdater?.onAppLogoutClick()
    }
}
