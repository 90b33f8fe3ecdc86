package data;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen size in pixels, read from the display metrics. width and height follow the current
 * orientation; update reads them again, e.g. after a rotation. screenWidth, widthPixels and size
 * are the width, screenHeight the height.
 */
public class BannerSizer {

    public int width;
    public int height;
    public int screenWidth;
    public int screenHeight;
    public int widthPixels;
    public int size;
    /**
     * The Configuration orientation the sizes were read in.
     */
    public int orientation;

    public BannerSizer(Context context) {
        update(context);
    }

    public void update(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        width = metrics.widthPixels;
        height = metrics.heightPixels;
        screenWidth = width;
        screenHeight = height;
        widthPixels = width;
        size = width;
        orientation = context.getResources().getConfiguration().orientation;
    }
}
