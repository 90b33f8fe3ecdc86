package app.recycler;

import android.view.MotionEvent;
import android.view.View;

import overscroll.OverScrollDecoratorBase;

/**
 * Vertical motion attributes that take the current offset from the owner's {@code translationY}.
 * */
public class OwnerSwipeListener extends OverScrollDecoratorBase.MotionAttributes {
    public final SwipeAnimationState owner;
    public OwnerSwipeListener(SwipeAnimationState modifier) {
        owner = modifier;
    }

    @Override
    public boolean init(View view, MotionEvent event) {
        // A move needs at least one historical sample to measure; without one the motion is
        // rejected.
        if (event.getHistorySize() == 0) return false;

        // Delta for pointer 0 from its oldest sample in this batch, e.g. y 120 after 100 gives 20,
        // downward.
        float percentageY = event.getY(0) - event.getHistoricalY(0, 0);

        //Reject motions that are more horizontal than vertical
        float percentageX = event.getX(0) - event.getHistoricalX(0, 0);
        if (Math.abs(percentageX) > Math.abs(percentageY)) return false;

        // The motion starts from the owner's translationY.
        absOffset = owner.translationY;
        deltaOffset = percentageY;
        dir = percentageY > 0;
        return true;
    }
}
