package genericposts

import io.elvizo.core.fragments.post_list.generic.GenericPostListViewModel

/**
 * A next page is being loaded; only isLoading changes.
 */
object LoadMoreStarted : (GenericPostListViewModel.ViewState) -> GenericPostListViewModel.ViewState {

  override fun invoke(state: GenericPostListViewModel.ViewState): GenericPostListViewModel.ViewState {
    return state.copy(isLoading = true)
  }
}
