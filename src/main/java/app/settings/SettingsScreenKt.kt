/*
 * Renders the settings page as one scrolling column of titled sections, built from the ViewState
 * flags and values passed in, with user actions forwarded to the optional SettingsView. Data flows
 * one way: state decides which sections, toggles and buttons appear and how they read. Clicks call
 * view methods and never modify state in this code, so the screen changes only when a new
 * ViewState is supplied. Because view may be null, every view call uses a safe call and does
 * nothing in that case.
 */
package app.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.settings.ContentScaffold.scaffoldWithContent
import app.settings2.SettingsView
import app.settings2.ThemeOption
import app.settings2.ViewState
import io.elvizo.a9000.R

/**
 * Sections come in a fixed order: general, topics, theme, comments, social login and app login.
 * The topics and theme headers are always emitted, and each of the others depends on its own show
 * flag.
 */
@Composable
fun SettingsScreen(state: ViewState, view: SettingsView?) {

    // The 30 dp spacedBy gap separates whole sections. Spacing inside a section comes from the
    // explicit 15 dp spacers below.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .background(MaterialTheme.colors.background)
            .padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(30.dp)
    ) {

        if (state.showImportantOnlySelection) {
            sectionHeader(stringResource(R.string.main_settings_generalTitle_label_title), Modifier.fillMaxWidth()) {
                DescribedSection(stringResource(R.string.main_settings_generalImportantPostsDesc_label_title), Modifier.fillMaxWidth()) {
                    ImportantPostsSection(view, state)
                }
            }
        }

        // This header is emitted regardless of any flag, while the toggles block and the taxonomy
        // block inside it are each gated separately.
        sectionHeader(stringResource(R.string.main_settings_topicsTitle_label_title).uppercase(), Modifier.fillMaxWidth()) {
            if (state.showTopicsSelection) {
                DescribedSection(stringResource(R.string.main_settings_topicsDesc_label_title), Modifier.fillMaxWidth()) {
                    // The two toggles form one block: upper one rounds its top corners, lower one its bottom corners
                    scaffoldWithContent(
                        Modifier.clip(RoundedCornerShape(topStart = 5.dp, topEnd = 5.dp, bottomEnd = 0.dp, bottomStart = 0.dp)),
                        { view?.setShowPosts(!state.onlyArticle) }) {
                        // The toggle displays state.onlyArticle, and the click above sends its
                        // negation. For example, onlyArticle false makes a tap call
                        // setShowPosts(true). The toggle only reflects the new value once the next
                        // ViewState arrives.
                        OptionToggle(
                            Modifier,
                            stringResource(R.string.main_settings_topicsPostsTitle_label_title),
                            state.onlyArticle
                        )
                    }
                    scaffoldWithContent(
                        Modifier.clip(RoundedCornerShape(topStart = 0.dp, topEnd = 0.dp, bottomEnd = 5.dp, bottomStart = 5.dp)),
                        { view?.setShowVideos(!state.onlyVideo) }) {
                        // Same pattern for videos: with onlyVideo true, a tap calls
                        // setShowVideos(false).
                        OptionToggle(
                            Modifier,
                            stringResource(R.string.main_settings_topicsVideosTitle_label_title),
                            state.onlyVideo
                        )
                    }
                }
            }
            // The gap is added only when both the toggles block and the taxonomy block render, so
            // a lone block gets no stray 15 dp space above or below it.
            if (state.showTopicsSelection && state.showTaxonomySelection) {
                Spacer(Modifier.height(15.dp))
            }
            if (state.showTaxonomySelection) {
                DescribedSection(stringResource(R.string.main_settings_taxonomiesDesc_label_title), Modifier.fillMaxWidth()) {
                    // The row's content comes from the SettingsComposables singleton, and its
                    // click only notifies view through onTaxonomiesClick.
                    scaffoldWithContent(
                        Modifier.clip(RoundedCornerShape(5.dp)),
                        { view?.onTaxonomiesClick() },
                        SettingsComposables.getInstance().taxonomiesTitleContent
                    )
                }
            }
        }

        sectionHeader(stringResource(R.string.main_settings_themeTitle_label_title).uppercase(), Modifier.fillMaxWidth()) {
            DescribedSection(stringResource(R.string.main_settings_themeModeDesc_label_title), Modifier.fillMaxWidth()) {
                // No click handler is passed to this scaffold, so tapping it does nothing on its
                // own; theme selection happens through each switchRow's callback.
                scaffoldWithContent(
                    Modifier.clip(RoundedCornerShape(5.dp))
                ) {
                    Row(Modifier.fillMaxWidth()) {
                        // Each row gets a fixed index next to the current themeOption ordinal. The
                        // indexes 0, 1 and 2 line up with the options these rows set only if
                        // ThemeOption declares SYSTEM, LIGHT and DARK in that order, so reordering
                        // the enum would shift which row the ordinal points at.
                        switchRow(0, state.themeOption.ordinal, stringResource(R.string.main_settings_themeModeSystem_label_title)) {
                            view?.setTheme(ThemeOption.SYSTEM)
                        }
                        switchRow(1, state.themeOption.ordinal, stringResource(R.string.main_settings_themeModeLight_label_title)) {
                            view?.setTheme(ThemeOption.LIGHT)
                        }
                        switchRow(2, state.themeOption.ordinal, stringResource(R.string.main_settings_themeModeDark_label_title)) {
                            view?.setTheme(ThemeOption.DARK)
                        }
                    }
                }
            }
        }

        if (state.showCommentSettings) {
            sectionHeader(stringResource(R.string.main_settings_commentsTitle_label_title), Modifier.fillMaxWidth()) {
                // The email field is shown only to users who are not Disqus-authenticated, and it
                // disappears once isDisqusAuthenticated becomes true.
                if (!state.isDisqusAuthenticated) {
                    DescribedSection(stringResource(R.string.main_settings_commentsEmailDesc_label_title), Modifier.fillMaxWidth()) {
                        CommentsEmailField(state, view)
                    }
                }
                // The gap appears only when the email field and a Disqus button are both visible,
                // that is, when the user is not authenticated and showDisqusSettings is true.
                if (!state.isDisqusAuthenticated && state.showDisqusSettings) {
                    Spacer(Modifier.height(15.dp))
                }
                if (state.showDisqusSettings) {
                    // Authentication picks the button. When authenticated, the row pairs
                    // DisqusLogoutAction with the logout content; otherwise it uses the login
                    // action and button. Both actions wrap the same nullable view.
                    if (state.isDisqusAuthenticated) {
                        scaffoldWithContent(
                            Modifier.clip(RoundedCornerShape(5.dp)),
                            DisqusLogoutAction(view),
                            SettingsComposables.getInstance().disqusLogoutButton
                        )
                    } else {
                        scaffoldWithContent(
                            Modifier.clip(RoundedCornerShape(5.dp)),
                            DisqusLoginAction(view),
                            SettingsComposables.getInstance().disqusLoginButton
                        )
                    }
                }
            }
        }

        if (state.showSocialLogout) {
            sectionHeader(stringResource(R.string.main_settings_socialLoginTitle_label_title), Modifier.fillMaxWidth()) {
                DescribedSection(stringResource(R.string.main_settings_socialLoginDesc_label_title), Modifier.fillMaxWidth()) {
                    // Builds the entry from view and invokes it at once, so its content is emitted
                    // inside this described section.
                    SettingsEntryComposable(view)()
                }
            }
        }

        if (state.showAppLogout) {
            sectionHeader(stringResource(R.string.main_settings_appLoginTitle_label_title), Modifier.fillMaxWidth()) {
                // The app logout row pairs FlushAction(view) as its click with the
                // logoutButtonCopy content from the singleton.
                scaffoldWithContent(
                    Modifier.clip(RoundedCornerShape(5.dp)),
                    FlushAction(view),
                    SettingsComposables.getInstance().logoutButtonCopy
                )
            }
        }
    }
}
