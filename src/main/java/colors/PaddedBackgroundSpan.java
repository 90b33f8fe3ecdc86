/*
 * Paints a solid color behind each line of text, sized to the measured text plus padding. It
 * restores the Paint's color afterwards so text drawn later with the same Paint keeps its own
 * color.
 */
package colors;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.style.LineBackgroundSpan;

public class PaddedBackgroundSpan implements LineBackgroundSpan {
    public int color;
    public Rect rect;
    public int padding;

    public PaddedBackgroundSpan(int color, int padding){
        this.color = color;
        this.padding = padding;
        this.rect = new Rect();
    }

    @Override
    public void drawBackground(
            Canvas c, Paint p,
            int left, int right, int top, int baseline, int bottom,
            CharSequence text, int start, int end, int lnum) {

        final int textWidth = Math.round(p.measureText(text, start, end));
        final int paintColor = p.getColor();

        rect.set(left - padding, top - (lnum == 0 ? padding/2 : -padding/2),
                left + textWidth+ padding, bottom +  padding/2);
        p.setColor(this.color);
        c.drawRect(rect, p);
        p.setColor(paintColor);
    }
}
