package filterposts

import app.blog.cache.AppCache
import io.elvizo.core.fragments.post_list.filter.FilterPostListViewModel
import io.elvizo.core.remote.dtos.typed_responses.response_objects.PostList

/**
 * Shows the posts and slider of a cached page until the first load replaces them.
 */
class CachedPageLoaded(private val page: AppCache.PagePosts) : (FilterPostListViewModel.ViewState) -> FilterPostListViewModel.ViewState {

  override fun invoke(state: FilterPostListViewModel.ViewState): FilterPostListViewModel.ViewState {
    return state.copy(postList = PostList(ArrayList(page.posts), ArrayList(page.sliderItems), page.totalItems))
  }
}
