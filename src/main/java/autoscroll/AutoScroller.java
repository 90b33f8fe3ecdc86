/*
 * Scrolls a ListView by itself while a touch rests near its top or bottom edge. onTouch turns each
 * down or move event into per-axis speeds through computeDelta and computeEdge and stores them in
 * scrollState. Once canScroll agrees, it starts ScrollRunnable, after a tap-timeout delay on the
 * first start of a gesture. The runnable reposts itself every animation frame and scales its speed
 * by ScrollState's ramp curve. An up or cancel event calls updateScroll, which switches that curve
 * into a ramp-down; the runnable clears active when the ramp-down ends.
 */
package autoscroll;

import android.content.res.Resources;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.ListView;

import java.util.WeakHashMap;

public abstract class AutoScroller implements View.OnTouchListener {

    /**
     * Default runDelay: the first activation in a gesture waits this long before the first scroll
     * step.
     */
    public static final int TAP_TIMEOUT = ViewConfiguration.getTapTimeout();

    public final View target;

    public final ScrollState scrollState;

    /**
     * Created on the first activation and reused after that, so every post and direct call uses
     * the same runnable.
     */
    public Runnable scrollRunnable;

    public final Interpolator interpolator;

    /**
     * Per-axis arrays from here on use index 0 for horizontal and 1 for vertical; this one is the
     * edge zone's size as a fraction of the view's width or height.
     */
    public float[] maxEdgeRatio;

    /**
     * Despite the name, this is an upper cap in pixels on the edge zone's size; the constructor
     * leaves it unbounded.
     */
    public float[] maxEdgeVelocity;

    /**
     * Speed per pixel of target length at full edge depth: 0.001 over a 1000 px list gives 1
     * px/ms.
     */
    public float[] rampVelocity;

    /**
     * Speeds are in pixels per millisecond, and every nonzero delta is clamped into [minVelocity,
     * maxVelocity].
     */
    public float[] minVelocity;

    public float[] maxVelocity;

    /**
     * Types 0 and 1 use a linear zone inside each edge, and type 1 also keeps full speed when an
     * active drag leaves the view; type 2 reacts only past the edge (see computeEdge).
     */
    public int edgeType;

    public int runDelay;

    /**
     * Set on activation and cleared by the runnable's first run, which resets the timing;
     * updateScroll reads it to tell a scroll that has not started yet from a running one.
     */
    public boolean animating;

    /**
     * Set on each down event; the first scroll step of that gesture sends the target a cancel
     * event and clears it.
     */
    public boolean needsCancel;

    /**
     * True from activation until the runnable or updateScroll stops the scroll; while it is true,
     * onTouch does not restart the scroll.
     */
    public boolean active;

    /**
     * Cleared on down; after the first activation of a gesture, later activations skip runDelay.
     */
    public boolean scheduled;

    public boolean enabled;

    public AutoScroller(View target) {
        this.scrollState = new ScrollState();
        this.interpolator = new AccelerateInterpolator();
        this.maxEdgeRatio = new float[]{0.0F, 0.0F};
        this.maxEdgeVelocity = new float[]{Float.MAX_VALUE, Float.MAX_VALUE};
        this.rampVelocity = new float[]{0.0F, 0.0F};
        this.minVelocity = new float[]{0.0F, 0.0F};
        this.maxVelocity = new float[]{Float.MAX_VALUE, Float.MAX_VALUE};
        this.target = target;
        // The speeds are given in dp per second. They become rounded pixels per second, then are
        // divided by 1000 to get px/ms. At density 2, 1575 gives 3.15 and 315 gives 0.63.
        float density = Resources.getSystem().getDisplayMetrics().density;
        float maxVel = (int)((float)1575 * density + 0.5F);
        this.maxVelocity[1] = maxVel / 1000.0F;
        this.maxVelocity[0] = maxVel / 1000.0F;
        float minVel = (int)((float)315 * density + 0.5F);
        this.minVelocity[1] = minVel / 1000.0F;
        this.minVelocity[0] = minVel / 1000.0F;
        this.edgeType = 1;
        this.maxEdgeVelocity[0] = Float.MAX_VALUE;
        this.maxEdgeVelocity[1] = Float.MAX_VALUE;
        this.maxEdgeRatio[0] = 0.2F;
        this.maxEdgeRatio[1] = 0.2F;
        this.rampVelocity[0] = 0.001F;
        this.rampVelocity[1] = 0.001F;
        this.runDelay = TAP_TIMEOUT;
        // Both ramps last 500 ms; rampDownDuration also caps how long the ramp-down after release
        // can last.
        this.scrollState.rampUpDuration = 500;
        this.scrollState.rampDownDuration = 500;
    }

    /**
     * Returns a signed speed in px/ms for one axis: negative near the low edge, positive near the
     * high edge, 0 elsewhere. coordinate and size come from the touched view, and length comes
     * from the target. Example at density 2, with size 1000, length 1000 and coordinate 50: edge
     * 200, value 0.75, far side 0, edgeDifference -0.75, interpolated -0.5625, velocity 1.0. The
     * speed then rises to the 0.63 minimum, giving -0.63.
     */
    public final float computeDelta(int direction, float coordinate, float size, float length) {
        float edge = clamp(this.maxEdgeRatio[direction] * size, 0.0F, this.maxEdgeVelocity[direction]);
        float value = this.computeEdge(coordinate, edge);
        // Subtracting the low-edge depth from the high-edge depth picks the nearer edge and gives
        // its sign.
        float edgeDifference = this.computeEdge(size - coordinate, edge) - value;
        float computedScroll = 0.0F;
        float delta = 0.0F;
        if (edgeDifference < 0.0F) {
            computedScroll = -this.interpolator.getInterpolation(-edgeDifference);
            computedScroll = clamp(computedScroll, -1.0F, 1.0F);
        }

        if (edgeDifference > 0.0F) {
            computedScroll = this.interpolator.getInterpolation(edgeDifference);
            computedScroll = clamp(computedScroll, -1.0F, 1.0F);
        }

        if (computedScroll == 0.0F) {
            return delta;
        } else {
            float rampVelocity = this.rampVelocity[direction];
            float min = this.minVelocity[direction];
            float max = this.maxVelocity[direction];
            float velocity = rampVelocity * length;
            if (computedScroll > 0.0F) {
                delta = clamp(computedScroll * velocity, min, max);
            } else {
                delta = -clamp(-computedScroll * velocity, min, max);
            }

            return delta;
        }
    }

    /**
     * Returns how deep coordinate lies in an edge zone of the given size. For types 0 and 1, the
     * value runs from 0 at the zone's inner border to 1 at the edge: 50 in a 200 zone gives 0.75.
     * For type 2, -50 past the edge gives 0.25, and any point inside gives 0.
     */
    public final float computeEdge(float coordinate, float size) {
        // A zero zone, from a zero ratio or a zero view size, turns the edge off and avoids
        // dividing by zero.
        if (size == 0.0F) {
            return 0.0F;
        } else {
            switch(this.edgeType) {
                case 0:
                case 1:
                    if (coordinate < size) {
                        if (coordinate >= 0.0F) {
                            return 1.0F - coordinate / size;
                        }

                        // Only type 1 while active: a finger dragged beyond the edge keeps full
                        // depth instead of dropping to 0.
                        if (this.active && this.edgeType == 1) {
                            return 1.0F;
                        }
                    }
                    return 0.0F;
                case 2:
                    if (coordinate < 0.0F) {
                        return coordinate / -size;
                    }
                default:
                    return 0.0F;
            }
        }
    }

    public static float clamp(float n, float min, float max) {
        if (n > max) {
            return max;
        } else {
            return n < min ? min : n;
        }
    }

    /**
     * Called on up or cancel. If the runnable has not run its first step yet, clearing active
     * makes it stop at once. Otherwise the ramp-down length is the time scrolled so far, kept
     * within 0..rampDownDuration. alpha captures the current ramp value, and setting
     * activeStartTime switches computeValue into its ramp-down branch.
     */
    public final void updateScroll() {
        if (this.animating) {
            this.active = false;
        } else {
            long now = AnimationUtils.currentAnimationTimeMillis();
            this.scrollState.effectiveDuration = (int)(now - this.scrollState.startTime);
            int maxDuration = this.scrollState.rampDownDuration;
            if (this.scrollState.effectiveDuration > maxDuration) {
                this.scrollState.effectiveDuration = maxDuration;
            } else if (this.scrollState.effectiveDuration < 0) {
                this.scrollState.effectiveDuration = 0;
            }

            this.scrollState.alpha = this.scrollState.computeValue(now);
            this.scrollState.activeStartTime = now;
        }

    }

    /**
     * Reduces deltaY to its sign; 0/0 yields NaN, which casts to 0. It then asks whether the list
     * has content below its bottom (positive) or above its top (negative). A zero direction or an
     * empty list returns false.
     */
    public boolean canScroll() {
        int deltaY = (int)(this.scrollState.deltaY / Math.abs(this.scrollState.deltaY));
        int deltaX = (int)(this.scrollState.deltaX / Math.abs(this.scrollState.deltaX));
        if (deltaY != 0) {
            ListView listView = ((ListAutoScroller) this).listView;
            int itemCount = listView.getCount();
            boolean canScrollList;
            if (itemCount == 0) {
                canScrollList = false;
            } else {
                int childCount = listView.getChildCount();
                int firstPosition = listView.getFirstVisiblePosition();
                if (deltaY > 0) {
                    // Either more items lie below the visible ones, or the last child is cut off
                    // by the bottom.
                    canScrollList = firstPosition + childCount < itemCount || listView.getChildAt(childCount - 1).getBottom() > listView.getHeight();
                } else {
                    // Either items lie before the first visible one, or the first child's top is
                    // above the list's top.
                    canScrollList = deltaY < 0 && (firstPosition > 0 || listView.getChildAt(0).getTop() < 0);
                }
            }
            if (canScrollList) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!this.enabled) {
            return false;
        } else {
            switch(event.getActionMasked()) {
                // A down event (0) starts a new gesture, then falls through to the move (2)
                // handling.
                case 0:
                    this.needsCancel = true;
                    this.scheduled = false;
                case 2:
                    float deltaX = this.computeDelta(0, event.getX(), (float)v.getWidth(), (float)this.target.getWidth());
                    float deltaY = this.computeDelta(1, event.getY(), (float)v.getHeight(), (float)this.target.getHeight());
                    this.scrollState.deltaX = deltaX;
                    this.scrollState.deltaY = deltaY;
                    // Starts only when idle and when the list can move in the delta's direction;
                    // moves during a running scroll just update the deltas the runnable reads.
                    if (!this.active && this.canScroll()) {
                        if (this.scrollRunnable == null) {
                            this.scrollRunnable = new AutoScroller.ScrollRunnable();
                        }

                        this.active = true;
                        this.animating = true;
                        // The first activation of a gesture waits runDelay; later ones, or a zero
                        // delay, run the first step at once.
                        if (!this.scheduled && this.runDelay > 0) {
                            this.target.postOnAnimationDelayed(this.scrollRunnable, (long)this.runDelay);
                        } else {
                            this.scrollRunnable.run();
                        }

                        this.scheduled = true;
                    }
                    break;
                // Up (1) and cancel (3) begin the ramp-down.
                case 1:
                case 3:
                    this.updateScroll();
            }

            return false;
        }
    }

    /**
     * Timing and speed state shared by onTouch, updateScroll and ScrollRunnable. Times are
     * animation-clock milliseconds, and an activeStartTime of -1 means the scroll is still ramping
     * up.
     */
    public static class ScrollState {
        public float deltaX = 0.0F;
        public float deltaY = 0.0F;
        public int rampUpDuration;
        public int rampDownDuration;
        public int scrollX = 0;
        public int scrollY = 0;
        public long startTime = Long.MIN_VALUE;
        public int effectiveDuration;
        public long activeStartTime = -1L;
        public long lastTime = 0L;
        public float alpha;

        public ScrollState() {
        }

        /**
         * While ramping up, the value rises linearly from 0 to 0.5 over rampUpDuration (250 of 500
         * ms gives 0.25). After release it rises from 1 - alpha to 1 over effectiveDuration. The
         * runnable maps this through 4s - 4s², which is 0 at 0 and at 1 and reaches 1 at 0.5. So
         * the ramp-down continues from the current speed: releasing at 0.25 (speed 0.75) restarts
         * at 0.75, which is also speed 0.75.
         */
        public final float computeValue(long nowTime) {
            if (nowTime < this.startTime) {
                return 0.0F;
            } else {
                long t;
                if (this.activeStartTime >= 0L && nowTime >= this.activeStartTime) {
                    t = nowTime - this.activeStartTime;
                    float scaledValue = AutoScroller.clamp((float)t / (float)this.effectiveDuration, 0.0F, 1.0F);
                    return this.alpha * scaledValue + (1.0F - this.alpha);
                } else {
                    t = nowTime - this.startTime;
                    return AutoScroller.clamp((float)t / (float)this.rampUpDuration, 0.0F, 1.0F) * 0.5F;
                }
            }
        }
    }

    /**
     * Takes one scroll step per animation frame and reposts itself until the ramp-down ends, the
     * list cannot move further, or active is cleared.
     */
    public class ScrollRunnable implements Runnable {

        @Override
        public void run() {
            if (AutoScroller.this.active) {
                // First run after activation: resets the clock and offsets so the ramp-up starts
                // now.
                if (AutoScroller.this.animating) {
                    AutoScroller.this.animating = false;
                    long now = AnimationUtils.currentAnimationTimeMillis();
                    AutoScroller.this.scrollState.startTime = now;
                    AutoScroller.this.scrollState.activeStartTime = -1L;
                    AutoScroller.this.scrollState.lastTime = now;
                    AutoScroller.this.scrollState.alpha = 0.5F;
                    AutoScroller.this.scrollState.scrollX = 0;
                    AutoScroller.this.scrollState.scrollY = 0;
                }

                ScrollState state = AutoScroller.this.scrollState;
                // The ramp-down is over once effectiveDuration has passed since release; the
                // ramp-up never finishes by itself.
                boolean finished = state.activeStartTime > 0L && AnimationUtils.currentAnimationTimeMillis() > state.activeStartTime + (long)state.effectiveDuration;
                if (!finished && AutoScroller.this.canScroll()) {
                    // On the first step of a gesture, a synthetic cancel event (action 3) makes
                    // the target drop its own handling of the current touch.
                    if (AutoScroller.this.needsCancel) {
                        AutoScroller.this.needsCancel = false;
                        long now = SystemClock.uptimeMillis();
                        MotionEvent event = MotionEvent.obtain(now, now, 3, 0.0F, 0.0F, 0);
                        AutoScroller.this.target.onTouchEvent(event);
                        event.recycle();
                    }

                    if (state.lastTime == 0L) {
                        throw new RuntimeException("Cannot compute scroll delta before calling start()");
                    }
                    long now = AnimationUtils.currentAnimationTimeMillis();
                    float scale = state.computeValue(now);
                    scale = scale * 4.0F + -4.0F * scale * scale;
                    long elapsedSinceLastMs = now - state.lastTime;
                    state.lastTime = now;
                    // The pixels to move are elapsed milliseconds times scale times the axis
                    // speed, truncated toward zero: 16 ms at scale 1 with deltaY 0.63 gives 10 px.
                    float delta = (float)elapsedSinceLastMs * scale;
                    state.scrollX = (int)(delta * state.deltaX);
                    state.scrollY = (int)(delta * state.deltaY);
                    ((ListAutoScroller) AutoScroller.this).listView.scrollListBy(state.scrollY);
                    AutoScroller.this.target.postOnAnimation(this);
                } else {
                    // Once finished or blocked, clearing active lets the next touch start a scroll
                    // again.
                    AutoScroller.this.active = false;
                }
            }
        }
    }
}
