/*
 * Gives a PostDetailFragment subclass, which must be a CurvedSliderFragment, dependency injection.
 * On attach it wraps the base context in a wrapper tied to this fragment and injects once. It does
 * this by casting a lazily built FragmentComponentManager's component to SliderFragmentInjector.
 * getContext and onGetLayoutInflater serve wrapped contexts, and the default ViewModel factory
 * passes through ViewModelFactories.
 */
package app.theme3;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import io.elvizo.core.views.themes.curved.CurvedSliderFragment;

import ui.views.PostDetailFragment;

import viewmodel.ViewModelFactories;

public abstract class HiltSliderFragment extends PostDetailFragment implements GeneratedComponentManager {
    /**
     * Once created this is never cleared, so getContext keeps returning it after detach.
     */
    public ContextWrapper contextWrapper;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Makes inject() run its body only the first time, whatever the number of attaches.
     */
    public boolean injected = false;

    @Override
    public Context getContext() {
        // Returns null only while no base context and no wrapper exist, that is before the first
        // attach.
        if (super.getContext() == null && contextWrapper == null) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    public final void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    public void inject() {
        if (!injected) {
            injected = true;
            // Requires this instance to be a CurvedSliderFragment; otherwise the cast on the next
            // line throws ClassCastException.
            SliderFragmentInjector injector = (SliderFragmentInjector) generatedComponent();
            injector.injectSliderFragment((CurvedSliderFragment) this);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Taken before initContextWrapper so an earlier wrapper is checked; attaching again to
        // another activity fails with the message below.
        ContextWrapper contextWrapper = this.contextWrapper;
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initContextWrapper();
        // When both onAttach overloads run for the same attach, the injected flag stops a second
        // injection.
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on componentLock; the volatile field ensures other threads see
        // the fully built manager and only one is created.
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
        // Wraps the default ViewModel factory returned by super.getDefaultViewModelProviderFactory().
        return ViewModelFactories.createFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
