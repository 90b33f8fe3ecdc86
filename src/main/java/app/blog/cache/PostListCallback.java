/*
 * Starts the caching pipeline when the post list arrives. It creates a PageCacheTask bound to this
 * cache, stores it in pageTask so cancelTasks can stop it, and executes it with the posts as an
 * array.
 */
package app.blog.cache;

import android.app.Activity;

import data.AppDependencies;
import api.ApiServiceProvider;

import io.elvizo.core.remote.dtos.typed_responses.response_objects.Post;
import io.elvizo.core.remote.dtos.typed_responses.response_objects.PostList;

public class PostListCallback extends ResultCallback {

    public final AppCache cache;
    public final AppDependencies env;
    public final AppCache dataCache;
    public final ApiServiceProvider api;
    public final Activity activity;

    public PostListCallback(AppCache cache, AppDependencies env, AppCache dataCache, ApiServiceProvider api, Activity activity) {
        this.cache = cache;
        this.env = env;
        this.dataCache = dataCache;
        this.api = api;
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object o) {
        PostList postList = (PostList) o;
        // The array is sized from the list, so toArray fills this array instead of allocating a
        // new one.
        Post[] posts = new Post[postList.getPosts().size()];
        this.cache.pageTask = this.cache.new PageCacheTask(env, dataCache, api, activity);
        this.cache.pageTask.execute(postList.getPosts().toArray(posts));
    }
}
