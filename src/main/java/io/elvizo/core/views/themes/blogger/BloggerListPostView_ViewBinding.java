/*
 * Binds each annotated view field of BloggerListPostView to the view with its R.id inside source,
 * checking each view's type. Utils.findRequiredView throws when an id is absent, and castView
 * throws when the view has a different class; the quoted field names go into those error messages.
 */
package io.elvizo.core.views.themes.blogger;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import io.elvizo.a9000.R;

import butterknife.internal.Utils;

public class BloggerListPostView_ViewBinding implements Unbinder {

  /**
   * Source is the view that is searched; BloggerListPostView passes itself, so every id must exist
   * in the inflated row layout.
   */
  public BloggerListPostView_ViewBinding(BloggerListPostView target, View source) {
    target.title = Utils.castView(Utils.findRequiredView(source, R.id.title, "field 'title'"), R.id.title,
        "field 'title'", TextView.class);
    target.dateTime = Utils.castView(Utils.findRequiredView(source, R.id.date1, "field 'dateTime'"), R.id.date1,
        "field 'dateTime'", TextView.class);
    target.dateDate = Utils.castView(Utils.findRequiredView(source, R.id.date2, "field 'dateDate'"), R.id.date2,
        "field 'dateDate'", TextView.class);
    target.comments = Utils.castView(Utils.findRequiredView(source, R.id.comments, "field 'comments'"),
        R.id.comments, "field 'comments'", TextView.class);
    target.background = Utils.castView(Utils.findRequiredView(source, R.id.background, "field 'background'"),
        R.id.background, "field 'background'", ImageView.class);
    target.blend = Utils.castView(Utils.findRequiredView(source, R.id.blend_view, "field 'blend'"),
        R.id.blend_view, "field 'blend'", RelativeLayout.class);
    target.timeDateContainer = Utils.castView(
        Utils.findRequiredView(source, R.id.container_time_date, "field 'timeDateContainer'"),
        R.id.container_time_date, "field 'timeDateContainer'", ViewGroup.class);
  }

  /**
   * Nothing is released here: the fields keep their views after unbind.
   */
  @Override
  public void unbind() {
  }
}
