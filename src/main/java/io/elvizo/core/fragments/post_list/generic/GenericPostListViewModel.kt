/*
 * Holds the view state of a general post list and writes fetched PostList responses into AppCache
 * pages. The immutable ViewState is BaseViewModel's initial state, and applyPostList keys pages by
 * the request id as given.
 */
package io.elvizo.core.fragments.post_list.generic

import app.blog.cache.AppCache
import app.blog.cache.BaseViewModel
import api.ApiServiceProvider
import io.elvizo.core.remote.dtos.typed_responses.response_objects.PostList

class GenericPostListViewModel(
        val restManager: ApiServiceProvider,
        val cacheManager: AppCache
) : BaseViewModel<GenericPostListViewModel.ViewState>(ViewState()) {

    data class ViewState(
            @JvmField val isLoading: Boolean = false,
            @JvmField val postList: PostList = PostList(),
            @JvmField val hasMore: Boolean = true,
            @JvmField val hasError: Boolean = false
    )

    companion object {
        /**
         * Uses reqId as the cache key unchanged, so request 3 maps to page 3, unlike the filtered
         * list's shifted keys.
         */
        fun applyPostList(model: GenericPostListViewModel, reqId: Int, append: Boolean, response: PostList) {
            val cache: AppCache.PagePosts
            // With append, posts are added to the cached page. Otherwise the page is dropped and
            // rebuilt, so the slider and total come only from a fresh load.
            if (append) {
                cache = model.cacheManager.getOrCreatePage(reqId)
                cache.posts.addAll(response.posts)
            } else {
                model.cacheManager.removePage(reqId)

                cache = AppCache.PagePosts()
                cache.posts.addAll(response.posts)
                cache.sliderItems.addAll(response.slider)
                // A null total becomes 0.
                cache.totalItems = response.totalItems ?: 0
            }

            // Both branches store the page, so a fresh load replaces whatever was removed above.
            model.cacheManager.putPage(reqId, cache)
        }
    }
}
