/*
 * Performs one-time dependency injection of a MainComponentActivity when its context becomes
 * available.
 */
package activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import io.elvizo.core.activities.blog.MainActivity;

public class MainInjectListener implements OnContextAvailableListener {
    public final MainComponentActivity activity;

    public MainInjectListener(MainComponentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        // The flag is set first, so repeated context callbacks do not inject twice.
        if (!activity.injected) {
            activity.injected = true;
            ((MainActivityComponent) activity.generatedComponent()).injectMainActivity((MainActivity) activity);
        }
    }
}
