package app.compat;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.lifecycle.h0_2;
import androidx.lifecycle.p_2;
import androidx.lifecycle.u_2;
import androidx.lifecycle.v_2;

import viewcompat.KeyEventHelper;

public class LifecycleActivity extends Activity implements u_2, KeyEventHelper.SuperDispatcher {
    public v_2 lifecycleRegistry = new v_2(this);

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // preDispatch gets the first chance at each event, and an event it consumes goes no
        // further.
        View decor = getWindow().getDecorView();
        if (decor != null && KeyEventHelper.preDispatch(decor, event)) {
            return true;
        }
        // Passing this as the SuperDispatcher lets KeyEventHelper fall back to
        // superDispatchKeyEvent.
        return KeyEventHelper.dispatch(this, decor, this, event);
    }

    @Override
    public boolean dispatchKeyShortcutEvent(KeyEvent event) {
        View decor = getWindow().getDecorView();
        if (decor != null && KeyEventHelper.preDispatch(decor, event)) {
            return true;
        }
        // Shortcut events skip KeyEventHelper.dispatch and go straight to the default handling.
        return super.dispatchKeyShortcutEvent(event);
    }

    @Override
    public boolean superDispatchKeyEvent(KeyEvent event) {
        // Reaches Activity's own dispatch without re-entering the override above.
        return super.dispatchKeyEvent(event);
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        h0_2.c(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Moves the lifecycle back to CREATED before the state is saved
        lifecycleRegistry.d("markState");
        lifecycleRegistry.d("setCurrentState");
        lifecycleRegistry.g(p_2.c_2.CREATED);
        // The lifecycle change is made before super saves the state.
        super.onSaveInstanceState(outState);
    }
}
