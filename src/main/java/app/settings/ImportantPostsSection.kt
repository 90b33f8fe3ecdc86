/*
 * Builds the settings entry that flips the onlyImportant setting, plus two layout helpers it uses.
 * ImportantPostsSection puts a clickable row with a label and a Switch into the bottom slot of
 * ColumnScaffold. A tap anywhere on that row asks viewModel to set the opposite of
 * setting.onlyImportant. ColumnScaffold stacks its slots in a plain Column rather than Material's
 * Scaffold, and ClickableItem hands its arguments to ContentScaffold.scaffoldWithContent.
 */
package app.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import io.elvizo.a9000.R

import app.settings2.SettingsView
import app.settings2.ViewState
import app.theme.LocalFixedColors

@Composable
fun ImportantPostsSection(viewModel: SettingsView?, setting: ViewState, paddingTop: Dp = 0.dp) {
    // paddingTop becomes outer padding on the wrapping Column. The top bar and floating button
    // slots get empty lambdas, so the row in the bottom slot is the visible entry.
    ColumnScaffold (
        modifier = Modifier
            .padding(top = paddingTop),
        floatingActionButton = {},
        topBar = {},
        bottomBar = {
            ClickableItem(
                Modifier.clip(RoundedCornerShape(5.dp)),
                {
                    // The new value comes from the ViewState passed in, not from the view model:
                    // with onlyImportant false, the call is setOnlyImportant(true). With a null
                    // viewModel the tap does nothing. The switch moves only when a new ViewState
                    // with the flipped value is passed in.
                    viewModel?.setOnlyImportant(!setting.onlyImportant)
                }
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    Text(
                        stringResource(R.string.main_settings_generalImportantPostsTitle_label_title),
                        color = MaterialTheme.colors.onBackground,
                        fontSize = 15.sp,
                    )
                    // onCheckedChange is null, so the Switch takes no taps of its own and the
                    // surrounding ClickableItem handles them. When checked, the thumb uses the
                    // fixed theme blue.
                    Switch(
                        checked = setting.onlyImportant,
                        onCheckedChange = null,
                        colors = SwitchDefaults.colors(
                            checkedThumbColor = LocalFixedColors.current.blue,
                        ),
                    )
                }
            }
        }
    ) {
        innerPadding ->
        Column(
            modifier = Modifier.fillMaxSize().padding(innerPadding),
        ) {

        }
    }
}

/**
 * A settings entry: ContentScaffold's clickable, padded surface.
 */
@Composable
fun ClickableItem(modifier: Modifier, onClick: () -> Unit, content: @Composable () -> Unit) =
    ContentScaffold.scaffoldWithContent(modifier, onClick, content)

/**
 * Scaffold's slots, one below the other in a Column that wraps them: the settings scroll, and
 * Material's Scaffold needs a bounded height.
 */
@Composable
fun ColumnScaffold(
    modifier: Modifier = Modifier,
    floatingActionButton: @Composable () -> Unit = {},
    topBar: @Composable () -> Unit = {},
    bottomBar: @Composable () -> Unit = {},
    content: @Composable (PaddingValues) -> Unit,
) {
    // Slots are emitted in the order top bar, content, bottom bar, floating button. The floating
    // button therefore sits below everything else instead of over it.
    Column(modifier = modifier) {
        topBar()
        // Content always gets zero padding, so a caller that applies innerPadding gets no offset
        // from it.
        content(PaddingValues())
        bottomBar()
        floatingActionButton()
    }
}
