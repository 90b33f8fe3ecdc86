/*
 * Holds a constant array of two attribute resource ids.
 */
package app.scroll;

public final class AttrIds {
    // Attribute resource ids.
    public static final int[] attrs = {
            2130969015,
            2130969021
    };
}
