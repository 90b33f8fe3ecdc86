package io.elvizo.core.views.themes.curved;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import io.elvizo.a9000.R;

public class CurvedMenuView_ViewBinding implements Unbinder {
  public CurvedMenuView_ViewBinding(CurvedMenuView target, View source) {
    target.pageList = Utils.castView(Utils.findRequiredView(source, R.id.page_list, "field 'pageList'"), R.id.page_list, "field 'pageList'", LinearLayout.class);
  }

  @Override
  public void unbind() {
  }
}
