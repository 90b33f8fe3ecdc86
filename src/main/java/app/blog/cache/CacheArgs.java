/*
 * Immutable bundle of everything AppInfoCallback needs to start the post-list request and the
 * caching tasks that follow it. It is passed as a CacheArgsMarker and cast back here.
 */
package app.blog.cache;

import android.app.Activity;

import data.AppDependencies;
import api.ApiServiceProvider;

public final class CacheArgs implements AppCache.CacheArgsMarker {

    public final AppCache cache;
    public final ApiServiceProvider apiProvider;
    public final AppDependencies env;
    public final AppCache dataCache;
    public final Activity activity;

    public CacheArgs(AppCache cache,
                     ApiServiceProvider apiProvider,
                     AppDependencies env,
                     AppCache dataCache,
                     Activity activity) {
        this.cache = cache;
        this.apiProvider = apiProvider;
        this.env = env;
        this.dataCache = dataCache;
        this.activity = activity;
    }

}
