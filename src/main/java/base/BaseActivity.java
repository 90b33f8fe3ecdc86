package base;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import app.injection.ActivityComponentBase;
import app.injection.ComponentActivity2;
import io.elvizo.core.activities.admin.LoginActivity;

/**
 * Hilt base of {@link LoginActivity}: it builds the activity component on first use and injects the
 * activity once, when its context first becomes available.
 */
public abstract class BaseActivity extends ComponentActivity2 implements GeneratedComponentManager {

    public volatile ActivityComponentManager component;
    public final Object lock = new Object();
    // set once the activity has been injected
    public boolean injected = false;

    public BaseActivity() {
        super();
        addOnContextAvailableListener(context -> {
            if (!injected) {
                injected = true;
                ((ActivityComponentBase) generatedComponent()).injectLoginActivity((LoginActivity) this);
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        if (component == null) {
            synchronized (lock) {
                if (component == null) {
                    component = new ActivityComponentManager(this);
                }
            }
        }
        return component.generatedComponent();
    }
}
