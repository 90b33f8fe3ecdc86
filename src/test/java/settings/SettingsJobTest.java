package settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;

import app.settings2.ThemeOption;
import app.settings2.ViewState;
import host.AppDriver;
import host.StubServerRunner;
import io.elvizo.a9000.R;
import io.elvizo.core.SplashScreen;
import io.elvizo.core.activities.blog.MainActivity;
import io.elvizo.core.remote.dtos.typed_responses.helper.app_info.Page;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

/**
 * The settings page as a user reaches it through MainActivity: each setting is written where its name
 * says, the theme is kept in "theme_setting", the taxonomy entry opens the taxonomy choice and the app
 * logout clears the cache and starts over.
 */
@RunWith(StubServerRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class SettingsJobTest {

    private SettingsFragment openSettings(AppDriver app) {
        app.launch();
        assertTrue(app.runUntil(20000, driver -> driver.current instanceof MainActivity));
        MainActivity main = (MainActivity) app.current;
        Page settingsPage = null;
        for (Page page : main.appState.appInfo.getPages()) {
            if (page.getPageType() == Page.PageType.SETTINGS) {
                settingsPage = page;
            }
        }
        assertNotNull(settingsPage);
        main.openPage(settingsPage);
        app.runUntil(2000, driver -> false);
        Fragment fragment = main.getSupportFragmentManager().findFragmentById(R.id.main_content);
        assertTrue(String.valueOf(fragment), fragment instanceof SettingsFragment);
        return (SettingsFragment) fragment;
    }

    @Test
    public void settingsAreWrittenWhereTheirNamesSay() {
        AppDriver app = new AppDriver();
        SettingsFragment settings = openSettings(app);
        MainActivity main = (MainActivity) app.current;
        assertTrue(settings.settingsPageView.isAttachedToWindow());

        settings.viewModel.setImportantOnly(true);
        settings.viewModel.setArticleOnly(false);
        settings.viewModel.setVideoOnly(false);
        settings.viewModel.setUsername("Ann");
        settings.viewModel.setEmail("ann@example.com");
        app.runUntil(500, driver -> false);
        assertTrue(main.appState.settings.onlyImportant);
        assertFalse(main.appState.settings.showPosts);
        assertFalse(main.appState.settings.showVideos);
        assertEquals("Ann", main.appState.settings.username);
        assertEquals("ann@example.com", main.appState.settings.email);
        ViewState state = settings.viewModel.state;
        assertTrue(state.getOnlyImportant());
        assertFalse(state.getOnlyArticle());
        assertFalse(state.getOnlyVideo());

        SharedPreferences prefs = main.getSharedPreferences("sessionStore", 0);
        assertEquals(ThemeOption.LIGHT, state.getThemeOption());
        settings.viewModel.setTheme(ThemeOption.DARK);
        app.runUntil(500, driver -> false);
        assertEquals(2, prefs.getInt("theme_setting", -1));
        assertEquals(ThemeOption.DARK, settings.viewModel.state.getThemeOption());
    }

    @Test
    public void taxonomiesOpenAndAppLogoutStartsOver() {
        AppDriver app = new AppDriver();
        SettingsFragment settings = openSettings(app);
        MainActivity main = (MainActivity) app.current;

        settings.viewModel.onClose();
        app.runUntil(1000, driver -> false);
        Fragment top = main.getSupportFragmentManager().findFragmentById(R.id.main_content);
        assertTrue(String.valueOf(top), top instanceof TaxonomyFragment);
        main.getSupportFragmentManager().popBackStackImmediate();

        settings.viewModel.onSaveClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(SplashScreen.class.getName(), next.getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertTrue(main.appState.readLater.isEmpty());
    }
}
