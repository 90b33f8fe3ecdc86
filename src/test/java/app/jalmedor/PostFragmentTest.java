/*
 * Drives a post opened from the home list and checks its content, its share and neighbour modules,
 * and how its WebView client handles links, page finish, pages and images. openFirstPost launches
 * the app, taps the first post row, waits for the HTML, then fakes the WebView's page finish so
 * the modules below the content build. The comment tests reuse it too. firstPostRow, find and
 * shown are lookups over the current fragment and its views. request builds the sub-resource
 * request that the image interception test and the cache test pass to a client.
 */
package app.jalmedor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.sun.net.httpserver.HttpServer;

import host.AppDriver;
import host.StubServerRunner;
import io.elvizo.a9000.R;
import io.elvizo.core.activities.blog.MainActivity;
import io.elvizo.core.fragments.post_list.generic.GenericPostListFragment;
import io.elvizo.core.views.ElvizoRecyclerView;
import io.elvizo.core.views.themes.bluelion.BlueLionShareModule;
import io.elvizo.core.views.themes.generic.HeaderView;
import ui.views.PostView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetSocketAddress;
import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** A post opened from the home list: its content, modules and links. */
@RunWith(StubServerRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class PostFragmentTest {

    /**
     * Two waits are needed: one for the activity, one for a row to exist. A third wait then lasts
     * until the post fragment has its HTML.
     */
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
        // Gives the modules built after page finish time to appear.
        app.runUntil(1500, driver -> false);
        return post;
    }

    /** The first post row the home list shows, or null while it has none. */
    static View firstPostRow(MainActivity main) {
        Fragment f = main.getSupportFragmentManager().findFragmentById(R.id.main_content);
        // Returns null until the list fragment's view binding exists.
        if (!(f instanceof GenericPostListFragment) || ((GenericPostListFragment) f).binding == null) {
            return null;
        }
        ElvizoRecyclerView recycler = (ElvizoRecyclerView) ((GenericPostListFragment) f).binding.recyclerView;
        for (int i = 0; i < recycler.getChildCount(); i++) {
            // A HeaderView is also a PostView, so it is skipped to reach a real post row.
            if (recycler.getChildAt(i) instanceof PostView && !(recycler.getChildAt(i) instanceof HeaderView)) {
                return recycler.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Searches direct children only and returns the first of the type, or null.
     */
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
        // A next post exists because the opened post has a neighbour in the cached page list.
        assertNotNull(post.nextPost);

        BlueLionShareModule share = find(post.contentLayout, BlueLionShareModule.class);
        // Tapping the share module starts a chooser intent.
        share.performClick();
        Intent shared = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, shared.getAction());

        WebViewClient links = shadowOf(post.webView).getWebViewClient();
        // An image link opens a dialog, while a link to another host starts an activity with that
        // URL.
        links.shouldOverrideUrlLoading(post.webView, "https://images.blog.example/battery.jpg");
        assertNotNull(ShadowDialog.getLatestDialog());
        links.shouldOverrideUrlLoading(post.webView, "https://elsewhere.example/x");
        assertEquals("https://elsewhere.example/x", shadowOf(main).getNextStartedActivity().getDataString());
        // With the theme preference changed, finishing the page makes the client load a
        // javascript: URL into the WebView.
        main.getSharedPreferences("sessionStore", 0).edit().putInt("theme_setting", 2).commit();
        links.onPageFinished(post.webView, "about:blank");
        assertTrue(shadowOf(post.webView).getLastLoadedUrl().startsWith("javascript:(function f() {"));
        // An app page link switches the activity's current page to id 7.
        links.shouldOverrideUrlLoading(post.webView, "webapp://page/7");
        app.runUntil(1500, driver -> false);
        assertEquals(7, (int) main.currentPage.getId());
    }

    /** A post whose content list comes back empty shows the empty state; one open to comments that lists none still gets its write box. */
    @Test
    public void emptyContentAndCommentsWithoutList() {
        AppDriver app = new AppDriver();
        app.launch();
        assertTrue(app.runUntil(20000, driver -> driver.current instanceof MainActivity));
        MainActivity main = (MainActivity) app.current;
        main.openPostById("113", false);
        // A post whose content list is empty shows its empty state view.
        assertTrue(app.runUntil(10000, driver -> shown(main, "113") != null && shown(main, "113").emptyStateView.getVisibility() == View.VISIBLE));
        main.openPostById("112", false);
        assertTrue(app.runUntil(10000, driver -> shown(main, "112") != null && shown(main, "112").htmlContent != null));
        PostFragment post = shown(main, "112");
        shadowOf(post.webView).getWebViewClient().onPageFinished(post.webView, "about:blank");
        // The post has no comments view, yet it still gets a write module.
        assertNull(post.commentsView);
        assertNotNull(post.commentWriteModule);
    }

    /**
     * Returns null unless the current fragment is a PostFragment for that id.
     */
    static PostFragment shown(MainActivity main, String id) {
        Fragment f = main.getSupportFragmentManager().findFragmentById(R.id.main_content);
        return f instanceof PostFragment && id.equals(((PostFragment) f).postId) ? (PostFragment) f : null;
    }

    /** Images are fetched from their own host and kept; bytes that don't decode are not kept. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void imagesComeFromTheirHostAndOnlyDecodedOnesAreKept() throws Exception {
        // A 2×2 PNG gives valid image bytes, and every other path answers plain text that does not
        // decode.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // Port 0 lets the system choose a free port.
        HttpServer images = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        images.createContext("/", exchange -> {
            byte[] body = exchange.getRequestURI().getPath().equals("/dot.png") ? png.toByteArray() : "no image".getBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        images.start();
        try {
            AppDriver app = new AppDriver();
            PostFragment post = openFirstPost(app);
            WebViewClient client = shadowOf(post.webView).getWebViewClient();
            String host = "http://127.0.0.1:" + images.getAddress().getPort();
            // The decodable image gets a response. The broken one returns null on both requests,
            // so nothing was kept, and no file with its name appears in the cache directory.
            assertNotNull(client.shouldInterceptRequest(post.webView, request(host + "/dot.png")));
            assertNull(client.shouldInterceptRequest(post.webView, request(host + "/broken.png")));
            assertNull(client.shouldInterceptRequest(post.webView, request(host + "/broken.png")));
            assertFalse(new File(app.current.getCacheDir(), "broken.png").exists());
        } finally {
            images.stop(0);
        }
    }

    /** A sub-resource request of a page, as the WebView makes it. */
    public static WebResourceRequest request(String url) {
        // Describes a GET sub-frame request with no redirect, gesture or headers.
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }
}
