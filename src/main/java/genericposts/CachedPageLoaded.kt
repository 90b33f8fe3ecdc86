package genericposts

import app.blog.cache.AppCache
import io.elvizo.core.fragments.post_list.generic.GenericPostListViewModel
import io.elvizo.core.remote.dtos.typed_responses.response_objects.PostList

/**
 * Shows the posts and slider of a cached page until the first load replaces them.
 */
class CachedPageLoaded(private val page: AppCache.PagePosts) : (GenericPostListViewModel.ViewState) -> GenericPostListViewModel.ViewState {

  override fun invoke(state: GenericPostListViewModel.ViewState): GenericPostListViewModel.ViewState {
    return state.copy(postList = PostList(ArrayList(page.posts), ArrayList(page.sliderItems), page.totalItems))
  }
}
