package io.elvizo.core.fragments;

import android.view.View;

import butterknife.Unbinder;

import io.elvizo.a9000.R;
import io.elvizo.core.views.ElvizoRecyclerView;

import butterknife.internal.Utils;

public class SearchFragment_ViewBinding implements Unbinder {

    public SearchFragment_ViewBinding(SearchFragment target, View source) {
        // Binds post_list as an ElvizoRecyclerView. SearchFragment needs that type for loading and
        // paging calls.
        target.postListView = Utils.castView(Utils.findRequiredView(source, R.id.post_list, "field 'postListView'"), R.id.post_list, "field 'postListView'", ElvizoRecyclerView.class);
    }

    @Override
    public void unbind() {
    }
}
