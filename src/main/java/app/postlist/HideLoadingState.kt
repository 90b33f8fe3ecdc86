package app.postlist

import io.elvizo.core.fragments.post_list.filter.FilterPostListViewModel

/**
 * Only isLoading changes; every other view-state field is carried over.
 */
object HideLoadingState : (FilterPostListViewModel.ViewState) -> FilterPostListViewModel.ViewState {

  override fun invoke(state: FilterPostListViewModel.ViewState): FilterPostListViewModel.ViewState {
    return state.copy(isLoading = true)
  }
}
