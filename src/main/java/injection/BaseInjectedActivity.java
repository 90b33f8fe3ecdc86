package injection;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import app.injection.SplashCallback;
import app.injection.ComponentActivity2;
import io.elvizo.core.SplashScreen;

/**
 * Hilt base of {@link SplashScreen}: it builds the activity component on first use and injects the
 * activity once, when its context first becomes available.
 */
public abstract class BaseInjectedActivity extends ComponentActivity2 implements GeneratedComponentManager {

    public volatile ActivityComponentManager component;
    public final Object lock = new Object();
    // set once the activity has been injected
    public boolean injected = false;

    public BaseInjectedActivity() {
        super();
        addOnContextAvailableListener(context -> {
            if (!injected) {
                injected = true;
                ((SplashCallback) generatedComponent()).injectSplashScreen((SplashScreen) this);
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
