package io.elvizo.core.views.themes.bluelion;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ui.debounce.ButterKnifeUtils;

import butterknife.Unbinder;

import io.elvizo.a9000.R;

public class BlueLionToolbarView_ViewBinding implements Unbinder {

  public BlueLionToolbarView_ViewBinding(BlueLionToolbarView target, View source) {
    target.menuButton = ButterKnifeUtils.castView(ButterKnifeUtils.findRequiredView(source, R.id.menu_button, "field 'menuButton'"), R.id.menu_button, "field 'menuButton'", ImageView.class);
    target.rightButton = ButterKnifeUtils.castView(ButterKnifeUtils.findRequiredView(source, R.id.right_button, "field 'rightButton'"), R.id.right_button, "field 'rightButton'", ImageView.class);
    target.title = ButterKnifeUtils.castView(ButterKnifeUtils.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'", TextView.class);
    target.detail = ButterKnifeUtils.castView(ButterKnifeUtils.findRequiredView(source, R.id.detail, "field 'detail'"), R.id.detail, "field 'detail'", TextView.class);
    target.titleContainer = ButterKnifeUtils.castView(ButterKnifeUtils.findRequiredView(source, R.id.title_container, "field 'titleContainer'"), R.id.title_container, "field 'titleContainer'", LinearLayout.class);
    target.searchContainer = ButterKnifeUtils.castView(ButterKnifeUtils.findRequiredView(source, R.id.search_container, "field 'searchContainer'"), R.id.search_container, "field 'searchContainer'", RelativeLayout.class);
    target.rootContainer = ButterKnifeUtils.castView(ButterKnifeUtils.findRequiredView(source, R.id.toolbar_root, "field 'rootContainer'"), R.id.toolbar_root, "field 'rootContainer'", RelativeLayout.class);
    target.searchText = ButterKnifeUtils.castView(ButterKnifeUtils.findRequiredView(source, R.id.search_text, "field 'searchText'"), R.id.search_text, "field 'searchText'", EditText.class);
  }
}
