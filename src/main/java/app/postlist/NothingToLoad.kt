package app.postlist

import io.elvizo.core.fragments.post_list.filter.FilterPostListViewModel

/**
 * There is no next page to ask for; only hasMore changes.
 */
object NothingToLoad : (FilterPostListViewModel.ViewState) -> FilterPostListViewModel.ViewState {

  override fun invoke(state: FilterPostListViewModel.ViewState): FilterPostListViewModel.ViewState {
    return state.copy(hasMore = false)
  }
}
