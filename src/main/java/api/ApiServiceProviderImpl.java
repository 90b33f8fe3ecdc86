/*
 * The constructor asks the RetrofitApiCreator for four service interfaces, then builds the post
 * and tweet repositories around this provider. Every getter returns one of the six final fields,
 * so each call hands back the same instance rather than a new one. The fifteen ApiService
 * accessors all return the single api object.
 */
package api;

import app.posts.PostRestManager;
import app.posts.PostRestManagerImpl;
import app.posts.PostService;
import app.rest.RestManagerProvider;
import app.tweets.SocialRestApi;
import app.tweets.TweetsRepository;
import app.tweets.TweetsRepositoryImpl;
import network.RetrofitApiCreator;

/**
 * Creates each service once; the Kotlin repositories reach their services through this as their
 * RestManagerProvider.
 */
public final class ApiServiceProviderImpl implements ApiServiceProvider, RestManagerProvider {

    public final ApiService api;
    public final CacheService cacheService;
    public final PostService postService;
    public final SocialRestApi socialRestApi;
    public final PostRestManager postRestManager;
    public final TweetsRepository tweetsRepository;

    public ApiServiceProviderImpl(RetrofitApiCreator apiCreator) {
        api = apiCreator.create(ApiService.class);
        cacheService = apiCreator.create(CacheService.class);
        postService = apiCreator.create(PostService.class);
        socialRestApi = apiCreator.create(SocialRestApi.class);
        // Built after the four services are assigned, so anything the repositories read through
        // this provider while being constructed is already set.
        postRestManager = new PostRestManagerImpl(this);
        tweetsRepository = new TweetsRepositoryImpl(this);
    }

    @Override
    public ApiService apps() {
        return api;
    }

    @Override
    public ApiService appService() {
        return api;
    }

    @Override
    public ApiService posts() {
        return api;
    }

    /**
     * Returns the ApiService, not the postService field; only getPostService returns that field.
     */
    @Override
    public ApiService postService() {
        return api;
    }

    @Override
    public ApiService postApi() {
        return api;
    }

    @Override
    public ApiService contentApi() {
        return api;
    }

    @Override
    public ApiService getApi() {
        return api;
    }

    @Override
    public ApiService get() {
        return api;
    }

    @Override
    public ApiService getRepository() {
        return api;
    }

    @Override
    public ApiService getClient() {
        return api;
    }

    @Override
    public ApiService disqusAuth() {
        return api;
    }

    @Override
    public ApiService auth() {
        return api;
    }

    @Override
    public ApiService authApi() {
        return api;
    }

    @Override
    public ApiService dashboard() {
        return api;
    }

    @Override
    public ApiService statisticsService() {
        return api;
    }

    /**
     * The blocking cache calls come from their own Retrofit service, separate from api.
     */
    @Override
    public CacheService getService() {
        return cacheService;
    }

    @Override
    public PostRestManager getPostRestManager() {
        return postRestManager;
    }

    @Override
    public TweetsRepository getTweetsRepository() {
        return tweetsRepository;
    }

    /**
     * ApiServiceProvider does not declare this or getSocialRestApi, so both belong to
     * RestManagerProvider alone. Callers holding an ApiServiceProvider do not see PostService or
     * SocialRestApi.
     */
    @Override
    public PostService getPostService() {
        return postService;
    }

    @Override
    public SocialRestApi getSocialRestApi() {
        return socialRestApi;
    }
}
