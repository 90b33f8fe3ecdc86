/*
 * Shows a generic post list keyed by listId, fed by GenericPostListViewModel and drawn through a
 * PostAdapter wrapped in an AdWrapperAdapter for ads. onViewCreated builds the view model,
 * recycler, adapter, loading listener, scroll hooks, placeholder and observer, then dispatches the
 * cached page. The network refresh starts from onStart, not onViewCreated. Refresh and load-more
 * both run as coroutines in the view model's scope. A post click either opens the post URL in a
 * browser tab or hands the post to MainActivity, and shows a toast when neither is possible.
 */
package io.elvizo.core.fragments.post_list.generic;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.feed.adapters.AdWrapperAdapter;
import app.feed.adapters.PostAdapter;
import api.ApiServiceProvider;
import app.blog.cache.AppCache;
import colors.ThemeColors;
import app.databinding.PostListBinding;
import genericposts.CachedPageLoaded;
import app.postlist2.HiltPostListFragment;
import genericposts.LoadMorePostsTask;
import genericposts.LoadMoreStarted;
import genericposts.NothingToLoad;
import app.postlist2.PostListObserver;
import genericposts.RefreshPostsTask;
import genericposts.RefreshStarted;
import app.injection.EmptyStateClickListener;
import app.recycler.SwipeAnimationState;
import scrolling.OverScrollEffect;
import scrolling.OverScrollListener;
import targets.RecyclerScrollTarget;
import ui.views.PostView;
import data.AppDependencies;
import data.BannerSizer;
import wrappers.AdapterWrapper;
import app.reporting.ErrorReporter;

import io.elvizo.core.activities.blog.MainActivity;
import io.elvizo.core.remote.dtos.typed_responses.helper.app_info.Ads;
import io.elvizo.core.remote.dtos.typed_responses.response_objects.Post;
import io.elvizo.core.views.ElvizoRecyclerView;
import io.elvizo.core.views.themes.generic.HeaderView;
import io.elvizo.core.views.themes.generic.PlaceholderView;
import io.elvizo.core.views.themes.generic.ToolbarView;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public class GenericPostListFragment extends HiltPostListFragment implements PostView.PostClickListener {

    public static final int DEFAULT_OFFSET = 0;

    /**
     * Set to null in onViewCreated and never assigned anything else in this class, so the adapter
     * is always built with no header.
     */
    public HeaderView header;
    public GenericPostListViewModel viewModel;
    public AppCache appConfig;
    public BannerSizer bannerSizer;
    public ApiServiceProvider apiServiceProvider;
    public AppDependencies themeHost;

    public AdWrapperAdapter adapter;
    public PostListBinding binding;

    public GenericPostListFragment() {
    }

    /**
     * With no header view kept, whether the current post list has a slider serves as the
     * has-header flag.
     */
    @Override
    public void refreshToolbarMode() {
        updateToolbarStyle(viewModel.state.postList.hasSlider());
    }

    /**
     * FIXED unless collapsing headers are on and there is a header, which gives STANDARD. For
     * example, collapsing on with a slider gives STANDARD, and collapsing off always gives FIXED.
     * Nothing is set when the fragment has no activity.
     */
    public final void updateToolbarStyle(boolean hasHeader) {
        ToolbarView.ToolbarMode toolbarMode = ToolbarView.ToolbarMode.FIXED;
        MainActivity activity = this.activity;
        if (activity != null) {
            if (collapsingHeaderEnabled) {
                if (hasHeader) {
                    toolbarMode = ToolbarView.ToolbarMode.STANDARD;
                }
                activity.setThemeMode(toolbarMode);
            } else {
                activity.setThemeMode(toolbarMode);
            }
        }
    }

    @Override
    public void onStart() {
        // The binding field is set only in onViewCreated. If onStart runs before that, or the
        // refresh fails, the exception is passed to ErrorReporter instead of propagating.
        super.onStart();
        // onStart runs each time the fragment becomes visible again, such as on return from
        // another activity, so the list reloads every time.
        try {
            ((ElvizoRecyclerView) binding.recyclerView).refresh();
        } catch (Exception e) {
            ErrorReporter.getInstance().recordError(e);
        }
    }

    /**
     * When the settings disable the native wrapper, the post URL goes out as a Custom Tabs
     * ACTION_VIEW intent; otherwise MainActivity opens the post in the app under listId.
     */
    @Override
    public void onPostClick(View view, Post post) {
        if (appConfig.appInfo.getSettings() != null && appConfig.appInfo.getSettings().getPostsListNativewrapperDisabled()) {
            String url = post.getUrl();

            Intent intent = new Intent(Intent.ACTION_VIEW);


            // The intent is new and has no extras, so the session key with a null binder is always
            // added, marking it as a Custom Tabs request with no session.
            if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
                Bundle bundle = new Bundle();
                bundle.putBinder("android.support.customtabs.extra.SESSION", null);
                intent.putExtras(bundle);
            }

            intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);

            intent.putExtras(new Bundle());

            intent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0);

            intent.setData(android.net.Uri.parse(url));

            ContextCompat.startActivity(requireActivity(), intent, null);
        } else {
            MainActivity activity = this.activity;
            // If there is no activity or the post is null, a long toast is shown instead of
            // opening anything.
            if (activity != null && post != null) {
                activity.openPost(listId, post, false);
            } else {
                Toast.makeText(this.requireContext(), "Could not open post", Toast.LENGTH_LONG).show();
            }
        }

    }

    @Override
    public void onPostLongClick(View view, Post post) {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // Scoped to this fragment, so the same view model and its list state survive configuration
        // changes.
        viewModel = new ViewModelProvider(this).get(GenericPostListViewModel.class);

        PostListBinding binding = viewBinding;

        // The binding is kept in a field so onStart can trigger a refresh outside this method.
        this.binding = binding;

        ((RelativeLayout) binding.rootLayout).setBackgroundColor(themeHost.theme.indexMap.get(ThemeColors.ColorToken.POST_LIST_BACKGROUND));
        ((ElvizoRecyclerView) binding.recyclerView).setHasFixedSize(true);

        ((ElvizoRecyclerView) binding.recyclerView).setPullRefreshEnabled(false);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(view.getContext());

        ((ElvizoRecyclerView) binding.recyclerView).setLayoutManager(layoutManager);

        Ads ads = null;
        boolean adsClickable = false;
        // Ads are passed only when ads are enabled and app info has an ad config; otherwise the
        // adapter gets null ads and adsClickable false.
        if (appConfig.adsEnabled() && appConfig.appInfo.getAds() != null) {
            adsClickable = true;
            ads = appConfig.appInfo.getAds();
        }

        header = null;

        PostAdapter postAdapter = new PostAdapter(themeHost.theme);
        postAdapter.listener = this;

        adapter = new AdWrapperAdapter(new AdapterWrapper(postAdapter), header, themeHost.theme,
                bannerSizer, adsClickable, ads);
        ((ElvizoRecyclerView) binding.recyclerView).setAdapter(adapter);


        ((ElvizoRecyclerView) binding.recyclerView).setLoadingListener(new ElvizoRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh uses listId with no id check, so it always dispatches RefreshStarted and
                // then launches the task in the view model's scope.
                GenericPostListViewModel model = viewModel;
                int id = listId;
                model.dispatch(RefreshStarted.INSTANCE);
                BuildersKt.launch(ViewModelKt.getViewModelScope(model), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RefreshPostsTask(model, id));
            }

            @Override
            public void onLoadMore() {
                GenericPostListViewModel model = viewModel;
                int id = listId;
                GenericPostListViewModel.ViewState state = model.state;
                // Load-more is ignored while a load is running; an empty list dispatches
                // NothingToLoad instead of requesting the next page.
                if (!state.isLoading) {
                    if (state.postList.getPosts().isEmpty()) {
                        model.dispatch(NothingToLoad.INSTANCE);
                    } else {
                        model.dispatch(LoadMoreStarted.INSTANCE);
                        BuildersKt.launch(ViewModelKt.getViewModelScope(model), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadMorePostsTask(model, id));
                    }
                }
            }
        });


        if (collapsingHeaderEnabled) {
            SwipeAnimationState swipeAnimationState = new SwipeAnimationState(new RecyclerScrollTarget((ElvizoRecyclerView) binding.recyclerView));
            // stretches the slider header while the list is over-scrolled at the top
            swipeAnimationState.updateListener = new OverScrollListener() {
                // Measured on the first stretch and then kept, so later stretches add to the
                // unstretched height instead of compounding.
                public int headerHeight = 0;

                @Override
                public void onOverScroll(OverScrollEffect swipeState, int index, float offset) {
                    if (offset <= 0) {
                        return;
                    }

                    if (viewModel.state.postList.hasSlider()) {

                        MainActivity activity = GenericPostListFragment.this.activity;
                        if (activity != null) {
                            // The activity gets the pull as a negative offset; for example, an
                            // offset of 25.9 becomes -25.
                            activity.onListScrolled((ElvizoRecyclerView) binding.recyclerView, 0, -(int) offset);
                        }

                        if (headerHeight == 0) {
                            headerHeight = layoutManager.findViewByPosition(1).getMeasuredHeight();
                        }

                        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) layoutManager.findViewByPosition(1).getLayoutParams();
                        // For example, a measured height of 500 and an offset of 25.9 give a
                        // layout height of 525.
                        layoutParams.height = (int) (offset + headerHeight);
                        layoutManager.findViewByPosition(1).setLayoutParams(layoutParams);
                    }
                }
            };
        }

        ((ElvizoRecyclerView) binding.recyclerView).addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                MainActivity activity = GenericPostListFragment.this.activity;
                if (activity != null) {
                    // Sends the total vertical scroll offset rather than dy, so the activity
                    // tracks the list's absolute position.
                    activity.onListScrolled(recyclerView, dx, recyclerView.computeVerticalScrollOffset());
                }
            }
        });

        // Hidden at first and added after the list, so it draws on top of it when shown; its click
        // listener gets this fragment.
        PlaceholderView placeholderView = themeHost.theme.createItemView(PlaceholderView.PlaceholderState.NO_CONTENT);
        placeholderView.setVisibility(View.GONE);
        placeholderView.setClickListener(new EmptyStateClickListener(this));

        ((RelativeLayout) binding.rootLayout).addView(placeholderView);

        // Tied to the view lifecycle owner, so the observer is removed when the view is destroyed
        // and a new view registers its own.
        this.viewModel.stateData.observe(getViewLifecycleOwner(), new PostListObserver(this, postAdapter, placeholderView));

        GenericPostListViewModel model = viewModel;
        int id = listId;
        // The cache key is listId itself, with no offset. No refresh starts here; onStart triggers it.
        AppCache.PagePosts cachedPage = model.getCacheManager().getOrCreatePage(id);
        model.dispatch(new CachedPageLoaded(cachedPage));
    }
}
