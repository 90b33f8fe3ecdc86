/*
 * Adds dependency injection to a PostDetailFragment subclass that must itself be a
 * CurvedPostHeader. On attach it wraps the base context in a wrapper bound to this fragment, then
 * injects once. For that it lazily builds a FragmentComponentManager and casts its component to
 * PostHeaderInjector. getContext and onGetLayoutInflater both hand out wrapped contexts, and the
 * default ViewModel factory is routed through ViewModelFactories.
 */
package app.theme3;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import io.elvizo.core.views.themes.curved.CurvedPostHeader;

import ui.views.PostDetailFragment;

import viewmodel.ViewModelFactories;

public abstract class HiltPostHeaderFragment extends PostDetailFragment implements GeneratedComponentManager {
    /**
     * Nothing clears this once set, so after detach getContext still returns it even though the
     * base context is gone.
     */
    public ContextWrapper contextWrapper;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Guards inject() so members are injected at most once per instance, even across repeated
     * attaches.
     */
    public boolean injected = false;

    @Override
    public Context getContext() {
        // Null comes back only before the first attach; once a wrapper exists it wins over the
        // base context.
        if (super.getContext() == null && contextWrapper == null) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    public final void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    public void inject() {
        if (!injected) {
            injected = true;
            // The concrete class must be a CurvedPostHeader; the cast on the next line throws
            // ClassCastException otherwise.
            PostHeaderInjector injector = (PostHeaderInjector) generatedComponent();
            injector.injectPostHeader((CurvedPostHeader) this);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Read before initContextWrapper so the check sees a wrapper left by an earlier attach;
        // re-attaching to a different activity fails the check.
        ContextWrapper contextWrapper = this.contextWrapper;
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initContextWrapper();
        // If both onAttach overloads run for one attach, the injected flag keeps injection to a
        // single call.
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field publishes the manager built under
        // componentLock, so only one manager is created even with concurrent callers.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default ViewModel factory from super.getDefaultViewModelProviderFactory().
        return ViewModelFactories.createFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
