package app.fragments;

import android.view.View;

/** Long-click listener that consumes the event without doing anything. */
public final class NoOpLongClickListener implements View.OnLongClickListener {
    /**
     * It has no state, so one shared instance serves every view.
     */
    public static final NoOpLongClickListener INSTANCE = new NoOpLongClickListener();
    @Override public final boolean onLongClick(View v) { return true; }
}
