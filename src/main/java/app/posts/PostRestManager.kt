package app.posts

import androidx.lifecycle.LiveData
import app.remote.ApiResult
import io.elvizo.core.remote.dtos.typed_responses.response_objects.Post
import io.elvizo.core.remote.dtos.typed_responses.response_objects.PostContent
import io.elvizo.core.remote.dtos.typed_responses.response_objects.PostList

/**
 * The post calls as LiveData, blocking (Sync) or suspend (Co) ApiResults. The arguments go to
 * PostService in order: page and type are the app id, limit the page or content id, id and
 * categoryId the time the list goes back from (null = newest).
 */
interface PostRestManager {
    fun getPostList(page: Int, limit: Int, id: Long?, order: Int?): LiveData<ApiResult<PostList>>
    fun getPostListSync(page: Int, limit: Int, id: Long?, order: Int?): ApiResult<PostList>
    suspend fun getPostListCo(page: Int, limit: Int, id: Long?, order: Int?): ApiResult<PostList>
    fun getPostContent(type: Int, postId: String): LiveData<ApiResult<List<PostContent>>>
    fun getPostContentSync(type: Int, postId: String): ApiResult<List<PostContent>>
    fun getPostInfo(type: Int, id: String): LiveData<ApiResult<Post>>
    fun getPostInfoByUrl(type: Int, url: String): LiveData<ApiResult<Post>>
    fun getPostRelated(type: Int, postId: String): LiveData<ApiResult<PostList>>
    fun getAllPosts(page: Int): LiveData<ApiResult<PostList>>
    fun getCategoryPostList(page: Int, limit: Int, categoryId: Long?, sort: Int?): LiveData<ApiResult<PostList>>
    fun getCategoryPostListSync(page: Int, limit: Int, categoryId: Long?, sort: Int?): ApiResult<PostList>
    suspend fun getCategoryPostListCo(page: Int, limit: Int, categoryId: Long?, sort: Int?): ApiResult<PostList>
    fun searchPosts(page: Int, limit: Int, search: String, categoryId: Long?): LiveData<ApiResult<PostList>>
}
