/*
 * Holds one global, mutable map from each ColorToken to an int color value, filled once by the
 * static initializer when the class loads; any code can read or overwrite entries.
 */
package colors;

import android.graphics.Color;

import java.util.HashMap;

public class ThemeColors {
    public static HashMap<ColorToken, Integer> colors = new HashMap<>();

    public enum ColorToken {
        MENU_BACKGROUND,
        MENU_LIST_BACKGROUND,
        MENU_LIST_ITEM_SELECTED,
        MENU_LIST_ITEM_UNSELECTED,
        MENU_LIST_ITEM_TEXT_SELECTED,
        MENU_LIST_ITEM_TEXT_UNSELECTED,
        POST_LIST_BACKGROUND
    }

    static {
        // Values mix literal ints and Color.parseColor results; parseColor throws
        // IllegalArgumentException on a malformed string, which would make class initialization
        // fail.
        colors.put(ColorToken.MENU_BACKGROUND, -1);
        colors.put(ColorToken.MENU_LIST_BACKGROUND, 0);
        colors.put(ColorToken.MENU_LIST_ITEM_SELECTED, Color.parseColor("#f4f3f3"));
        colors.put(ColorToken.MENU_LIST_ITEM_UNSELECTED, 0);
        colors.put(ColorToken.MENU_LIST_ITEM_TEXT_SELECTED, -16777216);
        colors.put(ColorToken.MENU_LIST_ITEM_TEXT_UNSELECTED, -16777216);
        colors.put(ColorToken.POST_LIST_BACKGROUND, Color.parseColor("#FFEAEAEB"));
    }
}
