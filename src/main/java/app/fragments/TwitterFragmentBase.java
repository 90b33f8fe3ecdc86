/*
 * Adds Hilt injection to a fragment base for TwitterFragment. The component manager is built
 * lazily through double-checked locking, and the first attach casts the generated component to
 * TwitterFragmentInjector to inject this fragment. Each attach path wraps the base context before
 * injecting, so later context lookups, the inflater and the ViewModel factory all go through
 * Hilt's wrappers.
 */
package app.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.internal.Preconditions;

import viewmodel.ViewModelFactories;

import io.elvizo.core.fragments.TwitterFragment;

// Creates the Hilt component lazily and injects the fragment on its first attach.
public abstract class TwitterFragmentBase extends BaseMainFragment implements GeneratedComponentManager {
    public ContextWrapper contextWrapper;
    /**
     * Volatile so the unlocked null check below never sees a half-built manager from another
     * thread.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public final void ensureContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }
    public void injectIfNeeded() {
        if (!injected) {
            // Raised before inject runs, so repeated attach calls on the same fragment do not
            // inject twice.
            injected = true;
            ((TwitterFragmentInjector) generatedComponent()).inject((TwitterFragment) this);
        }
    }
    @Override public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper cw = contextWrapper;
        // The check passes on a first attach (no wrapper yet) or a re-attach to the same activity,
        // and throws otherwise.
        Preconditions.checkState(cw == null || FragmentComponentManager.findActivity(cw) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        injectIfNeeded();
    }
    @Override public void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        injectIfNeeded();
    }
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater li = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get a wrapper around the parent inflater's context that carries this
        // fragment.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(li, this));
    }
    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }
    @Override public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.createFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
    @Override
    public Context getContext() {
        // Null is returned only if both the base context and the cached wrapper are missing;
        // otherwise the wrapper is built if needed and reused.
        if (super.getContext() == null && contextWrapper == null) return null;
        ensureContext();
        return contextWrapper;
    }
}
