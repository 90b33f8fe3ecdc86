/*
 * Renders each view-model state emission into the post list screen: it ends the refresh and
 * load-more indicators, replaces the adapter's posts, shows a placeholder for empty or failed
 * loads, and adds or removes a slider header. It writes the fragment's header field, which the
 * next emission reads back for the placeholder padding.
 */
package app.postlist2;

import android.widget.RelativeLayout;

import androidx.lifecycle.Observer;

import app.feed.adapters.PostAdapter;
import io.elvizo.core.fragments.post_list.generic.GenericPostListFragment;
import io.elvizo.core.fragments.post_list.generic.GenericPostListViewModel;
import io.elvizo.core.remote.dtos.typed_responses.response_objects.PostList;
import io.elvizo.core.views.ElvizoRecyclerView;
import io.elvizo.core.views.themes.generic.PlaceholderView;

import java.util.ArrayList;

public final class PostListObserver implements Observer {
    public final GenericPostListFragment fragment;
    public final PostAdapter adapter;
    public final PlaceholderView themeView;

    @Override
    public final void onChanged(Object values) {
        GenericPostListFragment postListFragment = this.fragment;
        PostAdapter postAdapter = this.adapter;
        PlaceholderView themeView = this.themeView;
        GenericPostListViewModel.ViewState state = (GenericPostListViewModel.ViewState) values;

        final ElvizoRecyclerView recyclerView = (ElvizoRecyclerView) postListFragment.binding.recyclerView;
        final PostList postList = state.postList;
        final boolean hasMore = state.hasMore;
        // Indicators stop only once loading has finished; during a load they keep running while
        // the posts still update.
        if (!state.isLoading) {
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();
        }
        recyclerView.setNoMore(!hasMore);
        // Copies the posts, so later changes to the state's list do not reach the adapter.
        postAdapter.posts = new ArrayList<>(postList.getPosts());
        postAdapter.notifyDataSetChanged();

        // Placeholder only for a finished load with no posts; hasError then picks RETRY_CONNECTION
        // over NO_CONTENT, and an error that still has posts shows no placeholder.
        boolean displayPlaceholder = !state.isLoading && state.postList.getPosts().isEmpty();
        boolean tryReconnect = state.hasError;

        if (displayPlaceholder) {
            // The header is read before the slider step below, so a header created during this
            // same call leaves the padding at 0 until the next emission.
            RelativeLayout headerLayout = postListFragment.header;
            if (headerLayout != null)
                themeView.setPadding(0, headerLayout.getHeight(), 0, 0);
            else themeView.setPadding(0, 0, 0, 0);

            if (tryReconnect)
                themeView.setState(PlaceholderView.PlaceholderState.RETRY_CONNECTION);
            else
                themeView.setState(PlaceholderView.PlaceholderState.NO_CONTENT);
            themeView.show();
        } else
            themeView.hide();

        if (state.postList.hasSlider()) {
            // The toolbar header is built once and reused; later emissions only feed it new slider
            // data.
            if (postListFragment.header == null) {
                postListFragment.header = postListFragment.themeHost.theme.createToolbar(postListFragment);
                postListFragment.adapter.setHeader(postListFragment.header);
            }

            postListFragment.header.setData(postList.getSlider());
        } else {
            postListFragment.header = null;
            postListFragment.adapter.setHeader(null);
        }
        // Reads hasSlider from the view model's current state, not from the emitted one.
        postListFragment.updateToolbarStyle(postListFragment.viewModel.state.postList.hasSlider());
    }

    public PostListObserver(GenericPostListFragment genericPostListFragment, PostAdapter postAdapter, PlaceholderView placeholderView) {
        this.fragment = genericPostListFragment;
        this.adapter = postAdapter;
        this.themeView = placeholderView;
    }
}
