package app.injection;

import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponent;

import io.elvizo.core.BaseApplication;

/**
 * The application-wide component as Hilt's managers see it: the root of the retained-activity and
 * service components, and the injector of {@link BaseApplication}.
 */
public abstract class ApplicationComponentBase implements GeneratedComponent,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        ServiceComponentManager.ServiceComponentBuilderEntryPoint {

    public abstract void injectBaseApplication(BaseApplication baseApplication);
}
