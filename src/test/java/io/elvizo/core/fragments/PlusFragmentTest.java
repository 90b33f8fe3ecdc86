/*
 * Tests the Plus page and membership locking on the default app. main() launches and waits for the
 * main screen, and page() returns the first page of a given type from the app info. One test opens
 * the Plus page, checks its listed capabilities and presses buy, which must leave the app unpaid.
 * The other locks the search page to another membership and follows the dialog to the login.
 */
package io.elvizo.core.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import android.view.View;

import java.util.Collections;

import host.AppDriver;
import host.StubServerRunner;
import io.elvizo.a9000.R;
import io.elvizo.core.activities.blog.LoginActivity;
import io.elvizo.core.activities.blog.MainActivity;
import io.elvizo.core.remote.dtos.typed_responses.helper.app_info.Page;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

/**
 * The Plus page opened from the main screen lists the capabilities of the app info; without a store the
 * billing library answers unpaid, so buying starts nothing and the app stays non-Plus.
 */
@RunWith(StubServerRunner.class)
public class PlusFragmentTest {

    /**
     * JUnit creates a new instance for each test method, so each test gets its own driver.
     */
    private final AppDriver app = new AppDriver();

    private MainActivity main() {
        app.launch();
        assertTrue(app.runUntil(20000, driver -> driver.current instanceof MainActivity));
        return (MainActivity) app.current;
    }

    private static Page page(MainActivity main, Page.PageType type) {
        for (Page page : main.appState.appInfo.getPages()) {
            if (page.getPageType() == type) {
                return page;
            }
        }
        // A missing page type fails the test with the type's name as the message.
        throw new AssertionError(type.name());
    }

    @Test
    public void plusPageListsCapabilitiesAndBuyingStaysUnpaid() {
        MainActivity main = main();
        main.openPage(page(main, Page.PageType.PLUS_PAGE));
        app.runUntil(3000, driver -> false);
        PlusFragment plus = (PlusFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_content);
        assertTrue(app.texts().containsAll(java.util.Arrays.asList("No ads", "Read without banners.", "Offline")));
        // getSkuId builds the subscription id from the app state; for the default app it must be
        // "sub_elvizo_9000_plus".
        assertEquals("sub_elvizo_9000_plus", PlusFragment.getSkuId(main.appState));

        plus.buyButton.performClick();
        app.runUntil(2000, driver -> false);
        // Buying leaves the loading container visible with the not-ready hint. No activity is
        // started, shared_pref_plus stays false and ads stay enabled.
        assertEquals("Billing client not ready", plus.loadingContainerHint.getText().toString());
        assertEquals(View.VISIBLE, plus.loadingContainer.getVisibility());
        assertNull(shadowOf(main).getNextStartedActivity());
        assertFalse(main.getSharedPreferences("sessionStore", 0).getBoolean("shared_pref_plus", false));
        assertTrue(main.appState.adsEnabled());
    }

    @Test
    public void pageOfAnotherMembershipStaysLocked() {
        MainActivity main = main();
        Page search = page(main, Page.PageType.SEARCH);
        // Only membership 77 may open search. The page must not be shown; a dialog appears
        // instead, and its positive button must lead to LoginActivity.
        search.setMemberships(Collections.singletonList(77));
        main.openPage(search);
        app.runUntil(500, driver -> false);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(main.getSupportFragmentManager().findFragmentById(R.id.main_content) instanceof SearchFragment);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(app.runUntil(3000, driver -> driver.current instanceof LoginActivity));
    }
}
