/*
 * Runs dependency injection for a LoginComponentActivity when its context becomes available.
 */
package activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import io.elvizo.core.activities.blog.LoginActivity;

public class LoginInjectListener implements OnContextAvailableListener {
    public final LoginComponentActivity activity;

    public LoginInjectListener(LoginComponentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        // The flag is set before injecting, so injection runs at most once even if the listener
        // fires again.
        if (!activity.injected) {
            activity.injected = true;
            ((LoginActivityComponent) activity.generatedComponent()).injectLoginActivity((LoginActivity) activity);
        }
    }
}
