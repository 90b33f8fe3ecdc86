/*
 * Maps the roles of the app's texts to typefaces. Each role method (title, header, count, date,
 * body, menu and so on) forwards to one of four builders that create the regular, bold, medium or
 * light style of the system sans-serif family. getFont and its aliases instead load a font
 * resource through ResourcesCompat. A role's look is therefore changed in one builder or one role
 * method, and every alias that forwards to it follows.
 */
package app.fonts;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

/**
 * The typefaces of the app's texts, by role. The roles use the system sans-serif family; font
 * resources are loaded with getFont.
 */
public final class FontUtils {

    /**
     * Family names handed to Typeface.create; the platform resolves them to its own sans-serif
     * variants.
     */
    public static final String REGULAR = "sans-serif";
    public static final String MEDIUM = "sans-serif-medium";
    public static final String LIGHT = "sans-serif-light";

    private FontUtils() {
    }

    /**
     * Loads a font resource (R.font.*).
     */
    public static Typeface getFont(Context context, int fontResource) {
        // The int must be an R.font id; loadFont and the two-argument getTypeface return exactly
        // this.
        return ResourcesCompat.getFont(context, fontResource);
    }

    public static Typeface loadFont(Context context, int fontResource) {
        return getFont(context, fontResource);
    }

    public static Typeface getTypeface(Context context, int fontResource) {
        return getFont(context, fontResource);
    }

    /**
     * Unlike the two-argument overload, this one loads no resource and gives the regular
     * sans-serif.
     */
    public static Typeface getTypeface(Context context) {
        return getRegularFont(context);
    }

    public static Typeface getRegularFont(Context context) {
        return Typeface.create(REGULAR, Typeface.NORMAL);
    }

    public static Typeface getBoldFont(Context context) {
        // Bold is the regular family with the BOLD style, not a separate family name.
        return Typeface.create(REGULAR, Typeface.BOLD);
    }

    public static Typeface getMediumFont(Context context) {
        return Typeface.create(MEDIUM, Typeface.NORMAL);
    }

    public static Typeface getLightFont(Context context) {
        return Typeface.create(LIGHT, Typeface.NORMAL);
    }

    // Titles of posts, pages and headers
    public static Typeface getTitleFont(Context context) {
        return getBoldFont(context);
    }

    public static Typeface getHeaderFont(Context context) {
        return getBoldFont(context);
    }

    /**
     * Counts use the same bold face as titles and headers.
     */
    public static Typeface getCountFont(Context context) {
        return getBoldFont(context);
    }

    public static Typeface getPrimaryFont(Context context) {
        return getMediumFont(context);
    }

    // Running text, dates and details
    public static Typeface getBodyFont(Context context) {
        return getRegularFont(context);
    }

    /**
     * Dates are the only role on the light variant.
     */
    public static Typeface getDateFont(Context context) {
        return getLightFont(context);
    }

    public static Typeface getDetailFont(Context context) {
        return getRegularFont(context);
    }

    public static Typeface getSecondaryFont(Context context) {
        return getRegularFont(context);
    }

    /**
     * The ...Typeface and ...typeface names from here down forward to the role methods above, so a
     * change to a role method also reaches its alias.
     */
    public static Typeface getTitleTypeface(Context context) {
        return getTitleFont(context);
    }

    public static Typeface getDateTypeface(Context context) {
        return getDateFont(context);
    }

    public static Typeface getDetailTypeface(Context context) {
        return getDetailFont(context);
    }

    /**
     * Menus and labels take the medium weight, like getPrimaryFont.
     */
    public static Typeface getMenuTypeface(Context context) {
        return getMediumFont(context);
    }

    public static Typeface getBoldTypeface(Context context) {
        return getBoldFont(context);
    }

    public static Typeface getRegularTypeface(Context context) {
        return getRegularFont(context);
    }

    public static Typeface headlineTypeface(Context context) {
        return getTitleFont(context);
    }

    public static Typeface bodyTypeface(Context context) {
        return getBodyFont(context);
    }

    public static Typeface labelTypeface(Context context) {
        return getMediumFont(context);
    }
}
