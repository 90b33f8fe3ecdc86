package app.injection;

import app.blog.cache.PushListenerRegistry;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The component of one service; BasePushService registers its PushListener through it.
 */
public abstract class ServiceComponentBase implements ServiceComponent, GeneratedComponent, PushListenerRegistry {
}
