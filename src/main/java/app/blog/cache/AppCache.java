/*
 * Keeps the blog app's cached data in memory and mirrors it to SharedPreferences as Gson JSON
 * strings, with one preference key per collection. The constructor reads each key back and puts an
 * empty default in place of any collection whose stored JSON is missing, so those fields are
 * non-null once it returns. save writes every collection at once, while putPage and removePage
 * rewrite only the page map. PageCacheTask fetches the posts of every page listed in appInfo and
 * then starts ContentCacheTask, which downloads each post's HTML and waits until the UI thread has
 * rendered every entry in a WebView.
 */
package app.blog.cache;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;
import android.webkit.WebView;

import data.AppDependencies;
import api.ApiServiceProvider;
import app.remote.ApiResult;
import app.theme.Theme;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import io.elvizo.core.remote.dtos.typed_responses.helper.app_info.Color;
import io.elvizo.core.remote.dtos.typed_responses.helper.app_info.Content;
import io.elvizo.core.remote.dtos.typed_responses.helper.app_info.Page;
import io.elvizo.core.remote.dtos.typed_responses.response_objects.AppInfo;
import io.elvizo.core.remote.dtos.typed_responses.response_objects.DisqusAuthState;
import io.elvizo.core.remote.dtos.typed_responses.response_objects.Post;
import io.elvizo.core.remote.dtos.typed_responses.response_objects.PostContent;
import io.elvizo.core.remote.dtos.typed_responses.response_objects.PostList;
import io.elvizo.core.remote.dtos.typed_responses.response_objects.Taxonomy;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class AppCache {

    /**
     * Last value passed to setAppInfo, and it may be null. Assign it only through setAppInfo so
     * that data and design stay in step with it.
     */
    public AppInfo appInfo;
    /**
     * Created by PageCacheTask at the end of its background work, so it stays null until a page
     * pass has run; cancelTasks cancels it when set.
     */
    public ContentCacheTask contentTask = null;
    /**
     * Set by PostListCallback just before the task executes.
     */
    public PageCacheTask pageTask = null;
    /**
     * Post HTML keyed by post id. ContentCacheTask writes it on a background thread, and it is
     * saved under the postCache key.
     */
    public ConcurrentHashMap<String, String> postContents;
    /**
     * Posts keyed by id, filled by PageCacheTask from the posts it is given.
     */
    public ConcurrentHashMap<String, Post> cachedPosts;
    public CacheSettings settings;
    public final Gson json;
    /**
     * Backing store: the constructor reads back every key that save writes.
     */
    public final SharedPreferences prefs;
    /**
     * Non-null after construction. config and appData point at this same object, so assigning a
     * new session later leaves both of them on the old one.
     */
    public CacheSession session;
    /**
     * The session again, under the names the splash screen and the taxonomy settings read it by.
     */
    public CacheSession config;
    public CacheSession appData;
    /**
     * Keyed by page id. Filter content is stored under its content id plus 10000, as cacheContent
     * does.
     */
    public ConcurrentHashMap<Integer, PagePosts> pagePosts;
    public ArrayList<Post> readLater;
    /**
     * Starts as a default Theme and is rebuilt by each setAppInfo call.
     */
    public Theme design;
    /**
     * The app info again, under the name some screens read it by; setAppInfo sets both.
     */
    public AppInfo data;

    public AppCache(Gson json, SharedPreferences prefs) {
        // Must come before setAppInfo, which reads design's id and colors as fallbacks.
        this.design = new Theme();
        this.json = json;
        this.prefs = prefs;
        // A missing key falls back to an empty string, and Gson returns null for empty input. The
        // checks below swap each such null for a fresh default, but appInfo gets no default and
        // may stay null.
        setAppInfo(json.fromJson(prefs.getString("appInfo_2", ""), AppInfo.class));
        session = json.fromJson(prefs.getString("sessionInfo", ""), CacheSession.class);
        settings = json.fromJson(prefs.getString("settings", ""), CacheSettings.class);
        // The TypeToken carries the full generic type, so Gson builds a ConcurrentHashMap with
        // Integer keys from the stored JSON object.
        pagePosts = json.fromJson(prefs.getString("pagePostCache", ""), new TypeToken<ConcurrentHashMap<Integer, PagePosts>>(){}.getType());
        readLater = json.fromJson(prefs.getString("readLaterCache", ""), new TypeToken<ArrayList<Post>>(){}.getType());
        postContents = json.fromJson(prefs.getString("postCache", ""), new TypeToken<ConcurrentHashMap<String, String>>(){}.getType());
        cachedPosts = json.fromJson(prefs.getString("cachePosts", ""), new TypeToken<ConcurrentHashMap<String, Post>>(){}.getType());
        if(session == null) {
            session = new CacheSession();
        }
        if(settings == null) {
            settings = new CacheSettings();
        }
        if(pagePosts == null) {
            pagePosts = new ConcurrentHashMap<>();
        }
        if(readLater == null) {
            readLater = new ArrayList<>();
        }
        if(postContents == null) {
            postContents = new ConcurrentHashMap<>();
        }
        if(cachedPosts == null) {
            cachedPosts = new ConcurrentHashMap<>();
        }
        // These are aliases of one object, so a change made through config or appData is a change
        // to session.
        config = session;
        appData = session;
    }

    public CacheSession getAppConfig() {
        return session;
    }

    public CacheSession getSessionInfo() {
        return session;
    }

    public Theme getThemeConfig() {
        return design;
    }

    public ConcurrentHashMap<String, Post> getPostCache() {
        return cachedPosts;
    }

    /**
     * Plus members see no ads.
     */
    public boolean adsEnabled() {
        // Ads are on when the flag was never stored.
        return !prefs.getBoolean("shared_pref_plus", false);
    }

    /**
     * Removes the entry and rewrites only the pagePostCache key. Other unsaved changes stay in
     * memory until save runs.
     */
    public void removePage(int pageId) {
        SharedPreferences.Editor editor = prefs.edit();
        pagePosts.remove(pageId);
        editor.putString("pagePostCache", json.toJson(pagePosts));
        editor.apply();
    }

    /**
     * Returns the live entry, so callers change the cached lists in place. A new entry goes into
     * the map but is not written to prefs until save or putPage runs.
     */
    public PagePosts getOrCreatePage(int pageId) {
        if(pagePosts.containsKey(pageId)) {
            return pagePosts.get(pageId);
        } else {
            PagePosts posts = new PagePosts();
            pagePosts.put(pageId, posts);
            return posts;
        }
    }

    public PostList getReadLater() {
        return new PostList(readLater, new ArrayList(), 0);
    }

    /**
     * Applies the same test that setAppInfo uses before it takes the design id.
     */
    public boolean hasDesign() {
        return appInfo != null
                && appInfo.getDesign() != null
                && appInfo.getDesign().getId() != null;
    }

    /**
     * Writes all seven keys through one editor. apply updates the in-memory prefs at once and
     * writes to disk asynchronously.
     */
    public void save() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("appInfo_2", json.toJson(appInfo));
        editor.putString("sessionInfo", json.toJson(session));
        editor.putString("settings", json.toJson(settings));
        editor.putString("pagePostCache", json.toJson(pagePosts));
        editor.putString("readLaterCache", json.toJson(readLater));
        editor.putString("postCache", json.toJson(postContents));
        editor.putString("cachePosts", json.toJson(cachedPosts));
        editor.apply();
    }

    public void persist() {
        save();
    }

    /**
     * Rebuilds design on each call, starting from the current theme's id and colors and overriding
     * them with whatever the new app info supplies. Passing null clears appInfo and data but keeps
     * the previous theme values.
     */
    public void setAppInfo(AppInfo appInfo) {
        this.appInfo = appInfo;
        this.data = appInfo;
        int designId = this.design.id;
        Theme.Colors colors = this.design.colors;
        if(appInfo != null
                && appInfo.getDesign() != null
                && appInfo.getDesign().getId() != null) {
            designId = appInfo.getDesign().getId().intValue();
        }
        if(appInfo != null
                && appInfo.getDesign() != null
                && appInfo.getDesign().getColorset() != null) {
            Integer color01 = null;
            Integer color02 = null;
            Integer color03 = null;
            // Takes the first three non-null colors in order and ignores any after the third. For
            // example, a colorset of [null, A, B] gives color01=A and color02=B, and color03 keeps
            // the current theme's value.
            for(Color color: appInfo.getDesign().getColorset().getColors()) {
                if(color == null) {
                    continue;
                } else if(color01 == null) {
                    color01 = color.getColorInt();
                } else if(color02 == null) {
                    color02 = color.getColorInt();
                } else if(color03 == null) {
                    color03 = color.getColorInt();
                }
            }
            int c1 = color01 != null ? color01.intValue() : colors.color01;
            int c2 = color02 != null ? color02.intValue() : colors.color02;
            int c3 = color03 != null ? color03.intValue() : colors.color03;
            colors = new Theme.Colors(c1, c2, c3);
        }
        this.design = new Theme(designId, colors);
    }

    /**
     * cancel(true) interrupts a running task, and ContentCacheTask treats that interrupt as the
     * end of its wait. Any exception is logged instead of thrown.
     */
    public void cancelTasks() {
        try {
            if(pageTask != null) {
                pageTask.cancel(true);
            }
            if(contentTask != null) {
                contentTask.cancel(true);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Replaces any existing entry for pageId, then writes only the page map to prefs.
     */
    public void putPage(int pageId, PagePosts posts) {
        SharedPreferences.Editor editor = prefs.edit();
        if(pagePosts.containsKey(pageId)) {
            pagePosts.remove(pageId);
        }
        pagePosts.put(pageId, posts);
        editor.putString("pagePostCache", json.toJson(pagePosts));
        editor.apply();
    }

    /**
     * Empty marker type. AppInfoCallback casts its value of this type back to CacheArgs.
     */
    public interface CacheArgsMarker {
    }

    public static class CacheSession {
        /**
         * Because the class has a no-arg constructor, Gson keeps the field initializers below for
         * any key missing from the stored JSON. The SerializedName strings, not the field names,
         * must match that stored JSON.
         */
        public CacheSession() {
        }

        /**
         * Default used when no session was stored. Every request made by the tasks below passes
         * this value.
         */
        @SerializedName("appId")
        public int appId = 9000;
        @SerializedName("isRegistered")
        public boolean isRegistered;
        /** The device's push token, as PushListener last received it. */
        @SerializedName("push_token")
        public String pushToken;
        @SerializedName("wp_session_id")
        public String wpSessionId;
        @SerializedName("taxonomies")
        public List<Taxonomy> taxonomies = new ArrayList<>();
        @SerializedName("tutorialShown")
        public boolean tutorialShown;
        @SerializedName("userGroup")
        public int userGroup;
    }

    public static class CacheSettings {
        public CacheSettings() {
        }

        /**
         * showPosts and showVideos default to true, and username and email to empty, for settings
         * that were never saved.
         */
        @SerializedName("posts")
        public boolean showPosts = true;
        @SerializedName("videos")
        public boolean showVideos = true;
        @SerializedName("only_important")
        public boolean onlyImportant;
        @SerializedName("username")
        public String username = "";
        @SerializedName("email")
        public String email = "";
        @SerializedName("disqus_auth")
        public DisqusAuthState disqusAuth;
    }

    public static class PagePosts {
        /**
         * Both lists start non-null, so the cache tasks can clear and refill posts without a null
         * check.
         */
        public PagePosts() {
            this.posts = new ArrayList();
            this.sliderItems = new ArrayList();
        }

        @SerializedName("totalItems")
        public int totalItems = 0;
        @SerializedName("posts")
        public List<Post> posts;
        @SerializedName("sliderItems")
        public List<Post> sliderItems;
    }

    /**
     * Non-static inner class, so it reads and writes the enclosing AppCache's fields directly. Its
     * cache field is only handed on to ContentCacheTask.
     */
    public class PageCacheTask extends AsyncTask<Post,Void,Long> {

        public final AppDependencies env;
        public final AppCache cache;
        public final ApiServiceProvider api;
        public final Activity activity;

        public PageCacheTask(AppDependencies env, AppCache cache, ApiServiceProvider api, Activity activity) {
            this.env = env;
            this.cache = cache;
            this.api = api;
            this.activity = activity;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            Log.e("postPageCache", "starting");
        }

        /**
         * Runs on a worker thread. It caches every page, saves, stores each given post by id,
         * saves again, and then starts ContentCacheTask with the same posts.
         */
        @Override
        public Long doInBackground(Post... posts) {
            // Needs appInfo to be set before the task runs. An IOException for one page is logged
            // and the loop goes on with the next page.
            for(Page page: appInfo.getPages()) {
                try {
                    cachePage(page);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            save();
            for(Post post: posts) {
                cachedPosts.put(post.getId(), post);
            }
            save();
            contentTask = new ContentCacheTask(env, cache, api, activity);
            contentTask.execute(posts);
            return 0L;
        }

        /**
         * A filter page walks its content tree. Any other page fetches its posts and replaces the
         * cached list only on ApiResult.Success, so a failed request keeps the old list and
         * creates no entry.
         */
        public final void cachePage(Page page) throws IOException {
            ApiResult<PostList> result;
            if(page.getPageType() == Page.PageType.FILTER) {
                for(Content content: page.getContent()) {
                    cacheContent(content);
                }
            } else {
                Log.e("pageCache", page.getTitle());
                result = api.getService().getPagePosts(session.appId,
                        page.getId(),
                        null,
                        null);
                PagePosts posts;
                if (result instanceof ApiResult.Success) {
                    posts = getOrCreatePage(page.getId());
                    posts.posts.clear();
                    posts.posts.addAll(((ApiResult.Success<PostList>) result).value.getPosts());
                }
            }
        }

        /**
         * An entry whose children list is non-null counts as a group, even when that list is
         * empty, and is not fetched itself. Only leaf entries are requested.
         */
        public final void cacheContent(Content content) {
            Log.e("filterCache", content.getTitle());
            if(content.getChildren() != null) {
                for (Content child: content.getChildren()) {
                    cacheContent(child);
                }
            } else {
                ApiResult<PostList> result = api.getService().getFilterPosts(session.appId,
                        content.getId(),
                        null,
                        null);
                // Filter content is stored under its id shifted by 10000
                PagePosts posts = getOrCreatePage(content.getId() + 10000);
                // Unlike cachePage, this creates the entry before checking the result, so a failed
                // fetch still leaves an empty list. For example, content id 7 ends up under page
                // key 10007.
                if (result instanceof ApiResult.Success) {
                    posts.posts.clear();
                    posts.posts.addAll(((ApiResult.Success<PostList>) result).value.getPosts());
                }
            }
        }

        @Override
        public void onPostExecute(Long aLong) {
            Log.e("postPageCache", "finished");
            save();
        }
    }

    /**
     * Downloads the HTML for each post, then hands all cached contents to the UI thread for
     * WebView rendering. It waits on lock until WebViewLoader or DispatchRunnable signals that the
     * shared counter has reached the end.
     */
    public class ContentCacheTask extends AsyncTask<Post, Void, Long> {

        /**
         * Set on the UI thread by WebViewLoader from MainActivity.cacheWebView. DispatchRunnable
         * loads each later entry into it.
         */
        public WebView webView;
        public final AppDependencies env;
        public final AppCache cache;
        public final ApiServiceProvider api;
        public final Activity activity;
        /**
         * Monitor shared with WebViewLoader and DispatchRunnable: this task waits on it, and they
         * notify it.
         */
        public final Object lock = new Object();

        public ContentCacheTask(AppDependencies env, AppCache cache, ApiServiceProvider api, Activity activity) {
            this.env = env;
            this.cache = cache;
            this.api = api;
            this.activity = activity;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            Log.e("contentCache", "starting");
        }

        @Override
        public Long doInBackground(Post... posts) {
            for (Post p : posts) {
                try {
                    // Keeps only the first PostContent of a successful result. A failure or
                    // exception for one post is logged and the loop moves on to the next post.
                    ApiResult<List<PostContent>> result = api.getService().getPostContent(session.appId, p.getId());
                    if (result instanceof ApiResult.Success) {
                        postContents.put(p.getId(), ((ApiResult.Success<List<PostContent>>) result).value.get(0).getContent());
                        Log.e("contentCache", p.getId());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Snapshot of all cached contents, including entries from earlier runs, not just the
            // posts passed in. The counter indexes into this snapshot.
            ArrayList<String> contents = new ArrayList<>(postContents.values());
            Log.e("contents", String.valueOf(contents.size()));
            if (contents.size() > 0) {
                // A one-element array, so that WebViewLoader, CachedWebViewClient and
                // DispatchRunnable share one counter with this thread.
                int[] counter = new int[] {0};
                activity.runOnUiThread(new WebViewLoader(this, env, cache, counter, contents));
                // Block until the UI thread has rendered every content entry
                synchronized (lock){
                    while(counter[0] < contents.size()) {
                        // The count is checked under the lock again after every wakeup, so no
                        // notify is lost; an interrupt (the task cancelled) ends the wait.
                        try {
                            lock.wait();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                            break;
                        }
                    }
                }
            }

            Log.e("cachedWebView", "now");

            save();
            return 0L;
        }

        @Override
        public void onPostExecute(Long aLong) {
            Log.e("contentCache", "finished");
            save();
        }
    }
}
