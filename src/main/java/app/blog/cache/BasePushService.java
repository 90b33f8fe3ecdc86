package app.blog.cache;

import com.google.firebase.messaging.FirebaseMessagingService;

import io.elvizo.core.helpers.PushListener;

public abstract class BasePushService
        extends FirebaseMessagingService
        implements yb.b_2 {
    public volatile dagger.hilt.android.internal.managers.g_2 componentManager;
    public final Object lock = new Object();
    public boolean injected = false;

    @Override
    public final Object g() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.g_2(this);
                }
            }
        }
        return componentManager.g();
    }

    @Override
    public void onCreate() {
        if (!injected) {
            injected = true;
            ((PushListenerRegistry) g()).register((PushListener) this);
        }
        super.onCreate();
    }
}
