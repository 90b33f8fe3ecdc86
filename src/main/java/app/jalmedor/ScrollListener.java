/*
 * One scroll-change listener serves two targets, chosen by which constructor set kind. For a post
 * fragment it reports the scroll offset to the activity, tracks whether the comment box has
 * reached the bottom, and slides the comment-write module in or out. For the other target it
 * rescales and shifts a background image to give a parallax effect.
 */
package app.jalmedor;

import android.graphics.Matrix;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import io.elvizo.core.activities.blog.MainActivity;
import io.elvizo.core.views.themes.bluelion.BlueLionCommentWriteModule;
import io.elvizo.core.views.themes.redeagle.ScrollLayoutListener;

import app.blog.cache.ViewUtils;
import app.modules.CommentBox;
import app.modules.CommentWriteHandle;

public final class ScrollListener implements ViewTreeObserver.OnScrollChangedListener {
    /**
     * 0 means target is a PostFragment and any other value a ScrollLayoutListener; onScrollChanged
     * casts on this, so the pair must match.
     */
    public final int kind;
    public final Object target;

    public ScrollListener(PostFragment fragmentPost) {
        this.kind = 0;
        this.target = fragmentPost;
    }

    public ScrollListener(ScrollLayoutListener redEagleScrollListener) {
        this.kind = 1;
        this.target = redEagleScrollListener;
    }

    @Override // android.view.ViewTreeObserver.OnScrollChangedListener
    public final void onScrollChanged() {
        switch (this.kind) {
            case 0:
                PostFragment fragmentPost = (PostFragment) this.target;
                MainActivity mainActivity = fragmentPost.activity;
                if (mainActivity != null) {
                    mainActivity.onListScrolled(null, 0, fragmentPost.scrollView.getScrollY());
                }
                CommentBox commentBox = fragmentPost.commentsView;
                if (commentBox != null) {
                    // True once the box bottom is at or above the visible bottom edge: bottom
                    // 2000, height 800 and scrollY 1300 give 2000 - 2100 = -100, so true.
                    commentBox.atBottom = commentBox.getBottom() - (fragmentPost.scrollView.getHeight() + fragmentPost.scrollView.getScrollY()) <= 0;
                }
                RelativeLayout relativeLayout = fragmentPost.commentsView;
                // The module slides in once the top of the comments view enters the viewport: top
                // 1500, height 800 and scrollY 800 give -100.
                if (relativeLayout != null && fragmentPost.commentWriteModule != null && relativeLayout.getTop() - (fragmentPost.scrollView.getHeight() + fragmentPost.scrollView.getScrollY()) <= 0) {
                    CommentWriteHandle commentWriteModule = fragmentPost.commentWriteModule;
                    // Animating only on the hidden-to-shown change keeps every scroll event from
                    // restarting the animation.
                    if (!commentWriteModule.shown) {
                        ((BlueLionCommentWriteModule) commentWriteModule).animate().translationY(0.0f).start();
                    }
                    commentWriteModule.shown = true;
                    return;
                }
                if (fragmentPost.commentsView != null) {
                    CommentWriteHandle commentWriteModule = fragmentPost.commentWriteModule;
                    if (commentWriteModule != null) {
                        if (commentWriteModule.shown) {
                            BlueLionCommentWriteModule module = (BlueLionCommentWriteModule) commentWriteModule;
                            // Hiding discards any typed text and slides the module down by its own
                            // height.
                            module.comment.setText("");
                            module.animate().translationY(module.getHeight()).start();
                        }
                        commentWriteModule.shown = false;
                    }
                }
                return;
            default:
                ScrollLayoutListener redEagleScrollListener = (ScrollLayoutListener) this.target;
                try {
                    Matrix matrix = new Matrix();
                    float absoluteTop = redEagleScrollListener.holder.postView.getAbsoluteTop(redEagleScrollListener.holder.postView.background);
                    // Scale that fits the drawable to the view width plus 10%: view width 1080
                    // over intrinsic width 540 gives 2.0 × 1.1 = 2.2.
                    float width = (redEagleScrollListener.holder.postView.background.getWidth() * 1.0f) / redEagleScrollListener.holder.postView.background.getDrawable().getIntrinsicWidth() * 1.1f;
                    // Parallax travel is the smaller of ViewUtils.dpToPx(50) and the part of the
                    // scaled image below the view: intrinsic height 400 × 2.2 = 880 minus view
                    // height 600 gives 280, so a dpToPx value of 150 wins.
                    float height = ((float) ViewUtils.dpToPx(redEagleScrollListener.holder.postView.getContext(), 50)) < (redEagleScrollListener.holder.postView.background.getDrawable().getIntrinsicHeight() * width) - ((float) redEagleScrollListener.holder.postView.background.getHeight()) ? (float) ViewUtils.dpToPx(redEagleScrollListener.holder.postView.getContext(), 50) : (redEagleScrollListener.holder.postView.background.getDrawable().getIntrinsicHeight() * width) - ((float) redEagleScrollListener.holder.postView.background.getHeight());
                    matrix.postScale(width, width);
                    // The shift grows linearly from -height at absoluteTop 0 to 0 at
                    // dimens.height: height 150, dimens.height 1000 and absoluteTop 500 give -150
                    // + 75 = -75.
                    matrix.postTranslate(0.0f, -height + (absoluteTop / ((float) redEagleScrollListener.holder.postView.dimens.height)) * height);
                    redEagleScrollListener.holder.postView.background.setImageMatrix(matrix);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
        }
    }
}
