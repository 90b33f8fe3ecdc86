/*
 * Gives the slider fragment a Hilt component and a context tied to it, and injects the fragment
 * once. onAttach builds the context wrapper and then calls inject, which takes the lazily built
 * component and hands it this fragment. getContext and onGetLayoutInflater both return contexts
 * wrapped with this fragment, so lookups and inflated views see its component. View creation, post
 * setup and slide progress go to hooks that the subclass fills in.
 */
package fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import app.injection.FragmentComponentBase;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import io.elvizo.core.views.themes.greenzebra.GreenzebraSliderFragment;

import ui.views.PostDetailFragment;

import viewmodel.ViewModelFactories;

/**
 * Hilt base of {@link GreenzebraSliderFragment}, which only supplies its view, its post setup and
 * its fade: onCreateView, onViewCreated and onSlide hand over to inflateView, setupPostViews and
 * setFadeProgress. The fragment is injected once on attach.
 */
public abstract class BaseSliderFragment extends PostDetailFragment implements GeneratedComponentManager {
    /**
     * Built on the first attach by ensureContextWrapper and kept from then on; getContext returns
     * it in place of the host's own context.
     */
    public ContextWrapper contextWrapper;
    /**
     * Volatile so the unlocked null check in generatedComponent sees a manager fully built by
     * another thread.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Both onAttach overloads call inject, so this flag keeps injection to a single run.
     */
    public boolean injected = false;

    /**
     * Set by inflateView once the views are bound.
     */
    public boolean viewInflated = false;

    /**
     * Its result is returned unchanged by onCreateView, so this is the fragment's root view.
     */
    public abstract View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /**
     * Receives onSlide's progress value unchanged.
     */
    public abstract void setFadeProgress(float progress);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        setupPostViews(view, savedInstanceState);
    }

    /**
     * Restores the saved post; subclasses call this first and then fill their views.
     */
    public void setupPostViews(View view, Bundle savedInstanceState) {
        // Runs PostDetailFragment's onViewCreated, so an override that skips the super call also
        // skips that setup.
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onSlide(float progress) {
        setFadeProgress(progress);
    }

    /**
     * False until the subclass sets viewInflated.
     */
    public boolean isBound() {
        return viewInflated;
    }

    /**
     * Tablets are screens at least 600dp wide on their short side.
     */
    public boolean isTablet() {
        // For example, 600 gives true and 599 gives false.
        return getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public Context getBaseContext() {
        // requireContext goes through the overridden getContext, so after attach this is the
        // component wrapper; before attach it throws.
        return requireContext();
    }

    public Activity getActivityContext() {
        return requireActivity();
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the lock is taken only while no manager exists yet, so later
        // calls do not lock.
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
        // The factory from super is passed along with this fragment to ViewModelFactories.
        return ViewModelFactories.createFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public Context getContext() {
        // Null only before the first attach; afterwards the same wrapper is returned.
        if (super.getContext() == null && this.contextWrapper == null) {
            return null;
        }
        this.ensureContextWrapper();
        return this.contextWrapper;
    }

    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            // Uses super.getContext(), the host context, because this class's getContext would
            // call back into this method.
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    public void inject() {
        if (!this.injected) {
            // The cast below throws if this object is not a GreenzebraSliderFragment.
            this.injected = true;
            ((FragmentComponentBase) generatedComponent()).injectGreenzebraSliderFragment((GreenzebraSliderFragment) this);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // A wrapper from an earlier attach must belong to this same activity; attaching to another
        // activity throws IllegalStateException.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // Runs after super.onAttach, so super.getContext() is no longer null when the wrapper is
        // built.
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
        // Views inflated through this inflater get a context wrapped with this fragment.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }
}
