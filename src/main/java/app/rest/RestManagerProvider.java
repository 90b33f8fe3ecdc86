package app.rest;

import app.posts.PostService;
import app.tweets.SocialRestApi;

/**
 * The services under the Kotlin repositories (PostRestManagerImpl, TweetsRepositoryImpl).
 */
public interface RestManagerProvider {

    PostService getPostService();

    SocialRestApi getSocialRestApi();
}
