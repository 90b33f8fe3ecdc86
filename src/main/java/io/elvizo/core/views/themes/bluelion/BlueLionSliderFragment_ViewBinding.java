/*
 * Binds the slider slide's title, date, divider, background and filter views into the fragment's
 * fields, throwing at bind time if any id is missing or mistyped.
 */
package io.elvizo.core.views.themes.bluelion;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import io.elvizo.a9000.R;

import butterknife.internal.Utils;

public class BlueLionSliderFragment_ViewBinding implements Unbinder {

  public BlueLionSliderFragment_ViewBinding(BlueLionSliderFragment fragment, View view) {
    fragment.title = Utils.castView(Utils.findRequiredView(view,
                                                    R.id.title,
                                                    "field 'title'"),
                             R.id.title,
                             "field 'title'",
                             TextView.class);
    fragment.date = Utils.castView(Utils.findRequiredView(view,
                                                   R.id.date,
                                                   "field 'date'"),
                            R.id.date,
                            "field 'date'",
                            TextView.class);
    // divider is declared as a plain View, so no castView step is needed.
    fragment.divider = Utils.findRequiredView(view, R.id.divider, "field 'divider'");
    fragment.background = Utils.castView(Utils.findRequiredView(view,
                                                         R.id.background,
                                                         "field 'background'"),
                                  R.id.background,
                                  "field 'background'",
                                  ImageView.class);
    fragment.filter = Utils.castView(Utils.findRequiredView(view,
                                                     R.id.filter,
                                                     "field 'filter'"),
                              R.id.filter,
                              "field 'filter'",
                              ImageView.class);
  }

  @Override
  public void unbind() {
  }
}
