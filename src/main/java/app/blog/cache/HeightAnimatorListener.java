/*
 * Animator update listener whose mode is chosen by the constructor. Kind 0 writes the animated
 * value as text into a TextView, and kind 1 sets it as a header view's visible height.
 */
package app.blog.cache;

import android.animation.ValueAnimator;
import android.widget.TextView;

import io.elvizo.core.views.ElvizoRecyclerView;

public final class HeightAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    public final int kind;
    public final Object target;

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        switch(kind) {
            case 0:
                ((TextView) this.target).setText(animator.getAnimatedValue().toString());
                break;
            // Any kind other than 0 lands here. The animator must then produce Integer values, as
            // ValueAnimator.ofInt does, or the cast fails.
            default:
                ElvizoRecyclerView.HeaderView header = (ElvizoRecyclerView.HeaderView) this.target;
                header.setVisibleHeight(((Integer) animator.getAnimatedValue()));
                break;
        }
    }

    public HeightAnimatorListener(TextView target) {
        this.kind = 0;
        this.target = target;
    }

    public HeightAnimatorListener(ElvizoRecyclerView.HeaderView target) {
        this.kind = 1;
        this.target = target;
    }
}
