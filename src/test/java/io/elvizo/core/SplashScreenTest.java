/*
 * Covers the app's start from the splash screen: a plain launch through to MainActivity, a
 * browsable page link resolved to the splash screen, a server that is down at first, and a second
 * launch with app info already cached. The custom Runner changes the server URL property before
 * tests whose names start with "serverDown" and restores the stub URL afterwards, so other tests
 * still reach the stub server. findText walks the view tree to find the retry control by its text.
 */
package io.elvizo.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URI;

import app.blog.cache.AppCache;
import host.AppDriver;
import host.StubServerRunner;
import io.elvizo.a9000.R;
import io.elvizo.core.activities.blog.MainActivity;
import io.elvizo.core.fragments.SearchFragment;
import io.elvizo.core.views.themes.bluelion.BlueLionToolbarView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.internal.bytecode.Sandbox;
import server.StubServer;

/** The start: splash → app info → main screen; the retry placeholder while the server is down; a cached design. */
@RunWith(SplashScreenTest.Runner.class)
public class SplashScreenTest {

    /** For tests named "serverDown…" the app is built against a closed port of this machine. */
    public static class Runner extends StubServerRunner {
        /**
         * The stub URL as StubServerRunner set it, kept so it can be restored after each test.
         */
        private String stubUrl;

        public Runner(Class<?> testClass) throws InitializationError {
            super(testClass);
        }

        @Override
        protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrapped) throws Throwable {
            // Read before any change, so a serverDown test also restores the stub's URL.
            stubUrl = System.getProperty("elvizo.server.url");
            if (method.getName().startsWith("serverDown")) {
                InetAddress loopback = InetAddress.getLoopbackAddress();
                // Port 0 lets the system pick a free port; the socket closes at the end of the
                // try, leaving a URL whose port nothing listens on, so the app's requests fail to
                // connect.
                try (ServerSocket socket = new ServerSocket(0, 1, loopback)) {
                    System.setProperty("elvizo.server.url",
                            "http://" + loopback.getHostAddress() + ":" + socket.getLocalPort() + "/v2/");
                }
            }
            // The property is set before super.beforeTest, so this test's sandbox already sees the
            // down URL.
            super.beforeTest(sandbox, method, bootstrapped);
        }

        @Override
        protected void finallyAfterTest(FrameworkMethod method) {
            super.finallyAfterTest(method);
            // Restored after the parent's cleanup, so the next test starts against the stub server
            // again.
            System.setProperty("elvizo.server.url", stubUrl);
        }
    }

    public static TextView findText(View view, String text) {
        // contentEquals compares the CharSequence directly, so styled text matches as well; the
        // search is depth-first, the first match wins, and null means none was found.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void startFetchesAppInfoAndOpensMainScreen() {
        AppDriver app = new AppDriver();
        SplashScreen splash = (SplashScreen) app.launch();
        // The logo is visible right after launch, before any server reply.
        assertEquals(View.VISIBLE, splash.logo.getVisibility());
        assertTrue(app.runUntil(20000, driver -> driver.current instanceof MainActivity));
        assertEquals("Elvizo Demo Blog", ((MainActivity) app.current).appState.appInfo.getName());
        // The first page's title "HOME" shows in the BlueLion toolbar.
        assertEquals("HOME", ((BlueLionToolbarView) ((MainActivity) app.current).toolbarView).title.getText().toString());
    }

    @Test
    public void pageLinkOnAFreshInstallEntersAtTheStartAndOpensThePage() {
        AppDriver app = new AppDriver();
        Context context = RuntimeEnvironment.getApplication();
        // setPackage limits resolution to this app, and the browsable category marks the intent as
        // a web link.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://9000.app.blogplatform.example/page/4"))
                .addCategory(Intent.CATEGORY_BROWSABLE).setPackage(context.getPackageName());
        // The link must resolve to the splash screen, so a link on a fresh install goes through
        // the same start as a launch.
        ResolveInfo target = context.getPackageManager().resolveActivity(link, 0);
        assertEquals(SplashScreen.class.getName(), target.activityInfo.name);
        // The class is set explicitly because AppDriver.start needs a named component.
        app.start(link.setClassName(context, target.activityInfo.name));
        // Waits until the linked page fills the main content; in the stub's data that page is a
        // SearchFragment titled "Search".
        assertTrue(app.runUntil(20000, driver -> driver.current instanceof MainActivity
                && ((MainActivity) driver.current).getSupportFragmentManager().findFragmentById(R.id.main_content) instanceof SearchFragment));
        assertEquals("Search", ((MainActivity) app.current).currentPage.getTitle());
    }

    @Test
    public void serverDownShowsRetryAndRetryContinuesOnceUp() throws Exception {
        AppDriver app = new AppDriver();
        SplashScreen splash = (SplashScreen) app.launch();
        String retry = splash.getString(R.string.generic_retry);
        // The retry text must appear within 15 seconds, along with the network error message,
        // while the app stays on the splash screen.
        assertTrue(app.runUntil(15000, driver -> driver.texts().contains(retry)));
        assertTrue(app.texts().contains(splash.getString(R.string.generic_network_error)));
        assertTrue(app.current instanceof SplashScreen);

        // The stub server starts on the same port the app was given, so the same URL now answers.
        StubServer server = StubServer.start(URI.create(System.getProperty("elvizo.server.url")).getPort());
        try {
            // Clicking retry must continue the start without a relaunch.
            findText(splash.getWindow().getDecorView(), retry).performClick();
            assertTrue(app.runUntil(20000, driver -> driver.current instanceof MainActivity));
        } finally {
            // Stopped in finally so the port is freed even when the wait fails.
            server.stop();
        }
    }

    @Test
    public void cachedDesignOpensMainAtOnceAndRefreshesAppInfo() {
        AppDriver app = new AppDriver();
        app.launch();
        assertTrue(app.runUntil(20000, driver -> driver.current instanceof MainActivity));
        AppCache cache = ((MainActivity) app.current).appState;
        // The cached name is changed and saved, so the next launch starts from a stale copy.
        cache.appInfo.setName("Stale name");
        cache.save();

        // On this second launch the splash screen finds the cache and starts MainActivity during
        // its own setup, so the intent is waiting without any looper run.
        SplashScreen splash = (SplashScreen) app.launch();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The logo still gets a background even though the screen moves on at once.
        assertNotNull(splash.logo.getBackground());
        app.start(next);
        // The assertion reads the first activity's cache object, so the refreshed name from the
        // server must land in that same object.
        assertTrue(app.runUntil(10000, driver -> "Elvizo Demo Blog".equals(cache.appInfo.getName())));
    }
}
