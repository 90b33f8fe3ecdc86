/*
 * Gives the Blogger slider fragment its Hilt component and a matching context. generatedComponent
 * builds the FragmentComponentManager on first use. onAttach wraps the host context and then
 * injects the fragment. getContext and onGetLayoutInflater hand out contexts wrapped with this
 * fragment, so lookups and inflated views see its component.
 */
package rd;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.injection.FragmentComponentBase;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import io.elvizo.core.views.themes.blogger.BloggerSliderFragment;

import ui.views.PostDetailFragment;

import viewmodel.ViewModelFactories;

/**
 * Hilt base of {@link BloggerSliderFragment}: it gives the fragment a component context and
 * injects it once on attach, so only that class may extend it.
 */
public abstract class PostSliderFragment extends PostDetailFragment implements GeneratedComponentManager {
    /**
     * Created on the first attach and reused from then on; null before that.
     */
    public ContextWrapper contextWrapper;
    /**
     * Volatile for the unlocked null check in generatedComponent's double-checked locking.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Both onAttach overloads call inject, so this flag keeps injection to one run.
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
        // Null only before the first attach; afterwards the same wrapper is returned.
        if (super.getContext() == null && this.contextWrapper == null) {
            // Before any attach there is neither a host context nor a wrapper to return.
            return null;
        }
        this.ensureContextWrapper();
        return this.contextWrapper;
    }

    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            // Must use super.getContext(), because this class's getContext would call back into
            // this method.
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    public void inject() {
        if (!this.injected) {
            // Set before the component call; the cast that follows throws unless this object is a
            // BloggerSliderFragment.
            this.injected = true;
            ((FragmentComponentBase) generatedComponent()).injectBloggerSliderFragment((BloggerSliderFragment) this);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // A wrapper left from an earlier attach must belong to the same activity, or this throws
        // IllegalStateException.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureContextWrapper();
        this.inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Runs after super.onAttach, so the host context is set when the wrapper is built.
        this.ensureContextWrapper();
        this.inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // Wraps the inflater's context with this fragment so inflated views see its component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }
}
