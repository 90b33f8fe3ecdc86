/*
 * Observes the filtered post-list view state and pushes each change into the recycler view,
 * adapter, placeholder and fragment header. Once a state has finished loading, it ends any pending
 * refresh and load-more. It then replaces the adapter's posts with a copy. A placeholder shows
 * only for a finished, empty result, and it offers retry when the state has an error. The header
 * and toolbar are updated last from the same state.
 */
package app.postlist;

import android.widget.RelativeLayout;

import androidx.lifecycle.Observer;

import app.databinding.PostListBinding;
import app.feed.adapters.PostAdapter;
import io.elvizo.core.fragments.post_list.filter.FilterPostListFragment;
import io.elvizo.core.fragments.post_list.filter.FilterPostListViewModel;
import io.elvizo.core.remote.dtos.typed_responses.response_objects.PostList;
import io.elvizo.core.views.ElvizoRecyclerView;
import io.elvizo.core.views.themes.generic.PlaceholderView;

import java.util.ArrayList;

public final class PostListObserver implements Observer {
    public final FilterPostListFragment fragment;
    public final PostListBinding binding;
    public final PostAdapter adapter;
    public final PlaceholderView placeholderView;

    public PostListObserver(FilterPostListFragment fragment, PostListBinding binding, PostAdapter adapter,
            PlaceholderView placeholderView) {
        this.fragment = fragment;
        this.binding = binding;
        this.adapter = adapter;
        this.placeholderView = placeholderView;
    }

    @Override
    public final void onChanged(Object obj) {
        FilterPostListFragment fragment = this.fragment;
        PostListBinding binding = this.binding;
        PostAdapter adapter = this.adapter;
        PlaceholderView placeholderView = this.placeholderView;
        FilterPostListViewModel.ViewState viewState = (FilterPostListViewModel.ViewState) obj;
        ElvizoRecyclerView recyclerView = (ElvizoRecyclerView) binding.recyclerView;
        PostList postList = viewState.postList;
        boolean hasMore = viewState.hasMore;
        if (!viewState.isLoading) {
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();
        }
        // setNoMore takes the inverse of hasMore, so load-more stops once the state reports no
        // further posts.
        recyclerView.setNoMore(!hasMore);
        // Copying the list keeps the adapter from sharing the state's list.
        adapter.posts = new ArrayList<>(postList.getPosts());
        // Notify the adapter's observers that the data set changed.
        adapter.notifyDataSetChanged();
        // A state that is still loading never counts as empty, so the placeholder stays hidden
        // during loading.
        boolean isEmpty = !viewState.isLoading && viewState.postList.getPosts().isEmpty();
        boolean hasError = viewState.hasError;
        if (isEmpty) {
            RelativeLayout header = fragment.header;
            // Top padding equal to the header height keeps the placeholder below the header.
            // Without a header, it sits at the top.
            if (header != null) {
                placeholderView.setPadding(0, header.getHeight(), 0, 0);
            } else {
                placeholderView.setPadding(0, 0, 0, 0);
            }
            if (hasError) {
                placeholderView.setState(PlaceholderView.PlaceholderState.RETRY_CONNECTION);
            } else {
                placeholderView.setState(PlaceholderView.PlaceholderState.NO_CONTENT);
            }
            placeholderView.show();
        } else {
            placeholderView.hide();
        }
        fragment.updateHeader(viewState.postList);
        fragment.updateToolbar(fragment.header != null);
    }
}
