/*
 * Returns multiplier times e to the x*a; x=2, a=0.5, multiplier=3 gives about 8.15.
 */
package math.util;

public final class MathUtils {

    /**
     * Returns exp(x * a) * multiplier.
     */
    public static double scaledExp(double x, double a, double multiplier) {
        return Math.exp(x * a) * multiplier;
    }

}
