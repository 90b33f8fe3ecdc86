/*
 * Launches the app and opens the page with id 3, a FilterFragment that lists categories. It finds
 * the row titled "Food" and taps it, then waits for a FilterPostListFragment in the main content
 * to load posts. The result is checked in the view model's post list, the list's content id and
 * the texts on screen.
 */
package io.elvizo.core.fragments.post_list.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import host.AppDriver;
import host.StubServerRunner;
import io.elvizo.a9000.R;
import io.elvizo.core.activities.blog.MainActivity;
import io.elvizo.core.fragments.FilterFragment;
import ui.views.PostView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

/** A category chosen on the categories page lists that category's posts. */
@RunWith(StubServerRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class FilterPostListTest {

    @Test
    public void categoryListsItsPosts() {
        AppDriver app = new AppDriver();
        app.launch();
        assertTrue(app.runUntil(20000, driver -> driver.current instanceof MainActivity));
        MainActivity main = (MainActivity) app.current;
        // The page is opened by its id from the app info, not through the menu.
        main.openPage(main.appState.appInfo.getPageForId(3));
        assertTrue(app.runUntil(10000, driver -> main.getSupportFragmentManager().findFragmentById(R.id.main_content) instanceof FilterFragment));
        // Gives the categories time to load and lay out; the predicate never holds, so this only
        // waits.
        app.runUntil(1500, driver -> false);
        RecyclerView categories = ((FilterFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_content)).postListView;
        // Only attached child views are searched below, so the Food row must be on screen after
        // this scroll to the end.
        categories.scrollToPosition(categories.getAdapter().getItemCount() - 1);
        app.runUntil(500, driver -> false);
        PostView food = null;
        // Scans the attached rows. If several show Food, the last one wins.
        for (int i = 0; i < categories.getChildCount(); i++) {
            if (categories.getChildAt(i) instanceof PostView && "Food".equals(((PostView) categories.getChildAt(i)).post.getTitle())) {
                food = (PostView) categories.getChildAt(i);
            }
        }
        // The failure message lists every text on screen, to show what was there when Food is
        // missing.
        assertNotNull(app.texts().toString(), food);
        food.performClick();
        assertTrue(app.runUntil(10000, driver -> {
            Fragment f = main.getSupportFragmentManager().findFragmentById(R.id.main_content);
            return f instanceof FilterPostListFragment && ((FilterPostListFragment) f).viewModel != null
                    && !((FilterPostListFragment) f).viewModel.state.postList.getPosts().isEmpty();
        }));
        FilterPostListFragment list = (FilterPostListFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_content);
        // The opened list belongs to content id 30 and holds 4 posts.
        assertEquals(30, (int) list.content.getId());
        assertEquals(4, list.viewModel.state.postList.getPosts().size());
        // Posts reach the view model before their rows are drawn, so wait before checking the
        // shown text.
        app.runUntil(1000, driver -> false);
        assertTrue(app.texts().toString(), app.texts().contains("Street food in Bangkok"));
    }
}
