/*
 * Tests the main screen reached through start, which launches the app and waits up to 20 s for
 * MainActivity. title reads the BlueLion toolbar title and shown returns the fragment in
 * main_content, so both helpers depend on the default app using the BlueLion theme, which the
 * first test asserts. The tests tap every menu row and check the fragment type and title, follow
 * post and deep-link intents, recreate the screen with a post open, open an external page that
 * nothing handles, and run the tutorial to its end.
 */
package io.elvizo.core.activities.blog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.fragments.PageWebFragment;
import app.fragments.SliderFragment;
import app.injection.TutorialFragment;
import app.jalmedor.PostFragment;
import host.AppDriver;
import host.StubServerRunner;
import io.elvizo.a9000.R;
import io.elvizo.core.fragments.FilterFragment;
import io.elvizo.core.fragments.PlusFragment;
import io.elvizo.core.fragments.ReadLaterFragment;
import io.elvizo.core.fragments.SearchFragment;
import io.elvizo.core.fragments.ShareAppFragment;
import io.elvizo.core.fragments.TwitterFragment;
import io.elvizo.core.fragments.post_list.generic.GenericPostListFragment;
import io.elvizo.core.remote.dtos.typed_responses.helper.app_info.Page;
import io.elvizo.core.views.themes.bluelion.BlueLionMenuView;
import io.elvizo.core.views.themes.bluelion.BlueLionTheme;
import io.elvizo.core.views.themes.bluelion.BlueLionToolbarView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import settings.SettingsFragment;

/** The main screen: theme, menu → page fragments and title, back stack, deep links, the tutorial. */
@RunWith(StubServerRunner.class)
public class MainActivityTest {

    public static MainActivity start(AppDriver app) {
        app.launch();
        assertTrue(app.runUntil(20000, driver -> driver.current instanceof MainActivity));
        return (MainActivity) app.current;
    }

    static String title(MainActivity main) {
        // The cast fails with a ClassCastException if the toolbar is not the BlueLion one.
        return ((BlueLionToolbarView) main.toolbarView).title.getText().toString();
    }

    static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.main_content);
    }

    @Test
    public void menuOpensEachPageAsItsTypeAndTheTitleFollows() {
        AppDriver app = new AppDriver();
        MainActivity main = start(app);
        assertTrue(main.appComponents.theme instanceof BlueLionTheme);
        // Maps each menu title to its expected fragment class. The size check below means the menu
        // must have exactly these twelve rows.
        Map<String, Class<?>> expected = new HashMap<>();
        expected.put("Home", GenericPostListFragment.class);
        expected.put("Food", GenericPostListFragment.class);
        expected.put("Categories", FilterFragment.class);
        expected.put("Search", SearchFragment.class);
        expected.put("Highlights", SliderFragment.class);
        expected.put("Twitter", TwitterFragment.class);
        expected.put("Read later", ReadLaterFragment.class);
        expected.put("About", PostFragment.class);
        expected.put("Website", PageWebFragment.class);
        expected.put("Plus", PlusFragment.class);
        expected.put("Share", ShareAppFragment.class);
        expected.put("Settings", SettingsFragment.class);

        LinearLayout menu = ((BlueLionMenuView) main.pageListController).pageList;
        assertEquals(expected.size(), menu.getChildCount());
        // Each row is clicked in turn. Within 3 s its fragment type must be shown, currentPage
        // must carry the row's title, and the toolbar must show it upper-cased, e.g. "Read later"
        // as "READ LATER".
        for (int i = menu.getChildCount() - 1; i >= 0; i--) {
            String title = ((TextView) menu.getChildAt(i)).getText().toString();
            menu.getChildAt(i).performClick();
            Class<?> type = expected.get(title);
            assertTrue(title + ": " + shown(main), app.runUntil(3000, driver -> type.isInstance(shown(main))));
            assertEquals(title, main.currentPage.getTitle());
            assertTrue(title, app.runUntil(3000, driver -> title.toUpperCase().equals(title(main))));
        }
    }

    @Test
    public void showPostOpensThePostAndBackReturnsToThePage() {
        AppDriver app = new AppDriver();
        MainActivity first = start(app);
        // A second MainActivity is started with the "showPost" extra "104". The PostFragment must
        // receive it as "post_id", and back must show the Home list titled HOME, so the post sits
        // on top of the home page.
        MainActivity main = (MainActivity) app.start(new Intent(first, MainActivity.class).putExtra("showPost", "104"));
        assertTrue(app.runUntil(5000, driver -> shown(main) instanceof PostFragment));
        assertEquals("104", shown(main).getArguments().getString("post_id"));
        main.onBackPressed();
        assertTrue(app.runUntil(3000, driver -> shown(main) instanceof GenericPostListFragment));
        assertTrue(app.runUntil(3000, driver -> "HOME".equals(title(main))));
    }

    @Test
    public void deepLinksOpenPagesPostsOrTheBrowser() {
        AppDriver app = new AppDriver();
        MainActivity first = start(app);
        MainActivity byId = (MainActivity) app.start(view(first, "blogapp://page/4"));
        assertTrue(app.runUntil(3000, driver -> shown(byId) instanceof SearchFragment));
        MainActivity byName = (MainActivity) app.start(view(first, "blogapp://page/twitter"));
        assertTrue(app.runUntil(3000, driver -> shown(byName) instanceof TwitterFragment));
        MainActivity post = (MainActivity) app.start(view(first, "https://blog.example/bees/"));
        assertTrue(app.runUntil(5000, driver -> shown(post) instanceof PostFragment));
        assertEquals("104", shown(post).getArguments().getString("post_id"));

        MainActivity other = (MainActivity) app.start(view(first, "https://elsewhere.example/x"));
        // A URL on another host is handed on as an ACTION_VIEW intent, possibly after background
        // work. The loop idles the main looper in 100 ms steps until a start is recorded or 5 s of
        // wall time pass. peek leaves the intent for the get below.
        long end = System.currentTimeMillis() + 5000;
        while (shadowOf(other).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        Intent browser = shadowOf(other).getNextStartedActivity();
        assertNotNull(browser);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://elsewhere.example/x", browser.getDataString());
    }

    @Test
    public void aPostShownWhileTheScreenIsRecreatedStaysShown() {
        AppDriver app = new AppDriver();
        MainActivity first = start(app);
        // Built with Robolectric directly so the controller can recreate the activity. The post
        // opened by openPostById must still be shown after recreate, with the same post_id.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, new Intent(first, MainActivity.class)).setup();
        controller.get().openPostById("104", false);
        assertTrue(app.runUntil(5000, driver -> shown(controller.get()) instanceof PostFragment));
        MainActivity again = controller.recreate().get();
        assertTrue(app.runUntil(3000, driver -> shown(again) instanceof PostFragment));
        assertEquals("104", shown(again).getArguments().getString("post_id"));
    }

    @Test
    public void anExternalPageThatNoAppOpensShowsTheError() {
        AppDriver app = new AppDriver();
        MainActivity main = start(app);
        Page website = main.appState.appInfo.getPageForId(9);
        // Marking page 9's first content entry external makes openPage hand it out as an intent.
        // With no activity to take it, the link-open error toast must be the latest toast.
        website.getContent().get(0).setExternal(1);
        main.openPage(website);
        assertEquals(main.getString(R.string.main_web_linkOpenError_label_title), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Targets MainActivity explicitly so the URI reaches the app's own screen instead of being
     * resolved against other apps.
     */
    static Intent view(MainActivity context, String uri) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setClass(context, MainActivity.class);
    }

    @Test
    public void tutorialShowsOnFirstStartAndNotOnceDone() {
        AppDriver app = new AppDriver();
        MainActivity first = start(app);
        // Turning the tutorial on in the shared app info before starting a new screen makes that
        // screen show TutorialFragment; tutorialShown stays false until the end is reached.
        first.appState.appInfo.setTutorial(true);
        MainActivity main = (MainActivity) app.start(new Intent(first, MainActivity.class));
        Fragment tutorial = main.getSupportFragmentManager().findFragmentById(R.id.tutorial_container);
        assertTrue(String.valueOf(tutorial), tutorial instanceof TutorialFragment);
        assertFalse(main.appState.session.tutorialShown);

        // The user swipes to the last page; each frame the pager scrolls on (computeScroll, as drawing does).
        ViewPager pager = ((TutorialFragment) tutorial).viewPager;
        // Smooth-scrolls to index 2, the third page. The pager advances only when computeScroll
        // runs, so the condition calls it on every check. The tutorial removing its fragment marks
        // the end and sets tutorialShown.
        pager.setCurrentItem(2, true);
        assertTrue(app.runUntil(8000, driver -> {
            pager.computeScroll();
            return main.getSupportFragmentManager().findFragmentById(R.id.tutorial_container) == null;
        }));
        assertTrue(main.appState.session.tutorialShown);

        // A later start with tutorialShown true must not show the tutorial again.
        MainActivity again = (MainActivity) app.start(new Intent(first, MainActivity.class));
        assertNull(again.getSupportFragmentManager().findFragmentById(R.id.tutorial_container));
    }
}
