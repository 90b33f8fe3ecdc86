/*
 * Base fragment that wires Hilt injection by hand. It lazily builds a FragmentComponentManager,
 * wraps the host context so lookups go through the fragment's component, and injects once on the
 * first attach. getContext and the layout inflater both use the wrapped context, and the default
 * ViewModel factory is routed through Hilt's ViewModelFactories.
 */
package app.postlist;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseFragment;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.Preconditions;
import viewmodel.ViewModelFactories;
import io.elvizo.core.fragments.post_list.filter.FilterPostListFragment;

public abstract class InjectableFragment extends BaseFragment implements GeneratedComponentManager {
    public ContextWrapper contextWrapper;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Guards injection so that repeated attaches do not inject again.
     */
    public boolean injected = false;

    public final void initContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    public void injectIfNeeded() {
        if (!this.injected) {
            // The flag is set before injecting. The component must implement
            // FilterPostListInjector and this object must be a FilterPostListFragment, or the
            // casts throw.
            this.injected = true;
            ((FilterPostListInjector) generatedComponent()).inject((FilterPostListFragment) this);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A fragment reattached to a different activity fails here instead of keeping a wrapper
        // bound to the old one.
        Preconditions.checkState(this.contextWrapper == null || FragmentComponentManager.findActivity(this.contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        injectIfNeeded();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on the volatile field builds the manager only once across
        // threads.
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
    public Context getContext() {
        // Returns null while the fragment is detached and no wrapper exists yet. Otherwise it
        // builds the wrapper if needed and returns it.
        if (super.getContext() == null && this.contextWrapper == null) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.createFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
