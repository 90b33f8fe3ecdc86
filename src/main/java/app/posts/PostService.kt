/*
 * Retrofit builds the implementation from these annotations. Each call is a suspending HTTP GET:
 * the {app}, {page}, {content} and {post} placeholders are filled from the @Path arguments, and
 * the @Query arguments become URL parameters. Retrofit leaves out a @Query whose value is null, so
 * a null beforeTime or order sends no such parameter. Every answer arrives wrapped in
 * ResponseImpl.
 */
package app.posts

import io.elvizo.core.remote.dtos.helper.ResponseImpl
import io.elvizo.core.remote.dtos.typed_responses.response_objects.Post
import io.elvizo.core.remote.dtos.typed_responses.response_objects.PostContent
import io.elvizo.core.remote.dtos.typed_responses.response_objects.PostList
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The post calls under PostRestManagerImpl, as suspend functions. Paths: see api.ApiService.
 */
interface PostService {

    /**
     * Paged by time. Passing the time of the oldest post shown as beforeTime asks for the next,
     * older page.
     */
    @GET("apps/{app}/pages/{page}/posts")
    suspend fun getPostList(
        @Path("app") appId: Int,
        @Path("page") pageId: Int,
        @Query("before") beforeTime: Long?,
        @Query("order") order: Int?,
    ): ResponseImpl<PostList>

    /**
     * Same paging as getPostList, but addressed by content id instead of page id.
     */
    @GET("apps/{app}/contents/{content}/posts")
    suspend fun getCategoryPostList(
        @Path("app") appId: Int,
        @Path("content") contentId: Int,
        @Query("before") beforeTime: Long?,
        @Query("order") order: Int?,
    ): ResponseImpl<PostList>

    /**
     * Takes no paging parameters, so one request covers the app's posts.
     */
    @GET("apps/{app}/posts")
    suspend fun getAllPosts(@Path("app") appId: Int): ResponseImpl<PostList>

    /**
     * Retrofit URL-encodes the search text passed as q.
     */
    @GET("apps/{app}/pages/{page}/search")
    suspend fun searchPosts(
        @Path("app") appId: Int,
        @Path("page") pageId: Int,
        @Query("q") query: String,
        @Query("before") beforeTime: Long?,
    ): ResponseImpl<PostList>

    @GET("apps/{app}/posts/{post}")
    suspend fun getPostInfo(@Path("app") appId: Int, @Path("post") postId: String): ResponseImpl<Post>

    /**
     * The url travels as an encoded query parameter, so a full link never has to fit into a path
     * segment.
     */
    @GET("apps/{app}/post")
    suspend fun getPostInfoByUrl(@Path("app") appId: Int, @Query("url") url: String): ResponseImpl<Post>

    @GET("apps/{app}/posts/{post}/content")
    suspend fun getPostContent(@Path("app") appId: Int, @Path("post") postId: String): ResponseImpl<List<PostContent>>

    @GET("apps/{app}/posts/{post}/related")
    suspend fun getPostRelated(@Path("app") appId: Int, @Path("post") postId: String): ResponseImpl<PostList>
}
