package overscroll;

import android.util.Property;
import android.view.MotionEvent;
import android.view.View;

import overscrolladapter.OverScrollAdapter;
import scrolling.OverScrollEffect;
import scrolling.OverScrollListener;

/**
 * Shared parts of the over-scroll decorators: the target, the update listener, the current state
 * and the attribute holders the decorators fill in.
 */
public abstract class OverScrollDecoratorBase implements OverScrollEffect {
    public static final int STATE_IDLE = 0;
    public static final int STATE_DRAG_START_SIDE = 1;
    public static final int STATE_DRAG_END_SIDE = 2;
    public static final int STATE_BOUNCE_BACK = 3;

    public final OverScrollAdapter adapter;
    public OverScrollListener updateListener;
    public int state = STATE_IDLE;

    public OverScrollDecoratorBase(OverScrollAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public View getView() {
        return adapter.getView();
    }

    public void notifyUpdate(float offset) {
        if (updateListener != null) {
            updateListener.onOverScroll(this, state, offset);
        }
    }

    /**
     * Read from one move event: the current offset, the event's delta and its direction (true
     * means towards the end of the view, e.g. a pull down).
     */
    public static abstract class MotionAttributes {
        public float absOffset;
        public float deltaOffset;
        public boolean dir;

        public abstract boolean init(View view, MotionEvent event);
    }

    /**
     * The property the offset is written to, also animated by the bounce back.
     */
    public static class AnimationAttributes {
        public Property property;
    }
}
