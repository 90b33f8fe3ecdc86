/*
 * Base class for a Firebase messaging service that builds its Hilt ServiceComponentManager lazily.
 * On first create it registers itself as a PushListener through the generated component, so
 * subclasses must implement PushListener and the component must implement PushListenerRegistry.
 */
package app.blog.cache;

import com.google.firebase.messaging.FirebaseMessagingService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import io.elvizo.core.helpers.PushListener;

public abstract class BasePushService
        extends FirebaseMessagingService
        implements GeneratedComponentManager {
    public volatile ServiceComponentManager componentManager;
    public final Object lock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking. The volatile field lets the unlocked first check see a fully
        // built manager, and the second check under lock stops two threads from each creating one.
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new ServiceComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        // The flag limits registration to once per instance, and registration runs before
        // super.onCreate.
        if (!injected) {
            injected = true;
            ((PushListenerRegistry) generatedComponent()).register((PushListener) this);
        }
        super.onCreate();
    }
}
