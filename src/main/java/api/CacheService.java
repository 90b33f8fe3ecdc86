package api;

import java.util.List;

import app.remote.ApiResult;
import io.elvizo.core.remote.dtos.typed_responses.response_objects.PostContent;
import io.elvizo.core.remote.dtos.typed_responses.response_objects.PostList;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The calls of the offline cache (AppCache's tasks). The ApiResult forms block the calling thread
 * until the answer is in, so they run off the main thread. Paths: see ApiService.
 */
public interface CacheService {

    @GET("apps/{app}/posts")
    ApiCall<PostList> getPosts(@Path("app") int appId);

    @GET("apps/{app}/pages/{page}/posts")
    ApiResult<PostList> getPagePosts(@Path("app") int appId, @Path("page") int pageId,
                                     @Query("before") Long beforeTime, @Query("order") Integer order);

    @GET("apps/{app}/contents/{content}/posts")
    ApiResult<PostList> getFilterPosts(@Path("app") int appId, @Path("content") int contentId,
                                       @Query("before") Long beforeTime, @Query("order") Integer order);

    @GET("apps/{app}/posts/{post}/content")
    ApiResult<List<PostContent>> getPostContent(@Path("app") int appId, @Path("post") String postId);
}
