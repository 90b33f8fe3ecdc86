/*
 * Binds the eight views of the prev/next module into its public fields. Each lookup goes through
 * findRequiredView, which throws with the quoted field description when the id is missing from the
 * inflated layout. castView then throws when the view found has another type. So a layout edit
 * that drops or retypes one of these ids fails at bind time, not later as a null field.
 */
package io.elvizo.core.views.themes.bluelion;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import io.elvizo.a9000.R;

import butterknife.internal.Utils;

public class BlueLionPrevNextModule_ViewBinding implements Unbinder {

  /**
   * ButterKnife.bind(this, this) reaches this constructor with the module as both target and
   * source, so the ids are searched among the module's own inflated children.
   */
  public BlueLionPrevNextModule_ViewBinding(BlueLionPrevNextModule target, View source) {
    // The id is passed to castView as well, so that an error message can name the resource; the
    // field description string is used only in exception messages.
    target.prevLayout = Utils.castView(Utils.findRequiredView(source,
                                                       R.id.prevLayout,
                                                       "field 'prevLayout'"),
                                R.id.prevLayout,
                                "field 'prevLayout'",
                                RelativeLayout.class);
    target.nextLayout = Utils.castView(Utils.findRequiredView(source,
                                                       R.id.nextLayout,
                                                       "field 'nextLayout'"),
                                R.id.nextLayout,
                                "field 'nextLayout'",
                                RelativeLayout.class);
    target.prevBackground = Utils.castView(Utils.findRequiredView(source,
                                                           R.id.prevBackground,
                                                           "field 'prevBackground'"),
                                    R.id.prevBackground,
                                    "field 'prevBackground'",
                                    ImageView.class);
    target.nextBackground = Utils.castView(Utils.findRequiredView(source,
                                                           R.id.nextBackground,
                                                           "field 'nextBackground'"),
                                    R.id.nextBackground,
                                    "field 'nextBackground'",
                                    ImageView.class);
    target.prevButton = Utils.castView(Utils.findRequiredView(source,
                                                       R.id.prevButton,
                                                       "field 'prevButton'"),
                                R.id.prevButton,
                                "field 'prevButton'",
                                TextView.class);
    target.nextButton = Utils.castView(Utils.findRequiredView(source,
                                                       R.id.nextButton,
                                                       "field 'nextButton'"),
                                R.id.nextButton,
                                "field 'nextButton'",
                                TextView.class);
    target.prevTitle = Utils.castView(Utils.findRequiredView(source,
                                                      R.id.prevTitle,
                                                      "field 'prevTitle'"),
                               R.id.prevTitle,
                               "field 'prevTitle'",
                               TextView.class);
    target.nextTitle = Utils.castView(Utils.findRequiredView(source,
                                                      R.id.nextTitle,
                                                      "field 'nextTitle'"),
                               R.id.nextTitle,
                               "field 'nextTitle'",
                               TextView.class);
  }

  @Override
  public void unbind() {
  }
}
