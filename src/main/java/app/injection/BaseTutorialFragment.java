/*
 * Gives TutorialFragment the Hilt wiring of a fragment. The fragment's context and layout inflater
 * are wrapped by FragmentComponentManager, so lookups and inflated views reach the fragment
 * component. The component manager is built on first use under a lock, and injection runs on the
 * first onAttach. The attach callbacks, getContext and generatedComponent all share the injected
 * flag, the context wrapper and the manager.
 */
package app.injection;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import viewmodel.ViewModelFactories;

/**
 * Hilt base of {@link TutorialFragment}: it wraps the context, builds the component lazily and
 * injects the fragment once, on whichever attach callback runs first.
 */
public abstract class BaseTutorialFragment extends Fragment implements GeneratedComponentManager {
    public ContextWrapper contextWrapper;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Once set it stays true, so a later attach does not inject again.
     */
    public boolean injected = false;

    public final void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    public void injectOnce() {
        // The cast means only TutorialFragment may extend this base; any other subclass throws
        // ClassCastException on its first attach.
        if (!injected) {
            injected = true;
            ((FragmentComponentBase) generatedComponent()).injectTutorialFragment((TutorialFragment) this);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A repeated attach is allowed only to the activity the existing wrapper already belongs
        // to; a different activity fails this check with IllegalStateException.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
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
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Layouts inflated for this fragment get the wrapped context, so injected views inside
        // them can find the fragment component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field makes a manager built inside the lock visible
        // to other threads, and the second null check stops two threads from each building one.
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
        return ViewModelFactories.createFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public Context getContext() {
        // Before the first attach both are null, so this returns null as a plain fragment would;
        // after detach the existing wrapper is still returned.
        if (super.getContext() == null && contextWrapper == null) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }
}
