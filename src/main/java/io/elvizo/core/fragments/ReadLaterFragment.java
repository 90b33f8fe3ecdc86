/*
 * Shows the posts saved for later in AppCache as a list whose rows can be dismissed, with a
 * placeholder from the theme when there are none. onCreateView inflates the layout, applies the
 * theme's list background, fills a DismissablePostAdapter from config.getReadLater(), adds the
 * placeholder to the root view, and then calls updateEmptyState to pick what is visible. config
 * and dataProvider must be set before the view is created, and "page_id" must be in the arguments.
 * Tapping a post opens it through the activity.
 */
package io.elvizo.core.fragments;

import static colors.ThemeColors.ColorToken.POST_LIST_BACKGROUND;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.feed.adapters.DismissablePostAdapter;
import app.feed.adapters.PostAdapter;
import animation.AnimationAdapter;
import animators.ListItemAnimator;
import app.blog.cache.AppCache;
import data.AppDependencies;
import app.fragments.ReadLaterFragmentBase;

import io.elvizo.a9000.R;
import io.elvizo.core.remote.dtos.typed_responses.response_objects.Post;
import io.elvizo.core.views.themes.generic.PlaceholderView;
import io.elvizo.core.views.themes.generic.ToolbarView;

import ui.views.PostView;

public class ReadLaterFragment extends ReadLaterFragmentBase implements PostView.PostClickListener {

    @BindView(R.id.post_list)
    public RecyclerView postListView;
    public AppCache config;
    public AppDependencies dataProvider;
    public PostAdapter adapter;
    /**
     * Theme-built placeholder added to the root view on every onCreateView; updateEmptyState
     * toggles it.
     */
    public ViewGroup emptyView;

    @Override
    public void updateHeaderStyle() {
        if (activity != null) {
            activity.setThemeMode(ToolbarView.ToolbarMode.READ_LATER);
        }
    }

    public void updateEmptyState() {

        // Returns early once the fragment is detached, so no views are touched then.
        if(isDetached()){
            return;
        }
        // An empty cache shows the placeholder and also clears the adapter's posts, so no stale
        // rows stay on screen; a non-empty cache only hides the placeholder and leaves the
        // adapter's list as it is.
        if (config.getReadLater().getPosts().size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            adapter.posts.clear();
            adapter.notifyDataSetChanged();
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the same list layout as the filter screen.
        final ViewGroup view = (ViewGroup) inflater.inflate(R.layout.fragment_filter_list, container, false);
        ButterKnife.bind(this, view);
        if (dataProvider.theme != null) {
            // The background is only applied when the theme has a color map with the post-list
            // background token.
            if (dataProvider.theme.indexMap != null && dataProvider.theme.indexMap.get(POST_LIST_BACKGROUND) != null) {
                view.setBackgroundColor(dataProvider.theme.indexMap.get(POST_LIST_BACKGROUND));
            }
        }
        postListView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        postListView.setLayoutManager(layoutManager);
        postListView.setItemAnimator(new ListItemAnimator());

        adapter = new DismissablePostAdapter(getArguments().getInt("page_id"), dataProvider.theme, config);
        // The adapter is filled straight from the cached read-later list when the view is built.
        adapter.updatePosts(config.getReadLater(), false);
        adapter.listener = this;

        // The field holds the unwrapped adapter so updateEmptyState can clear its posts, while the
        // list shows it through the animation wrapper.
        postListView.setAdapter(new AnimationAdapter(adapter));

        emptyView = dataProvider.theme.createItemView(PlaceholderView.PlaceholderState.READ_LATER);
        // The placeholder becomes a child of the root, next to the list.
        view.addView(emptyView);
        postListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (activity != null) {
                    activity.onListScrolled(recyclerView, dx, recyclerView.computeVerticalScrollOffset());
                }
            }
        });

        // Must come after emptyView is assigned, since updateEmptyState changes its visibility.
        updateEmptyState();

        // Sets the same READ_LATER toolbar mode that updateHeaderStyle sets.
        if (activity != null) {
            activity.setThemeMode(ToolbarView.ToolbarMode.READ_LATER);
        }

        return view;
    }

    @Override
    public void onPostClick(View v, Post post) {
        // Opens the post with this fragment's page_id and false as the last argument.
        activity.openPost(getArguments().getInt("page_id"), post, false);
    }

    @Override
    public void onPostLongClick(android.view.View v, Post post) {

    }
}
