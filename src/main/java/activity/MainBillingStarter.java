/*
 * Callback that starts billing work tied to MainActivity's lifecycle when it is invoked. It reads
 * the activity's lifecycle and billing handler and checks that neither is null. It then launches a
 * StartBillingTask in the lifecycle's coroutine scope, so the work is cancelled when that
 * lifecycle is destroyed.
 */
package activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleKt;

import app.billing.BillingHandler;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import io.elvizo.core.activities.blog.MainActivity;

import java.lang.ref.WeakReference;

public final class MainBillingStarter implements Function0<Object> {

    public final MainActivity activity;

    public MainBillingStarter(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        final MainActivity main = activity;
        final WeakReference<MainActivity> reference = MainActivity.activeInstance;
        Lifecycle viewLifecycle = main.getLifecycle();
        BillingHandler billingHandler = main.billingHandler;

        // These checks throw on a null value before any coroutine is launched.
        Intrinsics.checkNotNullParameter(viewLifecycle, "viewLifecycle");
        Intrinsics.checkNotNullParameter(billingHandler, "billingHandler");

        BuildersKt.launch(LifecycleKt.getCoroutineScope(viewLifecycle), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StartBillingTask(billingHandler));
        // Function0 requires a return value, but this callback has nothing to report.
        return null;
    }
}
