/*
 * Binds the title, date, fallback text, background image and blend layout of a CurvedListPostView
 * by id inside source, casting each one to its field's type; a missing or mismatched view throws
 * with the quoted field name, and unbind does nothing.
 */
package io.elvizo.core.views.themes.curved;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import io.elvizo.a9000.R;

public class CurvedListPostView_ViewBinding implements Unbinder {

  public CurvedListPostView_ViewBinding(CurvedListPostView target, View source) {
    target.title = Utils.castView(Utils.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'", TextView.class);
    target.date = Utils.castView(Utils.findRequiredView(source, R.id.date, "field 'date'"), R.id.date, "field 'date'", TextView.class);
    // bgText is filled from background_alternative and blend from blend_view, ids whose names
    // differ from the fields'.
    target.bgText = Utils.castView(Utils.findRequiredView(source, R.id.background_alternative, "field 'bgText'"), R.id.background_alternative, "field 'bgText'", TextView.class);
    target.background = Utils.castView(Utils.findRequiredView(source, R.id.background, "field 'background'"), R.id.background, "field 'background'", ImageView.class);
    target.blend = Utils.castView(Utils.findRequiredView(source, R.id.blend_view, "field 'blend'"), R.id.blend_view, "field 'blend'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
  }
}
