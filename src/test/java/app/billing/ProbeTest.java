package app.billing;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProbeTest {
    @Test
    public void probe() throws Exception {
        BillingClient probe = BillingClient.newBuilder(RuntimeEnvironment.getApplication()).setListener((r, p) -> {}).enablePendingPurchases().build();
        BillingClientStateListener l = new BillingClientStateListener() {
            public void onBillingSetupFinished(BillingResult r) { System.out.println("PROBE setup " + r.getResponseCode() + " " + r.getDebugMessage() + " " + Thread.currentThread().getName()); }
            public void onBillingServiceDisconnected() { System.out.println("PROBE disconnected"); }
        };
        probe.startConnection(l);
        Thread.sleep(300);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        System.out.println("PROBE second");
        probe.startConnection(l);
        Thread.sleep(300);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        System.out.println("PROBE end " + probe.getConnectionState());
    }
}
