/*
 * Looks up the post_list view in the inflated layout and assigns it to FilterFragment.postListView
 * as a RecyclerView; unbind leaves the field set.
 */
package io.elvizo.core.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import io.elvizo.a9000.R;

import butterknife.internal.Utils;

public class FilterFragment_ViewBinding implements Unbinder {
  public FilterFragment_ViewBinding(FilterFragment target, View source) {
    target.postListView = Utils.castView(Utils.findRequiredView(source, R.id.post_list, "field 'postListView'"), R.id.post_list, "field 'postListView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
  }
}
