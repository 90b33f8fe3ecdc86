/*
 * Base activity for MainActivity that creates its dependency component on first request and
 * injects itself as soon as a context is available. The constructor registers a
 * MainInjectListener, which casts the component to MainActivityComponent and this activity to
 * MainActivity.
 */
package activity;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import app.injection.ComponentActivity2;
import viewmodel.ViewModelFactories;

public abstract class MainComponentActivity extends ComponentActivity2 implements GeneratedComponentManager {

    public volatile ActivityComponentManager component;
    public final Object lock = new Object();
    // set once the activity has been injected
    public boolean injected = false;

    public MainComponentActivity() {
        super();
        addOnContextAvailableListener(new MainInjectListener(this));
    }

    @Override
    public final Object generatedComponent() {
        // The volatile check plus the lock ensure only one ActivityComponentManager is created,
        // even under concurrent first calls.
        if (component == null) {
            synchronized (lock) {
                if (component == null) {
                    component = new ActivityComponentManager(this);
                }
            }
        }
        return component.generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands the default factory to the app's factory helper rather than returning it directly.
        return ViewModelFactories.createActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
