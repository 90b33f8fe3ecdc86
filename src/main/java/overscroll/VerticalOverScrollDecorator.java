package overscroll;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import overscrolladapter.OverScrollAdapter;

/**
 * Follows vertical drags past the top or bottom of the target, writes the over-scroll offset to
 * the animation property and lets it spring back when the finger is lifted.
 */
public abstract class VerticalOverScrollDecorator extends OverScrollDecoratorBase implements View.OnTouchListener, ValueAnimator.AnimatorUpdateListener {
    public static final float TOUCH_DRAG_MOVE_RATIO_FWD = 3f;
    public static final float TOUCH_DRAG_MOVE_RATIO_BCK = 1f;
    public static final int MAX_BOUNCE_BACK_DURATION_MS = 800;
    public static final int MIN_BOUNCE_BACK_DURATION_MS = 200;

    public final MotionAttributes motionAttributes;
    public final AnimationAttributes animationAttributes;
    public int pointerId;
    public float startOffset;
    public boolean startDir;
    public float offset;

    public VerticalOverScrollDecorator(OverScrollAdapter adapter) {
        super(adapter);
        motionAttributes = createMotionAttributes();
        animationAttributes = createAnimationAttributes();
        View view = adapter.getView();
        view.setOnTouchListener(this);
        view.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    public abstract MotionAttributes createMotionAttributes();

    public abstract AnimationAttributes createAnimationAttributes();

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                return handleMove(view, event);
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                return handleUp(view);
        }
        return false;
    }

    public boolean handleMove(View view, MotionEvent event) {
        if (state == STATE_BOUNCE_BACK) {
            return true;
        }
        if (!motionAttributes.init(view, event)) {
            // While over-scrolling the touch stays with the decorator.
            return state != STATE_IDLE;
        }
        if (state == STATE_IDLE) {
            // Over-scrolling starts with a pull past the start or a push past the end.
            if (!(adapter.isInAbsoluteStart() && motionAttributes.dir) && !(adapter.isInAbsoluteEnd() && !motionAttributes.dir)) {
                return false;
            }
            pointerId = event.getPointerId(0);
            startOffset = motionAttributes.absOffset;
            startDir = motionAttributes.dir;
            state = startDir ? STATE_DRAG_START_SIDE : STATE_DRAG_END_SIDE;
        } else if (pointerId != event.getPointerId(0)) {
            // A second finger taking over ends the over-scroll with the usual spring back.
            bounceBack(view);
            return true;
        }
        float deltaOffset = motionAttributes.deltaOffset / (motionAttributes.dir == startDir ? TOUCH_DRAG_MOVE_RATIO_FWD : TOUCH_DRAG_MOVE_RATIO_BCK);
        float newOffset = motionAttributes.absOffset + deltaOffset;
        // Moving back over the starting point hands the touch back to the view's own scrolling.
        if ((startDir && !motionAttributes.dir && newOffset <= startOffset) || (!startDir && motionAttributes.dir && newOffset >= startOffset)) {
            translate(view, startOffset);
            notifyUpdate(0);
            state = STATE_IDLE;
            return true;
        }
        if (view.getParent() != null) {
            view.getParent().requestDisallowInterceptTouchEvent(true);
        }
        translate(view, newOffset);
        notifyUpdate(newOffset);
        return true;
    }

    public boolean handleUp(View view) {
        if (state == STATE_DRAG_START_SIDE || state == STATE_DRAG_END_SIDE) {
            bounceBack(view);
            return false;
        }
        return state == STATE_BOUNCE_BACK;
    }

    public void translate(View view, float offset) {
        this.offset = offset;
        animationAttributes.property.set(view, offset);
    }

    /**
     * Animates the offset back to where the over-scroll started; the longer the pull, the longer
     * the way back.
     */
    @SuppressWarnings("unchecked")
    public void bounceBack(View view) {
        state = STATE_BOUNCE_BACK;
        int duration = view.getHeight() == 0 ? MIN_BOUNCE_BACK_DURATION_MS : (int) (Math.abs(offset - startOffset) / view.getHeight() * MAX_BOUNCE_BACK_DURATION_MS);
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, animationAttributes.property, startOffset);
        animator.setDuration(Math.max(duration, MIN_BOUNCE_BACK_DURATION_MS));
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(this);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                state = STATE_IDLE;
            }
        });
        animator.start();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        offset = (Float) animation.getAnimatedValue();
        notifyUpdate(offset);
    }
}
