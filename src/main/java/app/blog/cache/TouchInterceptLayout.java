/*
 * RelativeLayout that shows every touch event passing through it to an optional listener but never
 * intercepts one, so its children still get the whole gesture.
 */
package app.blog.cache;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

public class TouchInterceptLayout extends RelativeLayout {
    public View.OnTouchListener touchListener;
    public TouchInterceptLayout(Context context) {
        super(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if(touchListener != null) {
            touchListener.onTouch(this, ev);
        }
        // The listener's return value is ignored, and returning false leaves dispatch to the
        // children unchanged.
        return false;
    }

    public void setTransparentTouchListener(View.OnTouchListener touchListener) {
        this.touchListener = touchListener;
    }
}
