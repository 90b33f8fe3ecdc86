/*
 * Binds the eight view fields of a BlueLionToolbarView to views inside the given source, looking
 * each one up by id and casting it to the field's widget type. findRequiredView throws when an id
 * is missing and castView throws when the found view has another type; the quoted field name
 * identifies the field in that error. unbind does nothing, so the fields keep their views
 * afterwards.
 */
package io.elvizo.core.views.themes.bluelion;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import io.elvizo.a9000.R;

public class BlueLionToolbarView_ViewBinding implements Unbinder {

  /**
   * source must already hold the inflated toolbar layout; rootContainer is taken from the
   * toolbar_root id, and both it and searchContainer must be RelativeLayouts.
   */
  public BlueLionToolbarView_ViewBinding(BlueLionToolbarView target, View source) {
    target.menuButton = Utils.castView(Utils.findRequiredView(source, R.id.menu_button, "field 'menuButton'"), R.id.menu_button, "field 'menuButton'", ImageView.class);
    target.rightButton = Utils.castView(Utils.findRequiredView(source, R.id.right_button, "field 'rightButton'"), R.id.right_button, "field 'rightButton'", ImageView.class);
    target.title = Utils.castView(Utils.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'", TextView.class);
    target.detail = Utils.castView(Utils.findRequiredView(source, R.id.detail, "field 'detail'"), R.id.detail, "field 'detail'", TextView.class);
    target.titleContainer = Utils.castView(Utils.findRequiredView(source, R.id.title_container, "field 'titleContainer'"), R.id.title_container, "field 'titleContainer'", LinearLayout.class);
    target.searchContainer = Utils.castView(Utils.findRequiredView(source, R.id.search_container, "field 'searchContainer'"), R.id.search_container, "field 'searchContainer'", RelativeLayout.class);
    target.rootContainer = Utils.castView(Utils.findRequiredView(source, R.id.toolbar_root, "field 'rootContainer'"), R.id.toolbar_root, "field 'rootContainer'", RelativeLayout.class);
    target.searchText = Utils.castView(Utils.findRequiredView(source, R.id.search_text, "field 'searchText'"), R.id.search_text, "field 'searchText'", EditText.class);
  }

  @Override
  public void unbind() {
  }
}
