/*
 * Draws a large white rectangle swung around the view's top right corner, with the angle set by
 * rotationProgress, as the backdrop of the menu. setRotationProgress only stores the value, so the
 * new angle shows only when something else triggers a redraw.
 */
package io.elvizo.core.views.themes.redeagle;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import app.blog.cache.ViewUtils;

public class RedEagleMenuBackground extends View {
    public float rotationProgress;
    public Paint paint;

    public RedEagleMenuBackground(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        rotationProgress = -0.04f;
        paint.setColor(Color.WHITE);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.save();

        // Swing the white panel around the top right corner as the menu opens.
        float rotation = 60 - rotationProgress * 57;

        canvas.translate(ViewUtils.dpToPx(getContext(), 10), ViewUtils.dpToPx(getContext(), -155));

        // The canvas is first shifted 10dp right and 155dp up, then rotated about the top right
        // corner. The angle is 60 degrees at progress 0, 3 at progress 1, and 60 + 2.28 = 62.28 at
        // the starting value of -0.04.
        canvas.rotate(rotation, getWidth(), 0);

        // The extra 10dp of width and 800dp of height make the tilted rectangle reach past the
        // view's edges.
        canvas.drawRect(0, 0, getWidth() + ViewUtils.dpToPx(getContext(), 10), getHeight() + ViewUtils.dpToPx(getContext(), 800), paint);

        canvas.restore();
    }

    public void setRotationProgress(float progress) {
        this.rotationProgress = progress;
    }
}
