/*
 * Feeds Firebase messages and tokens straight into a PushListener service set up by Robolectric,
 * then checks the effects. A data message posts one notification on "main_elvizo", and starting
 * that notification's intent opens the post through SplashScreen. A status message refetches
 * settings and taxonomies without notifying. A new token is registered with the stub server.
 * registration reads back what the server stored for this device, so tests here and in other
 * classes can check the payload the app sent.
 */
package io.elvizo.core.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import android.provider.Settings;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import app.blog.cache.AppCache;
import app.jalmedor.PostFragment;
import com.google.firebase.messaging.RemoteMessage;
import host.AppDriver;
import host.StubServerRunner;
import io.elvizo.a9000.R;
import io.elvizo.core.SplashScreen;
import io.elvizo.core.activities.blog.MainActivity;
import io.elvizo.core.activities.blog.MainActivityTest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** Push: a data message → notification on "main_elvizo" that opens the post; status messages; a new token. */
@RunWith(StubServerRunner.class)
public class PushListenerTest {

    /**
     * The system notification manager. Its Robolectric shadow records the notifications and
     * channels that were posted.
     */
    static NotificationManager notifications(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void dataMessageShowsANotificationThatOpensThePost() {
        AppDriver app = new AppDriver();
        MainActivityTest.start(app);
        // setupService creates the service and runs its onCreate, so the handler is then called
        // the way Firebase would call it.
        PushListener push = Robolectric.setupService(PushListener.class);
        push.onMessageReceived(new RemoteMessage.Builder("sender@fcm.googleapis.com")
                .addData("message", "A new post").addData("post", "{\"id\":\"103\"}").build());

        // Exactly one notification, on a channel the listener created, with the message text as
        // its body.
        List<Notification> shown = shadowOf(notifications(push)).getAllNotifications();
        assertEquals(1, shown.size());
        Notification notification = shown.get(0);
        assertEquals("main_elvizo", notification.getChannelId());
        assertNotNull(notifications(push).getNotificationChannel("main_elvizo"));
        assertEquals("A new post", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // The PendingIntent's saved intent targets SplashScreen. Starting it goes through the
        // splash to MainActivity, which must show a PostFragment whose post_id, 103, comes from
        // the "post" JSON.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SplashScreen.class.getName(), open.getComponent().getClassName());
        app.start(open);
        assertTrue(app.runUntil(10000, driver -> driver.current instanceof MainActivity && post(driver) != null));
        assertEquals("103", post(app).getArguments().getString("post_id"));
    }

    /**
     * The fragment in the main content area if it is a PostFragment, or else null, so runUntil can
     * wait for one to appear.
     */
    static Fragment post(AppDriver app) {
        Fragment fragment = ((MainActivity) app.current).getSupportFragmentManager().findFragmentById(R.id.main_content);
        return fragment instanceof PostFragment ? fragment : null;
    }

    @Test
    public void statusMessageReloadsThePushSettings() {
        AppDriver app = new AppDriver();
        MainActivity main = MainActivityTest.start(app);
        AppCache cache = main.appState;
        // Both values are changed locally first, so seeing them come back proves the status
        // message reloaded them from the server.
        cache.settings.showVideos = false;
        cache.session.taxonomies = new ArrayList<>();
        PushListener push = Robolectric.setupService(PushListener.class);
        push.onMessageReceived(new RemoteMessage.Builder("sender@fcm.googleapis.com").addData("status", "3").build());
        assertTrue(app.runUntil(5000, driver -> cache.settings.showVideos));
        assertFalse(cache.session.taxonomies.isEmpty());
        // A status message changes state quietly and posts no notification.
        assertTrue(shadowOf(notifications(push)).getAllNotifications().isEmpty());
    }

    /** What the stub server holds for this device of app 9000 (the udid is the one the app sends). */
    public static JsonObject registration(Context context) throws IOException {
        // A null ANDROID_ID is sent as an empty udid in the query.
        String udid = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // The server base URL comes from the elvizo.server.url system property and must end with a
        // slash. The "payload" object of the response body is returned, and try-with-resources
        // closes the stream.
        URL url = new URL(System.getProperty("elvizo.server.url") + "apps/9000/push?udid=" + (udid == null ? "" : udid));
        try (InputStream in = url.openStream()) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject("payload");
        }
    }

    @Test
    public void newTokenIsRegisteredWithThePushChoices() throws IOException {
        // No activity is started here; the service's own cache starts unregistered.
        PushListener push = Robolectric.setupService(PushListener.class);
        AppCache cache = push.getCacheManager();
        assertFalse(cache.session.isRegistered);
        cache.settings.showVideos = false;
        push.onNewToken("token-1");
        assertTrue(new AppDriver().runUntil(5000, driver -> cache.session.isRegistered));
        // A second token registers again, and the server must then hold the newer token, token-2.
        push.onNewToken("token-2");
        assertTrue(new AppDriver().runUntil(5000, driver -> cache.session.isRegistered));
        JsonObject stored = registration(push);
        assertEquals("token-2", stored.get("token").getAsString());
        // The stored choices carry videos as 0, from showVideos being false, and registering
        // leaves the local setting as it was.
        assertEquals(0, stored.get("videos").getAsInt());
        assertFalse(cache.settings.showVideos);
    }
}
