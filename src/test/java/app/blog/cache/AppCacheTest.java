/*
 * Runs the app with the full cache setting on and waits until page lists and rendered post
 * contents are stored in the shared AppCache. It then steps the cache's WebView client through
 * every content by faking an image error and a finished page. After that it stops the stub server,
 * opens a page and a post, and checks that both are served from the cache. The cache instance
 * taken from the first activity is the one later activities fill. The finally block restarts the
 * server on the same port so later tests still reach it.
 */
package app.blog.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.AsyncTask;
import android.webkit.WebResourceError;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import java.lang.reflect.Field;
import java.net.URI;

import app.jalmedor.PostFragment;
import app.jalmedor.PostFragmentTest;
import host.AppDriver;
import host.StubServerRunner;
import io.elvizo.a9000.R;
import io.elvizo.core.activities.blog.MainActivity;
import io.elvizo.core.fragments.post_list.generic.GenericPostListFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import server.StubServer;

/** With posts_cache_full on, MainActivity caches pages, posts and contents; they are served when the server is down. */
@RunWith(StubServerRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class AppCacheTest {

    @Test
    public void fullCacheServesPagesAndContentsWhileServerIsDown() throws Exception {
        AppDriver app = new AppDriver();
        app.launch();
        assertTrue(app.runUntil(20000, driver -> driver.current instanceof MainActivity));
        MainActivity first = (MainActivity) app.current;
        AppCache cache = first.appState;
        // The setting is changed on the live app info, and only a MainActivity created afterwards
        // acts on it, so the activity is started again below.
        cache.appInfo.getSettings().setCacheEnabled(true);
        // MainActivity starts the full cache when it is created with the setting on
        app.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // Waits for at least ten cached contents and four posts cached under each of the two page
        // ids checked here.
        assertTrue(app.runUntil(30000, driver -> cache.postContents.size() >= 10 && cache.getOrCreatePage(10030).posts.size() == 4));
        assertEquals(4, cache.getOrCreatePage(2).posts.size());

        // The cache WebView renders each content once: an entry whose image fails still moves on only when it finished
        assertTrue(app.runUntil(10000, driver -> cache.contentTask.webView != null));
        WebView view = cache.contentTask.webView;
        CachedWebViewClient client = (CachedWebViewClient) shadowOf(view).getWebViewClient();
        WebResourceError error = new WebResourceError() {
            public int getErrorCode() { return WebViewClient.ERROR_HOST_LOOKUP; }
            public CharSequence getDescription() { return "no host"; }
        };
        // Before each step the client's counter must equal the loop index. An image error alone
        // must not advance it, and the finished page that follows moves it on by one. The wait
        // lets the client load the next content before the check.
        for (int i = 0; i < client.contents.size(); i++) {
            assertEquals(i, client.counter[0]);
            client.onReceivedError(view, PostFragmentTest.request("https://images.blog.example/a.png"), error);
            client.onPageFinished(view, "about:blank");
            app.runUntil(1500, driver -> false);
        }
        // Once every content has been rendered the task must reach FINISHED.
        assertTrue(app.runUntil(5000, driver -> cache.contentTask.getStatus() == AsyncTask.Status.FINISHED));

        // the runner's server lives outside the sandbox's class loader
        Class<?> runner = ClassLoader.getSystemClassLoader().loadClass(StubServerRunner.class.getName());
        Class<?> stub = ClassLoader.getSystemClassLoader().loadClass(StubServer.class.getName());
        // The static field is read from the system loader's copy of the runner, since the
        // sandbox's copy is a separate class with its own statics.
        Field field = runner.getDeclaredField("server");
        field.setAccessible(true);
        Object server = field.get(null);
        // stop is invoked by reflection because the server object belongs to the other loader's
        // classes.
        stub.getMethod("stop").invoke(server);
        try {
            MainActivity main = (MainActivity) app.current;
            // With the server down the list fragment's state reports an error, yet it still holds
            // the four cached posts.
            main.openPage(cache.appInfo.getPageForId(2));
            assertTrue(app.runUntil(10000, driver -> {
                Fragment f = main.getSupportFragmentManager().findFragmentById(R.id.main_content);
                return f instanceof GenericPostListFragment && ((GenericPostListFragment) f).viewModel != null
                        && ((GenericPostListFragment) f).viewModel.state.hasError;
            }));
            GenericPostListFragment list = (GenericPostListFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_content);
            assertEquals(4, list.viewModel.state.postList.getPosts().size());

            // Opening a cached post must show exactly the content stored for its id.
            main.openPost(2, list.viewModel.state.postList.getPosts().get(0), false);
            assertTrue(app.runUntil(10000, driver -> {
                Fragment f = main.getSupportFragmentManager().findFragmentById(R.id.main_content);
                return f instanceof PostFragment && ((PostFragment) f).htmlContent != null;
            }));
            PostFragment post = (PostFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_content);
            assertEquals(cache.postContents.get(post.postId), post.htmlContent);
        } finally {
            // The port comes from the system property the server URL was set from, and the new
            // server is stored back into the static field.
            int port = URI.create(System.getProperty("elvizo.server.url")).getPort();
            field.set(null, stub.getMethod("start", int.class).invoke(null, port));
        }
    }
}
