package api;

import app.posts.PostRestManager;
import app.tweets.TweetsRepository;

/**
 * The app's server API. The callers ask for it under many accessor names; all those that return
 * ApiService return the same service.
 */
public interface ApiServiceProvider {

    ApiService apps();

    ApiService appService();

    ApiService posts();

    ApiService postService();

    ApiService postApi();

    ApiService contentApi();

    ApiService getApi();

    ApiService get();

    ApiService getRepository();

    ApiService getClient();

    ApiService disqusAuth();

    ApiService auth();

    ApiService authApi();

    ApiService dashboard();

    ApiService statisticsService();

    /** The blocking calls of the offline cache. */
    CacheService getService();

    PostRestManager getPostRestManager();

    TweetsRepository getTweetsRepository();
}
