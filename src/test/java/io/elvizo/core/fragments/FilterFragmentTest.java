/*
 * Tests the filter pages by clicking the clickable ancestor of a label found through Pages. top
 * takes the newest fragment in the manager, which is how each level is reached after a click. The
 * first test drills down the default app's category tree. The second switches to app 1968 and
 * opens search from a filter header. The third runs app 5310 on a large landscape configuration
 * with three columns and a Start button. The graphics mode is set to LEGACY for every test.
 */
package io.elvizo.core.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import java.util.Locale;

import app.jalmedor.PostFragment;
import host.AppDriver;
import host.StubServerRunner;
import io.elvizo.a9000.R;
import io.elvizo.core.SplashScreen;
import io.elvizo.core.activities.blog.MainActivity;
import io.elvizo.core.fragments.post_list.filter.FilterPostListFragment;
import io.elvizo.core.remote.dtos.typed_responses.helper.app_info.Page;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The filter page: the category tree opens level by level down to a category's posts; app 5310's three columns and Start. */
@RunWith(StubServerRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class FilterFragmentTest {

    private static Fragment top(AppDriver app) {
        MainActivity main = (MainActivity) app.current;
        // The last entry of getFragments is taken as the newest level; an empty list would throw
        // IndexOutOfBoundsException.
        return main.getSupportFragmentManager().getFragments().get(main.getSupportFragmentManager().getFragments().size() - 1);
    }

    @Test
    public void categoryWithChildrenOpensThemAndLeafOpensItsPosts() {
        AppDriver app = new AppDriver();
        FilterFragment categories = (FilterFragment) Pages.open(app, "Categories");
        // The top level has three adapter items, although only two labels are checked by text.
        assertEquals(3, categories.adapter.getItemCount());
        assertTrue(app.texts().containsAll(java.util.List.of("Knowledge", "Travel")));

        Pages.clickable(app, "Travel").performClick();
        // A fixed 1.5 s wait, since opening a child level gives no condition to poll.
        app.runUntil(1500, driver -> false);
        FilterFragment travel = (FilterFragment) top(app);
        assertEquals("Travel", travel.content.getTitle());
        assertTrue(app.texts().containsAll(java.util.List.of("Europe", "Asia")));

        Pages.clickable(app, "Asia").performClick();
        assertTrue(app.runUntil(5000, driver -> driver.texts().contains("Street food in Bangkok")));
        assertTrue(top(app) instanceof FilterPostListFragment);
        assertTrue(app.texts().contains("Walking the old roads of Kyoto"));
        // Asia lists Bangkok and Kyoto but not Lisbon, so only the chosen category's posts appear.
        assertFalse(app.texts().contains("Three days in Lisbon"));
    }

    @Test
    public void appWithItsOwnSearchHeaderOpensSearchFromTheFilterHeader() {
        AppDriver app = new AppDriver();
        app.launch();
        assertTrue(app.runUntil(20000, driver -> driver.current instanceof MainActivity));
        MainActivity main = (MainActivity) app.current;
        // App 1968 shows its filter headers with a search box (SpecialTheme).
        main.appComponents.theme = null;
        main.appState.session.appId = 1968;
        app.start(new Intent(main, MainActivity.class));
        app.runUntil(2000, driver -> false);
        main = (MainActivity) app.current;
        Page categories = main.appState.appInfo.getPageForId(3);
        // A header URL on page 3 makes the filter page show its header with the search label.
        categories.setHeaderUrl("https://images.blog.example/food.jpg");
        main.openPage(categories);
        app.runUntil(2000, driver -> false);

        // The label is matched upper-cased with Locale.ROOT, so the result does not depend on the
        // device locale.
        String label = main.getString(R.string.main_bradevik_headerTitle_label_title).toUpperCase(Locale.ROOT);
        Pages.clickable(app, label).performClick();
        app.runUntil(1500, driver -> false);
        assertTrue(top(app) instanceof SearchFragment);
        // The search opened from the header must carry page_id 0 in its arguments.
        assertEquals(0, top(app).getArguments().getInt("page_id"));
    }

    @Test
    @Config(qualifiers = "sw600dp-w960dp-h600dp-land")
    public void threeColumnFilterStartOpensFirstPostOfTheChosenColumn() {
        AppDriver app = new AppDriver();
        app.launch();
        assertTrue(app.runUntil(20000, driver -> driver.texts().contains("Phones get a week of battery again")));
        // The app as the dashboard's "Test app" selects it.
        ((MainActivity) app.current).appComponents.selectApp(5310);
        app.start(new Intent(app.current, SplashScreen.class));
        assertTrue(app.runUntil(20000, driver -> driver.current instanceof MainActivity));
        ThreeColumnFilterFragment filter = (ThreeColumnFilterFragment) Pages.menu(app, "Filter");
        MainActivity main = (MainActivity) app.current;
        assertNotNull(main.appState.appInfo.getPageForId(3));
        // Page 3 exists in the app info, yet no visible menu view shows "Modelle".
        assertTrue(Pages.find(main.pageListController, "Modelle") == null);

        Pages.clickable(app, "Audi").performClick();
        app.runUntil(1500, driver -> false);
        assertTrue(app.texts().containsAll(java.util.List.of("BMW", "A4", "A6")));
        Pages.clickable(app, "A4").performClick();
        assertTrue(app.runUntil(5000, driver -> driver.texts().contains("A4 estate in winter")));
        // After A4 is chosen under Audi, the selected main content must be Audi, the column
        // history must hold one step, and the screen must be able to go back.
        assertEquals("Audi", filter.selectedMainContent.getTitle());
        assertEquals(1, filter.columnHistory.size());
        assertTrue(main.canGoBack());

        filter.startButton.performClick();
        assertTrue(app.runUntil(5000, driver -> top(driver) instanceof PostFragment));
        // Start must open the chosen column's first post, id 531.
        assertEquals("531", ((PostFragment) top(app)).currentPost.getId());
    }
}
