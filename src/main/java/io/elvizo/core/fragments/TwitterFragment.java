/*
 * Builds the tweet list in onCreateView. TweetAdapter holds the tweets and is wrapped by
 * TweetAdapterWrapper and then AdWrapperAdapter, which is what the RecyclerView shows. The first
 * page is requested with a null time and delivered to TwitterResultCallback. Later pages are
 * requested from the scroll-end callback and appended through updateTweets. The injected service,
 * theme, cache and sizer fields must be set before onCreateView, and the theme must be a
 * BlueLionTheme.
 */
package io.elvizo.core.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.feed.adapters.AdWrapperAdapter;
import app.feed.adapters.TweetAdapter;

import animators.TweetItemAnimator;

import api.ApiServiceProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.blog.cache.AppCache;
import app.blog.cache.ResultCallback;
import app.blog.cache.ViewUtils;

import data.AppDependencies;
import data.BannerSizer;

import app.fragments.TwitterFragmentBase;
import app.fragments.TwitterResultCallback;

import io.elvizo.a9000.R;
import io.elvizo.core.remote.dtos.typed_responses.response_objects.TweetList;
import io.elvizo.core.views.ElvizoRecyclerView;
import io.elvizo.core.views.themes.bluelion.BlueLionTheme;
import io.elvizo.core.views.themes.bluelion.BlueLionTwitterHeader;
import io.elvizo.core.views.themes.generic.HeaderView;
import io.elvizo.core.views.themes.generic.PlaceholderView;
import io.elvizo.core.views.themes.generic.ToolbarView;

import wrappers.TweetAdapterWrapper;

/**
 * Tweets of the page_id argument with a BlueLion header of fixed height. More tweets are fetched by
 * the time of the last tweet shown.
 */
public class TwitterFragment extends TwitterFragmentBase {
    @BindView(R.id.post_list)
    public ElvizoRecyclerView postListView;

    /**
     * Same object as tweetAdapter.header once onCreateView has run.
     */
    public HeaderView headerView;


    public BannerSizer bannerSizer;
    public ApiServiceProvider tweetService;
    public AppDependencies themeProvider;
    public AppCache pageConfig;

    /**
     * Its tweets list doubles as the paging cursor: the last element's time keys the next request.
     */
    public TweetAdapter tweetDataSource;
    public AdWrapperAdapter tweetAdapter;
    public final static int initialIndex = 0;

    public PlaceholderView placeholderView;


    @Override
    public void updateHeaderStyle() {
        applyTransparentHeader();
    }

    /**
     * Does nothing once detached or without an activity; otherwise it sets a transparent toolbar
     * with gray buttons.
     */
    public void applyTransparentHeader(){
        if(isDetached()) return;
        if (activity != null) {
            activity.setThemeMode(ToolbarView.ToolbarMode.TRANSPARENT);
            activity.toolbarView.setButtonColor(Color.GRAY);
        }
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_post_list, container, false);
        ButterKnife.bind(this, rootView);

        postListView.setHasFixedSize(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        postListView.setLayoutManager(layoutManager);
        postListView.setItemAnimator(new TweetItemAnimator());


        tweetDataSource = new TweetAdapter(getArguments().getInt("page_id"), true, themeProvider.theme, pageConfig);
        TweetAdapterWrapper tweetDataSourceDecorator = new TweetAdapterWrapper(tweetDataSource);

        tweetAdapter = new AdWrapperAdapter(tweetDataSourceDecorator, themeProvider.theme,
                bannerSizer);
        postListView.setAdapter(tweetAdapter);


        // Cast fails with ClassCastException for any theme that is not a BlueLionTheme.
        BlueLionTheme blueLionTheme = (BlueLionTheme) themeProvider.theme;
        tweetAdapter.header = headerView = new BlueLionTwitterHeader(blueLionTheme.context, blueLionTheme.appConfig,
                blueLionTheme.dataProvider);
        // tell the adapter's observers that its content changed
        tweetAdapter.notifyDataSetChanged();

        // The 235 dp height is converted once and stored on the adapter and the header, so both
        // agree.
        int headerHeight = tweetAdapter.headerHeight = ViewUtils.dpToPx(getActivity(), 235);
        HeaderView adapterHeader = tweetAdapter.header;
        if (adapterHeader != null) {
            adapterHeader.setHeaderHeight(headerHeight);
        }


        postListView.setBackgroundColor(getResources().getColor(R.color.twitter_header));
        postListView.setLoadingListener(new ElvizoRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // With no tweets there is no last time to page from, so the loading indicator is
                // stopped straight away.
                if (tweetDataSource.tweets.size() == 0) {
                    postListView.stopLoading();
                    return;
                }
                // load the tweets older than the last one shown
                tweetService.getTweetsRepository().getTweets(
                        pageConfig.session.appId, getArguments().getInt("page_id"),
                        tweetDataSource.tweets.get(tweetDataSource.tweets.size() - 1).getTime())
                        .observe(getViewLifecycleOwner(), new ResultCallback() {

                            // Both outcomes stop loading, so the list can trigger load-more again.
                            @Override
                            public void onError(String errorMessage) {
                                postListView.stopLoading();
                            }

                            @Override
                            public void onSuccess(Object result) {
                                TweetList tweetList = (TweetList) result;
                                postListView.stopLoading();
                                // Tweets from this time-keyed page go to the same data source the
                                // adapter already wraps.
                                tweetDataSource.updateTweets(tweetList, true);
                            }
                        });
            }
        });

        // Passes the absolute vertical scroll offset, not dy, as the third argument, so the
        // activity gets the list's total scroll position.
        postListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (activity != null)
                    activity.onListScrolled(recyclerView, dx, recyclerView.computeVerticalScrollOffset());
            }
        });

        // Added over the list in the root view and kept hidden until a result callback changes it.
        placeholderView = themeProvider.theme.createItemView(PlaceholderView.PlaceholderState.TWITTER);
        placeholderView.setVisibility(View.GONE);
        rootView.addView(placeholderView);
        placeholderView.hide();

        // Observed with the view lifecycle owner, so results arriving after the view is destroyed
        // are not delivered.
        tweetService.getTweetsRepository().getTweets(pageConfig.session.appId, getArguments().getInt("page_id"), null
        ).observe(getViewLifecycleOwner(), new TwitterResultCallback(TwitterFragment.this));

        applyTransparentHeader();

        return rootView;
    }


}
