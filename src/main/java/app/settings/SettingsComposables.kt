/*
 * Holds shared composable lambdas for the settings screen, each created once as a property of a
 * singleton so callers can pass the same instance as content. The label lambdas draw a full-width
 * Text in the theme's onSurface colour, reading string resources at composition time so they
 * follow the current locale and theme. SettingsEntryComposable passes logoutButton as the content
 * of ContentScaffold.scaffoldWithContent.
 */
package app.settings

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import app.settings2.ViewState
import io.elvizo.a9000.R

object SettingsComposables {

    /**
     * Sized at 15sp and left at the default alignment, unlike the button labels, which keep the
     * theme text size and centre their text.
     */
    val taxonomiesTitleContent: @Composable () -> Unit = {
        Text(
            stringResource(R.string.main_settings_taxonomiesTitle_label_title),
            Modifier.fillMaxWidth(),
            MaterialTheme.colors.onSurface,
            15.sp
        )
    }

    val disqusLogoutButton: @Composable () -> Unit = {
        Text(
            stringResource(R.string.main_settings_commentsDisqusLogout_button_title),
            Modifier.fillMaxWidth(),
            MaterialTheme.colors.onSurface,
            textAlign = TextAlign.Center
        )
    }

    val disqusLoginButton: @Composable () -> Unit = {
        Text(
            stringResource(R.string.main_settings_commentsDisqusLogin_button_title),
            Modifier.fillMaxWidth(),
            MaterialTheme.colors.onSurface,
            textAlign = TextAlign.Center
        )
    }

    val logoutButton: @Composable () -> Unit = {
        Text(
            stringResource(R.string.generic_logout),
            Modifier.fillMaxWidth(),
            MaterialTheme.colors.onSurface,
            textAlign = TextAlign.Center
        )
    }

    val logoutButtonCopy: @Composable () -> Unit = {
        Text(
            stringResource(R.string.generic_logout),
            Modifier.fillMaxWidth(),
            MaterialTheme.colors.onSurface,
            textAlign = TextAlign.Center
        )
    }

    /**
     * Renders the settings screen with a freshly constructed default ViewState and no controller.
     */
    val settingsScreenContent: @Composable () -> Unit = {
        SettingsScreen(ViewState(), null)
    }

    /**
     * The object itself, for callers that reach it as Java would.
     */
    fun getInstance() = this

}
