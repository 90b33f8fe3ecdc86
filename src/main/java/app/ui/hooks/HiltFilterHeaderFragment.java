/*
 * Connects a post-detail fragment to Hilt so that a BlueLionFilterHeaderFragment gets its
 * dependencies. On attach it builds a context wrapper around the host context, then has the
 * component inject this fragment once; the component is created lazily and cast to
 * FilterHeaderFragmentInjector. After that, getContext and onGetLayoutInflater hand out contexts
 * tied to the component. The cast in inject succeeds only when the runtime object is a
 * BlueLionFilterHeaderFragment.
 */
package app.ui.hooks;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import viewmodel.ViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import io.elvizo.core.views.themes.bluelion.BlueLionFilterHeaderFragment;

import ui.views.PostDetailFragment;

public abstract class HiltFilterHeaderFragment extends PostDetailFragment implements GeneratedComponentManager {
    public ContextWrapper contextWrapper;
    /**
     * Volatile, so the unlocked first check in generatedComponent never sees a partly built
     * manager from another thread.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Both onAttach overloads call inject, and both can run on one attach, so this flag limits
     * injection to a single pass.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.createFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public Context getContext() {
        // Null only before any attach; once the wrapper exists it is returned, even if the host
        // context is gone.
        if (super.getContext() == null && this.contextWrapper == null) {
            return null;
        }
        this.ensureContextWrapper();
        return this.contextWrapper;
    }

    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    public void inject() {
        if (!this.injected) {
            this.injected = true;
            ((FilterHeaderFragmentInjector) generatedComponent()).injectFilterHeaderFragment((BlueLionFilterHeaderFragment) this);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Attaching again to a different activity fails here, because the cached wrapper was built
        // for the first one.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureContextWrapper();
        this.inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.ensureContextWrapper();
        this.inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated through this inflater get a context tied to the fragment's component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }
}
