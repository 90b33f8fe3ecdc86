/*
 * Looks up each of the fragment's header views by id in the source view and stores it in the
 * target's field. Utils throws, naming the quoted field, when a required view is missing or has
 * another type.
 */
package io.elvizo.core.views.themes.bluelion;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.elvizo.a9000.R;

public class BlueLionFilterHeaderFragment_ViewBinding implements Unbinder {

  public BlueLionFilterHeaderFragment_ViewBinding(BlueLionFilterHeaderFragment target, View source) {
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.searchText = Utils.findRequiredViewAsType(source, R.id.searchText, "field 'searchText'", TextView.class);
    target.headerBackground = Utils.findRequiredViewAsType(source, R.id.headerBackground, "field 'headerBackground'", ImageView.class);
    // These three fields are filled as plain View, with no cast.
    target.backgroundMask = Utils.findRequiredView(source, R.id.backgroundMask, "field 'backgroundMask'");
    target.titleUnderline = Utils.findRequiredView(source, R.id.titleUnderline, "field 'titleUnderline'");
    target.topSeperator = Utils.findRequiredView(source, R.id.topSeperator, "field 'topSeperator'");
    target.searchBar = Utils.findRequiredViewAsType(source, R.id.searchBar, "field 'searchBar'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
  }
}
