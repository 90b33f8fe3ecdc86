/*
 * Owns the application-wide Hilt component and injects the application at the start of onCreate.
 */
package app.injection;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;

import io.elvizo.core.BaseApplication;

/**
 * Base of {@link BaseApplication}: it owns the application component and injects the application
 * once, before BaseApplication.onCreate reads its fields.
 */
public abstract class InjectionApplication extends Application implements GeneratedComponentManager<Object> {
    public boolean injected = false;

    /**
     * ApplicationComponentManager runs this lambda at most once, on the first generatedComponent()
     * call, building the component from this application's context module.
     */
    public final ApplicationComponentManager componentManager = new ApplicationComponentManager(
            () -> new ApplicationComponent(new ApplicationContextModule(this), null));

    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        // The cast needs this to be a BaseApplication; any other subclass throws
        // ClassCastException here.
        if (!injected) {
            injected = true;
            ((ApplicationComponentBase) generatedComponent()).injectBaseApplication((BaseApplication) this);
        }
        super.onCreate();
    }
}
