package app.blog.cache;

import android.os.Handler;
import android.os.Looper;

import api.ApiServiceProvider;

import com.google.gson.Gson;

/**
 * Registers this device for the current app's pushes: the server knows the device by the udid
 * every request carries and is sent its push token and push choices (important only, posts,
 * videos, the taxonomies with their selected flags). The push settings it answers are kept, see
 * PushSettingsCallback, which also marks the device registered.
 */
public final class Bootstrap {

    private Bootstrap() {
    }

    /**
     * Registers when the device is not registered yet; a new push token (PushListener) clears
     * isRegistered, so it is sent again.
     */
    public static void start(AppCache cache, ApiServiceProvider api, Gson gson) {
        if (cache.session.isRegistered) {
            return;
        }
        setup(cache, api, gson);
    }

    /**
     * Sends the token and the current choices, registered or not.
     */
    public static void setup(AppCache cache, ApiServiceProvider api, Gson gson) {
        AppCache.CacheSettings settings = cache.settings;
        String taxonomies = gson.toJson(cache.session.taxonomies);
        // A new push token arrives on a background thread; the call is enqueued on the main one.
        new Handler(Looper.getMainLooper()).post(() -> api.getApi()
                .registerDevice(cache.session.appId, cache.session.pushToken, settings.onlyImportant ? 1 : 0,
                        settings.showPosts ? 1 : 0, settings.showVideos ? 1 : 0, taxonomies)
                .enqueue(new PushSettingsCallback(cache)));
    }
}
