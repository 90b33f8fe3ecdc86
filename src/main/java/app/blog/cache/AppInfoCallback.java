/*
 * Handles a successful app-info response. It stores the info through setAppInfo, saves the whole
 * cache, then requests the post list with the stored appId and passes the result to
 * PostListCallback, which starts page caching.
 */
package app.blog.cache;

import android.util.Log;

import io.elvizo.core.remote.dtos.typed_responses.response_objects.AppInfo;

public class AppInfoCallback extends ResultCallback {
    public final AppCache cache;
    public final AppCache.CacheArgsMarker args;

    public AppInfoCallback(AppCache cache, AppCache.CacheArgsMarker args) {
        this.cache = cache;
        this.args = args;
    }

    @Override
    public void onSuccess(Object o) {
        AppInfo appInfo = (AppInfo) o;
        cache.setAppInfo(appInfo);
        cache.save();
        Log.e("cachedAppInfo", "now");
        // The constructor accepts any CacheArgsMarker, but this cast means only a CacheArgs
        // instance works here.
        CacheArgs args =  (CacheArgs) this.args;
        args.apiProvider.getService().getPosts(args.cache.session.appId)
                .enqueue(new PostListCallback(args.cache, args.env, args.dataCache, args.apiProvider, args.activity));
    }
}
