package app.settings

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.settings2.SettingsView
import app.settings2.ViewState
import io.elvizo.a9000.R

/**
 * The name and the email comments are posted with, one field above the other like the topic
 * toggles. Each change is stored at once; with a null view the fields stay as state has them.
 */
@Composable
fun CommentsEmailField(state: ViewState, view: SettingsView?) {
    Column(Modifier.fillMaxWidth()) {
        ContentScaffold.scaffoldWithContent(Modifier.clip(RoundedCornerShape(topStart = 5.dp, topEnd = 5.dp))) {
            TextInputField(
                Modifier.fillMaxWidth(),
                state.username,
                { view?.setUsername(it) },
                stringResource(R.string.main_settings_commentsName_placeholder)
            )
        }
        ContentScaffold.scaffoldWithContent(Modifier.clip(RoundedCornerShape(bottomStart = 5.dp, bottomEnd = 5.dp))) {
            TextInputField(
                Modifier.fillMaxWidth(),
                state.email,
                { view?.setEmail(it) },
                stringResource(R.string.main_settings_commentsEmail_placeholder)
            )
        }
    }
}
