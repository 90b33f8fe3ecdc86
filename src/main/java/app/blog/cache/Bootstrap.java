package app.blog.cache;

import android.os.Handler;
import android.os.Looper;

import api.ApiServiceProvider;

import com.google.gson.Gson;

/**
 * Registers this device for the current app once: the server knows the device by the udid every
 * request carries, and its push settings are loaded into the cache (see PushSettingsCallback).
 * Runs when the app info is there and when a new push token arrives.
 */
public final class Bootstrap {

    private Bootstrap() {
    }

    public static void start(AppCache cache, ApiServiceProvider api, Gson gson) {
        if (cache.session.isRegistered) {
            return;
        }
        // A new push token arrives on a background thread; the call is enqueued on the main one.
        new Handler(Looper.getMainLooper()).post(() ->
                api.getApi().loadPushSettings(cache.session.appId).enqueue(new PushSettingsCallback(cache)));
    }
}
