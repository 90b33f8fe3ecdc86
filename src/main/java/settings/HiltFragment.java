/*
 * Lets a fragment take part in Hilt injection. It wraps the host context in a Hilt context
 * wrapper, lazily builds a single FragmentComponentManager, and on attach injects itself through
 * the component cast to FragmentInjector. Layout inflaters and getContext hand out the wrapped
 * context, so views and lookups reach the fragment's component.
 */
package settings;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.fragments.BaseMainFragment;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.internal.Preconditions;

import viewmodel.ViewModelFactories;

abstract public class HiltFragment extends BaseMainFragment implements GeneratedComponentManager {
    public final Object componentLock = new Object();
    public ContextWrapper contextWrapper;
    /**
     * volatile so the double-checked creation in generatedComponent publishes a fully built
     * manager to other threads.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Set before injecting, so if both onAttach overloads run for one attach, injection still
     * happens once.
     */
    public boolean injected = false;

    public final void initContextWrapper() {
        if (contextWrapper == null) {
            // Created once; later calls keep the first wrapper, and onAttach(Activity) rejects
            // attaching to a different activity.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    public void injectIfNeeded() {
        if (!injected) {
            injected = true;
            // Requires the generated component to implement FragmentInjector and this object to be
            // a SettingsFragment; otherwise a ClassCastException is thrown.
            FragmentInjector injector = (FragmentInjector) generatedComponent();
            injector.inject((SettingsFragment) this);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // On a repeat attach the existing wrapper must belong to the same activity, otherwise
        // checkState throws with this message.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContextWrapper();
        this.injectIfNeeded();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.initContextWrapper();
        this.injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Wraps the inflater so views inflated by this fragment get the component-aware context.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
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

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes the superclass default factory to ViewModelFactories.createFragmentFactory and
        // returns whatever factory it builds.
        return ViewModelFactories.createFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public Context getContext() {
        // Null only before any wrapper exists; once one does, it is returned even if the
        // superclass context is gone.
        if (super.getContext() == null && contextWrapper == null) {
            return null;
        } else {
            initContextWrapper();
            return contextWrapper;
        }
    }
}
