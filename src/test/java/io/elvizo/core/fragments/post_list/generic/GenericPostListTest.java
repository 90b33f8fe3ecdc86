/*
 * Launches MainActivity and works with the home page's GenericPostListFragment against the stub
 * server. openList waits until the view model has a first page and has stopped loading. The first
 * test pages to the end, taps the slider's banner image, toggles read later with long clicks and
 * opens a post in the app. The second turns the native post wrapper off and checks that a tap
 * opens the post's link in a custom tab instead.
 */
package io.elvizo.core.fragments.post_list.generic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.jalmedor.PostFragment;
import host.AppDriver;
import host.StubServerRunner;
import io.elvizo.a9000.R;
import io.elvizo.core.activities.blog.MainActivity;
import io.elvizo.core.views.ElvizoRecyclerView;
import io.elvizo.core.views.themes.generic.HeaderView;
import ui.views.PostView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

/** The home page's post list as MainActivity opens it: posts, slider, more pages, read later, opening a post. */
@RunWith(StubServerRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class GenericPostListTest {

    /**
     * Returns the home fragment once it is ready. Waiting for isLoading to clear, not only for
     * posts to appear, keeps a test from starting while the first page is still arriving.
     */
    static GenericPostListFragment openList(AppDriver app) {
        app.launch();
        assertTrue(app.runUntil(20000, driver -> driver.current instanceof MainActivity));
        MainActivity main = (MainActivity) app.current;
        assertTrue(app.runUntil(10000, driver -> {
            Fragment f = main.getSupportFragmentManager().findFragmentById(R.id.main_content);
            return f instanceof GenericPostListFragment && ((GenericPostListFragment) f).viewModel != null
                    && ((GenericPostListFragment) f).viewModel.state.postList.getPosts().size() > 0
                    && !((GenericPostListFragment) f).viewModel.state.isLoading;
        }));
        return (GenericPostListFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_content);
    }

    @Test
    public void listShowsPostsSliderLoadsMoreAndOpensPosts() {
        AppDriver app = new AppDriver();
        GenericPostListFragment list = openList(app);
        MainActivity main = (MainActivity) app.current;
        // Lets the rows draw before the test reads texts and counts posts.
        app.runUntil(1000, driver -> false);
        assertTrue(app.texts().contains("A quiet year for laptops"));
        assertNotNull(list.header);
        assertEquals(10, list.viewModel.state.postList.getPosts().size());

        ElvizoRecyclerView recycler = (ElvizoRecyclerView) list.binding.recyclerView;
        // Three rounds of: scroll to the end, settle, report idle, and wait for loading to end.
        // The first page of 10 plus one more page of 4 gives 14; after that nothing more arrives,
        // and the recycler marks the end with isNoMore.
        for (int round = 0; round < 3; round++) {
            recycler.scrollToPosition(recycler.getAdapter().getItemCount() - 1);
            app.runUntil(800, driver -> false);
            recycler.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
            app.runUntil(3000, driver -> !list.viewModel.state.isLoading);
        }
        assertEquals(14, list.viewModel.state.postList.getPosts().size());
        assertTrue(recycler.isNoMore);

        // Back to the top so the slider's banner image is attached again.
        recycler.scrollToPosition(0);
        app.runUntil(300, driver -> false);
        android.widget.ImageView banner = null;
        // The last ImageView child found is taken as the banner. Tapping it opens the shop link.
        for (int i = 0; i < recycler.getChildCount(); i++) {
            if (recycler.getChildAt(i) instanceof android.widget.ImageView) {
                banner = (android.widget.ImageView) recycler.getChildAt(i);
            }
        }
        assertNotNull(banner);
        banner.performClick();
        assertEquals("https://shop.blog.example/", shadowOf(main).getNextStartedActivity().getDataString());
        PostView row = null;
        // The first PostView that is not the header is a plain post row.
        for (int i = 0; i < recycler.getChildCount(); i++) {
            if (recycler.getChildAt(i) instanceof PostView && !(recycler.getChildAt(i) instanceof HeaderView)) {
                row = (PostView) recycler.getChildAt(i);
                break;
            }
        }
        assertNotNull(row);
        // A long click adds the post to read later. A second long click removes it, and the list
        // is then empty.
        row.performLongClick();
        assertTrue(main.appState.getReadLater().getPosts().contains(row.post));
        row.performLongClick();
        assertTrue(main.appState.getReadLater().getPosts().isEmpty());

        // With the native wrapper on, a tap opens the post inside the app as a PostFragment
        // carrying the same post id.
        row.performClick();
        app.runUntil(2000, driver -> false);
        Fragment top = main.getSupportFragmentManager().findFragmentById(R.id.main_content);
        assertTrue(String.valueOf(top), top instanceof PostFragment);
        assertEquals(row.post.getId(), ((PostFragment) top).currentPost.getId());
    }

    @Test
    public void postOpensInCustomTabWhenNativeWrapperIsOff() {
        AppDriver app = new AppDriver();
        GenericPostListFragment list = openList(app);
        MainActivity main = (MainActivity) app.current;
        // The setting is changed after the list has loaded, and the next tap must already follow
        // it.
        main.appState.appInfo.getSettings().setPostsListNativewrapperDisabled(true);
        app.runUntil(500, driver -> false);
        ElvizoRecyclerView recycler = (ElvizoRecyclerView) list.binding.recyclerView;
        for (int i = 0; i < recycler.getChildCount(); i++) {
            if (recycler.getChildAt(i) instanceof PostView && !(recycler.getChildAt(i) instanceof HeaderView)) {
                recycler.getChildAt(i).performClick();
                break;
            }
        }
        android.content.Intent tab = shadowOf(main).getNextStartedActivity();
        // The first post row links to the battery post. The session extra shows the intent was
        // built as a custom tab.
        assertEquals("https://blog.example/battery/", tab.getDataString());
        assertTrue(tab.hasExtra("android.support.customtabs.extra.SESSION"));
    }
}
