package app.ui

import android.content.Context
import androidx.compose.runtime.Composable
import app.menu.wrappers.ListDataSource
import app.theme.Theme
import app.ui.theme.ThemeWrapper

class ThemedView(private val theme: Theme, context: Context): ListDataSource(context, null, 0) {
    @Composable
    override fun Content(){
        // StatusIcon reads LocalThemeColors, so it takes its accent from this view's theme.
        ThemeWrapper(
            theme = theme,
        ){
            StatusIcon(status.value)
        }
    }
}
