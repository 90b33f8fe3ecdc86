/*
 * Single-method contract that hands a SplashScreen to its implementer.
 */
package app.injection;

import io.elvizo.core.SplashScreen;

public interface SplashCallback {
    void injectSplashScreen(SplashScreen splashScreen);
}
