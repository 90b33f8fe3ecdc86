// Stand-in for crash reporting (Firebase Crashlytics): the service can't be had here, so the keys, messages
// and errors the app records go to the device log only.
package app.reporting;

import android.util.Log;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ErrorReporter {

    private static final ErrorReporter INSTANCE = new ErrorReporter();

    /** Custom keys sent along with every report. */
    public final Map<String, String> keys = new ConcurrentHashMap<>();

    private ErrorReporter() {
    }

    public static ErrorReporter getInstance() {
        return INSTANCE;
    }

    public static ErrorReporter get() {
        return INSTANCE;
    }

    public void log(String message) {
        Log.i("ErrorReporter", message);
    }

    public void recordError(Throwable error) {
        Log.w("ErrorReporter", "Recorded error " + keys, error);
    }
}
