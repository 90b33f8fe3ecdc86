/*
 * Injects a recycler view through Hilt as soon as it is constructed: each constructor calls
 * injectOnce, which builds a view component manager on first use and passes this view, cast to
 * ElvizoRecyclerView, to the component. The injected flag stops a repeat.
 */
package app.recycler;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import io.elvizo.core.views.ElvizoRecyclerView;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltRecyclerView extends RecyclerView implements GeneratedComponentManager {
    public ViewComponentManager componentManager;
    public boolean injected;

    public HiltRecyclerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        injectOnce();
    }

    @Override
    public final Object generatedComponent() {
        // Built lazily on the first call, without locking.
        if (componentManager == null)
            componentManager = new ViewComponentManager(this, false);
        return componentManager.generatedComponent();
    }

    public void injectOnce() {
        if (!injected) {
            injected = true;
            ((RecyclerViewInjector) generatedComponent()).inject((ElvizoRecyclerView) this);
        }
    }

    public HiltRecyclerView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        injectOnce();
    }
}
