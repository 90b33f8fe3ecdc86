package data;

import android.content.SharedPreferences;

import app.blog.cache.AppCache;

/**
 * The dashboard (admin) session, kept under "sessionId" in the preferences, and the Disqus
 * login, which lives in the cache settings.
 */
public class SessionStore {

    public final AppCache appCache;
    public final SharedPreferences prefs;
    public String sessionId;
    /**
     * True while a dashboard session id is held; logins and logouts set it together with
     * sessionId.
     */
    public boolean loggedIn;

    public SessionStore(AppCache appCache, SharedPreferences prefs) {
        this.appCache = appCache;
        this.prefs = prefs;
        this.sessionId = prefs.getString("sessionId", "");
        this.loggedIn = sessionId != null && !sessionId.isEmpty();
    }

    /**
     * Logged in to Disqus while the cache settings hold an auth state; logging out clears it.
     */
    public boolean isDisqusLoggedIn() {
        return appCache.settings.disqusAuth != null;
    }

    public boolean isAuthenticated() {
        return isDisqusLoggedIn();
    }

    public boolean isLoggedIn() {
        return isDisqusLoggedIn();
    }

    /**
     * Whether a dashboard session is held, see loggedIn.
     */
    public boolean isActive() {
        return loggedIn;
    }
}
