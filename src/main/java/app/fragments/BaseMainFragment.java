package app.fragments;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import io.elvizo.core.activities.blog.MainActivity;

/**
 * Base fragment shown inside {@link MainActivity}.
 * <p>
 * Implements {@link #handleBackPress()} for fragments that want to capture the back menu button
 */
public abstract class BaseMainFragment extends Fragment {

    public MainActivity activity;

    public BaseMainFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // activity stays null unless the host is a MainActivity, which is why every use of it
        // checks for null.
        if(getActivity() instanceof MainActivity) {
            activity = (MainActivity) getActivity();
        }
    }

    /**
     * Returns true if the fragment wants to capture the back button, false otherwise
     */
    public boolean handleBackPress() {
        return false;
    }

    /**
     * Does nothing when no MainActivity is attached.
     */
    public void setLoading(boolean loading) {
        if(activity != null) {
            activity.setLoading(loading);
        }
    }

    public abstract void updateHeaderStyle();
}
