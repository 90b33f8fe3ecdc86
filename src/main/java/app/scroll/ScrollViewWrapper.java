/*
 * Adapts a NestedScrollView for over-scroll effects. It counts as being at its start or end once
 * it can scroll no further up or down.
 */
package app.scroll;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import overscrolladapter.OverScrollAdapter;

/**
 * Over-scroll target for a NestedScrollView.
 */
public class ScrollViewWrapper implements OverScrollAdapter {
    public final NestedScrollView scrollView;

    public ScrollViewWrapper(NestedScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public View getView() {
        return scrollView;
    }

    @Override
    public boolean isInAbsoluteStart() {
        // A -1 checks upward scrolling. Content shorter than the view is at both its start and its
        // end.
        return !scrollView.canScrollVertically(-1);
    }

    @Override
    public boolean isInAbsoluteEnd() {
        return !scrollView.canScrollVertically(1);
    }
}
