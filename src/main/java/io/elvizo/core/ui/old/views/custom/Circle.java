package io.elvizo.core.ui.old.views.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A filled circle that fits the view's width, centred on the pivot point (pivot, pivot).
 */
public class Circle extends View {

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Circle(Context context) {
        super(context);
    }

    public Circle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    /**
     * Centre of the circle in this view's coordinates, on both axes.
     */
    public float getPivot() {
        return getWidth() / 2f;
    }

    /**
     * A new path on every call, so callers may transform it.
     */
    public Path getPath() {
        Path path = new Path();
        path.addCircle(getPivot(), getPivot(), getWidth() / 2f, Path.Direction.CW);
        return path;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(getPath(), paint);
    }
}
