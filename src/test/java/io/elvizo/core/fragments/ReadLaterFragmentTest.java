/*
 * Tests the read-later list end to end. Posts are long-pressed in the Home list to save them, and
 * the stored list is checked through afterRestart. The list page (page 7) is then opened, a post
 * is opened from it, one entry is removed by another long press, and everything is cleared through
 * the toolbar's right button and a confirm dialog.
 */
package io.elvizo.core.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.View;

import com.google.gson.Gson;

import app.blog.cache.AppCache;
import app.jalmedor.PostFragment;
import host.AppDriver;
import host.StubServerRunner;
import io.elvizo.core.activities.blog.MainActivity;
import io.elvizo.core.views.themes.bluelion.BlueLionToolbarView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Read later: posts long-pressed in a list are listed, open, can be taken out, and "clear" empties the list. */
@RunWith(StubServerRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class ReadLaterFragmentTest {

    /**
     * Reads a new AppCache from the same "sessionStore" preferences, so the checks see what was
     * written to storage and not an in-memory list.
     */
    private static AppCache afterRestart(MainActivity main) {
        SharedPreferences prefs = main.getSharedPreferences("sessionStore", 0);
        return new AppCache(new Gson(), prefs);
    }

    @Test
    public void savedPostsAreListedOpenedRemovedAndCleared() {
        AppDriver app = new AppDriver();
        Pages.open(app, "Home");
        assertTrue(app.runUntil(5000, driver -> driver.texts().contains("A quiet year for laptops")));
        MainActivity main = (MainActivity) app.current;
        Pages.clickable(app, "Phones get a week of battery again").performLongClick();
        Pages.clickable(app, "A quiet year for laptops").performLongClick();
        // Two long presses on different posts must store two entries.
        assertEquals(2, afterRestart(main).readLater.size());

        main.openPage(main.appState.appInfo.getPageForId(7));
        app.runUntil(1500, driver -> false);
        ReadLaterFragment readLater = (ReadLaterFragment) main.currentFragment;
        assertTrue(app.texts().containsAll(java.util.List.of("Phones get a week of battery again", "A quiet year for laptops")));
        // The empty view stays hidden while entries exist.
        assertEquals(View.GONE, readLater.emptyView.getVisibility());

        Pages.clickable(app, "A quiet year for laptops").performClick();
        app.runUntil(1500, driver -> false);
        // The post opens in a fragment tagged "POST" with id 102. popBackStackImmediate returns to
        // the list synchronously.
        assertEquals("102", ((PostFragment) main.getSupportFragmentManager().findFragmentByTag("POST")).currentPost.getId());
        main.getSupportFragmentManager().popBackStackImmediate();

        // A long press takes the post out again; the list shows what is left when it opens next.
        Pages.clickable(app, "A quiet year for laptops").performLongClick();
        // Removing 102 leaves 101 as the only stored entry. The page is opened again so the list
        // shows the stored state.
        assertEquals("101", afterRestart(main).readLater.get(0).getId());
        assertEquals(1, afterRestart(main).readLater.size());
        main.openPage(main.appState.appInfo.getPageForId(7));
        app.runUntil(1500, driver -> false);
        assertFalse(app.texts().contains("A quiet year for laptops"));

        ((BlueLionToolbarView) main.toolbarView).rightButton.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.runUntil(500, driver -> false);
        assertTrue(afterRestart(main).readLater.isEmpty());
        assertEquals(View.VISIBLE, ((ReadLaterFragment) main.currentFragment).emptyView.getVisibility());
        assertFalse(app.texts().contains("Phones get a week of battery again"));
    }
}
