package app.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.m0_2;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import g7.k0_2;

import io.elvizo.core.fragments.TwitterFragment;

// Creates the Hilt component lazily and injects the fragment on its first attach.
public abstract class TwitterFragmentBase extends BaseMainFragment implements yb.b_2 {
    public ContextWrapper contextWrapper;
    /**
     * Volatile so the unlocked null check in g() never sees a half-built manager from another
     * thread.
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
            // Set before injecting, so the two attach callbacks inject only once per instance.
            injected = true;
            ((TwitterFragmentInjector) g()).inject((TwitterFragment) this);
        }
    }
    @Override public void V(Activity activity) {
        O = true;
        ContextWrapper cw = contextWrapper;
        // A later attach must come from the same activity the wrapper was built on.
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
        // Inflated views get a context that can reach this fragment's Hilt component.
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
        // The component is created once and shared for the fragment's lifetime.
        return componentManager.g();
    }
    @Override public m0_2.b_2 j() {
        return wb.a_2.b(this, super.j());
    }
    @Override
    public Context u() {
        // Null only before any host context exists. Once built, the wrapper is returned even after
        // the host goes.
        if (super.u() == null && contextWrapper == null) return null;
        ensureContext();
        return contextWrapper;
    }
}
