/*
 * Opens the "Website" page and checks its WebView fragment. The loaded URL carries the app's id
 * and language parameters. A blog link is intercepted and opened as an in-app post, and a page
 * link with a trailing slash opens that page. A file chooser request starts an activity for a
 * result and hands the chosen URI back to the WebView callback. A Robolectric shadow supplies
 * parseResult so the result intent can be turned into URIs.
 */
package app.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

import app.jalmedor.PostFragment;
import host.AppDriver;
import host.StubServerRunner;
import io.elvizo.a9000.R;
import io.elvizo.core.activities.blog.MainActivity;
import io.elvizo.core.fragments.Pages;
import io.elvizo.core.fragments.SearchFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;

/** The web page: its URL with the app's parameters, blog links as posts in the app, the file chooser. */
@RunWith(StubServerRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
@Config(shadows = PageWebFragmentTest.ShadowFileChooserParams.class)
public class PageWebFragmentTest {

    /** The host's part that Robolectric lacks (it has no WebView provider): the chosen file of an OK result. */
    @Implements(WebChromeClient.FileChooserParams.class)
    public static class ShadowFileChooserParams {
        @Implementation
        protected static Uri[] parseResult(int resultCode, Intent data) {
            // Only an OK result with a data URI yields a one-element array; any other result, or
            // missing data, yields null.
            return resultCode != Activity.RESULT_OK || data == null || data.getData() == null ? null : new Uri[] {data.getData()};
        }
    }

    @Test
    public void loadsPageUrlOpensBlogLinksAsPostsAndAnswersFileChooser() {
        AppDriver app = new AppDriver();
        PageWebFragment page = (PageWebFragment) Pages.open(app, "Website");
        MainActivity main = (MainActivity) app.current;
        ShadowWebView web = shadowOf(page.webView);
        // The URL is checked part by part, so the order of query parameters does not matter.
        Uri loaded = Uri.parse(web.getLastLoadedUrl());
        assertEquals("https://blog.example/", loaded.getScheme() + "://" + loaded.getHost() + loaded.getPath());
        assertEquals("9000", loaded.getQueryParameter("app_id"));
        assertEquals("en", loaded.getQueryParameter("lang"));

        // Returning true means the fragment handles the link itself; the post fragment tagged
        // "POST" must then show the post with id 102.
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(page.webView, "https://blog.example/laptops/"));
        assertTrue(app.runUntil(5000, driver -> main.getSupportFragmentManager().findFragmentByTag("POST") != null));
        assertEquals("102", ((PostFragment) main.getSupportFragmentManager().findFragmentByTag("POST")).currentPost.getId());
        // Pops the post off the back stack so the page's chooser runs on the page again.
        main.getSupportFragmentManager().popBackStackImmediate();

        // A one-slot array holds what the lambda callback receives.
        Uri[][] chosen = new Uri[1][];
        ValueCallback<Uri[]> callback = uris -> chosen[0] = uris;
        WebChromeClient.FileChooserParams params = new WebChromeClient.FileChooserParams() {
            public Intent createIntent() {
                return new Intent(Intent.ACTION_GET_CONTENT).setType("*/*");
            }
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return new String[] {"*/*"}; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
        };
        // The fragment takes the request and starts the params' intent for a result. Delivering
        // RESULT_OK with a URI runs the shadowed parseResult and passes that URI to the callback.
        assertTrue(web.getWebChromeClient().onShowFileChooser(page.webView, callback, params));
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.getAction());
        Uri file = Uri.parse("content://files/photo.jpg");
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(file));
        assertEquals(file, chosen[0][0]);
    }

    @Test
    public void pageLinkWithASlashAfterTheIdOpensThePage() {
        AppDriver app = new AppDriver();
        PageWebFragment page = (PageWebFragment) Pages.open(app, "Website");
        MainActivity main = (MainActivity) app.current;
        // The id followed by a slash still resolves to page 4, which opens as a SearchFragment.
        assertTrue(shadowOf(page.webView).getWebViewClient().shouldOverrideUrlLoading(page.webView, "https://9000.app.sitekit.example/page/4/"));
        assertTrue(app.runUntil(3000, driver -> main.getSupportFragmentManager().findFragmentById(R.id.main_content) instanceof SearchFragment));
    }
}
