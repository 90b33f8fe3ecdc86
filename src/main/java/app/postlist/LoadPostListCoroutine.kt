/*
 * Fetches a category's post list for a view model and folds the outcome into its view state
 * through small reducer objects. The rest manager is queried with the session's app id and the
 * content id. A success applies the list and stores it, while an error or network error marks the
 * state failed.
 */
package app.postlist

import app.remote.ApiResult
import io.elvizo.core.fragments.post_list.filter.FilterPostListViewModel
import io.elvizo.core.remote.dtos.typed_responses.response_objects.PostList

object LoadPostListCoroutine {

  suspend operator fun invoke(viewModel: FilterPostListViewModel, contentId: Int) {
    val restManager = viewModel.restManager.getPostRestManager()
    val appId = viewModel.cacheManager.session.appId

    when (val result = restManager.getCategoryPostListCo(appId, contentId, null, null)) {
      is ApiResult.Success -> {
        // A null success value becomes an empty PostList, so the stored list is never null.
        val list = result.value ?: PostList()
        FilterPostListViewModel.applyPostList(viewModel, contentId, false, list)
        viewModel.setState(SetPostListState(list))
      }
      is ApiResult.Error,
      is ApiResult.NetworkError -> viewModel.setState(SetLoadErrorState)
    }

    // Reached after either branch, so isLoading is reset on success and failure alike.
    viewModel.setState(ClearLoadingState)
  }

  private object SetLoadErrorState : (FilterPostListViewModel.ViewState) -> FilterPostListViewModel.ViewState {
    override fun invoke(state: FilterPostListViewModel.ViewState): FilterPostListViewModel.ViewState {
      // Also sets hasMore false, so a failed load leaves no next page to request.
      return state.copy(hasError = true, hasMore = false)
    }
  }

  private class SetPostListState(private val list: PostList) : (FilterPostListViewModel.ViewState) -> FilterPostListViewModel.ViewState {
    override fun invoke(state: FilterPostListViewModel.ViewState): FilterPostListViewModel.ViewState {
      return state.copy(postList = list, hasError = false)
    }
  }

  private object ClearLoadingState : (FilterPostListViewModel.ViewState) -> FilterPostListViewModel.ViewState {
    override fun invoke(state: FilterPostListViewModel.ViewState): FilterPostListViewModel.ViewState {
      return state.copy(isLoading = false)
    }

  }
}
