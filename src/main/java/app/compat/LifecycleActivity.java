package app.compat;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.core.view.KeyEventDispatcher;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ReportFragment;

public class LifecycleActivity extends Activity implements LifecycleOwner, KeyEventDispatcher.Component {
    public LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);

    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // dispatchBeforeHierarchy gets the first chance at each event, and an event it consumes goes no
        // further.
        View decor = getWindow().getDecorView();
        if (decor != null && KeyEventDispatcher.dispatchBeforeHierarchy(decor, event)) {
            return true;
        }
        // Passing this as the SuperDispatcher lets KeyEventDispatcher fall back to
        // superDispatchKeyEvent.
        return KeyEventDispatcher.dispatchKeyEvent(this, decor, this, event);
    }

    @Override
    public boolean dispatchKeyShortcutEvent(KeyEvent event) {
        View decor = getWindow().getDecorView();
        if (decor != null && KeyEventDispatcher.dispatchBeforeHierarchy(decor, event)) {
            return true;
        }
        // Shortcut events skip KeyEventDispatcher.dispatchKeyEvent and go straight to the default
        // handling.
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
        ReportFragment.injectIfNeededIn(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Moves the lifecycle back to CREATED before the state is saved
        lifecycleRegistry.setCurrentState(Lifecycle.State.CREATED);
        // The lifecycle change is made before super saves the state.
        super.onSaveInstanceState(outState);
    }
}
