/*
 * Reacts to fragment back-stack changes in MainActivity in one of two ways, chosen by mode. Mode 0
 * hides the toolbar search. Any other mode asks the fragment now shown in the main content
 * container to refresh its header style.
 */
package activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.fragments.BaseMainFragment;
import io.elvizo.a9000.R;
import io.elvizo.core.activities.blog.MainActivity;

import java.lang.ref.WeakReference;

public final class MainBackStackListener implements FragmentManager.OnBackStackChangedListener {
    public final int mode;
    public final MainActivity activity;

    public MainBackStackListener(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onBackStackChanged() {
        switch(mode) {
            case 0:
                activity.toolbarView.hideSearch();
                break;
            default:
            {
                final WeakReference<MainActivity> reference = MainActivity.activeInstance;
                Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.main_content);
                // Only BaseMainFragment subclasses get a header update; other fragments and an
                // empty container, where the lookup returns null, are ignored.
                if (fragment instanceof BaseMainFragment) {
                    ((BaseMainFragment) fragment).updateHeaderStyle();
                }
                break;
            }
        }
    }
}
