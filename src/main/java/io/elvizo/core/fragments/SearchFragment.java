/*
 * Shows search results for the current query and loads further pages as the list reaches its end.
 * The query is restored from the "search" key in both onCreate and onCreateView and saved there
 * again, and each load-more request sends it. onCreateView builds the view only once and keeps it
 * in rootView: list, empty PostAdapter, a SEARCH placeholder, and a RestartActivityRunnable posted
 * on the toolbar. onViewCreated then installs the paging listener and a FragmentEventHandler as
 * the toolbar's search listener. dataProvider, config and searchService must be set before the
 * view is created, and the arguments must hold "page_id".
 */
package io.elvizo.core.fragments;

import static colors.ThemeColors.ColorToken.POST_LIST_BACKGROUND;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.feed.adapters.PostAdapter;
import animation.AnimationAdapter;
import animators.ListItemAnimator;
import api.ApiServiceProvider;
import app.blog.cache.AppCache;
import app.blog.cache.ResultCallback;
import app.blog.cache.ViewUtils;
import app.injection.EmptyStateClickListener;
import app.injection.RestartActivityRunnable;
import data.AppDependencies;
import app.fragments.SearchFragmentBase;
import app.fragments.FragmentEventHandler;
import app.posts.PostRestManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.elvizo.a9000.R;
import io.elvizo.core.remote.dtos.typed_responses.response_objects.Post;
import io.elvizo.core.remote.dtos.typed_responses.response_objects.PostList;
import io.elvizo.core.views.ElvizoRecyclerView;
import io.elvizo.core.views.themes.generic.PlaceholderView;
import io.elvizo.core.views.themes.generic.ToolbarView;

import ui.views.PostView;

public class SearchFragment extends SearchFragmentBase implements PostView.PostClickListener {

    public static final int INITIAL_PAGE;

    static {
        INITIAL_PAGE = 0;
    }

    @BindView(R.id.post_list)
    public ElvizoRecyclerView postListView;

    public ApiServiceProvider searchService;
    public PostAdapter adapter;
    /**
     * Starts empty and is replaced only by a non-null saved value; sent with each load-more
     * request.
     */
    public String query = "";
    public PlaceholderView placeholderView;
    public ViewGroup rootView;
    public AppDependencies dataProvider;
    public AppCache config;

    @Override
    public void updateHeaderStyle() {
        updateState();
    }

    /**
     * Sets the SEARCH toolbar mode, unless the fragment is detached or has no activity.
     */
    public void updateState() {

        if(isDetached()){
            return;
        }

        if (activity != null) {
            activity.setThemeMode(ToolbarView.ToolbarMode.SEARCH);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // A saved query replaces the current one only when it is non-null.
        if (savedInstanceState != null) {
            String search = savedInstanceState.getString("search");
            if (search != null) {
                query = search;
            }
        }

        // the view is kept and reused when the fragment comes back
        if (rootView != null) {
            // A returning view only has its toolbar mode refreshed; none of the setup below runs
            // again.
            updateState();
            return rootView;
        }

        // Uses the post-list layout, whose list is an ElvizoRecyclerView that supports the loading
        // calls used here.
        rootView = (ViewGroup) inflater.inflate(R.layout.fragment_post_list, container, false);

        ButterKnife.bind(this, rootView);

        if (dataProvider.theme != null) {
            if (dataProvider.theme.indexMap != null && dataProvider.theme.indexMap.get(POST_LIST_BACKGROUND) != null) {
                rootView.setBackgroundColor(dataProvider.theme.indexMap.get(POST_LIST_BACKGROUND));
            }
        }
        postListView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        postListView.setLayoutManager(layoutManager);
        postListView.setItemAnimator(new ListItemAnimator());

        // The adapter starts with no posts; results arrive through the adapter's updatePosts.
        adapter = new PostAdapter(getArguments().getInt("page_id"), false, dataProvider.theme, config);
        adapter.listener = this;
        postListView.setAdapter(new AnimationAdapter(adapter));

        // Only load-more is used; pull-to-refresh is turned off, which matches the empty
        // onRefresh.
        postListView.setPullRefreshEnabled(false);

        postListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                if (activity == null) {
                    return;
                }

                activity.onListScrolled(recyclerView, dx, recyclerView.computeVerticalScrollOffset());
            }
        });

        // The placeholder is built for the SEARCH state, given a click handler that wraps this
        // fragment, and added on top of the list.
        placeholderView = dataProvider.theme.createItemView(PlaceholderView.PlaceholderState.SEARCH);
        placeholderView.setClickListener(new EmptyStateClickListener(this));
        placeholderView.setState(PlaceholderView.PlaceholderState.SEARCH);
        rootView.addView(placeholderView);

        // Posted on the toolbar view, so the runnable runs on the UI thread after the current
        // layout pass; this line dereferences activity without a null check.
        activity.toolbarView.post(new RestartActivityRunnable(this));

        updateState();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Hides the soft keyboard through the kept root view when the view is torn down.
        if (rootView != null) {
            ViewUtils.hideKeyboard(rootView);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the query so both onCreate and onCreateView can restore it.
        outState.putString("search", query);
    }

    @Override
    public void onPostClick(View v, Post post) {
        // Opens the post with this fragment's page_id and false as the last argument.
        activity.openPost(getArguments().getInt("page_id"), post, false);
    }

    @Override
    public void onPostLongClick(android.view.View v, Post post) {

    }

    @Override
    public void onViewCreated(android.view.View view, Bundle savedInstanceState) {
        // Installed each time a view is created, including when onCreateView returns the kept
        // rootView.
        postListView.setLoadingListener(new ElvizoRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {


            }

            @Override
            public void onLoadMore() {

                ResultCallback callback = new ResultCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        // A successful response is cast to PostList; the loading indicator is
                        // stopped before the page is handed to the adapter.
                        PostList mPostList = (PostList) response;

                        postListView.finishLoading();
                        adapter.updatePosts(mPostList, true);
                    }

                    @Override
                    public void onError(String error) {
                        // On error only the loading indicator stops; the loaded posts stay as they
                        // are.
                        postListView.finishLoading();
                    }

                };

                // Nothing can be paged without a last post, so an empty list (0 posts) marks the
                // list as finished and sends no request.
                if (adapter.posts.size() == 0) {
                    postListView.setNoMore(true);
                    return;
                }

                PostRestManager postRestManager = searchService.getPostRestManager();

                // the next page starts after the time of the last loaded post
                postRestManager.searchPosts(config.session.appId, getArguments().getInt("page_id"), query, adapter.posts.get(adapter.posts.size() - 1).getTime()).observe(getViewLifecycleOwner(), callback);

            }
        });

        if (activity != null) {
            // Toolbar search events go to a handler that wraps this fragment, but only when an
            // activity is attached.
            activity.toolbarView.setSearchListener(new FragmentEventHandler(this));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Restores the query as early as possible; onCreateView repeats this check for the same
        // key.
        if (savedInstanceState != null) {
            String search = savedInstanceState.getString("search");
            if (search != null) {
                query = search;
            }
        }
    }
}
