package api;

import java.util.List;

import io.elvizo.core.remote.dtos.typed_responses.response_objects.AppInfo;
import io.elvizo.core.remote.dtos.typed_responses.response_objects.Auth;
import io.elvizo.core.remote.dtos.typed_responses.response_objects.BlogLogin;
import io.elvizo.core.remote.dtos.typed_responses.response_objects.Comment;
import io.elvizo.core.remote.dtos.typed_responses.response_objects.CommentList;
import io.elvizo.core.remote.dtos.typed_responses.response_objects.DashboardApp;
import io.elvizo.core.remote.dtos.typed_responses.response_objects.DisqusAuthState;
import io.elvizo.core.remote.dtos.typed_responses.response_objects.Post;
import io.elvizo.core.remote.dtos.typed_responses.response_objects.PostContent;
import io.elvizo.core.remote.dtos.typed_responses.response_objects.PostList;
import io.elvizo.core.remote.dtos.typed_responses.response_objects.Push;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/*
 * The server API, relative to the base URL (ServerUrl). Every answer is the envelope
 * {"status": "ok" | "error", "error": {title, message, errorCode}, "payload": ...}; ResponseWrapper
 * turns it into an ApiResult. UdidHeaderInterceptor adds udid, lang, is_plus, wp_session_id,
 * session_id, count and gps_lat/gps_lng to every request.
 *
 * | Method | Path                                   | Parameters                        | Payload             | Called as
 * |--------|----------------------------------------|-----------------------------------|---------------------|------------------------------------------------
 * | GET    | apps/{app}                             |                                   | AppInfo             | getAppInfo
 * | GET    | apps/{app}/posts                       |                                   | PostList            | CacheService.getPosts, PostService.getAllPosts
 * | GET    | apps/{app}/pages/{page}/posts          | before (time), order              | PostList (+slider)  | getPostList, CacheService.getPagePosts, PostService.getPostList
 * | GET    | apps/{app}/contents/{content}/posts    | before (time), order              | PostList            | loadContent, CacheService.getFilterPosts, PostService.getCategoryPostList
 * | GET    | apps/{app}/pages/{page}/search         | q, before (time)                  | PostList            | searchPosts, PostService.searchPosts
 * | GET    | apps/{app}/posts/{post}                |                                   | Post                | getPost, PostService.getPostInfo
 * | GET    | apps/{app}/post                        | url                               | Post                | getPostByUrl, PostService.getPostInfoByUrl
 * | GET    | apps/{app}/posts/{post}/content        |                                   | List<PostContent>   | getPostContent (also CacheService, PostService)
 * | GET    | apps/{app}/posts/{post}/related        |                                   | PostList            | PostService.getPostRelated
 * | GET    | apps/{app}/posts/{post}/comments       | before (time)                     | CommentList         | getComments
 * | POST   | apps/{app}/posts/{post}/comments       | name, email, content, parent      | Comment             | postComment
 * | POST   | apps/{app}/posts/{post}/disqus_comments| access_token, content, parent     | Comment             | postDisqusComment
 * | GET    | apps/{app}/pages/{page}/tweets         | before (time)                     | TweetList           | SocialRestApi.getTweets
 * | POST   | apps/{app}/pages/{page}/views          |                                   | (none)              | trackPageView
 * | POST   | apps/{app}/disqus/token                | refresh_token (form)              | DisqusAuthState     | refreshToken
 * | POST   | apps/{app}/login                       | username, password (form)         | BlogLogin           | login(appId, username, password)
 * | GET    | apps/{app}/push                        |                                   | Push                | loadPushSettings
 * | POST   | apps/{app}/push                        | token, flags, taxonomies (form)   | Push                | registerDevice (Bootstrap)
 * | POST   | apps/{app}/scans                       | screen_id, code (form)            | (none)              | sendScan
 * | POST   | admin/login                            | username, password (form)         | Auth                | login(username, password)
 * | POST   | admin/logout                           | (session_id)                      | (none)              | logout
 * | GET    | admin/apps                             | (session_id)                      | List<DashboardApp>  | getApps
 *
 * Unknown ids, wrong credentials and missing sessions answer the envelope with status "error".
 */

/**
 * The calls behind ApiServiceProvider's accessors. Each returns an ApiCall, a LiveData of the
 * ApiResult that runs when first observed or enqueued.
 */
public interface ApiService {

    @GET("apps/{app}")
    ApiCall<AppInfo> getAppInfo(@Path("app") int appId);

    @GET("apps/{app}/posts/{post}")
    ApiCall<Post> getPost(@Path("app") int appId, @Path("post") String postId);

    @GET("apps/{app}/post")
    ApiCall<Post> getPostByUrl(@Path("app") int appId, @Query("url") String url);

    @GET("apps/{app}/posts/{post}/content")
    ApiCall<List<PostContent>> getPostContent(@Path("app") int appId, @Path("post") String postId);

    /** A null beforeTime gives the newest posts; otherwise the posts older than that time. */
    @GET("apps/{app}/pages/{page}/posts")
    ApiCall<PostList> getPostList(@Path("app") int appId, @Path("page") int pageId,
                                  @Query("before") Long beforeTime, @Query("order") Integer order);

    @GET("apps/{app}/contents/{content}/posts")
    ApiCall<PostList> loadContent(@Path("app") int appId, @Path("content") int contentId,
                                  @Query("before") Long beforeTime, @Query("order") Integer order);

    @GET("apps/{app}/pages/{page}/search")
    ApiCall<PostList> searchPosts(@Path("app") int appId, @Path("page") int pageId,
                                  @Query("q") String query, @Query("before") Long beforeTime);

    @GET("apps/{app}/posts/{post}/comments")
    ApiCall<CommentList> getComments(@Path("app") int appId, @Path("post") String postId,
                                     @Query("before") Long beforeTime);

    @FormUrlEncoded
    @POST("apps/{app}/posts/{post}/comments")
    ApiCall<Comment> postComment(@Path("app") int appId, @Path("post") String postId,
                                 @Field("name") String name, @Field("email") String email,
                                 @Field("content") String content, @Field("parent") Long parent);

    @FormUrlEncoded
    @POST("apps/{app}/posts/{post}/disqus_comments")
    ApiCall<Comment> postDisqusComment(@Path("app") int appId, @Path("post") String postId,
                                       @Field("access_token") String accessToken,
                                       @Field("content") String content,
                                       @Field("parent") Long parent);

    @POST("apps/{app}/pages/{page}/views")
    ApiCall<Object> trackPageView(@Path("app") int appId, @Path("page") String pageId);

    @FormUrlEncoded
    @POST("apps/{app}/disqus/token")
    ApiCall<DisqusAuthState> refreshToken(@Path("app") int appId,
                                          @Field("refresh_token") String refreshToken);

    /** The blog login of one app. */
    @FormUrlEncoded
    @POST("apps/{app}/login")
    ApiCall<BlogLogin> login(@Path("app") int appId, @Field("username") String username,
                             @Field("password") String password);

    @GET("apps/{app}/push")
    ApiCall<Push> loadPushSettings(@Path("app") int appId);

    /** Registers this device (udid) for the app's pushes; flags are 1 or 0. */
    @FormUrlEncoded
    @POST("apps/{app}/push")
    ApiCall<Push> registerDevice(@Path("app") int appId, @Field("token") String token,
                                 @Field("importantOnly") int importantOnly, @Field("news") int news,
                                 @Field("videos") int videos, @Field("taxonomies") String taxonomies);

    @FormUrlEncoded
    @POST("apps/{app}/scans")
    ApiCall<Object> sendScan(@Path("app") int appId, @Field("screen_id") String screenId,
                             @Field("code") String code);

    /** The dashboard (admin) login. */
    @FormUrlEncoded
    @POST("admin/login")
    ApiCall<Auth> login(@Field("username") String username, @Field("password") String password);

    @POST("admin/logout")
    ApiCall<Object> logout();

    @GET("admin/apps")
    ApiCall<List<DashboardApp>> getApps();
}
