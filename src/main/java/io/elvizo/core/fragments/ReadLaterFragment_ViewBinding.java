package io.elvizo.core.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import io.elvizo.a9000.R;

import ui.debounce.ButterKnifeUtils;

/**
 * Binds the post_list view, cast to RecyclerView, into ReadLaterFragment.postListView.
 */
public class ReadLaterFragment_ViewBinding implements Unbinder {
  public ReadLaterFragment_ViewBinding(ReadLaterFragment target, View source) {
    target.postListView = ButterKnifeUtils.castView(ButterKnifeUtils.findRequiredView(source, R.id.post_list, "field 'postListView'"), R.id.post_list, "field 'postListView'", RecyclerView.class);
  }
}
