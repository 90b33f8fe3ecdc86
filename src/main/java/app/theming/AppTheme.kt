package app.theming

import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import app.theme.Theme

/**
 * The design's accent colour as a Compose colour.
 */
@Immutable
data class AppColors(val accent: Color)

/**
 * Read by the composables inside AppTheme; outside it they get black.
 */
val LocalAppColors = staticCompositionLocalOf { AppColors(Color.Black) }

/**
 * Material's light or dark colours with the design's primary colour; the design's accent goes to
 * LocalAppColors.
 */
@Composable
fun AppTheme(darkTheme: Boolean, palette: Theme, content: @Composable () -> Unit) {
    val primary = Color(palette.colors.primary)
    CompositionLocalProvider(LocalAppColors provides AppColors(Color(palette.colors.accent))) {
        MaterialTheme(
            colors = if (darkTheme) darkColors(primary = primary) else lightColors(primary = primary),
            content = content
        )
    }
}
