package app.theme3;

import colors.ThemeColors;

/**
 * Adds the theme id constant to the shared theme colors.
 */
public class ThemeConstants extends ThemeColors {
    // Theme id that selects the Curved views; any other id selects the GreenZebra views
    public static final int CURVED_THEME = 0;
}
