/*
 * A function object a coroutine can run. When invoked with its scope, it ignores the scope and
 * hands the view model and content id to LoadPostListCoroutine.
 */
package filterposts

import app.postlist.LoadPostListCoroutine
import io.elvizo.core.fragments.post_list.filter.FilterPostListViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Loads the newest posts of the content through LoadPostListCoroutine.
 */
class RefreshPostsTask(private val viewModel: FilterPostListViewModel, private val contentId: Int) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    LoadPostListCoroutine(viewModel, contentId)
  }
}
