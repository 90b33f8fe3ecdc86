package ui.debounce;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

public abstract class DebouncedClickListener implements View.OnClickListener {

    public static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    // Cleared on a click and set again by a task posted to the main looper
    public static boolean clickEnabled = true;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The flag is static, so one accepted click blocks every listener until the main looper
        // runs the re-enable task.
        if (clickEnabled) {
            clickEnabled = false;
            MAIN_HANDLER.post(ReenableClickRunnable.INSTANCE);
            onDebouncedClick(view);
        }
    }

    public abstract void onDebouncedClick(View v);
}
