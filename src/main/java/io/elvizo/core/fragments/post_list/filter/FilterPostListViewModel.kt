/*
 * Holds the view state of a filtered post list and writes fetched PostList responses into pages of
 * the shared AppCache. The immutable ViewState starts out as BaseViewModel's initial state, and
 * applyPostList keys every page by the request id plus filterBaseId.
 */
package io.elvizo.core.fragments.post_list.filter

import app.blog.cache.AppCache
import app.blog.cache.BaseViewModel
import api.ApiServiceProvider
import io.elvizo.core.remote.dtos.typed_responses.response_objects.PostList

class FilterPostListViewModel(
        val restManager: ApiServiceProvider,
        val cacheManager: AppCache
) : BaseViewModel<FilterPostListViewModel.ViewState>(ViewState()) {

    data class ViewState(
            @JvmField val isLoading: Boolean = false,
            @JvmField val postList: PostList = PostList(),
            @JvmField val hasMore: Boolean = true,
            @JvmField val hasError: Boolean = false
    )

    companion object {
        /**
         * Added to every request id before the cache is touched, so request 3 is read, removed and
         * stored under page key 10003.
         */
        const val filterBaseId = 10000
        fun applyPostList(model: FilterPostListViewModel, requestId: Int, append: Boolean, response: PostList) {
            val cache: AppCache.PagePosts
            // With append, posts join the page already cached. Any other request rebuilds the
            // page, so only a fresh load sets the slider and the total.
            if (append) {
                cache = model.cacheManager.getOrCreatePage(requestId + filterBaseId)
                cache.posts.addAll(response.posts)
            } else {
                model.cacheManager.removePage(requestId + filterBaseId)

                cache = AppCache.PagePosts()
                cache.posts.addAll(response.posts)
                cache.sliderItems.addAll(response.slider)
                // A missing total is stored as 0.
                cache.totalItems = response.totalItems ?: 0
            }

            // Both branches end here, so a fresh load puts the new page in place of the entry
            // removed above.
            model.cacheManager.putPage(requestId + filterBaseId, cache)
        }
    }
}
