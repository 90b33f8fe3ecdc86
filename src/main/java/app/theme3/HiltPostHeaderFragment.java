package app.theme3;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.m0_2;

import util.Preconditions;
import generated.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.f_2;

import io.elvizo.core.views.themes.curved.CurvedPostHeader;

import ui.views.PostDetailFragment;

import viewmodel.ViewModelFactories;

/**
 * Hilt base that wraps the context, builds the component lazily and injects once. inject() casts
 * this to CurvedPostHeader, so only that class may extend it.
 */
public abstract class HiltPostHeaderFragment extends PostDetailFragment implements GeneratedComponentManager {
    public ContextWrapper contextWrapper;
    public volatile f_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public Context u() {
        // Returns null only before any wrapper exists and while no host context is set. After that
        // the same wrapper is always returned.
        if (super.u() == null && contextWrapper == null) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    public final void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = f_2.b(super.u(), this);
        }
    }

    public void inject() {
        // Both attach callbacks call this, and the flag limits injection to the first call.
        if (!injected) {
            injected = true;
            PostHeaderInjector injector = (PostHeaderInjector) generatedComponent();
            injector.injectPostHeader((CurvedPostHeader) this);
        }
    }

    @Override
    public void V(Activity activity) {
        O = true;

        ContextWrapper contextWrapper = this.contextWrapper;
        // A fragment attached again to a different activity fails here, because the wrapper still
        // holds the first one.
        Preconditions.checkState(contextWrapper == null || f_2.c(contextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initContextWrapper();
        inject();
    }

    @Override
    public void W(Context context) {
        super.W(context);
        initContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater c0(Bundle savedInstanceState) {
        LayoutInflater inflater = super.c0(savedInstanceState);
        // Wraps the inflater so views inflated by this fragment can reach its component.
        return LayoutInflater.from(new ViewComponentManager.FragmentContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked lock. The volatile field lets other threads see the fully built manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new f_2(this);
                }
            }
        }
        return componentManager.g();
    }

    @Override
    public m0_2.b_2 j() {
        // Wraps the default ViewModel factory from super.j().
        return ViewModelFactories.getFragmentFactory(this, super.j());
    }
}
