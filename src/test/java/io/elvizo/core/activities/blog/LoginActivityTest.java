/*
 * Tests the blog login screen. openLogin starts the app once, sets requiresLogin in the app info,
 * saves it and launches again, so that start opens LoginActivity. The login helper fills both
 * fields and presses the button. The tests check that a good login stores the session id both in
 * memory and in the "sessionStore" preferences, that wrong or empty input keeps the screen and
 * stores nothing, that reset password opens the blog's lost-password page, and that a link given
 * to the activity opens once across a pause and resume.
 */
package io.elvizo.core.activities.blog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import app.blog.cache.AppCache;
import host.AppDriver;
import host.StubServerRunner;
import io.elvizo.a9000.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** The blog login an app requiring login starts with: session stored and restart, errors, reset password. */
@RunWith(StubServerRunner.class)
public class LoginActivityTest {

    /** A started app whose (cached) app info now requires a login, started again: the splash opens the login. */
    static LoginActivity openLogin(AppDriver app) {
        MainActivity main = MainActivityTest.start(app);
        // The change is saved before launch() so the second start sees requiresLogin; without
        // save() the relaunch would not reach the login.
        main.appState.appInfo.getSettings().setRequiresLogin(true);
        main.appState.save();
        app.launch();
        assertTrue(app.runUntil(5000, driver -> driver.current instanceof LoginActivity));
        return (LoginActivity) app.current;
    }

    static void login(LoginActivity login, String user, String password) {
        login.usernameEditText.setText(user);
        login.passwordEditText.setText(password);
        login.findViewById(R.id.loginButton).performClick();
    }

    @Test
    public void rightCredentialsStoreTheSessionAndRestartIntoTheMainScreen() {
        AppDriver app = new AppDriver();
        LoginActivity login = openLogin(app);
        // The AppCache is kept from the activity so it can still be checked after login finishes
        // that activity; its wpSessionId must start as null.
        AppCache cache = login.appConfig;
        assertNull(cache.session.wpSessionId);
        login(login, "reader", "reader-pass");
        assertTrue(app.runUntil(10000, driver -> driver.current instanceof MainActivity));
        assertTrue(login.isFinishing());
        assertNotNull(cache.session.wpSessionId);
        assertFalse(cache.session.wpSessionId.isEmpty());
        // The persisted "sessionInfo" string must contain the same id, so the session survives a
        // restart of the app.
        assertTrue(login.getSharedPreferences("sessionStore", 0).getString("sessionInfo", "")
                .contains(cache.session.wpSessionId));
    }

    @Test
    public void wrongOrEmptyCredentialsShowTheErrorAndStay() {
        AppDriver app = new AppDriver();
        LoginActivity login = openLogin(app);
        login(login, "reader", "wrong");
        assertTrue(app.runUntil(5000, driver -> driver.texts().contains("Wrong username or password")));
        login(login, "", "");
        // A fixed 3 s wait for empty fields: afterwards the same activity must still be current
        // and no session id may have been set.
        app.runUntil(3000, driver -> false);
        assertTrue(app.current == login && !login.isFinishing());
        assertNull(login.appConfig.session.wpSessionId);
    }

    @Test
    public void resetPasswordOpensTheBlogsLostPasswordPage() {
        AppDriver app = new AppDriver();
        LoginActivity login = openLogin(app);
        login.resetPasswordButton.performClick();
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The reset button must send an ACTION_VIEW intent for the blog's wp-login.php with
        // action=lostpassword.
        assertEquals("https://blog.example/wp-login.php?action=lostpassword", intent.getDataString());
    }

    @Test
    public void aLinkOpensOnceAndNotAgainOnReturningFromTheBrowser() {
        AppDriver app = new AppDriver();
        LoginActivity login = openLogin(app);
        Uri link = Uri.parse("https://elsewhere.example/x");
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser.example";
        browser.activityInfo.name = "Browser";
        shadowOf(login.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, link), browser);
        // A second LoginActivity gets the link as its intent data and goes through setup, pause
        // and resume, as on returning from the browser.
        Robolectric.buildActivity(LoginActivity.class, new Intent(login, LoginActivity.class).setData(link)).setup().pause().resume();
        int opened = 0;
        // Drains every recorded started intent and counts those for the link. A count of exactly 1
        // means resuming did not open the link again.
        for (Intent next; (next = shadowOf(login).getNextStartedActivity()) != null; ) {
            opened += link.equals(next.getData()) ? 1 : 0;
        }
        assertEquals(1, opened);
    }
}
