/*
 * Shows the read-later button for the current status value, inside the theme given at
 * construction.
 */
package app.readlater

import android.content.Context
import androidx.compose.runtime.Composable
import app.status.ListDataSource
import app.theme.Theme
import app.ui.RbTheme

class ReadLaterView(
    val theme: Theme,
    context: Context
) : ListDataSource(context, null, 0) {

    @Composable
    override fun Content() {
        RbTheme(theme = theme) {
            ReadLaterButton.showButton(status.value)
        }
    }
}
