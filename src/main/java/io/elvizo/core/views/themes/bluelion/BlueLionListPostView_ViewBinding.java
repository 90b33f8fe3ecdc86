/*
 * Binds the six child views of a list post row into the target's fields by resource id, using
 * ButterKnife's required lookups, which throw if a view is missing or, for the typed lookups, of
 * another type. Unbinding does nothing.
 */
package io.elvizo.core.views.themes.bluelion;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.elvizo.a9000.R;

public class BlueLionListPostView_ViewBinding implements Unbinder {

  public BlueLionListPostView_ViewBinding(BlueLionListPostView target, View source) {
    target.background = Utils.findRequiredViewAsType(source, R.id.background, "field 'background'", ImageView.class);
    // filter and divider are kept as plain Views, so no type check is made for them.
    target.filter = Utils.findRequiredView(source, R.id.filter, "field 'filter'");
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    // The blend field is looked up under the blend_view id, not an id matching its own name.
    target.blend = Utils.findRequiredViewAsType(source, R.id.blend_view, "field 'blend'", RelativeLayout.class);
  }

  /**
   * Nothing is released here: the target keeps its view fields after unbind.
   */
  @Override
  public void unbind() {
  }
}
