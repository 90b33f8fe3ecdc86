package data;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.provider.Settings;

import com.google.gson.Gson;

import app.blog.cache.AppCache;
import app.status.ListDataSource;
import app.theme2.BaseTheme;

import io.elvizo.core.extension.gpat.GpatLauncher;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * What the screens share besides the cache: the theme MainActivity builds, the start launcher,
 * the application context and the parameters web pages are opened with. SplashScreen initializes
 * it; MainActivity restores it when it is recreated without the splash screen.
 */
public class AppDependencies {

    public final AppCache appState;
    /**
     * Null until MainActivity builds it for the current app.
     */
    public BaseTheme theme;
    public GpatLauncher launcher;
    public UrlParameters urlParameters;
    /**
     * The application context, once initialize has run.
     */
    public final ContextModule contextModule = new ContextModule();
    public final ContextModule locationProvider = contextModule;
    /**
     * Sizes and views of the current theme, under the names the views ask for them by.
     */
    public final CurrentTheme dimensions = new CurrentTheme();
    public final CurrentTheme metrics = dimensions;
    public final CurrentTheme bannerSizer = dimensions;
    public final CurrentTheme viewFactory = dimensions;

    public AppDependencies(AppCache appState) {
        this.appState = appState;
    }

    public AppCache getCacheManager() {
        return appState;
    }

    public void initialize(Activity activity, int appId, BannerSizer bannerSizer, SharedPreferences prefs, Gson gson) {
        contextModule.context = activity.getApplicationContext();
        launcher = new GpatLauncher(activity, appId, bannerSizer, prefs, gson);
        // The same device id and language the API requests carry, plus the app id.
        urlParameters = new UrlParameters();
        urlParameters.values.put("app_id", String.valueOf(appId));
        urlParameters.values.put("udid", String.valueOf(Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID)));
        urlParameters.values.put("lang", Locale.getDefault().getLanguage());
    }

    /**
     * For an activity recreated without the splash screen, e.g. after the process was ended.
     */
    public void restore(Activity activity, int appId, BannerSizer bannerSizer, SharedPreferences prefs, Gson gson) {
        initialize(activity, appId, bannerSizer, prefs, gson);
    }

    /**
     * Switches the cache to another app (the dashboard's "test app"): its app info, pages and
     * posts are dropped, so the splash screen loads the new app from scratch.
     */
    public void selectApp(Integer appId) {
        appState.cancelTasks();
        appState.session.appId = appId;
        appState.session.isRegistered = false;
        appState.setAppInfo(null);
        appState.pagePosts.clear();
        appState.readLater.clear();
        appState.postContents.clear();
        appState.cachedPosts.clear();
        appState.save();
        theme = null;
    }

    public static class ContextModule {
        public Context context;
    }

    /**
     * Reads the theme MainActivity set: the header is the theme's panel height, toolbar fades run
     * over its banner height.
     */
    public class CurrentTheme {

        public int getHeaderHeight() {
            return theme.getPanelHeight();
        }

        public int getHeaderSlideRange() {
            return theme.getPanelHeight();
        }

        public int getToolbarHeight() {
            return theme.getBannerHeight();
        }

        public int getFadeDistance() {
            return theme.getBannerHeight();
        }

        public int getHeight() {
            return theme.getBannerHeight();
        }

        public ListDataSource createStatusView() {
            return theme.createBottomBar();
        }
    }

    public static class UrlParameters {
        public final LinkedHashMap<String, String> values = new LinkedHashMap<>();

        /**
         * "?name=value&..." with the values URL-encoded, or "" when there are none.
         */
        public String toQueryString() {
            StringBuilder query = new StringBuilder();
            for (Map.Entry<String, String> entry : values.entrySet()) {
                query.append(query.length() == 0 ? '?' : '&')
                        .append(Uri.encode(entry.getKey()))
                        .append('=')
                        .append(Uri.encode(entry.getValue()));
            }
            return query.toString();
        }
    }
}
