/*
 * Binds the title, date, background image and overlay of a CurvedPostHeader by id inside the
 * fragment's view; a missing or wrongly typed view throws with the quoted field name, and unbind
 * does nothing.
 */
package io.elvizo.core.views.themes.curved;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import io.elvizo.a9000.R;

public class CurvedPostHeader_ViewBinding implements Unbinder {
  public CurvedPostHeader_ViewBinding(CurvedPostHeader target, View source) {
    target.title = Utils.castView(Utils.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'", TextView.class);
    target.date = Utils.castView(Utils.findRequiredView(source, R.id.date, "field 'date'"), R.id.date, "field 'date'", TextView.class);
    target.background = Utils.castView(Utils.findRequiredView(source, R.id.background, "field 'background'"), R.id.background, "field 'background'", ImageView.class);
    // overlay is a plain View, so it is looked up without a cast.
    target.overlay = Utils.findRequiredView(source, R.id.overlay, "field 'overlay'");
  }

  @Override
  public void unbind() {
  }
}
