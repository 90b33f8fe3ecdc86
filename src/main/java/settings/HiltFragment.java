package settings;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.m0_2;

import app.fragments.BaseMainFragment;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import g7.k0_2;

import viewmodel.ViewModelFactories;

/**
 * Base for the settings screen. It wraps the attached context once and injects dependencies once,
 * on whichever attach callback runs first.
 */
abstract public class HiltFragment extends BaseMainFragment implements yb.b_2 {
    public final Object componentLock = new Object();
    public ContextWrapper contextWrapper;
    public volatile dagger.hilt.android.internal.managers.f_2 componentManager;
    public boolean injected = false;

    public final void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = dagger.hilt.android.internal.managers.f_2.b(super.u(), this);
        }
    }

    public void injectIfNeeded() {
        if (!injected) {
            // The flag is set before injecting because both attach callbacks call this, so
            // injection happens only once.
            injected = true;
            FragmentInjector injector = (FragmentInjector) g();
            // This cast throws ClassCastException for any subclass other than SettingsFragment.
            injector.inject((SettingsFragment) this);
        }
    }

    @Override
    public void V(Activity activity) {
        this.O = true;
        ContextWrapper contextWrapper = this.contextWrapper;
        // A first attach always passes. A later attach compares the existing wrapper against the
        // new activity.
        k0_2.d(contextWrapper == null || dagger.hilt.android.internal.managers.f_2.c(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContextWrapper();
        this.injectIfNeeded();
    }

    @Override
    public void W(Context context) {
        super.W(context);
        this.initContextWrapper();
        this.injectIfNeeded();
    }

    @Override
    public LayoutInflater c0(Bundle bundle) {
        LayoutInflater inflater = super.c0(bundle);
        return LayoutInflater.from(new ViewComponentManager.FragmentContextWrapper(inflater, this));
    }

    @Override
    public final Object g() {
        // This is double-checked locking. The field is volatile, so a manager created under the
        // lock is seen fully built by other threads.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.f_2(this);
                }
            }
        }
        return componentManager.g();
    }

    @Override
    public m0_2.b_2 j() {
        return ViewModelFactories.createFragmentFactory(this, super.j());
    }

    @Override
    public Context u() {
        // Returns null only before any context is attached. Once a wrapper exists, it is returned
        // even if the base context is gone.
        if (super.u() == null && contextWrapper == null) {
            return null;
        } else {
            initContextWrapper();
            return contextWrapper;
        }
    }
}
