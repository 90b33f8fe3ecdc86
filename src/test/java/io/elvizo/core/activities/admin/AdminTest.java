/*
 * Drives the admin flow end to end against the stub server. toAdminMode walks from the started
 * main screen to the admin login, and login fills fixed credentials and waits for the app list;
 * every test builds on one or both helpers. The tests cover the list refresh and row count,
 * opening an app's detail, starting it with "Test app" and coming back through its menu, rejected
 * and empty credentials, and whether logout invalidates the session on the server. runUntil
 * returns whether its condition held within the given milliseconds, so with a condition of false
 * it serves as a fixed wait.
 */
package io.elvizo.core.activities.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import java.net.HttpURLConnection;
import java.net.URL;

import host.AppDriver;
import host.StubServerRunner;
import io.elvizo.a9000.R;
import io.elvizo.core.SplashScreen;
import io.elvizo.core.SplashScreenTest;
import io.elvizo.core.activities.blog.MainActivity;
import io.elvizo.core.activities.blog.MainActivityTest;
import io.elvizo.core.views.themes.curved.CurvedMenuView;
import org.junit.Test;
import org.junit.runner.RunWith;

/** Admin mode (appId -1), reached from the main screen's dashboard row: login, app list, detail, "Test app", logout. */
@RunWith(StubServerRunner.class)
public class AdminTest {

    /**
     * Looks up the view showing the text in the current window and clicks it. The text is the
     * assertion message, so a missing label fails naming the label instead of throwing a
     * NullPointerException on performClick.
     */
    static void clickText(AppDriver app, String text) {
        View view = SplashScreenTest.findText(app.current.getWindow().getDecorView(), text);
        assertTrue(text, view != null);
        view.performClick();
    }

    /** Main screen → menu row "dashboard" (MainClickListener mode 0) → splash in admin mode → admin login. */
    static LoginActivity toAdminMode(AppDriver app) {
        MainActivity main = MainActivityTest.start(app);
        // the home list is shown before the menu is used
        assertTrue(app.runUntil(10000, driver -> driver.texts().contains("Phones get a week of battery again")));
        // The label is read through the activity's resources, so the click matches whatever the
        // string resource holds.
        clickText(app, main.getString(R.string.main_menu_dashboard_label_title));
        // This check runs straight after the click with no wait, so the click must set the
        // session's appId to -1 before performClick returns.
        assertEquals(-1, main.appState.session.appId);
        assertTrue(app.runUntil(5000, driver -> driver.current instanceof LoginActivity));
        return (LoginActivity) app.current;
    }

    /**
     * Fills the credentials the stub server accepts, then returns only once "Second Demo" is
     * shown, so callers can index list rows at once.
     */
    static AppListActivity login(AppDriver app, LoginActivity login) {
        login.username.setText("admin");
        login.password.setText("admin-pass");
        login.loginButton.performClick();
        assertTrue(app.runUntil(10000, driver -> driver.current instanceof AppListActivity));
        AppListActivity list = (AppListActivity) app.current;
        assertTrue(app.runUntil(10000, driver -> driver.texts().contains("Second Demo")));
        return list;
    }

    @Test
    public void loginListsTheAppsAndTestAppStartsOneAndComesBack() {
        AppDriver app = new AppDriver();
        AppListActivity list = login(app, toAdminMode(app));
        assertTrue(app.texts().contains("Elvizo Demo Blog"));
        // Calling onRefresh directly must turn the indicator on at once. The wait then needs it
        // off within 5 s, and the count of 2 afterwards means a reload must not duplicate rows.
        list.onRefresh();
        assertTrue(list.swipeRefreshLayout.isRefreshing());
        assertTrue(app.runUntil(5000, driver -> !list.swipeRefreshLayout.isRefreshing()));
        assertEquals(2, list.appList.getAdapter().getCount());

        // Row 0 is clicked with item id 9000, and the tested app's session appId is later asserted
        // to be 9000, so the id handed to the click listener is what selects the app.
        list.appList.performItemClick(list.appList.getChildAt(0), 0, 9000);
        assertTrue(app.runUntil(5000, driver -> driver.current instanceof AppDetailActivity));
        AppDetailActivity detail = (AppDetailActivity) app.current;
        // "15230" serves as the sign that the detail data arrived. The remaining fields are then
        // checked, with the whole visible text list as the failure message.
        assertTrue(app.runUntil(5000, driver -> driver.texts().contains("15230")));
        assertTrue(app.texts().toString(), app.runUntil(3000, driver -> driver.texts().containsAll(java.util.Arrays.asList("Elvizo Demo Blog", "4.2.1 iOS", "5210", "640"))));

        detail.findViewById(R.id.test_app_button).performClick();
        // "Test app" goes through a full start of the selected app, hence the 20 s limit. The
        // session must then carry 9000, and the app info must carry the row's name.
        assertTrue(app.runUntil(20000, driver -> driver.current instanceof MainActivity));
        MainActivity tested = (MainActivity) app.current;
        assertEquals(9000, tested.appState.session.appId);
        assertEquals("Elvizo Demo Blog", tested.appState.appInfo.getName());
        assertTrue(app.runUntil(10000, driver -> driver.texts().contains("Phones get a week of battery again")));
        // From the tested app, the dashboard row must lead straight to the app list and not to the
        // admin login, so the admin login outlives testing an app.
        clickText(app, tested.getString(R.string.main_menu_dashboard_label_title));
        assertTrue(app.runUntil(5000, driver -> driver.current instanceof AppListActivity));
    }

    @Test
    public void wrongOrEmptyCredentialsShowTheError() {
        AppDriver app = new AppDriver();
        LoginActivity login = toAdminMode(app);
        login.username.setText("admin");
        login.password.setText("wrong");
        login.loginButton.performClick();
        assertTrue(app.runUntil(5000, driver -> driver.texts().contains("Wrong username or password")));
        // After the error the form must be fully opaque again (alpha 1 within 0.01) and not left
        // faded as while loading.
        assertEquals(1f, login.formContainer.getAlpha(), 0.01f);
        login.username.setText("");
        login.password.setText("");
        login.loginButton.performClick();
        // With empty fields nothing may happen: after a fixed 3 s wait the same login must still
        // be current and the session store must not be logged in.
        app.runUntil(3000, driver -> false);
        assertTrue(app.current == login && !login.isFinishing());
        assertFalse(login.sessionStore.loggedIn);
    }

    @Test
    public void testAppInACurvedDesignLeadsBackThroughItsMenu() {
        AppDriver app = new AppDriver();
        AppListActivity list = login(app, toAdminMode(app));
        // Row 1 with id 9001 selects the second app, whose theme must build a CurvedMenuView as
        // the menu.
        list.appList.performItemClick(list.appList.getChildAt(1), 1, 9001);
        assertTrue(app.runUntil(5000, driver -> driver.current instanceof AppDetailActivity));
        app.current.findViewById(R.id.test_app_button).performClick();
        assertTrue(app.runUntil(20000, driver -> driver.current instanceof MainActivity));
        MainActivity tested = (MainActivity) app.current;
        assertTrue(tested.pageListController instanceof CurvedMenuView);
        app.runUntil(2000, driver -> false);
        View row = SplashScreenTest.findText(tested.getWindow().getDecorView(), tested.getString(R.string.main_menu_dashboard_label_title));
        // In the curved menu the label itself has no click listener, so the loop climbs the
        // parents until it reaches the view that takes the click.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        assertTrue(app.runUntil(5000, driver -> driver.current instanceof AppListActivity));
    }

    @Test
    public void logoutEndsTheServerSessionAndReturnsToTheAdminLogin() throws Exception {
        AppDriver app = new AppDriver();
        AppListActivity list = login(app, toAdminMode(app));
        // The id is captured before logout so it can be replayed against the server afterwards.
        String session = list.session.sessionId;
        list.logoutButton.performClick();
        assertTrue(app.runUntil(8000, driver -> driver.current instanceof LoginActivity));
        assertFalse(list.session.loggedIn);
        // Calls admin/apps on the stub server directly with the old session id. The base URL comes
        // from the elvizo.server.url property and must end with a slash, since the path is
        // appended. A 401 shows the server dropped the session.
        HttpURLConnection apps = (HttpURLConnection) new URL(System.getProperty("elvizo.server.url") + "admin/apps?session_id=" + session).openConnection();
        assertEquals(401, apps.getResponseCode());
    }
}
