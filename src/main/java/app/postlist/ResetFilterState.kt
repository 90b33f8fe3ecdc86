package app.postlist

import io.elvizo.core.fragments.post_list.filter.FilterPostListViewModel

/**
 * Only hasMore changes; loading, error and list fields are kept.
 */
object ResetFilterState : (FilterPostListViewModel.ViewState) -> FilterPostListViewModel.ViewState {

  override fun invoke(state: FilterPostListViewModel.ViewState): FilterPostListViewModel.ViewState {
    return state.copy(hasMore = false)
  }
}
