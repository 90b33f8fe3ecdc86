/*
 * Checks that injection fills the application's cache manager, preferences and billing handler,
 * and the splash activity's fields. The splash screen must share the application's cache manager
 * instance, not receive a copy.
 */
package app.injection;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import host.StubServerRunner;
import io.elvizo.core.BaseApplication;
import io.elvizo.core.SplashScreen;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

@RunWith(StubServerRunner.class)
public class ApplicationComponentTest {

    @Test
    public void applicationAndSplashScreenAreInjected() {
        BaseApplication application = (BaseApplication) RuntimeEnvironment.getApplication();
        assertNotNull(application.getCacheManager());
        assertNotNull(application.getSharedPreferences());
        assertNotNull(application.getElvizoBillingHandler());

        // create() runs the activity's onCreate, where its fields get injected.
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).create().get();
        assertSame(application.getCacheManager(), splash.appState);
        assertNotNull(splash.apiService);
        assertNotNull(splash.session);
        assertNotNull(splash.prefs);
        assertNotNull(splash.jsonParser);
        assertNotNull(splash.screenMetrics);
        assertNotNull(splash.appLauncher);
    }
}
