/*
 * Component interface through which BasePushService registers itself as a push listener.
 */
package app.blog.cache;

import io.elvizo.core.helpers.PushListener;

public interface PushListenerRegistry {
    void register(PushListener listener);
}
