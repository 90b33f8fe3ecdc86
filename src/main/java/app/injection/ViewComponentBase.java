package app.injection;

import app.recycler.RecyclerViewInjector;
import app.ui.hooks.MenuViewInjector;

import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The component of one injected view.
 */
public abstract class ViewComponentBase implements ViewComponent, GeneratedComponent,
        RecyclerViewInjector, MenuViewInjector {
}
