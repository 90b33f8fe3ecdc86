package app.jalmedor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import host.AppDriver;
import host.StubServerRunner;
import io.elvizo.a9000.R;
import io.elvizo.core.activities.blog.MainActivity;
import io.elvizo.core.fragments.post_list.generic.GenericPostListFragment;
import io.elvizo.core.views.ElvizoRecyclerView;
import io.elvizo.core.views.themes.bluelion.BlueLionShareModule;
import io.elvizo.core.views.themes.generic.HeaderView;
import ui.views.PostView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** A post opened from the home list: its content, modules and links. */
@RunWith(StubServerRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class PostFragmentTest {

    public static PostFragment openFirstPost(AppDriver app) {
        app.launch();
        assertTrue(app.runUntil(20000, driver -> driver.current instanceof MainActivity));
        MainActivity main = (MainActivity) app.current;
        assertTrue(app.runUntil(10000, driver -> firstPostRow(main) != null));
        firstPostRow(main).performClick();
        assertTrue(app.runUntil(10000, driver -> {
            Fragment f = main.getSupportFragmentManager().findFragmentById(R.id.main_content);
            return f instanceof PostFragment && ((PostFragment) f).htmlContent != null;
        }));
        PostFragment post = (PostFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_content);
        // the host's WebView reports the page as loaded
        shadowOf(post.webView).getWebViewClient().onPageFinished(post.webView, "about:blank");
        app.runUntil(1500, driver -> false);
        return post;
    }

    /** The first post row the home list shows, or null while it has none. */
    static View firstPostRow(MainActivity main) {
        Fragment f = main.getSupportFragmentManager().findFragmentById(R.id.main_content);
        if (!(f instanceof GenericPostListFragment) || ((GenericPostListFragment) f).binding == null) {
            return null;
        }
        ElvizoRecyclerView recycler = (ElvizoRecyclerView) ((GenericPostListFragment) f).binding.recyclerView;
        for (int i = 0; i < recycler.getChildCount(); i++) {
            if (recycler.getChildAt(i) instanceof PostView && !(recycler.getChildAt(i) instanceof HeaderView)) {
                return recycler.getChildAt(i);
            }
        }
        return null;
    }

    static <T> T find(ViewGroup group, Class<T> type) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (type.isInstance(child)) {
                return type.cast(child);
            }
        }
        return null;
    }

    @Test
    public void postShowsContentModulesAndFollowsLinks() {
        AppDriver app = new AppDriver();
        PostFragment post = openFirstPost(app);
        MainActivity main = (MainActivity) app.current;
        assertEquals("101", post.currentPost.getId());
        assertTrue(post.htmlContent, post.htmlContent.length() > 0);
        assertNotNull(post.nextPost);

        BlueLionShareModule share = find(post.contentLayout, BlueLionShareModule.class);
        share.performClick();
        Intent shared = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, shared.getAction());

        WebViewClient links = shadowOf(post.webView).getWebViewClient();
        links.shouldOverrideUrlLoading(post.webView, "https://images.blog.example/battery.jpg");
        assertNotNull(ShadowDialog.getLatestDialog());
        links.shouldOverrideUrlLoading(post.webView, "https://elsewhere.example/x");
        assertEquals("https://elsewhere.example/x", shadowOf(main).getNextStartedActivity().getDataString());
        main.getSharedPreferences("sessionStore", 0).edit().putInt("theme_setting", 2).commit();
        links.onPageFinished(post.webView, "about:blank");
        assertTrue(shadowOf(post.webView).getLastLoadedUrl().startsWith("javascript:(function f() {"));
        links.shouldOverrideUrlLoading(post.webView, "webapp://page/7");
        app.runUntil(1500, driver -> false);
        assertEquals(7, (int) main.currentPage.getId());
    }
}
