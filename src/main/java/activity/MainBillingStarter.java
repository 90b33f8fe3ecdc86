package activity;

import androidx.lifecycle.v_2;

import app.billing.BillingHandler;
import checks.Intrinsics;
import coroutines.CoroutineScopes;
import functions.Action;
import io.elvizo.core.activities.blog.MainActivity;

import java.lang.ref.WeakReference;

public final class MainBillingStarter implements Action {

    public final MainActivity activity;

    public MainBillingStarter(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        final MainActivity main = activity;
        final WeakReference<MainActivity> reference = MainActivity.activeInstance;
        v_2 viewLifecycle = main.m;
        BillingHandler billingHandler = main.billingHandler;

        // Fails at once, naming the missing value, if either is null. This happens before any task
        // is launched.
        Intrinsics.checkNotNullParameter(viewLifecycle, "viewLifecycle");
        Intrinsics.checkNotNullParameter(billingHandler, "billingHandler");

        // Runs StartBillingTask in the scope derived from viewLifecycle. invoke() returns null
        // right away without waiting for the task.
        CoroutineScopes.lifecycleScope(viewLifecycle).launch(new StartBillingTask(billingHandler, null));
        return null;
    }
}
