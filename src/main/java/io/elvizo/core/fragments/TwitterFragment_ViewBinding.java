/*
 * Binds the single required list view of TwitterFragment from its inflated layout; a missing
 * post_list id makes the lookup throw.
 */
package io.elvizo.core.fragments;

import android.view.View;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import io.elvizo.a9000.R;
import io.elvizo.core.views.ElvizoRecyclerView;

public class TwitterFragment_ViewBinding implements Unbinder {
  public TwitterFragment_ViewBinding(TwitterFragment twitterFragment, View view) {
    twitterFragment.postListView = Utils.findRequiredViewAsType(Utils.findRequiredView(view, R.id.post_list, "field 'postListView'"), R.id.post_list, "field 'postListView'", ElvizoRecyclerView.class);
  }

  /**
   * Empty unbind leaves postListView set after the view is gone.
   */
  @Override
  public void unbind() {
  }
}
