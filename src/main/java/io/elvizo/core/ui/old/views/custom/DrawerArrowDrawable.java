package io.elvizo.core.ui.old.views.custom;

import android.content.Context;

/**
 * Menu icon that turns into a back arrow as "progress" goes from 0 to 1 (animatable with
 * ObjectAnimator). The sizes are also kept in public fields, so callers can scale them from the
 * current values.
 */
public class DrawerArrowDrawable extends androidx.appcompat.graphics.drawable.DrawerArrowDrawable {

    public float barLength;
    public float barThickness;
    public float gapSize;
    // The top and bottom bars form the arrow head, so both names hold the same length.
    public float topBottomLength;
    public float arrowHeadLength;
    public float arrowShaftLength;

    public DrawerArrowDrawable(Context context) {
        super(context);
        barLength = getBarLength();
        barThickness = getBarThickness();
        gapSize = getGapSize();
        topBottomLength = arrowHeadLength = getArrowHeadLength();
        arrowShaftLength = getArrowShaftLength();
    }

    @Override
    public void setBarLength(float length) {
        barLength = length;
        super.setBarLength(length);
    }

    @Override
    public void setBarThickness(float width) {
        barThickness = width;
        super.setBarThickness(width);
    }

    @Override
    public void setGapSize(float gap) {
        gapSize = gap;
        super.setGapSize(gap);
    }

    @Override
    public void setArrowHeadLength(float length) {
        topBottomLength = arrowHeadLength = length;
        super.setArrowHeadLength(length);
    }

    public void setTopBottomLength(float length) {
        setArrowHeadLength(length);
    }

    @Override
    public void setArrowShaftLength(float length) {
        arrowShaftLength = length;
        super.setArrowShaftLength(length);
    }
}
