/*
 * Copies the title, category and image views of the recommendation card layout into the fragment's
 * fields. Each lookup throws if the id is missing or the view has the wrong type.
 */
package io.elvizo.core.views.themes.bluelion;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import io.elvizo.a9000.R;

import butterknife.internal.Utils;

public class BlueLionRecommendationFragment_ViewBinding implements Unbinder {

  public BlueLionRecommendationFragment_ViewBinding(BlueLionRecommendationFragment fragment, View view) {
    fragment.title = Utils.castView(Utils.findRequiredView(view,
                                                    R.id.title,
                                                    "field 'title'"),
                             R.id.title,
                             "field 'title'",
                             TextView.class);
    fragment.category = Utils.castView(Utils.findRequiredView(view,
                                                       R.id.category,
                                                       "field 'category'"),
                                R.id.category,
                                "field 'category'",
                                TextView.class);
    // The field named background is bound to the layout id image, so renaming either side means
    // updating both this lookup and the annotation.
    fragment.background = Utils.castView(Utils.findRequiredView(view,
                                                         R.id.image,
                                                         "field 'background'"),
                                  R.id.image,
                                  "field 'background'",
                                  ImageView.class);
  }

  @Override
  public void unbind() {
  }
}
