/*
 * Waits for the post holder's background to be laid out once, then removes itself from that view
 * tree observer and registers a ScrollListener for scroll changes instead.
 */
package io.elvizo.core.views.themes.redeagle;

import android.view.ViewTreeObserver;

import app.jalmedor.ScrollListener;

public class ScrollLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final RedEagleListPostView.PostHolder holder;

    public ScrollLayoutListener(RedEagleListPostView.PostHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onGlobalLayout() {
        holder.listPostView.background.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        holder.listPostView.background.getViewTreeObserver().addOnScrollChangedListener(new ScrollListener(this));
    }
}
