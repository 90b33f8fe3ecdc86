/*
 * Base for menu views that injects dependencies during construction, right after the page menu
 * superclass is built from the activity, pages, cache and dependencies. The constructor casts the
 * component to MenuViewInjector and passes itself as a BlueLionMenuView. generatedComponent
 * creates the ViewComponentManager on first call.
 */
package app.ui.hooks;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import io.elvizo.core.activities.blog.MainActivity;
import io.elvizo.core.remote.dtos.typed_responses.helper.app_info.Page;
import io.elvizo.core.views.themes.bluelion.BlueLionMenuView;

import java.util.List;

import app.blog.cache.AppCache;
import data.AppDependencies;
import ui.views.PageMenuView;

public abstract class HiltMenuView extends PageMenuView implements GeneratedComponentManager {


    public ViewComponentManager componentManager;

    public boolean injected;

    public HiltMenuView(MainActivity activity, List<Page> pages, AppCache state, AppDependencies deps) {
        super(activity, pages, state, deps);
        if (!injected) {
            injected = true;
            MenuViewInjector injector = ((MenuViewInjector) generatedComponent());
            injector.injectMenuView((BlueLionMenuView) HiltMenuView.this);
        }
    }


    @Override
    public final Object generatedComponent() {
        // Created on first call and reused afterwards, so every later call asks the same manager
        // for its component.
        if (componentManager == null) {
            componentManager = new ViewComponentManager(this, false);
        }
        return componentManager.generatedComponent();
    }
}
