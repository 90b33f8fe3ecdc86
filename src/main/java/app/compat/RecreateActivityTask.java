/*
 * Runnable wrapper that recreates its stored activity when run, so the recreation can be deferred
 * by posting it.
 */
package app.compat;

import android.app.Activity;

public class RecreateActivityTask implements Runnable {
    public final Activity activity;

    public RecreateActivityTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Does nothing if the activity is finishing.
        if (!activity.isFinishing()) {
            activity.recreate();
        }
    }
}
