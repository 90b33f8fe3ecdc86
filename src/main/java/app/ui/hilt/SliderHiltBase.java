/*
 * Gives a slider fragment a Hilt component and injects its members on attach. Either onAttach
 * overload creates the component context wrapper if it is missing and then calls injectFragment.
 * That method injects at most once, through the SliderFragmentInjector view of the component. The
 * component manager is built lazily on the first generatedComponent call, and getContext and
 * onGetLayoutInflater return contexts wrapped for this fragment.
 */
package app.ui.hilt;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import io.elvizo.core.views.themes.redeagle.RedEagleSliderFragment;

import ui.views.PostDetailFragment;

import dagger.hilt.internal.Preconditions;

import viewmodel.ViewModelFactories;

/**
 * Hilt base class for {@link RedEagleSliderFragment} that sets up its component context and
 * injects it on attach.
 */
public abstract class SliderHiltBase extends PostDetailFragment implements
        GeneratedComponentManager {

    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    public ContextWrapper componentContext;

    public boolean injected = false;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // Re-attaching to an activity other than the one found behind the stored wrapper throws
        // IllegalStateException, because ensureComponentContext keeps the first wrapper and never
        // replaces it.
        Preconditions.checkState(wrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments "
                + "should not be retained.");
        ensureComponentContext();
        injectFragment();
    }

    public void injectFragment() {
        if(!injected) {
            // Setting the flag first keeps a repeated or reentrant attach from injecting twice.
            // The casts fail at runtime unless this object is a RedEagleSliderFragment and the
            // component implements SliderFragmentInjector.
            injected = true;
            ((SliderFragmentInjector) generatedComponent())
                    .injectSliderFragment((RedEagleSliderFragment) this);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        injectFragment();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is rebuilt on a wrapper of its own context made for this fragment, so views
        // inflated here get that wrapped context.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.createFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureComponentContext() {
        // The wrapper is created from the base context on first need and then reused, so later
        // changes to the base context are not reflected.
        if (componentContext == null) {
            componentContext =
                    dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    @Override
    public Context getContext() {
        // Returns null only while neither a base context nor a wrapper exists.
        if (super.getContext() == null && componentContext == null) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }
}
