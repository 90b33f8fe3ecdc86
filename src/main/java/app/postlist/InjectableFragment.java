package app.postlist;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.m0_2;

import app.base.BaseFragment;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.f_2;

import g7.k0_2;
import io.elvizo.core.fragments.post_list.filter.FilterPostListFragment;

public abstract class InjectableFragment extends BaseFragment implements yb.b_2 {
    public ContextWrapper contextWrapper;
    public volatile f_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public final void initContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = f_2.b(super.u(), this);
        }
    }

    public void injectIfNeeded() {
        if (!this.injected) {
            this.injected = true;
            ((FilterPostListInjector) g()).inject((FilterPostListFragment) this);
        }
    }

    @Override
    public void V(Activity activity) {
        this.O = true;
        k0_2.d(this.contextWrapper == null || f_2.c(this.contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        injectIfNeeded();
    }

    @Override
    public void W(Context context) {
        super.W(context);
        initContextWrapper();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater c0(Bundle savedInstanceState) {
        return LayoutInflater.from(new ViewComponentManager.FragmentContextWrapper(super.c0(savedInstanceState), this));
    }

    @Override
    public final Object g() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new f_2(this);
                }
            }
        }
        return this.componentManager.g();
    }

    @Override
    public Context u() {
        if (super.u() == null && this.contextWrapper == null) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public m0_2.b_2 j() {
        return wb.a_2.b(this, super.j());
    }
}
