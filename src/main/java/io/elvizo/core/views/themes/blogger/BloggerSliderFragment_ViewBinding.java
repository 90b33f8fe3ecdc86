/*
 * Binds the seven view fields of BloggerSliderFragment to views found by R.id in the fragment's
 * inflated root. Each lookup throws if the id is missing, and each cast throws if the view has
 * another class.
 */
package io.elvizo.core.views.themes.blogger;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import io.elvizo.a9000.R;

import butterknife.internal.Utils;

public class BloggerSliderFragment_ViewBinding implements Unbinder {

  public BloggerSliderFragment_ViewBinding(BloggerSliderFragment target, View source) {
    target.title = Utils.castView(Utils.findRequiredView(source, R.id.title, "field 'title'"), R.id.title,
        "field 'title'", TextView.class);
    target.dateTime = Utils.castView(Utils.findRequiredView(source, R.id.date1, "field 'dateTime'"), R.id.date1,
        "field 'dateTime'", TextView.class);
    target.dateDate = Utils.castView(Utils.findRequiredView(source, R.id.date2, "field 'dateDate'"), R.id.date2,
        "field 'dateDate'", TextView.class);
    target.comments = Utils.castView(Utils.findRequiredView(source, R.id.comments, "field 'comments'"),
        R.id.comments, "field 'comments'", TextView.class);
    target.timeDateContainer = Utils.castView(
        Utils.findRequiredView(source, R.id.container_time_date, "field 'timeDateContainer'"),
        R.id.container_time_date, "field 'timeDateContainer'", ViewGroup.class);
    target.background = Utils.castView(Utils.findRequiredView(source, R.id.background, "field 'background'"),
        R.id.background, "field 'background'", ImageView.class);
    // overlay is declared as a plain View, so it is assigned without the type check that the other
    // fields get.
    target.overlay = Utils.findRequiredView(source, R.id.overlay, "field 'overlay'");
  }

  /**
   * Leaves the fields set; unbinding clears nothing.
   */
  @Override
  public void unbind() {
  }
}
