/*
 * Click listener for two actions of the blue-lion toolbar, chosen by kind. Kind 0 shares the post
 * the main activity currently shows, and any other kind offers to clear the read-later list.
 */
package app.ui.hooks;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import activity.ClearReadLaterListener;
import io.elvizo.a9000.R;
import io.elvizo.core.activities.blog.MainActivity;
import io.elvizo.core.fragments.ReadLaterFragment;
import io.elvizo.core.views.themes.bluelion.BlueLionToolbarView;

import app.blog.cache.ViewUtils;

public final class ToolbarClickListener implements View.OnClickListener {

    public final int kind;
    public final BlueLionToolbarView toolbar;

    public ToolbarClickListener(BlueLionToolbarView toolbar, int kind) {
        this.kind = kind;
        this.toolbar = toolbar;
    }

    @Override
    public final void onClick(View v) {
        BlueLionToolbarView blueLionToolbarView;
        switch (this.kind) {
            case 0:
                blueLionToolbarView = this.toolbar;
                // The toolbar's context and presenterConfig serve as the share helper's context
                // and cache; currentPost is read at click time, so the post open at that moment is
                // the one shared.
                ViewUtils.sharePost(blueLionToolbarView.getContext(), blueLionToolbarView.activity.currentPost, blueLionToolbarView.presenterConfig);
                return;
            default:
                blueLionToolbarView = this.toolbar;
                MainActivity mainActivity = blueLionToolbarView.activity;
                // The clear dialog appears only when the activity is present and showing the
                // read-later fragment; otherwise the click does nothing.
                if (mainActivity != null && (mainActivity.currentFragment instanceof ReadLaterFragment)) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(mainActivity);
                    builder.setTitle(R.string.main_readLater_clearDialogTitle_label_title);
                    // Yes runs ClearReadLaterListener for this toolbar; No just closes the dialog
                    // through the shared dismiss listener.
                    builder.setPositiveButton(R.string.generic_yes, new ClearReadLaterListener(blueLionToolbarView));
                    builder.setNegativeButton(R.string.generic_no, DismissDialogListener.INSTANCE);
                    builder.create().show();
                    return;
                }
                return;
        }
    }
}
