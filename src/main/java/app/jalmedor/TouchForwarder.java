/*
 * Hands every touch on the view to the post fragment's gesture detector and returns the detector's
 * result as whether the event was consumed.
 */
package app.jalmedor;

import android.view.MotionEvent;
import android.view.View;

public final class TouchForwarder implements View.OnTouchListener {
    public final PostFragment fragment;

    @Override // View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return this.fragment.gestureDetector.onTouchEvent(motionEvent);
    }

    public TouchForwarder(PostFragment fragmentPost) {
        this.fragment = fragmentPost;
    }
}
