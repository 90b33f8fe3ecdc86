/*
 * Shows a post list narrowed to one content item. The list is fed by FilterPostListViewModel and
 * drawn through a PostAdapter wrapped in an AdWrapperAdapter, which can add ads and a header row.
 * onViewCreated wires things in order: the view model, the recycler and adapter, the refresh and
 * load-more listener, the scroll and over-scroll hooks, the empty-state placeholder and the state
 * observer. It then loads the cached page, starts a refresh and sets the header and toolbar. The
 * content field must be set before the view is created, because its id, thumbnail, title and post
 * count are read there.
 */
package io.elvizo.core.fragments.post_list.filter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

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
import filterposts.CachedPageLoaded;
import app.postlist.InjectableFragment;
import filterposts.LoadMorePostsTask;
import app.postlist.LoadMoreStarted;
import app.postlist.NothingToLoad;
import app.postlist.PostListObserver;
import filterposts.RefreshPostsTask;
import app.postlist.RefreshStarted;
import app.injection.EmptyStateClickListener;
import app.recycler.SwipeAnimationState;
import scrolling.OverScrollEffect;
import scrolling.OverScrollListener;
import targets.RecyclerScrollTarget;
import ui.views.PostView;
import data.AppDependencies;
import data.BannerSizer;
import wrappers.AdapterWrapper;

import io.elvizo.core.activities.blog.MainActivity;
import io.elvizo.core.remote.dtos.typed_responses.helper.app_info.Ads;
import io.elvizo.core.remote.dtos.typed_responses.helper.app_info.Content;
import io.elvizo.core.remote.dtos.typed_responses.response_objects.Post;
import io.elvizo.core.remote.dtos.typed_responses.response_objects.PostList;
import io.elvizo.core.views.ElvizoRecyclerView;
import io.elvizo.core.views.themes.generic.HeaderView;
import io.elvizo.core.views.themes.generic.PlaceholderView;
import io.elvizo.core.views.themes.generic.ToolbarView;

import java.util.ArrayList;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public class FilterPostListFragment extends InjectableFragment implements PostView.PostClickListener {

    public static final int DEFAULT_OFFSET = 0;

    /**
     * Null while no header row is shown; refreshToolbarMode and onViewCreated use whether it is
     * set as the has-header flag for the toolbar mode.
     */
    public HeaderView header;
    public FilterPostListViewModel viewModel;
    public AppCache appConfig;
    public BannerSizer bannerSizer;
    public ApiServiceProvider apiServiceProvider;
    public AppDependencies themeHost;

    /**
     * Built in onViewCreated; updateHeader writes the header into it, so updateHeader can only run
     * after the view has been created.
     */
    public AdWrapperAdapter adapter;
    /**
     * The content item whose posts are listed; its id keys refresh, load-more and the cache page,
     * so it must be non-null by the time onViewCreated runs.
     */
    public Content content;

    public FilterPostListFragment() {
    }

    /**
     * Reapplies the toolbar mode using the header field, so the result matches the last
     * updateHeader call.
     */
    @Override
    public void refreshToolbarMode() {
        updateToolbar(header != null);
    }

    /**
     * Without a content thumbnail, the post list's slider fills a view from createToolbar, or the
     * header is dropped when there is no slider. With a thumbnail, a view from createHeader shows
     * the content item alone. An existing header view is kept and only gets new data.
     */
    public void updateHeader(PostList postList) {
        if (content == null || content.getThumbnail() == null) {
            if (postList.hasSlider()) {
                if (header == null) {
                    header = themeHost.theme.createToolbar(this);
                    adapter.setHeader(header);
                }
                header.setData(postList.getSlider());
            } else {
                header = null;
                adapter.setHeader(null);
            }
        } else {
            if (header == null) {
                header = themeHost.theme.createHeader(this);
                adapter.setHeader(header);
            }

            // setData takes a list, so the single content item is wrapped in a one-element list.
            ArrayList posts = new ArrayList<>();

            posts.add(content);

            header.setData(posts);
        }
    }

    /**
     * Starts from FIXED. With collapsing headers on, a header gives STANDARD, and otherwise a
     * non-zero post count gives FIXED_POSTCOUNT. For example, no header and 12 posts gives
     * FIXED_POSTCOUNT, while no header and 0 posts stays FIXED. With collapsing off the mode is
     * always FIXED.
     */
    public void updateToolbar(boolean hasHeader) {
        ToolbarView.ToolbarMode toolbarMode = ToolbarView.ToolbarMode.FIXED;
        MainActivity activity = this.activity;
        if (activity != null) {
            if (collapsingHeaderEnabled) {
                if (hasHeader) {
                    toolbarMode = ToolbarView.ToolbarMode.STANDARD;
                } else if (content.getPostCount() != 0) {
                    toolbarMode = ToolbarView.ToolbarMode.FIXED_POSTCOUNT;
                }
                activity.setThemeMode(toolbarMode);
            } else {
                activity.setThemeMode(toolbarMode);
            }
        }

        // The upper-cased title and post count are set only for a non-null, non-empty title;
        // otherwise the toolbar title is left unchanged.
        if (content != null && content.getTitle() != null && !content.getTitle().equals("")) {
            this.activity.toolbarView.setTitleWithCount(content.getTitle().toUpperCase(), content.getPostCount());
        }

    }

    /**
     * When the settings disable the native wrapper, the post URL goes out as an ACTION_VIEW intent
     * with Custom Tabs extras; otherwise MainActivity opens the post in the app under listId.
     */
    @Override
    public void onPostClick(View view, Post post) {
        if (appConfig.appInfo.getSettings() != null && appConfig.appInfo.getSettings().getPostsListNativewrapperDisabled()) {
            String url = post.getUrl();

            Intent intent = new Intent(Intent.ACTION_VIEW);


            // The intent was just created and has no extras, so this branch always runs and adds
            // the session key with a null binder, which marks it as a Custom Tabs request with no
            // session.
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
            if (activity != null) {
                activity.openPost(listId, post, false);
            }
        }
    }

    @Override
    public void onPostLongClick(View view, Post post) {

    }

    /**
     * Order matters: the adapter and loading listener must exist before refresh is called at the
     * end, and the observer is registered before the cached page is dispatched.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // A ViewModelProvider scoped to this fragment returns the same view model across
        // configuration changes, so list state survives recreation.
        viewModel = new ViewModelProvider(this).get(FilterPostListViewModel.class);

        PostListBinding binding = viewBinding;

        ((RelativeLayout) binding.rootLayout).setBackgroundColor(themeHost.theme.indexMap.get(ThemeColors.ColorToken.POST_LIST_BACKGROUND));

        ((ElvizoRecyclerView) binding.recyclerView).setHasFixedSize(true);

        ((ElvizoRecyclerView) binding.recyclerView).setPullRefreshEnabled(false);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(view.getContext());

        ((ElvizoRecyclerView) binding.recyclerView).setLayoutManager(layoutManager);

        // Ads are passed only when ads are enabled and app info has an ad config; otherwise the
        // adapter gets null ads and adsClickable false.
        Ads ads = null;
        boolean adsClickable = false;
        if (appConfig.adsEnabled() && appConfig.appInfo.getAds() != null) {
            adsClickable = true;
            ads = appConfig.appInfo.getAds();
        }

        // Cleared so the adapter starts with no header; updateHeader adds one once the state is
        // known.
        header = null;

        PostAdapter postAdapter = new PostAdapter(themeHost.theme);
        postAdapter.listener = this;

        adapter = new AdWrapperAdapter(new AdapterWrapper(postAdapter), header,
                themeHost.theme, bannerSizer, adsClickable, ads);
        ((ElvizoRecyclerView) binding.recyclerView).setAdapter(adapter);

        ((ElvizoRecyclerView) binding.recyclerView).setLoadingListener(new ElvizoRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // With no content id there is nothing to request, so the refresh is ignored.
                if (FilterPostListFragment.this.content.getId() == null) {
                    return;
                }

                FilterPostListViewModel model = viewModel;
                int id = content.getId();
                // The start action is dispatched before the task is launched in the view model's
                // scope, so the task is cancelled when the view model is cleared, not when this
                // view goes away.
                model.dispatch(RefreshStarted.INSTANCE);
                BuildersKt.launch(ViewModelKt.getViewModelScope(model), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RefreshPostsTask(model, id));
            }

            @Override
            public void onLoadMore() {
                if (FilterPostListFragment.this.content.getId() == null) {
                    return;
                }

                FilterPostListViewModel model = viewModel;
                int id = content.getId();
                FilterPostListViewModel.ViewState state = model.state;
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

                        MainActivity activity = FilterPostListFragment.this.activity;
                        if (activity != null) {
                            // The activity gets the pull as a negative scroll offset; for example,
                            // an offset of 40.7 becomes -40.
                            activity.onListScrolled((ElvizoRecyclerView) binding.recyclerView, 0, -(int) offset);
                        }

                        if (headerHeight == 0) {
                            headerHeight = layoutManager.findViewByPosition(1).getMeasuredHeight();
                        }

                        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) layoutManager.findViewByPosition(1).getLayoutParams();
                        // For example, a measured height of 600 and an offset of 40.7 give a
                        // layout height of 640.
                        layoutParams.height = (int) (offset + headerHeight);
                        layoutManager.findViewByPosition(1).setLayoutParams(layoutParams);
                    }
                }
            };
        }

        ((ElvizoRecyclerView) binding.recyclerView).addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                MainActivity activity = FilterPostListFragment.this.activity;
                if (activity != null) {
                    // Sends the total vertical scroll offset, not the per-event dy, so the
                    // activity always sees an absolute position.
                    activity.onListScrolled(recyclerView, dx, recyclerView.computeVerticalScrollOffset());
                }
            }
        });

        // Starts hidden and is added last to the root layout, so it draws above the list when
        // shown.
        PlaceholderView placeholderView = themeHost.theme.createItemView(PlaceholderView.PlaceholderState.NO_CONTENT);
        placeholderView.setVisibility(View.GONE);
        placeholderView.setClickListener(new EmptyStateClickListener(binding));

        ((RelativeLayout) binding.rootLayout).addView(placeholderView);

        // Observing with the view lifecycle owner detaches the observer when the view is
        // destroyed, so a recreated view gets no duplicate callbacks.
        viewModel.stateData.observe(getViewLifecycleOwner(), new PostListObserver(this, binding, postAdapter, placeholderView));
        if (content.getId() != null) {
            FilterPostListViewModel model = viewModel;
            int id = content.getId();
            // cached pages of filtered lists are stored under the content id offset by 10000
            AppCache.PagePosts cachedPage = model.getCacheManager().getOrCreatePage(id + FilterPostListViewModel.filterBaseId);
            model.dispatch(new CachedPageLoaded(cachedPage));
        }
        ((ElvizoRecyclerView) binding.recyclerView).refresh();
        // Header and toolbar come from the state read just after the cached page is dispatched;
        // updateToolbar must follow updateHeader because it uses the header just chosen.
        updateHeader(viewModel.state.postList);
        updateToolbar(header != null);
    }
}
