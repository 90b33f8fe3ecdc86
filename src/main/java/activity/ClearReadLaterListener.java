package activity;

import android.content.DialogInterface;

import app.blog.cache.AppCache;
import io.elvizo.core.activities.blog.MainActivity;
import io.elvizo.core.fragments.ReadLaterFragment;
import io.elvizo.core.views.themes.bluelion.BlueLionToolbarView;

/**
 * "Yes" of the dialog that clears the read-later list: the list is emptied and saved, and the
 * read-later screen shows its empty state.
 */
public final class ClearReadLaterListener implements DialogInterface.OnClickListener {

    public final BlueLionToolbarView toolbar;

    public ClearReadLaterListener(BlueLionToolbarView toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AppCache cache = toolbar.presenterConfig;
        cache.readLater.clear();
        cache.save();
        MainActivity activity = toolbar.activity;
        if (activity != null && activity.currentFragment instanceof ReadLaterFragment) {
            ((ReadLaterFragment) activity.currentFragment).updateEmptyState();
        }
    }
}
