/*
 * Binds the count and label text views of the nested comment header view by R.id, and throws if
 * either is missing or is not a TextView.
 */
package io.elvizo.core.views.themes.bluelion;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import io.elvizo.a9000.R;

import butterknife.internal.Utils;

public class BlueLionCommentView$BlueLionCommentHeaderView_ViewBinding implements Unbinder {

  public BlueLionCommentView$BlueLionCommentHeaderView_ViewBinding(
      BlueLionCommentView.BlueLionCommentHeaderView target, View source) {
    target.count = Utils.castView(Utils.findRequiredView(source, R.id.count, "field 'count'"), R.id.count,
        "field 'count'", TextView.class);
    target.label =
        Utils.castView(Utils.findRequiredView(source, R.id.label, "field 'label'"), R.id.label, "field 'label'",
            TextView.class);
  }

  @Override
  public void unbind() {
  }
}
