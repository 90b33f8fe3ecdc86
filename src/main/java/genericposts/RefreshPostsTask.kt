/*
 * Runs one refresh of list listId and stores the result in the view state. On success the list
 * goes through applyPostList and replaces postList, and the error flag is cleared. On failure the
 * error flag is set and hasMore is cleared. isLoading is reset last on both paths.
 */
package genericposts

import app.remote.ApiResult
import io.elvizo.core.fragments.post_list.generic.GenericPostListViewModel
import io.elvizo.core.remote.dtos.typed_responses.response_objects.PostList
import kotlinx.coroutines.CoroutineScope

/**
 * Loads the newest posts of the list and puts them in place of the ones shown.
 */
class RefreshPostsTask(private val viewModel: GenericPostListViewModel, private val listId: Int) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    val result = viewModel.restManager.getPostRestManager()
      .getPostListCo(viewModel.cacheManager.session.appId, listId, null, null)
    when (result) {
      is ApiResult.Success -> {
        // A successful call with no body becomes an empty PostList.
        val list = result.value ?: PostList()
        GenericPostListViewModel.applyPostList(viewModel, listId, false, list)
        viewModel.setState { copy(postList = list, hasError = false) }
      }
      else -> viewModel.setState { copy(hasError = true, hasMore = false) }
    }
    viewModel.setState { copy(isLoading = false) }
  }
}
