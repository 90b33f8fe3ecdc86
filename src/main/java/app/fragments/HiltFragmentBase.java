package app.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.m0_2;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import g7.k0_2;

// Creates the Hilt component lazily and injects the fragment on its first attach.
public abstract class HiltFragmentBase extends BaseMainFragment implements yb.b_2 {
    public ContextWrapper contextWrapper;
    /**
     * Volatile makes the double-checked locking in g() publish a fully built manager.
     */
    public volatile dagger.hilt.android.internal.managers.f_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public final void ensureContext() {
        if (contextWrapper == null) {
            contextWrapper = dagger.hilt.android.internal.managers.f_2.b(super.u(), this);
        }
    }
    public void injectIfNeeded() {
        if (!injected) {
            // The flag is set before injecting, so attach running twice injects only once.
            injected = true;
            ((PageWebFragmentInjector) g()).inject((PageWebFragment) this);
        }
    }
    @Override public void V(Activity activity) {
        O = true;
        ContextWrapper cw = contextWrapper;
        // A repeated attach must use the activity the wrapper was first built on.
        k0_2.d(cw == null || dagger.hilt.android.internal.managers.f_2.c(cw) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        injectIfNeeded();
    }
    @Override public void W(Context context) {
        super.W(context);
        ensureContext();
        injectIfNeeded();
    }
    @Override
    public LayoutInflater c0(Bundle savedInstanceState) {
        LayoutInflater li = super.c0(savedInstanceState);
        // Views inflated here can resolve this fragment's Hilt component.
        return LayoutInflater.from(new ViewComponentManager.FragmentContextWrapper(li, this));
    }
    @Override
    public final Object g() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.f_2(this);
                }
            }
        }
        return componentManager.g();
    }
    @Override public m0_2.b_2 j() {
        return wb.a_2.b(this, super.j());
    }
    @Override
    public Context u() {
        // Null only until a host context appears. After that the cached wrapper is kept.
        if (super.u() == null && contextWrapper == null) return null;
        ensureContext();
        return contextWrapper;
    }
}
