/*
 * Drives the search page through the toolbar's search field against the stub server with three
 * queries: one that matches, one with no hits, and an empty one whose results arrive a page at a
 * time. After each query the test checks both the visible texts and the adapter's post list, so
 * any results left over from the previous query would fail it.
 */
package io.elvizo.core.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.RecyclerView;

import host.AppDriver;
import host.StubServerRunner;
import io.elvizo.a9000.R;
import io.elvizo.core.activities.blog.MainActivity;
import io.elvizo.core.views.themes.bluelion.BlueLionToolbarView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

/** The search page: the toolbar's search field lists matching posts or says there are none; scrolling loads older ones. */
@RunWith(StubServerRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class SearchFragmentTest {

    /**
     * Types the query and fires the IME search action, the path a keyboard's search key takes. The
     * casts assume the current activity is MainActivity with the BlueLion toolbar.
     */
    private static void search(AppDriver app, String query) {
        BlueLionToolbarView toolbar = (BlueLionToolbarView) ((MainActivity) app.current).toolbarView;
        toolbar.searchText.setText(query);
        toolbar.searchText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void queryListsMatchingPostsAndScrollingLoadsMore() {
        AppDriver app = new AppDriver();
        SearchFragment search = (SearchFragment) Pages.open(app, "Search");

        search(app, "phone");
        assertTrue(app.runUntil(5000, driver -> driver.texts().contains("Repairing your own phone screen")));
        // Two posts match "phone". The laptop post shows that posts which don't match are left
        // out.
        assertTrue(app.texts().contains("Phones get a week of battery again"));
        assertFalse(app.texts().contains("A quiet year for laptops"));
        assertEquals(2, search.adapter.posts.size());

        search(app, "no such words");
        // The no-result placeholder is looked up from resources, so the check follows the string
        // resource rather than a fixed text.
        String none = app.current.getString(R.string.main_placeholder_searchNoResult_label_title);
        assertTrue(app.runUntil(5000, driver -> driver.texts().contains(none)));
        assertTrue(search.adapter.posts.isEmpty());

        // An empty query searches for "": every post matches, a page at a time.
        search(app, "");
        // The first page holds 10 posts. Loading the next page brings the total to 14, so the
        // second page has 4.
        assertTrue(app.runUntil(5000, driver -> search.adapter.posts.size() == 10));
        RecyclerView list = search.postListView;
        // Scroll to the last row and let layout settle for 500 ms; the predicate never holds, so
        // runUntil only waits. Then report the scroll as idle so the list runs its load-more
        // check.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        app.runUntil(500, driver -> false);
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        assertTrue(app.runUntil(5000, driver -> search.adapter.posts.size() == 14));
        // Index 13 is the last of the 14, which is the last post of the second page.
        assertEquals("Pasta from scratch", search.adapter.posts.get(13).getTitle());
    }
}
