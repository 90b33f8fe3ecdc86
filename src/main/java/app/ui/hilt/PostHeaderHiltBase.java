/*
 * Gives a post header fragment a Hilt component and injects it when it attaches. Both onAttach
 * overloads first make sure a component context wrapper exists and then call injectFragment, whose
 * flag limits injection to one time. The component manager is created lazily under a lock the
 * first time it is requested. getContext and the layout inflater hand out the wrapped context
 * rather than the base one.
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

import io.elvizo.core.views.themes.redeagle.RedEaglePostHeader;

import ui.views.PostDetailFragment;

import dagger.hilt.internal.Preconditions;

import viewmodel.ViewModelFactories;

/**
 * Hilt base class for {@link RedEaglePostHeader} that sets up its component context and
 * injects it on attach.
 */
public abstract class PostHeaderHiltBase extends PostDetailFragment implements
        GeneratedComponentManager {
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public ContextWrapper componentContext;
    public boolean injected = false;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // A fragment attached again to a different activity than the one behind its stored wrapper
        // fails here, since ensureComponentContext keeps that first wrapper and never rebuilds it.
        Preconditions.checkState(wrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments "
                        + "should not be retained.");
        ensureComponentContext();
        injectFragment();
    }

    public void injectFragment() {
        if(!injected) {
            // The flag is set before injecting, so a second attach, or a call made during
            // injection, does not inject again. The casts require this object to be a
            // RedEaglePostHeader and the component to implement PostHeaderInjector.
            injected = true;
            ((PostHeaderInjector) generatedComponent())
                    .injectPostHeader((RedEaglePostHeader) this);
        }
    }

    @Override public void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        injectFragment();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    // The volatile field and the second null check under componentLock mean that
                    // only one manager is created, even when threads race here.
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
        if (componentContext == null) {
            componentContext =
                    dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    @Override public Context getContext() {
        // Before any context exists, this returns null instead of building a wrapper around a null
        // base.
        if (super.getContext() == null && componentContext == null) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }
}
