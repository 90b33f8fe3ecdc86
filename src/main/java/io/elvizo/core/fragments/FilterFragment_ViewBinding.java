package io.elvizo.core.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import io.elvizo.a9000.R;

import ui.debounce.ButterKnifeUtils;

/**
 * Binds the post_list view, cast to RecyclerView, into FilterFragment.postListView.
 */
public class FilterFragment_ViewBinding implements Unbinder {
  public FilterFragment_ViewBinding(FilterFragment target, View source) {
    target.postListView = ButterKnifeUtils.castView(ButterKnifeUtils.findRequiredView(source, R.id.post_list, "field 'postListView'"), R.id.post_list, "field 'postListView'", RecyclerView.class);
  }
}
