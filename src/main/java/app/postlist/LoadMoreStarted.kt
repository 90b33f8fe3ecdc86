package app.postlist

import io.elvizo.core.fragments.post_list.filter.FilterPostListViewModel

/**
 * A next page is being loaded; only isLoading changes.
 */
object LoadMoreStarted : (FilterPostListViewModel.ViewState) -> FilterPostListViewModel.ViewState {

  override fun invoke(state: FilterPostListViewModel.ViewState): FilterPostListViewModel.ViewState {
    return state.copy(isLoading = true)
  }
}
