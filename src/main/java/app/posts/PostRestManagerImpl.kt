/*
 * Exposes post-related REST requests by forwarding each one to the post service from the injected
 * provider and wrapping that call in a ResponseWrapper helper. Some requests come in up to three
 * forms that differ only in the wrapper: wrapResponse yields a LiveData, wrapResponseSync returns
 * the ApiResult directly, and wrapCall backs suspend functions. The service is fetched from the
 * provider inside each lambda, so the class keeps no state beyond the provider.
 */
package app.posts

import androidx.lifecycle.LiveData
import app.remote.ApiResult
import app.remote.ResponseWrapper
import app.rest.RestManagerProvider
import io.elvizo.core.remote.dtos.typed_responses.response_objects.Post
import io.elvizo.core.remote.dtos.typed_responses.response_objects.PostContent
import io.elvizo.core.remote.dtos.typed_responses.response_objects.PostList

class PostRestManagerImpl(private val restManagerProvider: RestManagerProvider) : PostRestManager {
    /**
     * Arguments pass through unchanged, and id and order may be null; the Sync and Co variants
     * below make the same service call, so all three request the same list.
     */
    override fun getPostList(page: Int, limit: Int, id: Long?, order: Int?): LiveData<ApiResult<PostList>> {
        return ResponseWrapper.wrapResponse { restManagerProvider.postService.getPostList(page, limit, id, order) }
    }

    /**
     * Returns the ApiResult itself rather than a LiveData, so the caller gets the wrapped result
     * directly.
     */
    override fun getPostListSync(page: Int, limit: Int, id: Long?, order: Int?): ApiResult<PostList> {
        return ResponseWrapper.wrapResponseSync { restManagerProvider.postService.getPostList(page, limit, id, order) }
    }

    /**
     * Suspend variant, so it must be called from a coroutine or another suspend function.
     */
    override suspend fun getPostListCo(page: Int, limit: Int, id: Long?, order: Int?): ApiResult<PostList> {
        return ResponseWrapper.wrapCall { restManagerProvider.postService.getPostList(page, limit, id, order) }
    }

    override fun getPostContent(type: Int, postId: String): LiveData<ApiResult<List<PostContent>>> {
        return ResponseWrapper.wrapResponse { restManagerProvider.postService.getPostContent(type, postId) }
    }

    override fun getPostContentSync(type: Int, postId: String): ApiResult<List<PostContent>> {
        return ResponseWrapper.wrapResponseSync { restManagerProvider.postService.getPostContent(type, postId) }
    }

    override fun getPostInfo(type: Int, id: String): LiveData<ApiResult<Post>> {
        return ResponseWrapper.wrapResponse { restManagerProvider.postService.getPostInfo(type, id) }
    }

    /**
     * Same result type as getPostInfo, but the post is looked up by url instead of by id.
     */
    override fun getPostInfoByUrl(type: Int, url: String): LiveData<ApiResult<Post>> {
        return ResponseWrapper.wrapResponse { restManagerProvider.postService.getPostInfoByUrl(type, url) }
    }

    override fun getPostRelated(type: Int, postId: String): LiveData<ApiResult<PostList>> {
        return ResponseWrapper.wrapResponse { restManagerProvider.postService.getPostRelated(type, postId) }
    }

    override fun getAllPosts(page: Int): LiveData<ApiResult<PostList>> {
        return ResponseWrapper.wrapResponse { restManagerProvider.postService.getAllPosts(page) }
    }

    /**
     * categoryId and sort are nullable and forwarded as given; the Sync and Co versions below
     * mirror this call.
     */
    override fun getCategoryPostList(page: Int, limit: Int, categoryId: Long?, sort: Int?): LiveData<ApiResult<PostList>> {
        return ResponseWrapper.wrapResponse { restManagerProvider.postService.getCategoryPostList(page, limit, categoryId, sort) }
    }

    override fun getCategoryPostListSync(page: Int, limit: Int, categoryId: Long?, sort: Int?): ApiResult<PostList> {
        return ResponseWrapper.wrapResponseSync { restManagerProvider.postService.getCategoryPostList(page, limit, categoryId, sort) }
    }

    override suspend fun getCategoryPostListCo(page: Int, limit: Int, categoryId: Long?, sort: Int?): ApiResult<PostList> {
        return ResponseWrapper.wrapCall { restManagerProvider.postService.getCategoryPostList(page, limit, categoryId, sort) }
    }

    /**
     * The search text and optional categoryId go to the service unchanged.
     */
    override fun searchPosts(page: Int, limit: Int, search: String, categoryId: Long?): LiveData<ApiResult<PostList>> {
        return ResponseWrapper.wrapResponse { restManagerProvider.postService.searchPosts(page, limit, search, categoryId) }
    }
}
