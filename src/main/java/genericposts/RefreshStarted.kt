/*
 * State reducer for the start of a refresh: it copies the state with isLoading set to true and
 * keeps every other field.
 */
package genericposts

import io.elvizo.core.fragments.post_list.generic.GenericPostListViewModel

/**
 * A refresh has started; only isLoading changes.
 */
object RefreshStarted : (GenericPostListViewModel.ViewState) -> GenericPostListViewModel.ViewState {

  override fun invoke(state: GenericPostListViewModel.ViewState): GenericPostListViewModel.ViewState {
    return state.copy(isLoading = true)
  }
}
