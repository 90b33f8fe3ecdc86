/*
 * Declares the activity-level Hilt component. Through the interfaces it extends, it injects
 * activities, builds fragment and view components and offers the activity's view model factory
 * entry point. It also declares inject methods for three admin and login activities.
 */
package app.injection;

import activity.LoginActivityComponent;
import activity.MainActivityComponent;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;

import io.elvizo.core.activities.admin.AppDetailActivity;
import io.elvizo.core.activities.admin.AppListActivity;
import io.elvizo.core.activities.admin.LoginActivity;

import viewmodel.ViewModelFactories;

/**
 * The component of one activity: it injects the activity, builds the fragment and view components
 * and gives the view model factory.
 */
public abstract class ActivityComponentBase implements ActivityComponent, GeneratedComponent,
        ViewModelFactories.ActivityEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        ViewComponentManager.ViewComponentBuilderEntryPoint, MainActivityComponent, LoginActivityComponent,
        SplashCallback {

    /**
     * These are abstract, so the implementing component supplies them; each is called with an
     * activity of exactly that type to fill its injected fields.
     */
    public abstract void injectAppDetailActivity(AppDetailActivity activity);

    public abstract void injectLoginActivity(LoginActivity activity);

    public abstract void injectAppListActivity(AppListActivity activity);
}
