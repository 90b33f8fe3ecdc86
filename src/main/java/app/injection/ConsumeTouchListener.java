/*
 * Consumes every touch event by returning true, so the view it is attached to gets none; one
 * shared instance serves all callers.
 */
package app.injection;

import android.view.MotionEvent;
import android.view.View;

public final class ConsumeTouchListener implements View.OnTouchListener {
    public static final ConsumeTouchListener INSTANCE = new ConsumeTouchListener();

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        return true;
    }
}
