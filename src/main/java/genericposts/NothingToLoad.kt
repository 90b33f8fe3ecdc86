package genericposts

import io.elvizo.core.fragments.post_list.generic.GenericPostListViewModel

/**
 * There is no next page to ask for; only hasMore changes.
 */
object NothingToLoad : (GenericPostListViewModel.ViewState) -> GenericPostListViewModel.ViewState {

  override fun invoke(state: GenericPostListViewModel.ViewState): GenericPostListViewModel.ViewState {
    return state.copy(hasMore = false)
  }
}
