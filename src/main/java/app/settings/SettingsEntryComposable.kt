/*
 * Renders the logout label inside a clickable, padded surface clipped to corners rounded at 5
 * percent. Tapping it runs RefreshAction, which calls the controller's social logout handler.
 */
package app.settings

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import app.settings2.SettingsView

class SettingsEntryComposable(val controller: SettingsView?) {
    @Composable
    operator fun invoke() {
        ContentScaffold.scaffoldWithContent(Modifier.clip(RoundedCornerShape(5)), RefreshAction(controller), SettingsComposables.logoutButton)
    }

}
