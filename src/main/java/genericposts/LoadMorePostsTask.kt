/*
 * Fetches the page that follows the last shown post, using that post's time as the cursor, and
 * merges it into the view model's state. Success appends the new posts; any other result sets
 * hasError and clears hasMore.
 */
package genericposts

import app.remote.ApiResult
import io.elvizo.core.fragments.post_list.generic.GenericPostListViewModel
import io.elvizo.core.remote.dtos.typed_responses.response_objects.PostList
import kotlinx.coroutines.CoroutineScope

/**
 * Loads the posts older than the last one shown and appends them. An empty page ends the list.
 */
class LoadMorePostsTask(private val viewModel: GenericPostListViewModel, private val listId: Int) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    val shown = viewModel.state.postList
    val result = viewModel.restManager.getPostRestManager()
      .getPostListCo(viewModel.cacheManager.session.appId, listId, shown.posts.last().time, null)
    when (result) {
      is ApiResult.Success -> {
        val list = result.value ?: PostList()
        GenericPostListViewModel.applyPostList(viewModel, listId, true, list)
        viewModel.setState {
          // An empty page sets hasMore to false, so the list stops asking; a page with any posts
          // keeps it true.
          copy(postList = postList.copy(posts = postList.posts + list.posts), hasMore = list.posts.isNotEmpty(), hasError = false)
        }
      }
      else -> viewModel.setState { copy(hasError = true, hasMore = false) }
    }
    viewModel.setState { copy(isLoading = false) }
  }
}
