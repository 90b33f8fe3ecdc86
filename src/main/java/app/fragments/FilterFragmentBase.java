/*
 * Connects a FilterFragment to Hilt: each attach wraps the host context, builds the fragment's
 * component lazily and injects the fragment once. Afterwards getContext and onGetLayoutInflater
 * hand out the wrapped context, and the default ViewModel factory goes through ViewModelFactories.
 * Injection happens in onAttach, so injected members are unset until the first attach.
 */
package app.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.internal.Preconditions;

import viewmodel.ViewModelFactories;

import io.elvizo.core.fragments.FilterFragment;

public abstract class FilterFragmentBase extends BaseMainFragment implements GeneratedComponentManager {
    /**
     * Host context wrapped by FragmentComponentManager; built on first need and then reused, even
     * after the host context is gone.
     */
    public ContextWrapper hiltContext;
    /**
     * Volatile so the unlocked first check in generatedComponent sees a manager that another
     * thread published under the lock.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Set before injecting, so injectFragment injects at most once even when both onAttach
     * overloads run for one attach.
     */
    public boolean injected;

    public FilterFragmentBase() {
        injected = false;
    }

    public final void initHiltContext() {
        if(hiltContext == null) {
            hiltContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    public void injectFragment() {
        if(!injected) {
            injected = true;
            // The generated component must implement FilterFragmentInjector, and this must be a
            // FilterFragment.
            FilterFragmentInjector fragmentImplementation = ((FilterFragmentInjector) generatedComponent());
            fragmentImplementation.inject((FilterFragment) this);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Captures any wrapper from an earlier attach before initHiltContext can create one; on a
        // first attach it is null and the check passes.
        final ContextWrapper hiltContext = this.hiltContext;

        Preconditions.checkState(
                hiltContext == null || FragmentComponentManager.findActivity(hiltContext) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");

        initHiltContext();
        injectFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // No activity check here; initHiltContext and injectFragment do nothing on a repeat call,
        // so running after the other overload is harmless.
        initHiltContext();
        injectFragment();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        final LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflaters handed out are built on a wrapper tied to this fragment, so inflated views can
        // reach its component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the manager is created once, on first request, and every later
        // call reuses it.
        if(componentManager == null) {
            synchronized(componentLock) {
                if(componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }

        return componentManager.generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.createFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public Context getContext() {
        // Null only before the first attach; once a wrapper exists it is returned even if the host
        // context is gone.
        if(super.getContext() == null && hiltContext == null) {
            return null;
        }

        initHiltContext();
        return hiltContext;
    }
}
