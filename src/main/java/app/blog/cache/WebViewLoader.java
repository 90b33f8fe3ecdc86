/*
 * Runs on the UI thread to start rendering. It takes the shared WebView from
 * MainActivity.cacheWebView, stores it on the task, installs a CachedWebViewClient and loads the
 * entry at the counter. With no WebView it moves the counter to the end and notifies the task's
 * lock, so the waiting background thread goes on.
 */
package app.blog.cache;

import data.AppDependencies;

import io.elvizo.core.activities.blog.MainActivity;

import java.util.ArrayList;

public final class WebViewLoader implements Runnable {

    public final AppCache.ContentCacheTask task;
    public final AppDependencies env;
    public final AppCache cache;
    public final int[] counter;
    public final ArrayList contents;

    public WebViewLoader(AppCache.ContentCacheTask task,
                  AppDependencies env,
                  AppCache cache,
                  int[] counter,
                  ArrayList contents) {
        this.task = task;
        this.env = env;
        this.cache = cache;
        this.counter = counter;
        this.contents = contents;
    }

    @Override
    public final void run() {
        task.webView = MainActivity.cacheWebView;
        if(task.webView != null) {
            task.webView.setWebViewClient(new CachedWebViewClient(task, env, cache, counter, contents));
            // Only the first entry is loaded here; DispatchRunnable loads each later one after the
            // previous one finishes.
            task.webView.loadData(((String) contents.get(counter[0])), null, null);
        } else {
            // Setting the counter to the size makes the task's wait condition false, so its loop
            // ends even if it checks the count only after this notify.
            counter[0] = contents.size();
            synchronized (task.lock){
                task.lock.notify();
            }
        }
    }

}
