package app.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Clickable surface that pads the given content
 */
object ContentScaffold {

    @Composable
    fun scaffoldWithContent(
        modifier: Modifier = Modifier,
        onClick: () -> Unit = EmptyAction,
        content: @Composable () -> Unit,
    ) {
        val paddingV = 10.dp
        val paddingH = 15.dp

        // clickable comes before background and padding, so the click and ripple cover the padded
        // area as well as the content.
        val doOnClick: Modifier = modifier.clickable(onClick = onClick)
        val color = MaterialTheme.colors

        // Padding sits inside the background, so content is inset 15dp sideways and 10dp
        // vertically on the surface colour.
        Surface(
            doOnClick.background(color.surface).padding(horizontal = paddingH, vertical = paddingV)
        ) {
            content()
        }
    }

    /**
     * The default keeps the surface clickable, but a click does nothing.
     */
    object EmptyAction : () -> Unit {
        override fun invoke() = Unit
    }

}
