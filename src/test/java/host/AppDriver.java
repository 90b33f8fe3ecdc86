/*
 * Lets tests run the app under Robolectric much as a device would. launch and start take an
 * activity through setup and make it current. runUntil runs the main looper in 100 ms steps and
 * follows each activity the current one starts, so current keeps up with the screen in front.
 * texts and screenshot read whatever current shows at that moment, so launch or start must come
 * first, since neither checks current for null.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import org.robolectric.RuntimeEnvironment;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** The host's part: starts activities as Android would, runs the main looper while the app works, reads the screen. */
public final class AppDriver {

    public Activity current;

    /** Starts the launcher activity that the manifest names. */
    public Activity launch() {
        Context context = RuntimeEnvironment.getApplication();
        // The launcher intent names its component, which start needs; getLaunchIntentForPackage
        // returns null when the manifest has no launcher, and start would then throw a
        // NullPointerException.
        return start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
    }

    @SuppressWarnings("unchecked")
    public Activity start(Intent intent) {
        try {
            // The class is loaded by the name in the intent's component, so the intent must name
            // one explicitly; an implicit intent has no component and fails here.
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // setup() takes the activity through create, start, post-create, resume and visible.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            current = controller.get();
            return current;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the app for up to the given time, following the activities it starts, until the condition holds. */
    public boolean runUntil(long millis, Predicate<AppDriver> condition) {
        // The deadline is wall-clock time, while each idle step moves the looper's own clock by
        // 100 ms.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            // At most one started activity is followed per step, and only one started by the
            // activity that is current at that moment.
            Intent next = current == null ? null : shadowOf(current).getNextStartedActivity();
            // Started intents without a component, such as implicit ones, are taken from the queue
            // and not started.
            if (next != null && next.getComponent() != null) {
                start(next);
            }
            if (condition.test(this)) {
                return true;
            }
            try {
                // A short real sleep lets background threads, such as network calls to the stub
                // server, make progress between steps.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        // A final check after the deadline catches work that finished during the last sleep, and
        // when millis is zero or less it is the only check.
        return condition.test(this);
    }

    /** The texts of the visible text views on the current screen, in layout order. */
    public List<String> texts() {
        List<String> texts = new ArrayList<>();
        collect(current.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A view that is not visible skips its whole subtree, so text inside a hidden parent is
        // left out.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    public void screenshot(String path) throws IOException {
        View root = current.getWindow().getDecorView();
        // A view not yet laid out has width or height 0, and the minimum of 1 keeps createBitmap
        // from rejecting the size.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Creates the parent folders; the path is made absolute first because a bare file name has
        // no parent.
        new java.io.File(path).getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
