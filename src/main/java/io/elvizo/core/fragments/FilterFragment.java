/*
 * Shows the filter categories of a page as a list and, when the current content or page has a
 * header image, puts a themed header at the top that stretches when the list is pulled down. The
 * showHeader flag is restored from saved state in both onCreate and onCreateView and written back
 * in onSaveInstanceState. onCreateView builds the RecyclerView around a FilterCategoryAdapter,
 * wrapped in an AnimationAdapter and then an AdWrapperAdapter, and finally calls updateHeader,
 * which sets the toolbar mode and installs the header view in the wrapper adapter. Clicking a
 * category hands it to a selection listener, or pushes another FilterFragment for its children, or
 * pushes a FilterPostListFragment when it has none. Callers set content, dataProvider, appInfo and
 * bannerSizer, plus a "page_id" argument, before the view is created.
 */
package io.elvizo.core.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.feed.adapters.AdWrapperAdapter;
import app.feed.adapters.FilterCategoryAdapter;
import animation.AnimationAdapter;
import animators.ListItemAnimator;
import app.blog.cache.AppCache;
import app.blog.cache.ContentItem;
import app.blog.cache.ViewUtils;
import data.AppDependencies;
import data.BannerSizer;
import app.fragments.FilterFragmentBase;
import app.recycler.SwipeAnimationState;
import scrolling.OverScrollEffect;
import scrolling.OverScrollListener;
import targets.RecyclerScrollTarget;

import io.elvizo.a9000.R;
import io.elvizo.core.fragments.post_list.filter.FilterPostListFragment;
import io.elvizo.core.remote.dtos.typed_responses.helper.Thumbnail;
import io.elvizo.core.remote.dtos.typed_responses.helper.app_info.Content;
import io.elvizo.core.remote.dtos.typed_responses.response_objects.Post;
import io.elvizo.core.views.themes.generic.HeaderView;
import io.elvizo.core.views.themes.generic.ToolbarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ui.views.PostView;

public class FilterFragment extends FilterFragmentBase implements PostView.PostClickListener {
    /**
     * Boxed flag saved under the "header" key; when false the toolbar stays FIXED and no
     * over-scroll stretching listener is installed.
     */
    public Boolean showHeader = true;

    public BannerSizer bannerSizer;
    public AppCache appInfo;
    public AppDependencies dataProvider;

    @BindView(R.id.post_list)
    public RecyclerView postListView;
    public AdWrapperAdapter adapter;
    public Content content;
    public HeaderView headerView;
    /**
     * Recomputed by every updateHeader call; the over-scroll listener reads it so the first row is
     * only stretched while a header exists.
     */
    public boolean hasHeader = false;

    /**
     * When set and isSelecting() returns true, category clicks are reported here instead of
     * opening a new fragment.
     */
    public ContentSelector selectionListener = null;

    @Override
    public void updateHeaderStyle() {
        updateHeader();
    }

    /**
     * Returns early when content is null, leaving hasHeader and the toolbar unchanged; otherwise
     * sets the toolbar mode and title, and replaces the header row when a header image exists.
     */
    public void updateHeader() {

        // FIXED is the fallback mode, used when there is no header or the header is switched off.
        ToolbarView.ToolbarMode mode = ToolbarView.ToolbarMode.FIXED;
        if (content == null) {
            return;
        }
        // True when the content has a thumbnail or the page has a non-empty header URL; for
        // example, a null thumbnail and a header URL of "" give false.
        hasHeader = content.getThumbnail() != null ||
                (activity != null &&
                        activity.currentPage.getHeaderUrl() != null &&
                        !activity.currentPage.getHeaderUrl().isEmpty());

        if (activity != null) {
            if (showHeader) {
                activity.setThemeMode(hasHeader ? ToolbarView.ToolbarMode.STANDARD : mode);
            } else {
                activity.setThemeMode(mode);
            }

            // The title is shown uppercased with a count of 0, and only when it is non-empty.
            if (content != null && content.getTitle() != null && !content.getTitle().equals("")) {
                activity.toolbarView.setTitleWithCount(content.getTitle().toUpperCase(), 0);
            }
        }

        // The header height is the adapter's banner height plus 100 dp in pixels; for example,
        // bannerHeight 300 on a density-2 screen gives 300 + 200 = 500.
        if (hasHeader) {
            int height = adapter.bannerHeight + ViewUtils.dpToPx(getContext(), 100);
            adapter.headerHeight = height;
            HeaderView header = adapter.header;
            // Resizes the header that is currently installed before it is replaced just below.
            if (header != null) {
                header.setHeaderHeight(height);
            }
            // The theme builds a fresh header, which is stored both in the adapter and in
            // headerView, and notifyDataSetChanged redraws the list so the new header row appears.
            headerView = adapter.header = dataProvider.theme.createHeader(this);
            adapter.notifyDataSetChanged();

            Bundle bundle = new Bundle();
            // Only this one app id receives the extra "search" argument on its header.
            if (appInfo.session.appId == 1968) {
                bundle.putString("search", "search");
            }
            headerView.setArgs(bundle);
            // The header's data is a single new Content whose thumbnail map holds the page header
            // URL under "alternative"; this local content hides the field of the same name.
            List<Content> items = new ArrayList<>();
            Content content = new Content();

            HashMap<String, Thumbnail> thumbnails = new HashMap<String, Thumbnail>();
            Thumbnail thumbnail = new Thumbnail();
            thumbnail.setUrl(activity.currentPage.getHeaderUrl());
            thumbnails.put("alternative", thumbnail);
            content.setThumbnails(thumbnails);
            items.add(content);
            headerView.setData(items);
        }
    }

    /**
     * Only overrides showHeader when the bundle holds the "header" key, so a missing bundle keeps
     * the current value.
     */
    public final void readHeaderFlag(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey("header")) {
            showHeader = savedInstanceState.getBoolean("header");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Read again here because the view can be created with a saved bundle after onCreate has
        // already run.
        readHeaderFlag(savedInstanceState);
        final View view = inflater.inflate(R.layout.fragment_filter_list, container, false);
        ButterKnife.bind(this, view);

        postListView.setHasFixedSize(true);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        postListView.setLayoutManager(layoutManager);
        postListView.setItemAnimator(new ListItemAnimator());

        FilterCategoryAdapter adapter = new FilterCategoryAdapter(getArguments().getInt("page_id"), content, dataProvider.theme);
        // Routes category taps from the inner adapter to onPostClick.
        adapter.postListener = this;

        //put the adapter into the ad wrapper adapter
        this.adapter = new AdWrapperAdapter(new AnimationAdapter(adapter), dataProvider.theme, bannerSizer);
        postListView.setAdapter(this.adapter);

        // The pull-to-stretch behaviour is only set up when the header is shown.
        if (showHeader) {
            SwipeAnimationState recognizer = new SwipeAnimationState(new RecyclerScrollTarget(postListView));
            recognizer.updateListener = new OverScrollListener() {
                // Captures the unstretched height of row 0 on the first pull, so each stretch is
                // measured from that base instead of adding to an already stretched height.
                public int initialHeight = 0;

                @Override
                public void onOverScroll(OverScrollEffect effect, int state, float touchY) {
                    // stretch the header while the list is pulled down
                    if (touchY > 0 && hasHeader) {
                        if (activity != null) {
                            // The pull distance is passed on as a negative scroll offset, so the
                            // activity sees the list as scrolled above its top.
                            activity.onListScrolled(postListView, 0, -(int) touchY);
                        }
                        if(initialHeight == 0){
                            initialHeight = layoutManager.findViewByPosition(0).getMeasuredHeight();
                        }
                        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) layoutManager.findViewByPosition(0).getLayoutParams();
                        // New height = base + pull; for example, a base of 400 and touchY 60.5
                        // gives (int) 460.5 = 460.
                        layoutParams.height = (int) (initialHeight + touchY);
                        layoutManager.findViewByPosition(0).setLayoutParams(layoutParams);
                    }
                }
            };
        }

        // Reports the absolute vertical offset rather than dy, so the activity gets the list's
        // total scroll position.
        postListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (activity != null) {
                    activity.onListScrolled(recyclerView, dx, recyclerView.computeVerticalScrollOffset());
                }
            }
        });

        // Runs last because updateHeader writes into this.adapter, which is only created above.
        updateHeader();
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Persists only the header flag; the content and the adapter are not saved.
        outState.putBoolean("header", showHeader);
    }

    @Override
    public void onPostClick(View v, Post post) {
        // Only FILTER_CATEGORY posts react, and only while attached to an activity; such posts are
        // cast to ContentItem to reach their content.
        if (post.getContentTypeValue() == Post.ContentType.FILTER_CATEGORY && activity != null) {
            ContentItem contentPost = (ContentItem) post;
            if (selectionListener != null && selectionListener.isSelecting()) {
                selectionListener.onContentSelected(contentPost.content);
            } else {
                // Categories with children open a nested FilterFragment with the same page_id;
                // leaf categories open a post list whose page_id is the category's own id.
                if (contentPost.content.getChildren() != null) {
                    FilterFragment filterListFragment = new FilterFragment();
                    filterListFragment.content = contentPost.content;
                    Bundle info = new Bundle();
                    int pageid = getArguments().getInt("page_id");
                    info.putInt("page_id", pageid);
                    filterListFragment.setArguments(info);
                    activity.pushFragment(filterListFragment, null);
                } else {
                    FilterPostListFragment filterPostListFragment = new FilterPostListFragment();
                    filterPostListFragment.content = contentPost.content;
                    Bundle info = new Bundle();
                    info.putInt("page_id", contentPost.content.getId());
                    filterPostListFragment.setArguments(info);
                    activity.pushFragment(filterPostListFragment, null);
                }
            }
        }
    }

    @Override
    public void onPostLongClick(android.view.View v, Post post) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the header flag early so it is known before the view is built.
        readHeaderFlag(savedInstanceState);
    }

    /**
     * Lets a host take category picks: while isSelecting() is true, onPostClick calls
     * onContentSelected instead of navigating.
     */
    public interface ContentSelector {
        void onContentSelected(Content content);

        boolean isSelecting();
    }
}
