package app.ui

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import app.theme.Theme

/**
 * The app design's colors as Compose colors.
 */
@Immutable
data class RbColors(val primary: Color, val accent: Color)

/**
 * Read by the composables inside RbTheme; outside it they get black.
 */
val LocalRbColors = staticCompositionLocalOf { RbColors(Color.Black, Color.Black) }

/**
 * Provides the given design's primary and accent colors to its content.
 */
@Composable
fun RbTheme(theme: Theme, content: @Composable () -> Unit) {
    CompositionLocalProvider(
        LocalRbColors provides RbColors(Color(theme.colors.primary), Color(theme.colors.accent))
    ) {
        MaterialTheme(content = content)
    }
}
