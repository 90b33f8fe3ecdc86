/*
 * Hooks a post-pager page fragment into Hilt so that a BlueLionRecommendationFragment receives its
 * dependencies. On attach it first wraps the host context, then injects once through the
 * component, which is created on demand and cast to RecommendationFragmentInjector. getContext,
 * and the inflater from onGetLayoutInflater, return wrapped contexts bound to that component. The
 * cast in inject requires the runtime instance to be a BlueLionRecommendationFragment.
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

import io.elvizo.core.views.themes.bluelion.BlueLionRecommendationFragment;

import app.pager.PostPager;

public abstract class HiltRecommendationFragment extends PostPager.PostPageFragment implements GeneratedComponentManager {
    public ContextWrapper contextWrapper;
    /**
     * Double-checked locking on componentLock builds a single manager, and volatile ensures the
     * unlocked read sees it only once it is fully constructed.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Set before the component is asked to inject, so repeated onAttach calls inject only once.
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
        // Before attach there is no context to wrap, so null is returned; after that the cached
        // wrapper is always handed out.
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
            ((RecommendationFragmentInjector) generatedComponent()).injectRecommendationFragment((BlueLionRecommendationFragment) this);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Reattaching to a new activity would leave the old activity's wrapper in place, so the
        // state check fails instead.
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
        // Wrapping the inflater's context lets inflated child views reach this fragment's
        // component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }
}
