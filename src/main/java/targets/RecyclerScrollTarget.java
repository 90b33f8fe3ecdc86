/*
 * Tells the decorator that the list is at its start when it cannot scroll up (-1) and at its end
 * when it cannot scroll down (1). A list whose content fits on screen is at both ends at once.
 */
package targets;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import overscrolladapter.OverScrollAdapter;

/**
 * Over-scroll target for a vertical RecyclerView.
 */
public class RecyclerScrollTarget implements OverScrollAdapter {
    public final RecyclerView recyclerView;

    public RecyclerScrollTarget(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public View getView() {
        return recyclerView;
    }

    @Override
    public boolean isInAbsoluteStart() {
        return !recyclerView.canScrollVertically(-1);
    }

    @Override
    public boolean isInAbsoluteEnd() {
        return !recyclerView.canScrollVertically(1);
    }
}
