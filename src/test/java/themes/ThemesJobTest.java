package themes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import alternate.AlternateThemeViewFactory;
import app.theme.Theme;
import app.theme3.ThemeViewFactory;
import app.ui.hooks.HiltSliderFragment;
import bradevik.QrFooterTheme;
import host.AppDriver;
import host.StubServerRunner;
import io.elvizo.core.activities.blog.MainActivity;
import io.elvizo.core.remote.dtos.typed_responses.response_objects.Post;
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
import ui.views.PostDetailFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

/**
 * The main screen as each design shows it: MainActivity picks the theme from the design (or the app
 * id), and the theme's own menu, toolbar, post rows, slider and post header appear; the menu opens
 * and closes.
 */
@RunWith(StubServerRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class ThemesJobTest {

    private static boolean contains(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (contains(((ViewGroup) view).getChildAt(i), type)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The fragment classes shown inside the main content's fragments (slider and post headers). */
    private static boolean showsChild(MainActivity main, Class<?> type) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
                if (type.isInstance(child) && ((PostDetailFragment) child).post != null) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Runs the looper and draws the screen frame by frame, so view animations (the drawer's too) advance. */
    private static void settle(AppDriver app, int frames) {
        for (int frame = 0; frame < frames; frame++) {
            app.runUntil(30, driver -> false);
            View root = app.current.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
        }
    }

    private static boolean menuShown(MainActivity main) {
        View menu = main.pageListController;
        if (menu.getLayoutParams() instanceof DrawerLayout.LayoutParams && ((DrawerLayout.LayoutParams) menu.getLayoutParams()).gravity != 0) {
            return ((DrawerLayout) menu.getParent()).isDrawerOpen(menu);
        }
        // The GreenZebra menu slides up out of view instead of hiding.
        return menu.isShown() && menu.getTranslationY() == 0;
    }

    private static MainActivity startMain(AppDriver app, MainActivity main) {
        app.start(new Intent(main, MainActivity.class));
        app.runUntil(3000, driver -> false);
        return (MainActivity) app.current;
    }

    private static void checkScreen(AppDriver app, MainActivity main, Class<?> theme, Class<?> toolbar, Class<?> menu, Class<?> row,
                                    Class<?> slider, Class<?> postHeader) {
        View screen = main.getWindow().getDecorView();
        assertEquals(theme, main.appComponents.theme.getClass());
        assertTrue(toolbar.getSimpleName(), contains(screen, toolbar) && main.toolbarView.isShown());
        assertTrue(menu.getSimpleName(), contains(screen, menu));
        assertTrue(row.getSimpleName(), contains(screen, row));
        assertTrue(slider.getSimpleName(), showsChild(main, slider));

        main.pageListController.updateState();
        settle(app, 40);
        assertTrue("menu opens", menuShown(main));
        main.pageListController.bindPage();
        settle(app, 40);
        assertFalse("menu closes", menuShown(main));

        Post post = main.appState.getOrCreatePage(1).posts.get(0);
        main.openPost(1, post, false);
        app.runUntil(3000, driver -> false);
        assertTrue(postHeader.getSimpleName(), showsChild(main, postHeader));
        main.getSupportFragmentManager().popBackStackImmediate();
    }

    @Test
    public void eachDesignShowsItsOwnViews() {
        AppDriver app = new AppDriver();
        app.launch();
        assertTrue(app.runUntil(20000, driver -> driver.current instanceof MainActivity));
        app.runUntil(3000, driver -> false);
        MainActivity main = (MainActivity) app.current;
        checkScreen(app, main, BlueLionTheme.class, BlueLionToolbarView.class, BlueLionMenuView.class, BlueLionListPostView.class,
                BlueLionSliderFragment.class, HiltSliderFragment.class);

        Object[][] designs = {
                {5, ThemeViewFactory.class, BlueLionToolbarView.class, GreenZebraMenuView.class, GreenZebraListPostView.class,
                        GreenzebraSliderFragment.class, HiltSliderFragment.class},
                {6, ThemeViewFactory.class, CurvedToolbarView.class, CurvedMenuView.class, CurvedListPostView.class,
                        CurvedSliderFragment.class, CurvedPostHeader.class},
                {3, AlternateThemeViewFactory.class, BlueLionToolbarView.class, BlueLionMenuView.class, BloggerListPostView.class,
                        BloggerSliderFragment.class, HiltSliderFragment.class},
                {4, AlternateThemeViewFactory.class, RedEagleToolbarView.class, RedEagleMenuView.class, RedEagleListPostView.class,
                        RedEagleSliderFragment.class, RedEaglePostHeader.class},
        };
        for (Object[] design : designs) {
            main.appComponents.theme = null;
            main.appState.design = new Theme((Integer) design[0], main.appState.design.colors);
            MainActivity themed = startMain(app, main);
            checkScreen(app, themed, (Class<?>) design[1], (Class<?>) design[2], (Class<?>) design[3], (Class<?>) design[4],
                    (Class<?>) design[5], (Class<?>) design[6]);
        }
    }

    @Test
    public void appsWithTheirOwnThemes() {
        AppDriver app = new AppDriver();
        app.launch();
        assertTrue(app.runUntil(20000, driver -> driver.current instanceof MainActivity));
        MainActivity main = (MainActivity) app.current;
        int appId = main.appState.session.appId;

        main.appComponents.theme = null;
        main.appState.session.appId = 930;
        MainActivity custom = startMain(app, main);
        assertEquals(QrFooterTheme.class, custom.appComponents.theme.getClass());
        assertNotNull(((QrFooterTheme) custom.appComponents.theme).footerView);
        assertTrue(contains(custom.getWindow().getDecorView(), BlueLionListPostView.class));

        main.appComponents.theme = null;
        main.appState.session.appId = 1968;
        MainActivity special = startMain(app, main);
        assertEquals(SpecialTheme.class, special.appComponents.theme.getClass());
        assertTrue(contains(special.getWindow().getDecorView(), BlueLionListPostView.class));
        main.appState.session.appId = appId;
    }
}
