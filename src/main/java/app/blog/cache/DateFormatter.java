package app.blog.cache;

import android.content.Context;

/**
 * The date texts of post and comment views; see ViewUtils.formatTimestamp and
 * ViewUtils.formatRelativeDate.
 */
public final class DateFormatter {

    private DateFormatter() {
    }

    public static String format(long timestamp, String pattern) {
        return ViewUtils.formatTimestamp(timestamp, pattern);
    }

    public static String formatRelative(Context context, long timestamp) {
        return ViewUtils.formatRelativeDate(context, timestamp);
    }
}
