package app.theme

import androidx.compose.runtime.Immutable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/**
 * Colours that are the same in every design and in light and dark mode.
 */
@Immutable
data class FixedColors(val blue: Color = Color(0xFF2196F3))

val LocalFixedColors = staticCompositionLocalOf { FixedColors() }
