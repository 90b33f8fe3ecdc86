/*
 * Classifies an AppBarLayout's offset as expanded, collapsed or in between, and records the class
 * in scrollState. When the class changes, the new value is written to appBarState of the owning
 * recycler view. The listener must therefore be a RecyclerViewScrollHandler, or the cast throws.
 */
package app.scroll;

import com.google.android.material.appbar.AppBarLayout;

import io.elvizo.core.views.ElvizoRecyclerView.RecyclerViewScrollHandler;

public abstract class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {


    /**
     * Starts as intermediate, so a first offset of zero or of the full range counts as a change.
     */
    public int scrollState = SCROLL_STATE_INTERMEDIATE;


    /**
     * {@inheritDoc}
     */
    @Override
    public final void onOffsetChanged(AppBarLayout parent, int offset) {
        // A changed state is handed on to the owning recycler view.
        if (offset == 0) {
            if (scrollState != SCROLL_STATE_EXPANDED) {
                ((RecyclerViewScrollHandler) this).this$0.appBarState = SCROLL_STATE_EXPANDED;
            }
            scrollState = SCROLL_STATE_EXPANDED;
        } else if (Math.abs(offset) >= parent.getTotalScrollRange()) {
            if (scrollState != SCROLL_STATE_COLLAPSED) {
                ((RecyclerViewScrollHandler) this).this$0.appBarState = SCROLL_STATE_COLLAPSED;
            }
            scrollState = SCROLL_STATE_COLLAPSED;
        } else {
            if (scrollState != SCROLL_STATE_INTERMEDIATE) {
                ((RecyclerViewScrollHandler) this).this$0.appBarState = SCROLL_STATE_INTERMEDIATE;
            }
            scrollState = SCROLL_STATE_INTERMEDIATE;
        }
    }


    public static final int SCROLL_STATE_INTERMEDIATE = 3;
    public static final int SCROLL_STATE_EXPANDED = 1;
    public static final int SCROLL_STATE_COLLAPSED = 2;
}
