/*
 * Gives a post list fragment Hilt injection: on attach it wraps the host context in a
 * component-aware wrapper, then has the lazily built fragment component inject the fragment once.
 * The same wrapper is returned from getContext and layered under the layout inflater, so code
 * using either reaches the fragment's component. Default view model factories are routed through
 * ViewModelFactories. Subclasses must be GenericPostListFragment, because injection casts this to
 * it.
 */
package app.postlist2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.Preconditions;

import io.elvizo.core.fragments.post_list.generic.GenericPostListFragment;

import app.base.BaseFragment;

import viewmodel.ViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltPostListFragment extends BaseFragment implements GeneratedComponentManager {
    public ContextWrapper contextWrapper;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Set before inject runs, so repeated onAttach calls inject only once.
     */
    public boolean injected = false;

    public final void initContextWrapper() {
        if (this.contextWrapper == null)
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }

    public void injectOnce() {
        if (!injected) {
            injected = true;
            ((PostListInjector) generatedComponent()).inject((GenericPostListFragment) this);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper2 = this.contextWrapper;
        // A wrapper left from an earlier attach must belong to this same activity; attaching to
        // another activity fails here instead of keeping a stale context.
        Preconditions.checkState(contextWrapper2 == null || FragmentComponentManager.findActivity(contextWrapper2) == activity, "onAttach called multiple times with different Context! " + "Hilt Fragments should not be retained.");
        initContextWrapper();
        injectOnce();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        injectOnce();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            // Double-checked locking: the volatile field lets later calls skip the lock, and the
            // lock keeps two threads from building separate managers.
            synchronized (this.componentLock) {
                if (this.componentManager == null)
                    this.componentManager = new FragmentComponentManager(this);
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
        // Returns null only while there is no base context and no wrapper yet; once a wrapper
        // exists it is returned even after the base context is gone.
        if (super.getContext() == null && this.contextWrapper == null)
            return null;
        initContextWrapper();
        return this.contextWrapper;
    }
}
