package app.tweets

import io.elvizo.core.remote.dtos.helper.ResponseImpl
import io.elvizo.core.remote.dtos.typed_responses.response_objects.TweetList
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The tweets of a TWITTER page. Paths: see api.ApiService.
 */
interface SocialRestApi {

    /** A null beforeTime gives the newest tweets; otherwise the tweets older than that time. */
    @GET("apps/{app}/pages/{page}/tweets")
    suspend fun getTweets(
        @Path("app") appId: Int,
        @Path("page") pageId: Int,
        @Query("before") beforeTime: Long?,
    ): ResponseImpl<TweetList>
}
