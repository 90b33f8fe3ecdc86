/*
 * Drives the app against the stub server through several app ids and checks that each id picks its
 * theme and that theme's views. select restarts from the splash screen for an id and waits for a
 * fresh MainActivity. check and checkRowAndToolbar build on it: the first compares view classes on
 * the list and on an opened post, and the second binds one row several times and scrolls an opened
 * post. Both tests share one AppDriver field whose current activity changes with each select, so
 * each step runs on the screen the step before left.
 */
package app.theme3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import alternate.AlternateThemeViewFactory;
import app.feed.adapters.PostAdapter;
import app.ui.hooks.HiltSliderFragment;
import bradevik.QrFooterTheme;
import bradevik.QrFooterToolbarView;
import bradevik.SearchFilterHeaderFragment;
import host.AppDriver;
import host.StubServerRunner;
import io.elvizo.a9000.R;
import io.elvizo.core.SplashScreen;
import io.elvizo.core.activities.blog.MainActivity;
import io.elvizo.core.fragments.post_list.generic.GenericPostListFragment;
import io.elvizo.core.remote.dtos.typed_responses.helper.Thumbnail;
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
import io.elvizo.core.views.themes.generic.HeaderView;
import io.elvizo.core.views.themes.greenzebra.GreenZebraListPostView;
import io.elvizo.core.views.themes.greenzebra.GreenZebraMenuView;
import io.elvizo.core.views.themes.greenzebra.GreenzebraSliderFragment;
import io.elvizo.core.views.themes.redeagle.RedEagleListPostView;
import io.elvizo.core.views.themes.redeagle.RedEagleMenuView;
import io.elvizo.core.views.themes.redeagle.RedEaglePostHeader;
import io.elvizo.core.views.themes.redeagle.RedEagleSliderFragment;
import io.elvizo.core.views.themes.redeagle.RedEagleToolbarView;
import specialtheme.SpecialTheme;
import ui.views.PostView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowLooper;

/**
 * Each app of the stub server, selected as the dashboard's "test app" does, starts over from the splash screen and
 * shows the theme its design (or app id) picks: that theme's toolbar, menu, post rows, slider and post header.
 */
@RunWith(StubServerRunner.class)
public class ThemesTest {

    private final AppDriver app = new AppDriver();

    /**
     * Depth-first search that includes the view itself; for a view that is not a ViewGroup the
     * loop condition fails before the cast, so the loop never runs.
     */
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
        // Looks one level down only: the child fragments of each top-level fragment, not the
        // top-level ones themselves nor deeper ones. A match also needs a view that is shown, so a
        // slider that exists but is hidden does not count.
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
        // The driver's current activity must already be a MainActivity, or this cast throws.
        MainActivity main = (MainActivity) app.current;
        // The app id is stored before the splash screen starts, so the new start reads the new id.
        main.appComponents.selectApp(appId);
        main.startActivity(new Intent(main, SplashScreen.class));
        main.finish();
        // Waits up to 20 seconds for a MainActivity other than the old one; the old instance stays
        // in app.current until the driver follows the new start.
        assertTrue(app.runUntil(20000, driver -> driver.current instanceof MainActivity && driver.current != main));
        // A condition that is always false runs the looper for the full 2 seconds, so the page
        // loads and its fragments settle before anything is asserted.
        app.runUntil(2000, driver -> false);
        return (MainActivity) app.current;
    }

    private MainActivity check(int appId, Class<?> theme, Class<?> toolbar, Class<?> menu, Class<?> row, Class<?> slider, Class<?> postHeader) {
        MainActivity main = select(app, appId);
        // Prefix for assertion messages, for example "BlueLionTheme of app 9000".
        String name = theme.getSimpleName() + " of app " + appId;
        assertEquals(name, theme, main.appComponents.theme.getClass());
        assertEquals(name, toolbar, main.toolbarView.getClass());
        // The menu view is the page list controller, so its class is compared there.
        assertEquals(name, menu, main.pageListController.getClass());
        assertTrue(name, contains(main.getWindow().getDecorView(), row));
        assertTrue(name, shows(main, slider));
        // Opens the first post of page 1; the page must already hold a post or get(0) throws.
        main.openPost(1, main.appState.getOrCreatePage(1).posts.get(0), false);
        app.runUntil(2000, driver -> false);
        assertTrue(name, shows(main, postHeader));
        // Pops the post so the returned activity shows the list again for the checks that follow.
        main.getSupportFragmentManager().popBackStackImmediate();
        return main;
    }

    /** Apps 1968 and 930 show a search box as the header of their filter page (page 2). */
    private void checkFilterHeader(MainActivity main) {
        // Index 1 is the second page of the app info, that is page 2.
        main.openPage(main.appState.appInfo.getPages().get(1));
        app.runUntil(2000, driver -> false);
        assertTrue(shows(main, SearchFilterHeaderFragment.class));
    }

    @Test
    public void eachDesignShowsItsOwnViews() {
        app.launch();
        // A known post title from the stub server must appear on the home list, so the first app
        // has loaded before the test switches apps.
        assertTrue(app.runUntil(20000, driver -> driver.texts().contains("Phones get a week of battery again")));
        check(9000, BlueLionTheme.class, BlueLionToolbarView.class, BlueLionMenuView.class, BlueLionListPostView.class,
                BlueLionSliderFragment.class, HiltSliderFragment.class);
        // 9001 and 9005 share the ThemeViewFactory theme class yet expect different toolbar, menu,
        // row, slider and post header, so the theme class alone does not settle the views.
        check(9001, ThemeViewFactory.class, CurvedToolbarView.class, CurvedMenuView.class, CurvedListPostView.class,
                CurvedSliderFragment.class, CurvedPostHeader.class);
        check(9005, ThemeViewFactory.class, BlueLionToolbarView.class, GreenZebraMenuView.class, GreenZebraListPostView.class,
                GreenzebraSliderFragment.class, HiltSliderFragment.class);
        check(9003, AlternateThemeViewFactory.class, BlueLionToolbarView.class, BlueLionMenuView.class, BloggerListPostView.class,
                BloggerSliderFragment.class, HiltSliderFragment.class);
        check(9004, AlternateThemeViewFactory.class, RedEagleToolbarView.class, RedEagleMenuView.class, RedEagleListPostView.class,
                RedEagleSliderFragment.class, RedEaglePostHeader.class);
        // check returns the activity it checked, so the filter-page check runs on that same
        // screen.
        checkFilterHeader(check(1968, SpecialTheme.class, BlueLionToolbarView.class, BlueLionMenuView.class,
                BlueLionListPostView.class, BlueLionSliderFragment.class, HiltSliderFragment.class));
        checkFilterHeader(check(930, QrFooterTheme.class, QrFooterToolbarView.class, BlueLionMenuView.class,
                BlueLionListPostView.class, BlueLionSliderFragment.class, HiltSliderFragment.class));
    }

    /** A post with a thumbnail, read when its id is in the post contents. */
    private static Post withThumbnail(String id) {
        // Only the id, title, time and one "large" thumbnail are set; the thumbnail URL points to
        // port 1 of the loopback address.
        Post post = new Post();
        post.setId(id);
        post.setTitle("Post " + id);
        post.setTime(1736740800L);
        post.setThumbnails(Collections.singletonMap("large", new Thumbnail("large", "http://127.0.0.1:1/" + id + ".jpg", 10, 10)));
        return post;
    }

    /** Binds the posts one after another to one row of the theme's post adapter, as a recycled row is bound. */
    private static PostView bindOneRow(MainActivity main, Post... posts) {
        // The adapter gets the current theme, so that theme builds the row.
        PostAdapter adapter = new PostAdapter(main.appComponents.theme);
        adapter.posts = new ArrayList<>(Arrays.asList(posts));
        // A null parent and view type 0 are enough here; this one holder is reused for every post.
        PostAdapter.PostViewHolder holder = (PostAdapter.PostViewHolder) adapter.onCreateViewHolder(null, 0);
        for (int i = 0; i < posts.length; i++) {
            // Binding each post in turn to the same holder mimics a recycled row, so the last bind
            // must undo whatever the earlier binds set.
            adapter.onBindViewHolder(holder, i);
        }
        return holder.view;
    }

    /**
     * One row shows a post without thumbnail, then a read one, then an unread one, and shows the last as it is; a post
     * scrolled halfway down its fade distance shows the toolbar's overlay at half of 205.
     */
    private MainActivity checkRowAndToolbar(int appId) {
        MainActivity main = select(app, appId);
        // Dimming of read posts is turned on and the id "read" gets stored contents, so that post
        // counts as read while "unread" has none.
        main.appState.appInfo.getSettings().setPostsDimRead(true);
        main.appState.postContents.put("read", "Read before");
        // The order is the first post of page 1, then "read", then "unread"; the assertions below
        // check the state left by the last bind: a visible background with no colour filter
        // carried over from the dimmed read post.
        PostView row = bindOneRow(main, main.appState.getOrCreatePage(1).posts.get(0), withThumbnail("read"), withThumbnail("unread"));
        ImageView background = row.findViewById(R.id.background);
        assertEquals("app " + appId, View.VISIBLE, background.getVisibility());
        assertNull("app " + appId, background.getColorFilter());
        View shortDate = row.findViewById(R.id.background_alternative);
        // Either view may be absent from a theme's row layout; when present, the alternative
        // background stays hidden and the date stays visible.
        assertTrue("app " + appId, shortDate == null || shortDate.getVisibility() == View.GONE);
        View date = row.findViewById(R.id.date);
        assertTrue("app " + appId, date == null || date.getVisibility() == View.VISIBLE);

        main.openPost(1, main.appState.getOrCreatePage(1).posts.get(0), false);
        app.runUntil(2000, driver -> false);
        // A scroll of 250 down the open post; the expected 102 is half of 205 with the fraction
        // dropped (102.5 → 102).
        main.onListScrolled(null, 0, 250);
        assertEquals("app " + appId, 102, main.toolbarView.getBackground().getAlpha());
        main.getSupportFragmentManager().popBackStackImmediate();
        return main;
    }

    @Test
    public void rowsToolbarsMenuAndSliderKeepUpWithTheirState() {
        app.launch();
        assertTrue(app.runUntil(20000, driver -> driver.texts().contains("Phones get a week of battery again")));
        // 9003 is checked only for its row and toolbar, and its returned activity is not used.
        checkRowAndToolbar(9003);

        // Red Eagle's menu, opened again while it still swings closed, stays open.
        RedEagleMenuView menu = (RedEagleMenuView) checkRowAndToolbar(9004).pageListController;
        menu.updateState();
        // Advances the main looper's clock by 1000 ms, running the animations and posted work that
        // fall due in that time.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        menu.bindPage();
        menu.updateState();
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, menu.getVisibility());

        // The home slider's auto-slide, turned on again, stops when another page replaces the list.
        MainActivity main = checkRowAndToolbar(9001);
        HeaderView.SliderHeaderView slider = (HeaderView.SliderHeaderView)
                ((GenericPostListFragment) main.getSupportFragmentManager().findFragmentByTag("PAGE")).header;
        slider.setAutoSlide(true);
        // The second call is the "turned on again" case, and the check below must still find the
        // timer stopped after it.
        slider.setAutoSlide(true);
        main.openPage(main.appState.appInfo.getPages().get(1));
        app.runUntil(2000, driver -> false);
        assertFalse(slider.isAttachedToWindow());
        // Scheduling must throw IllegalStateException, which shows the timer takes no more tasks
        // after another page replaced the list.
        assertThrows(IllegalStateException.class, () -> slider.autoSlideTimer.schedule(slider.new AutoSlider(), 60000));
    }
}
