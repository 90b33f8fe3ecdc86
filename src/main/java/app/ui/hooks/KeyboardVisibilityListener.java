/*
 * Global layout listener that decides whether the soft keyboard is open by how much of the root
 * view's height lies below the visible window frame, and toggles the comment module's cancel
 * button to match.
 */
package app.ui.hooks;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import io.elvizo.core.views.themes.bluelion.BlueLionCommentWriteModule;

public final class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final BlueLionCommentWriteModule module;

    public KeyboardVisibilityListener(BlueLionCommentWriteModule module) {
        this.module = module;
    }

    @Override
    public final void onGlobalLayout() {
        Rect rect = new Rect();
        module.root.getWindowVisibleDisplayFrame(rect);
        // Example: a root height of 2000 px with a visible bottom at 1200 px leaves 800 px
        // covered, above the 300 px threshold, so the keyboard counts as open.
        int height = module.root.getRootView().getHeight();
        // The soft keyboard counts as open when it covers more than 15% of the screen
        if (height - rect.bottom > height * 0.15) {
            module.cancelComment.setVisibility(View.VISIBLE);
            // Reply mode and the name and email fields appear only when a username or email is
            // missing and no logged-in Disqus session can be used instead.
            if ((module.appState.settings.username.equals("") || module.appState.settings.email.equals(""))
                    && (!module.appState.appInfo.isDisqusEnabled() || !module.disqusSession.isLoggedIn())) {
                module.replying = true;
                module.userDataContainer.setVisibility(View.VISIBLE);
            }
        } else {
            module.cancelComment.setVisibility(View.GONE);
            module.onKeyboardHidden();
        }
    }
}
