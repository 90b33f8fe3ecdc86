/*
 * Hosts the settings screen inside a classic Android view by extending AbstractComposeView. The
 * current ViewState sits in a Compose state holder. setState replaces it, and Content then
 * recomposes, picks light or dark from the theme option, and redraws SettingsScreen inside
 * AppTheme with the given palette and stateUpdater.
 */
package app.settings

import android.content.Context
import android.content.res.Configuration.UI_MODE_NIGHT_MASK
import android.content.res.Configuration.UI_MODE_NIGHT_YES
import android.util.AttributeSet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.AbstractComposeView

import app.settings2.SettingsView
import app.settings2.ThemeOption
import app.settings2.ViewState
import app.settings2.optionTheme
import app.theme.Theme
import app.theming.AppTheme

internal class StatefulComposeView @JvmOverloads constructor(
    private val stateUpdater: SettingsView,
    private val palette: Theme,
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AbstractComposeView(context, null, defStyleAttr) { // attrs is not passed on to the view
    /**
     * Starts from a default ViewState, so the screen can render before setState is first called.
     */
    private val stateHolder = mutableStateOf(ViewState())

    @Composable
    override fun Content() {
        val themeOption = stateHolder.value.optionTheme
        val darkTheme = when (themeOption) {
            // SYSTEM follows the system night-mode bit in the current configuration rather than a
            // stored choice.
            ThemeOption.SYSTEM -> (context.resources.configuration.uiMode and UI_MODE_NIGHT_MASK) == UI_MODE_NIGHT_YES
            ThemeOption.LIGHT -> false
            ThemeOption.DARK -> true
        }

        AppTheme(darkTheme = darkTheme, palette = palette) {
            SettingsScreen(stateHolder.value, stateUpdater)
        }
    }

    /**
     * Content reads stateHolder, so this assignment alone is enough to trigger recomposition with
     * the new state.
     */
    fun setState(state: ViewState) {
        stateHolder.value = state
    }
}
