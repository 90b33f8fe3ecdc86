/*
 * WebView client for the cache WebView. After each page finishes, it posts DispatchRunnable to the
 * main thread with a one-second delay, which either loads the next content entry or wakes the
 * waiting ContentCacheTask. It inherits image caching, so images in each rendered entry are stored
 * on disk along the way.
 */
package app.blog.cache;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import data.AppDependencies;

import java.util.ArrayList;

public class CachedWebViewClient extends ImageCachingWebViewClient {

    public final AppCache.ContentCacheTask task;
    public final int[] counter;
    public final ArrayList contents;

    public CachedWebViewClient(AppCache.ContentCacheTask task,
                               AppDependencies env,
                               AppCache cache,
                               int[] counter,
                               ArrayList contents) {
        super(env, cache);
        this.task = task;
        this.counter = counter;
        this.contents = contents;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Each entry therefore stays loaded for at least one second after it finishes before the
        // next entry replaces it.
        new Handler(Looper.getMainLooper()).postDelayed(new DispatchRunnable(this, this.counter, this.contents), 1000);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        Log.e("error", error.toString());
        Log.e("cachedWebViewCount", String.valueOf(counter[0]));
        // No step here: onPageFinished follows an error too and moves on to the next entry, so
        // one failing entry does not stall the rest.
    }
}
