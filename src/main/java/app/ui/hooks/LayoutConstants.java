/*
 * Theme colour class with one added constant, a default value of zero.
 */
package app.ui.hooks;

import colors.ThemeColors;

public class LayoutConstants extends ThemeColors {

    public static final int defaultValue = 0;
}
