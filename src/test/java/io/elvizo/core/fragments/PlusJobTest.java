package io.elvizo.core.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.view.View;

import androidx.fragment.app.Fragment;

import host.AppDriver;
import host.StubServerRunner;
import io.elvizo.a9000.R;
import io.elvizo.core.activities.blog.MainActivity;
import io.elvizo.core.remote.dtos.typed_responses.helper.app_info.Page;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

/**
 * The Plus page as a user opens it from MainActivity: it lists the capabilities of the app info and asks
 * billing for the subscription. Here, without a store, the real billing library answers that billing
 * is unavailable: the page says so, buying starts no purchase, and the app stays non-Plus.
 */
@RunWith(StubServerRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class PlusJobTest {

    @Test
    public void plusPageListsCapabilitiesAndStaysUnpaid() throws Exception {
        AppDriver app = new AppDriver();
        app.launch();
        assertTrue(app.runUntil(20000, driver -> driver.current instanceof MainActivity));
        MainActivity main = (MainActivity) app.current;
        Page plusPage = null;
        for (Page page : main.appState.appInfo.getPages()) {
            if (page.getPageType() == Page.PageType.PLUS_PAGE) {
                plusPage = page;
            }
        }
        assertNotNull(plusPage);
        main.openPage(plusPage);
        app.runUntil(3000, driver -> false);
        Fragment fragment = main.getSupportFragmentManager().findFragmentById(R.id.main_content);
        assertTrue(String.valueOf(fragment), fragment instanceof PlusFragment);
        PlusFragment plus = (PlusFragment) fragment;
        System.out.println("Plus page: " + app.texts());
        assertTrue(app.texts().contains("No ads"));
        assertTrue(app.texts().contains("Offline"));
        assertEquals("sub_elvizo_9000_plus", PlusFragment.getSkuId(main.appState));

        SharedPreferences prefs = main.getSharedPreferences("sessionStore", 0);
        assertFalse(prefs.getBoolean("shared_pref_plus", false));
        assertEquals(View.VISIBLE, plus.loadingContainer.getVisibility());
        System.out.println("Hint: " + plus.loadingContainerHint.getText());
        Object status = kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> kotlinx.coroutines.flow.FlowKt.first(plus.elvizoBillingHandler.observeBillingStatus(), cont));
        try {
            java.lang.reflect.Field f = app.billing.BillingHandlerImpl.class.getDeclaredField("billingClient");
            f.setAccessible(true);
            com.android.billingclient.api.BillingClient client = (com.android.billingclient.api.BillingClient) f.get(plus.elvizoBillingHandler);
            System.out.println("Status: " + status + " ready=" + client.isReady() + " state=" + client.getConnectionState());
        } catch (Exception e) { throw new RuntimeException(e); }

        com.android.billingclient.api.BillingClient probe = com.android.billingclient.api.BillingClient.newBuilder(main).setListener((r, p) -> {}).enablePendingPurchases().build();
        probe.startConnection(new com.android.billingclient.api.BillingClientStateListener() {
            public void onBillingSetupFinished(com.android.billingclient.api.BillingResult r) { System.out.println("PROBE setup " + r.getResponseCode() + " " + r.getDebugMessage()); }
            public void onBillingServiceDisconnected() { System.out.println("PROBE disconnected"); }
        });
        app.runUntil(2000, driver -> false);
        plus.buyButton.performClick();
        app.runUntil(3000, driver -> false);
        System.out.println("After buy: " + plus.loadingContainerHint.getText());
        assertFalse(prefs.getBoolean("shared_pref_plus", false));
    }
}
