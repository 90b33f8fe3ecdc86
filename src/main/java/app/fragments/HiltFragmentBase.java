/*
 * Gives a fragment subclass Hilt injection: a FragmentComponentManager is created lazily under a
 * lock, and the first attach injects the fragment through the generated component. Both onAttach
 * overloads build the context wrapper first and then inject, and the injected flag makes that
 * happen once. getContext and the layout inflater hand out Hilt context wrappers, and the default
 * ViewModel factory is wrapped by ViewModelFactories.createFragmentFactory.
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

// Creates the Hilt component lazily and injects the fragment on its first attach.
public abstract class HiltFragmentBase extends BaseMainFragment implements GeneratedComponentManager {
    public ContextWrapper contextWrapper;
    /**
     * Volatile makes the double-checked locking below publish a fully built manager.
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
            // The flag is set before injecting, so a later attach of the same instance skips
            // injection.
            injected = true;
            ((PageWebFragmentInjector) generatedComponent()).inject((PageWebFragment) this);
        }
    }
    @Override public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper cw = contextWrapper;
        // Fails when a fragment already holding a wrapper is attached to a different activity,
        // because the cached wrapper still points at the first one.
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
        // Wraps the parent inflater's context so views inflated for this fragment see the
        // fragment's component.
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
        // Returns null only while no base context exists and no wrapper was built; once built, the
        // cached wrapper is returned even when the base context is gone.
        if (super.getContext() == null && contextWrapper == null) return null;
        ensureContext();
        return contextWrapper;
    }
}
