/*
 * Inflates or wraps the post_list layout and holds its root RelativeLayout and the list with id
 * recycler_view; inflate always ends in bind, so both ways of getting a binding look the views up
 * the same way.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import io.elvizo.a9000.R;
import io.elvizo.core.views.ElvizoRecyclerView;

/**
 * Views of the post_list layout: the root layout and the list inside it.
 */
public final class PostListBinding {
    public final RelativeLayout rootLayout;
    public final ElvizoRecyclerView recyclerView;

    public PostListBinding(RelativeLayout rootLayout, ElvizoRecyclerView recyclerView) {
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
    }

    public RelativeLayout getRoot() {
        return rootLayout;
    }

    /**
     * The layout is always inflated with attachToRoot false and added by hand afterwards, so the
     * binding's root is the inflated view itself and not the parent; when attachToParent is true,
     * parent must not be null.
     */
    public static PostListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.post_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PostListBinding bind(View rootView) {
        // The root must be a RelativeLayout or the cast throws ClassCastException; if the layout
        // has no recycler_view, the recyclerView field is null.
        return new PostListBinding((RelativeLayout) rootView, rootView.findViewById(R.id.recycler_view));
    }
}
