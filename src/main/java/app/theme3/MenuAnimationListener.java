/*
 * Drives a reveal animation on a CurvedMenuView: each animator frame sets revealView's width and
 * height to the animated value and, past a threshold, scales it up. Every mode value, 0 or any
 * other, runs the same steps. The animator must produce Integer values or the casts fail.
 */
package app.theme3;

import android.animation.ValueAnimator;

import io.elvizo.core.views.themes.curved.CurvedMenuView;

public final class MenuAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final int mode;
    public final CurvedMenuView menuView;

    public MenuAnimationListener(CurvedMenuView menuView, int mode) {
        this.mode = mode;
        this.menuView = menuView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (mode) {
            case 0: {
                CurvedMenuView menuView = this.menuView;
                menuView.revealView.getLayoutParams().height = (Integer) valueAnimator.getAnimatedValue();
                menuView.revealView.getLayoutParams().width = (Integer) valueAnimator.getAnimatedValue();
                // Scale up once the animated size exceeds a quarter of the reference size
                if (4.0F / menuView.metrics.size * ((Integer) valueAnimator.getAnimatedValue()).intValue() > 1.0F) {
                    // With metrics.size 200 and an animated value of 100, the factor is 4/200*100
                    // = 2, so the view is drawn at twice its size; at value 40 the factor is 0.8
                    // and the previous scale is left in place.
                    menuView.revealView.setScaleX(4.0F / menuView.metrics.size * ((Integer) valueAnimator.getAnimatedValue()).intValue());
                    menuView.revealView.setScaleY(4.0F / menuView.metrics.size * ((Integer) valueAnimator.getAnimatedValue()).intValue());
                }
                // Layout is requested on both the reveal view and the menu so the changed layout
                // params take effect.
                menuView.revealView.requestLayout();
                menuView.requestLayout();
                return;
            }
            default: {
                CurvedMenuView menuView = this.menuView;
                menuView.revealView.getLayoutParams().height = (Integer) valueAnimator.getAnimatedValue();
                menuView.revealView.getLayoutParams().width = (Integer) valueAnimator.getAnimatedValue();
                if (4.0F / menuView.metrics.size * ((Integer) valueAnimator.getAnimatedValue()).intValue() > 1.0F) {
                    menuView.revealView.setScaleX(4.0F / menuView.metrics.size * ((Integer) valueAnimator.getAnimatedValue()).intValue());
                    menuView.revealView.setScaleY(4.0F / menuView.metrics.size * ((Integer) valueAnimator.getAnimatedValue()).intValue());
                }
                menuView.revealView.requestLayout();
                menuView.requestLayout();
                return;
            }
        }
    }
}
