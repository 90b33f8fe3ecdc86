/*
 * A stateless function object that maps one ViewState to the next; copy builds a new state, so the
 * one passed in stays unchanged.
 */
package app.postlist

import io.elvizo.core.fragments.post_list.filter.FilterPostListViewModel

/**
 * A refresh has started; only isLoading changes.
 */
object RefreshStarted : (FilterPostListViewModel.ViewState) -> FilterPostListViewModel.ViewState {

  override fun invoke(state: FilterPostListViewModel.ViewState): FilterPostListViewModel.ViewState {
    return state.copy(isLoading = true)
  }
}
