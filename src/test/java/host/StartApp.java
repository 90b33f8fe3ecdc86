package host;

import android.app.Activity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app in Robolectric, its host, against the stub server: the launcher activity of the manifest, followed
 * to the main screen. Prints the texts the screen shows and saves a screenshot (property "screenshot", default
 * target/screenshot.png). Run: see README.
 */
@RunWith(StubServerRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        AppDriver app = new AppDriver();
        app.launch();
        app.runUntil(20000, driver -> !driver.current.getClass().getSimpleName().equals("SplashScreen"));
        app.runUntil(5000, driver -> false);
        Activity screen = app.current;
        System.out.println("Screen: " + screen.getClass().getName());
        for (String text : app.texts()) {
            System.out.println("  " + text);
        }
        String path = System.getProperty("screenshot", "target/screenshot.png");
        app.screenshot(path);
        System.out.println("Screenshot: " + path);
    }
}
