package app.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.databinding.PostListBinding;
import app.fragments.BaseMainFragment;

/**
 * Base of the post list fragments: inflates the post_list layout and reads the list id from the
 * "page_id" argument. A "change_header" argument of false keeps the header from collapsing.
 */
public abstract class BaseFragment extends BaseMainFragment {
    public int listId;
    public boolean collapsingHeaderEnabled = true;
    public PostListBinding viewBinding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listId = getArguments().getInt("page_id");
        collapsingHeaderEnabled = getArguments().getBoolean("change_header", true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewBinding = PostListBinding.inflate(inflater, container, false);
        return viewBinding.getRoot();
    }

    @Override
    public void updateHeaderStyle() {
        refreshToolbarMode();
    }

    /**
     * Sets the toolbar mode that fits the list's current header.
     */
    public abstract void refreshToolbarMode();
}
