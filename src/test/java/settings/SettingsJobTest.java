/*
 * Drives the settings page as a user would: it launches MainActivity, opens the page whose type is
 * SETTINGS, and reads and taps the Compose screen through its semantics tree rather than through
 * views. nodes walks from the fragment's view down to the Compose root and flattens the tree, and
 * text joins a node's text parts. tap runs the click action of the first clickable node whose text
 * contains a label, then waits briefly. The tests check the cache's settings, the "sessionStore"
 * preferences, the registration the stub server stored and the activity started next.
 */
package settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import androidx.fragment.app.Fragment;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import host.AppDriver;
import host.StubServerRunner;
import io.elvizo.a9000.R;
import io.elvizo.core.SplashScreen;
import io.elvizo.core.activities.blog.MainActivity;
import io.elvizo.core.extension.gpat.SocialLoginActivity;
import io.elvizo.core.helpers.PushListener;
import io.elvizo.core.helpers.PushListenerTest;
import io.elvizo.core.remote.dtos.typed_responses.response_objects.DisqusAuthState;
import io.elvizo.core.remote.dtos.typed_responses.helper.app_info.Page;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

/**
 * The settings page as a user reaches it through MainActivity's menu and taps it: each entry writes the
 * setting its name says, the theme is kept in "theme_setting", the comment name is stored, the
 * taxonomy entry opens the taxonomy choice, and the app logout clears the cache and starts over.
 */
@RunWith(StubServerRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class SettingsJobTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own driver.
     */
    private final AppDriver app = new AppDriver();

    /**
     * Launches the app first, for tests that begin from nothing, and fails if MainActivity doesn't
     * appear within 20 s.
     */
    private SettingsFragment openSettings() {
        app.launch();
        assertTrue(app.runUntil(20000, driver -> driver.current instanceof MainActivity));
        return openSettings((MainActivity) app.current);
    }

    /**
     * If several pages have type SETTINGS, the last one is used. The page is opened and given 2 s
     * to replace the main content with a SettingsFragment.
     */
    private SettingsFragment openSettings(MainActivity main) {
        Page settingsPage = null;
        for (Page page : main.appState.appInfo.getPages()) {
            if (page.getPageType() == Page.PageType.SETTINGS) {
                settingsPage = page;
            }
        }
        assertNotNull(settingsPage);
        main.openPage(settingsPage);
        app.runUntil(2000, driver -> false);
        Fragment fragment = main.getSupportFragmentManager().findFragmentById(R.id.main_content);
        assertTrue(String.valueOf(fragment), fragment instanceof SettingsFragment);
        return (SettingsFragment) fragment;
    }

    /** The merged semantics nodes of the Compose screen, as accessibility and UI tests see them. */
    private static List<SemanticsNode> nodes(SettingsFragment settings) {
        View root = settings.settingsPageView;
        // Descends through first children until it reaches the Compose root that exposes the
        // semantics owner. A view on the way that is neither that root nor a ViewGroup would throw
        // a ClassCastException.
        while (!(root instanceof ViewRootForTest)) {
            root = ((ViewGroup) root).getChildAt(0);
        }
        List<SemanticsNode> nodes = new ArrayList<>();
        collect(((ViewRootForTest) root).getSemanticsOwner().getRootSemanticsNode(), nodes);
        return nodes;
    }

    /**
     * Depth-first, parent before children, so an entry's node comes before the nodes of its own
     * texts.
     */
    private static void collect(SemanticsNode node, List<SemanticsNode> nodes) {
        nodes.add(node);
        for (SemanticsNode child : node.getChildren()) {
            collect(child, nodes);
        }
    }

    /**
     * Joins every text part of the node. A node with no text gives an empty string, so every node
     * can be searched the same way.
     */
    private static String text(SemanticsNode node) {
        StringBuilder text = new StringBuilder();
        if (node.getConfig().contains(SemanticsProperties.INSTANCE.getText())) {
            for (AnnotatedString part : node.getConfig().get(SemanticsProperties.INSTANCE.getText())) {
                text.append(part.getText());
            }
        }
        return text.toString();
    }

    private static List<String> texts(SettingsFragment settings) {
        List<String> texts = new ArrayList<>();
        for (SemanticsNode node : nodes(settings)) {
            texts.add(text(node));
        }
        return texts;
    }

    /** Taps the clickable entry that shows the given text. */
    @SuppressWarnings("unchecked")
    private void tap(SettingsFragment settings, String label) {
        // Because the match is a substring test, a label that is part of another clickable entry's
        // text picks that entry if it comes first in walk order.
        for (SemanticsNode node : nodes(settings)) {
            if (text(node).contains(label) && node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) {
                AccessibilityAction<Function0<Boolean>> click = node.getConfig().get(SemanticsActions.INSTANCE.getOnClick());
                click.getAction().invoke();
                // Gives the click 300 ms to take effect before the caller checks.
                app.runUntil(300, driver -> false);
                return;
            }
        }
        // The failure lists every text shown, so a renamed or missing entry is easy to spot.
        throw new AssertionError("no entry " + label + " in " + texts(settings));
    }

    @Test
    public void entriesWriteWhatTheirNamesSay() {
        SettingsFragment settings = openSettings();
        MainActivity main = (MainActivity) app.current;
        List<String> shown = texts(settings);
        // Section headers and entries that must all be on the screen.
        for (String label : new String[] {"GENERAL", "Important posts", "NOTIFICATIONS", "New posts", "New videos", "THEME", "Dark"}) {
            assertTrue(label + " in " + shown, shown.contains(label));
        }

        // Only-important starts off. Turning it on leaves posts and videos on, so each entry
        // writes only its own setting.
        assertFalse(main.appState.settings.onlyImportant);
        tap(settings, "Important posts");
        assertTrue(main.appState.settings.onlyImportant);
        assertTrue(main.appState.settings.showPosts);
        assertTrue(main.appState.settings.showVideos);

        // Tapping New posts twice restores it, while the other settings keep their values.
        tap(settings, "New posts");
        assertFalse(main.appState.settings.showPosts);
        assertTrue(main.appState.settings.onlyImportant);
        tap(settings, "New videos");
        assertFalse(main.appState.settings.showVideos);
        tap(settings, "New posts");
        assertTrue(main.appState.settings.showPosts);

        // The theme is stored as an int in "sessionStore": 1 at start, 2 after Dark, 0 after
        // System default. The -1 default would show a missing key.
        SharedPreferences prefs = main.getSharedPreferences("sessionStore", 0);
        assertEquals(1, prefs.getInt("theme_setting", -1));
        tap(settings, "Dark");
        assertEquals(2, prefs.getInt("theme_setting", -1));
        tap(settings, "System default");
        assertEquals(0, prefs.getInt("theme_setting", -1));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void commentNameIsStored() {
        SettingsFragment settings = openSettings();
        MainActivity main = (MainActivity) app.current;
        // The name field is the first node that has a set-text action.
        SemanticsNode nameField = null;
        for (SemanticsNode node : nodes(settings)) {
            if (node.getConfig().contains(SemanticsActions.INSTANCE.getSetText())) {
                nameField = node;
                break;
            }
        }
        assertNotNull(texts(settings).toString(), nameField);
        AccessibilityAction<Function1<AnnotatedString, Boolean>> setText = nameField.getConfig().get(SemanticsActions.INSTANCE.getSetText());
        // Setting the text through the accessibility action does what typing would do. After 300
        // ms the name is in the cache's username.
        setText.getAction().invoke(new AnnotatedString("Ann", new ArrayList<>(), new ArrayList<>()));
        app.runUntil(300, driver -> false);
        assertEquals("Ann", main.appState.settings.username);
    }

    @Test
    public void disqusLoginLogoutAndSocialLogout() {
        app.launch();
        assertTrue(app.runUntil(20000, driver -> driver.current instanceof MainActivity));
        MainActivity main = (MainActivity) app.current;
        // The stand-in server's blog has no Disqus; this one comments through Disqus.
        main.appState.appInfo.getWpBlog().setDisqusUrl("https://blog-example.disqus.com");
        SettingsFragment settings = openSettings(main);

        // Disqus sign-in opens the sign-in screen (a stand-in here, which signs nobody in).
        tap(settings, "Log in with Disqus");
        // The tap starts SocialLoginActivity, which finishes at once without signing anyone in, so
        // disqusAuth stays null.
        assertTrue(String.valueOf(app.current), app.current instanceof SocialLoginActivity);
        assertTrue(app.current.isFinishing());
        assertNull(main.appState.settings.disqusAuth);
        // The driver is pointed back at MainActivity so the rest of the test works on it.
        app.current = main;

        // Signed in to Disqus, the page offers the logout, which drops the stored login.
        main.appState.settings.disqusAuth = new DisqusAuthState("token", "refresh", 3600, 0);
        settings = openSettings(main);
        tap(settings, "Log out of Disqus");
        assertNull(main.appState.settings.disqusAuth);

        // The social logout drops the stored social login data and starts over.
        SharedPreferences prefs = main.getSharedPreferences("sessionStore", 0);
        // commit writes at once, so both keys are present before the logout runs.
        prefs.edit().putString("gpat_facebookData", "{}").putBoolean("gpat_showedScreen", true).commit();
        // Called on the view model directly. It must remove both gpat keys and start SplashScreen.
        settings.viewModel.onSocialLogoutClick();
        assertFalse(prefs.contains("gpat_facebookData"));
        assertFalse(prefs.contains("gpat_showedScreen"));
        assertEquals(SplashScreen.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void choicesReachTheServerOnLeavingTheTaxonomiesAndAStatusPushKeepsThem() throws Exception {
        SettingsFragment settings = openSettings();
        MainActivity main = (MainActivity) app.current;
        // Videos are turned off before Categories is opened, so leaving the taxonomies sends both
        // choices together.
        tap(settings, "New videos");
        tap(settings, "Categories");
        TaxonomyFragment taxonomies = (TaxonomyFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_content);
        // The first child of the taxonomy view holds the rows. The view tapped in the next line is
        // the one the checks below expect to clear the first child of the first taxonomy.
        ViewGroup rows = (ViewGroup) ((ViewGroup) taxonomies.getView()).getChildAt(0);
        ((ViewGroup) rows.getChildAt(1)).getChildAt(1).performClick();
        // Leaving the taxonomy page sends the choices to the server. The 1.5 s wait lets the
        // request finish before they are read back.
        main.getSupportFragmentManager().popBackStackImmediate();
        app.runUntil(1500, driver -> false);
        JsonObject stored = PushListenerTest.registration(main);
        assertEquals(0, stored.get("videos").getAsInt());
        // The first child of the first taxonomy is stored with selected 0.
        assertEquals(0, stored.getAsJsonArray("taxonomies").get(0).getAsJsonObject().getAsJsonArray("childs").get(0).getAsJsonObject().get("selected").getAsInt());

        // showVideos is turned back on only locally. The status push then reloads from the server,
        // where videos is still off and the child still unselected, so both go back to what the
        // server kept.
        main.appState.settings.showVideos = true;
        Robolectric.setupService(PushListener.class).onMessageReceived(
                new RemoteMessage.Builder("sender@fcm.googleapis.com").addData("status", "3").build());
        assertTrue(app.runUntil(5000, driver -> !main.appState.settings.showVideos));
        assertEquals(0, main.appState.session.taxonomies.get(0).getChilds().get(0).getSelected().intValue());
    }

    @Test
    public void taxonomiesOpenAndAppLogoutStartsOver() {
        SettingsFragment settings = openSettings();
        MainActivity main = (MainActivity) app.current;

        // Categories replaces the main content with TaxonomyFragment, and popping the back stack
        // returns to settings.
        tap(settings, "Categories");
        Fragment top = main.getSupportFragmentManager().findFragmentById(R.id.main_content);
        assertTrue(String.valueOf(top), top instanceof TaxonomyFragment);
        main.getSupportFragmentManager().popBackStackImmediate();
        app.runUntil(300, driver -> false);

        // App logout starts SplashScreen, finishes MainActivity and empties read later.
        settings.viewModel.onAppLogoutClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(SplashScreen.class.getName(), next.getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertTrue(main.appState.readLater.isEmpty());
    }
}
