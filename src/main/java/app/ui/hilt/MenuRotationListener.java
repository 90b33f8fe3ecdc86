package app.ui.hilt;

import android.animation.ValueAnimator;

import io.elvizo.core.views.themes.redeagle.RedEagleMenuBackground;
import io.elvizo.core.views.themes.redeagle.RedEagleMenuView;

/**
 * The update listener for the menu view. It turns the animated value (0 to 100) into the
 * rotation progress of the menu background and the rotation of the menu's root view.
 */
public final class MenuRotationListener implements
        ValueAnimator.AnimatorUpdateListener {
    public final int variant;
    public final RedEagleMenuView menuView;

    public MenuRotationListener(RedEagleMenuView menuView, int variant) {
        this.variant = variant;
        this.menuView = menuView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // Both variants apply the same rotation
        switch (variant) {
            case 0: {
                // The animated value must be a Float, or the cast throws; for example, 50 gives
                // progress 0.5.
                float progress = (Float) animation.getAnimatedValue() / 100.0F;
                RedEagleMenuBackground background = menuView.menuBackground;
                background.setRotationProgress(progress);
                // Layout is requested again after each change so the new progress is drawn.
                menuView.menuBackground.requestLayout();
                // Progress 0 turns the root view 90 degrees, 0.5 turns it 45 degrees, and 1 leaves
                // it at 0.
                menuView.rootView.setRotation(90.0F - progress * 90.0F);
                menuView.rootView.requestLayout();
                return;
            }
            default: {
                float progress = (Float) animation.getAnimatedValue() / 100.0F;
                RedEagleMenuBackground background = menuView.menuBackground;
                background.setRotationProgress(progress);
                menuView.menuBackground.requestLayout();
                menuView.rootView.setRotation(90.0F - progress * 90.0F);
                menuView.rootView.requestLayout();
                return;
            }
        }
    }
}
