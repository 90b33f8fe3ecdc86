/*
 * Base toolbar that holds the activity, a page counts cache, the current mode and a search
 * listener, and acts as its own click listener. A click goes back when the activity can; otherwise
 * it updates the page list state and hides the keyboard for the toolbar and content containers.
 * setMode stores the mode and may upgrade it, then sets the upper-cased page title with its item
 * count and calls refreshViews.
 */
package io.elvizo.core.views.themes.generic;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import io.elvizo.core.activities.blog.MainActivity;
import io.elvizo.core.remote.dtos.typed_responses.helper.app_info.Page;

import app.blog.cache.AppCache;
import app.blog.cache.ViewUtils;

/**
 * Toolbar with page title, search and back navigation.
 */
public abstract class ToolbarView extends RelativeLayout implements View.OnClickListener {

    public final AppCache counts;
    public SearchListener searchListener;
    public ToolbarMode mode = ToolbarMode.STANDARD;

    public MainActivity activity;

    public ToolbarView(MainActivity activity, AppCache counts) {
        super(activity);

        this.counts = counts;
        this.activity = activity;

    }

    public ToolbarMode getMode() {
        return mode;
    }

    @Override
    public void onClick(View v) {
        // The clicked view is not consulted, so every view given this listener behaves the same.
        if (activity.canGoBack()) {
            activity.goBack();
        } else {
            activity.pageListController.updateState();
            ViewUtils.hideKeyboard(activity.toolbarContainer);
            ViewUtils.hideKeyboard(activity.contentHost);
        }
    }


    public abstract void onScrolled(RecyclerView sender, int dx, int dy);

    public void setMode(ToolbarMode mode) {
        this.mode = mode;
        // 1. check if fixed
        if (mode == ToolbarMode.FIXED && activity != null && activity.currentPage != null && activity.currentPage.getPageType() == Page.PageType.TOPIC_PAGE) {
            // 2. check if has postcount
            if (counts.getOrCreatePage(activity.currentPage.getId()).totalItems != 0) {
                // FIXED becomes FIXED_POSTCOUNT only on a topic page whose cached total is not 0:
                // 12 items upgrades, 0 stays FIXED, and other page types stay FIXED.
                this.mode = ToolbarMode.FIXED_POSTCOUNT;
            }
        }
        if (activity.currentPage != null) {
            // The count is passed whatever the mode, so the subclass decides whether to show it.
            setTitleWithCount(activity.currentPage.getTitle().toUpperCase(), counts.getOrCreatePage(activity.currentPage.getId()).totalItems);
        }
        // Runs even without a current page, after the final mode is stored.
        refreshViews();
    }


    public void setSearchListener(SearchListener searchListener) {
        this.searchListener = searchListener;
    }

    public abstract void refresh();

    public abstract void refreshViews();

    public abstract void hideSearch();

    public abstract boolean isEditing();

    public abstract boolean isSearchActive();

    public abstract String getSearchTerm();

    public abstract void setTitleWithCount(String title, int postCount);

    public abstract void setButtonColor(int color);

    public interface SearchListener {
        void onSearch(String query);
    }


    public enum ToolbarMode {STANDARD, FIXED, FIXED_POSTCOUNT, SEARCH, TRANSPARENT, POST, READ_LATER}

}
