package app.theme3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import alternate.AlternateThemeViewFactory;
import app.ui.hooks.HiltSliderFragment;
import bradevik.QrFooterTheme;
import bradevik.QrFooterToolbarView;
import bradevik.SearchFilterHeaderFragment;
import host.AppDriver;
import host.StubServerRunner;
import io.elvizo.core.SplashScreen;
import io.elvizo.core.activities.blog.MainActivity;
import io.elvizo.core.views.themes.blogger.BloggerListPostView;
import io.elvizo.core.views.themes.blogger.BloggerSliderFragment;
import io.elvizo.core.views.themes.bluelion.BlueLionListPostView;
import io.elvizo.core.views.themes.bluelion.BlueLionMenuView;
import io.elvizo.core.views.themes.bluelion.BlueLionSliderFragment;
import io.elvizo.core.views.themes.bluelion.BlueLionTheme;
import io.elvizo.core.views.themes.bluelion.BlueLionToolbarView;
import io.elvizo.core.views.themes.curved.CurvedListPostView;
import io.elvizo.core.views.themes.curved.CurvedMenuView;
import io.elvizo.core.views.themes.curved.CurvedPostHeader;
import io.elvizo.core.views.themes.curved.CurvedSliderFragment;
import io.elvizo.core.views.themes.curved.CurvedToolbarView;
import io.elvizo.core.views.themes.greenzebra.GreenZebraListPostView;
import io.elvizo.core.views.themes.greenzebra.GreenZebraMenuView;
import io.elvizo.core.views.themes.greenzebra.GreenzebraSliderFragment;
import io.elvizo.core.views.themes.redeagle.RedEagleListPostView;
import io.elvizo.core.views.themes.redeagle.RedEagleMenuView;
import io.elvizo.core.views.themes.redeagle.RedEaglePostHeader;
import io.elvizo.core.views.themes.redeagle.RedEagleSliderFragment;
import io.elvizo.core.views.themes.redeagle.RedEagleToolbarView;
import specialtheme.SpecialTheme;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * Each app of the stub server, selected as the dashboard's "test app" does, starts over from the splash screen and
 * shows the theme its design (or app id) picks: that theme's toolbar, menu, post rows, slider and post header.
 */
@RunWith(StubServerRunner.class)
public class ThemesTest {

    private final AppDriver app = new AppDriver();

    static boolean contains(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (contains(((ViewGroup) view).getChildAt(i), type)) {
                return true;
            }
        }
        return false;
    }

    /** A fragment of the given class shown inside the page or post the screen shows (slider, headers). */
    static boolean shows(MainActivity main, Class<?> type) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
                if (type.isInstance(child) && child.getView() != null && child.getView().isShown()) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Selects the app as the dashboard's "test app" does and starts over from the splash screen. */
    public static MainActivity select(AppDriver app, int appId) {
        MainActivity main = (MainActivity) app.current;
        main.appComponents.selectApp(appId);
        main.startActivity(new Intent(main, SplashScreen.class));
        main.finish();
        assertTrue(app.runUntil(20000, driver -> driver.current instanceof MainActivity && driver.current != main));
        app.runUntil(2000, driver -> false);
        return (MainActivity) app.current;
    }

    private MainActivity check(int appId, Class<?> theme, Class<?> toolbar, Class<?> menu, Class<?> row, Class<?> slider, Class<?> postHeader) {
        MainActivity main = select(app, appId);
        String name = theme.getSimpleName() + " of app " + appId;
        assertEquals(name, theme, main.appComponents.theme.getClass());
        assertEquals(name, toolbar, main.toolbarView.getClass());
        assertEquals(name, menu, main.pageListController.getClass());
        assertTrue(name, contains(main.getWindow().getDecorView(), row));
        assertTrue(name, shows(main, slider));
        main.openPost(1, main.appState.getOrCreatePage(1).posts.get(0), false);
        app.runUntil(2000, driver -> false);
        assertTrue(name, shows(main, postHeader));
        main.getSupportFragmentManager().popBackStackImmediate();
        return main;
    }

    /** Apps 1968 and 930 show a search box as the header of their filter page (page 2). */
    private void checkFilterHeader(MainActivity main) {
        main.openPage(main.appState.appInfo.getPages().get(1));
        app.runUntil(2000, driver -> false);
        assertTrue(shows(main, SearchFilterHeaderFragment.class));
    }

    @Test
    public void eachDesignShowsItsOwnViews() {
        app.launch();
        assertTrue(app.runUntil(20000, driver -> driver.texts().contains("Phones get a week of battery again")));
        check(9000, BlueLionTheme.class, BlueLionToolbarView.class, BlueLionMenuView.class, BlueLionListPostView.class,
                BlueLionSliderFragment.class, HiltSliderFragment.class);
        check(9001, ThemeViewFactory.class, CurvedToolbarView.class, CurvedMenuView.class, CurvedListPostView.class,
                CurvedSliderFragment.class, CurvedPostHeader.class);
        check(9005, ThemeViewFactory.class, BlueLionToolbarView.class, GreenZebraMenuView.class, GreenZebraListPostView.class,
                GreenzebraSliderFragment.class, HiltSliderFragment.class);
        check(9003, AlternateThemeViewFactory.class, BlueLionToolbarView.class, BlueLionMenuView.class, BloggerListPostView.class,
                BloggerSliderFragment.class, HiltSliderFragment.class);
        check(9004, AlternateThemeViewFactory.class, RedEagleToolbarView.class, RedEagleMenuView.class, RedEagleListPostView.class,
                RedEagleSliderFragment.class, RedEaglePostHeader.class);
        checkFilterHeader(check(1968, SpecialTheme.class, BlueLionToolbarView.class, BlueLionMenuView.class,
                BlueLionListPostView.class, BlueLionSliderFragment.class, HiltSliderFragment.class));
        checkFilterHeader(check(930, QrFooterTheme.class, QrFooterToolbarView.class, BlueLionMenuView.class,
                BlueLionListPostView.class, BlueLionSliderFragment.class, HiltSliderFragment.class));
    }
}
