package io.elvizo.core.fragments.post_list.generic;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.lifecycle.m0_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.feed.adapters.AdWrapperAdapter;
import app.feed.adapters.PostAdapter;
import api.ApiServiceProvider;
import app.blog.cache.AppCache;
import colors.ThemeColors;
import databinding.PostListBinding;
import genericposts.CachedPageLoaded;
import app.postlist2.HiltPostListFragment;
import genericposts.LoadMorePostsTask;
import genericposts.LoadMoreStarted;
import genericposts.NothingToLoad;
import genericposts.PostListObserver;
import genericposts.RefreshPostsTask;
import genericposts.RefreshStarted;
import app.injection.EmptyStateClickListener;
import ui.views.PostView;
import providers.AppDependencies;
import providers.BannerSizer;
import wrappers.AdapterWrapper;

import io.elvizo.core.activities.blog.MainActivity;
import io.elvizo.core.remote.dtos.typed_responses.helper.app_info.Ads;
import io.elvizo.core.remote.dtos.typed_responses.response_objects.Post;
import io.elvizo.core.views.ElvizoRecyclerView;
import io.elvizo.core.views.themes.generic.HeaderView;
import io.elvizo.core.views.themes.generic.PlaceholderView;
import io.elvizo.core.views.themes.generic.ToolbarView;

import k1.s_2;

/**
 * Lists posts for listId. The toolbar follows whether the current state has a slider, and the
 * header field is not used for that.
 */
public class GenericPostListFragment extends HiltPostListFragment implements PostView.PostClickListener {

    public static final int DEFAULT_OFFSET = 0;

    public HeaderView header;
    public GenericPostListViewModel viewModel;
    public AppCache appConfig;
    public BannerSizer adsDelegate;
    public ApiServiceProvider themeHelper;
    public AppDependencies themeHost;

    public AdWrapperAdapter adapter;
    public PostListBinding binding;

    public GenericPostListFragment() {
    }

    @Override
    public void refreshToolbarMode() {
        // The toolbar depends on the latest state's slider, so call this after each state change
        // that may add or remove one.
        updateToolbarStyle(viewModel.state.postList.hasSlider());
    }

    /**
     * Only FIXED or STANDARD are used here, never the post-count mode.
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
    public void h0() {
        // The binding field is set only in j0. If h0 runs before that, or the refresh fails, the
        // exception is passed to w8.d_2 instead of propagating.
        super.h0();
        try {
            ((ElvizoRecyclerView) binding.recyclerView).refresh();
        } catch (Exception e) {
            w8.d_2.a().c(e);
        }
    }

    @Override
    public void onPostClick(View view, Post post) {
        if (appConfig.appInfo.getSettings() != null && appConfig.appInfo.getSettings().getPostsListNativewrapperDisabled()) {
            String url = post.getUrl();

            Intent intent = new Intent(Intent.ACTION_VIEW);

            p.a_2 builder = new p.a_2();

            if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
                Bundle bundle = new Bundle();
                bundle.putBinder("android.support.customtabs.extra.SESSION", null);
                intent.putExtras(bundle);
            }

            intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);

            intent.putExtras(new Bundle());

            intent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0);

            p.e_2 customTabsIntent = new p.e_2(intent, null);
            customTabsIntent.a.setData(android.net.Uri.parse(url));

            Object session = k2.a_2.a;
            k2.a_2.a_3.b(p0(), customTabsIntent.a, null);
        } else {
            MainActivity activity = this.activity;
            // A null post or a detached fragment shows a toast instead of opening the post.
            if (activity != null && post != null) {
                activity.openPost(listId, post, false);
            } else {
                Toast.makeText(this.q0(), "Could not open post", Toast.LENGTH_LONG).show();
            }
        }

    }

    @Override
    public void onPostLongClick(View view, Post post) {

    }

    @Override
    public void j0(View view, Bundle savedInstanceState) {

        viewModel = new m0_2(this).a(GenericPostListViewModel.class);

        PostListBinding binding = viewBinding;

        // The binding is kept in a field so h0 can trigger a refresh outside this method.
        this.binding = binding;

        ((RelativeLayout) binding.rootLayout).setBackgroundColor(themeHost.theme.colors.get(ThemeColors.ColorToken.POST_LIST_BACKGROUND));
        ((ElvizoRecyclerView) binding.recyclerView).setHasFixedSize(true);

        ((ElvizoRecyclerView) binding.recyclerView).setPullRefreshEnabled(false);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(view.getContext());

        ((ElvizoRecyclerView) binding.recyclerView).setLayoutManager(layoutManager);

        Ads ads = null;
        boolean adsClickable = false;
        if (appConfig.adsEnabled() && appConfig.appInfo.getAds() != null) {
            adsClickable = true;
            ads = appConfig.appInfo.getAds();
        }

        header = null;

        PostAdapter postAdapter = new PostAdapter(themeHost.theme);
        postAdapter.listener = this;

        adapter = new AdWrapperAdapter(new AdapterWrapper(postAdapter), header, themeHost.theme,
                adsDelegate, adsClickable, ads);
        ((ElvizoRecyclerView) binding.recyclerView).setAdapter(adapter);


        ((ElvizoRecyclerView) binding.recyclerView).setLoadingListener(new ElvizoRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // listId is used directly, with no null guard, unlike lists keyed by content.
                GenericPostListViewModel model = viewModel;
                int id = listId;
                model.dispatch(RefreshStarted.INSTANCE);
                yd.d_2.n(s_2.i(model), null, 0, new RefreshPostsTask(model, id, null), 3, null);
            }

            @Override
            public void onLoadMore() {
                GenericPostListViewModel model = viewModel;
                int id = listId;
                GenericPostListViewModel.State state = model.state;
                // Load-more is ignored while a request is running. An empty list reports
                // NothingToLoad instead of asking for a next page.
                if (!state.loading) {
                    if (state.postList.getPosts().isEmpty()) {
                        model.dispatch(NothingToLoad.INSTANCE);
                    } else {
                        model.dispatch(LoadMoreStarted.INSTANCE);
                        yd.d_2.n(s_2.i(model), null, 0, new LoadMorePostsTask(model, id, null), 3, null);
                    }
                }
            }
        });


        if (collapsingHeaderEnabled) {
            pd.f_2 swipeAnimationState = new pd.f_2(new jf.b_2((ElvizoRecyclerView) binding.recyclerView));
            // stretches the slider header while the list is over-scrolled at the top
            swipeAnimationState.r = new if_.b_2() {
                public int headerHeight = 0;

                @Override
                public void a(if_.a_2 swipeState, int index, float offset) {
                    // Only positive over-scroll (pulling down past the top) stretches the header.
                    if (offset <= 0) {
                        return;
                    }

                    if (viewModel.state.postList.hasSlider()) {

                        MainActivity activity = GenericPostListFragment.this.activity;
                        if (activity != null) {
                            activity.onListScrolled((ElvizoRecyclerView) binding.recyclerView, 0, -(int) offset);
                        }

                        // The natural height is captured on the first stretch only, so each
                        // stretch is offset plus the original height. For example, 300 px + 40 px
                        // gives 340 px.
                        if (headerHeight == 0) {
                            headerHeight = layoutManager.w(1).getMeasuredHeight();
                        }

                        RecyclerView.n_2 layoutParams = (RecyclerView.n_2) layoutManager.w(1).getLayoutParams();
                        layoutParams.height = (int) (offset + headerHeight);
                        layoutManager.w(1).setLayoutParams(layoutParams);
                    }
                }
            };
        }

        ((ElvizoRecyclerView) binding.recyclerView).i(new RecyclerView.r_2() {
            @Override
            public void b(RecyclerView recyclerView, int dx, int dy) {
                int defaultOffset = GenericPostListFragment.DEFAULT_OFFSET;
                MainActivity activity = GenericPostListFragment.this.activity;
                if (activity != null) {
                    // The activity receives the absolute scroll offset, not this event's dy.
                    activity.onListScrolled(recyclerView, dx, recyclerView.computeVerticalScrollOffset());
                }
            }
        });

        PlaceholderView placeholderView = themeHost.theme.createPlaceholder(PlaceholderView.PlaceholderState.NO_CONTENT);
        // The placeholder starts hidden until the observer finds the list empty.
        placeholderView.setVisibility(View.GONE);
        placeholderView.setClickListener(new EmptyStateClickListener(this));

        ((RelativeLayout) binding.rootLayout).addView(placeholderView);

        // The observer is registered before the cached page is dispatched so that page is
        // rendered.
        this.viewModel.stateData.d(N(), new PostListObserver(this, postAdapter, placeholderView));

        GenericPostListViewModel model = viewModel;
        int id = listId;
        // The cache key is listId itself, with no offset. No refresh starts here; h0 triggers it.
        AppCache.CachedPage cachedPage = model.appCache.getCachedPage(id);
        model.dispatch(new CachedPageLoaded(cachedPage));
    }
}
