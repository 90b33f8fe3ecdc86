package app.ui

import android.content.Context
import androidx.compose.runtime.Composable
import app.status.ListDataSource
import app.theme.Theme

class ThemedView(private val theme: Theme, context: Context): ListDataSource(context, null, 0) {
    @Composable
    override fun Content(){
        // StatusIcon reads LocalRbColors, so it takes its accent from this view's theme.
        RbTheme(
            theme = theme,
        ){
            StatusIcon(status.value)
        }
    }
}
