/*
 * Binds the share module's two text views into its fields; findRequiredView and castView throw
 * when an id is absent or the view is not a TextView.
 */
package io.elvizo.core.views.themes.bluelion;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import io.elvizo.a9000.R;

import butterknife.internal.Utils;

public class BlueLionShareModule_ViewBinding implements Unbinder {

  public BlueLionShareModule_ViewBinding(BlueLionShareModule target, View source) {
    // Source is the module itself, because the module binds against its own inflated children.
    target.shareTitle = Utils.castView(Utils.findRequiredView(source,
                                                       R.id.shareTitle,
                                                       "field 'shareTitle'"),
                                R.id.shareTitle,
                                "field 'shareTitle'",
                                TextView.class);
    target.shareSubText = Utils.castView(Utils.findRequiredView(source,
                                                         R.id.shareSubText,
                                                         "field 'shareSubText'"),
                                  R.id.shareSubText,
                                  "field 'shareSubText'",
                                  TextView.class);
  }

  @Override
  public void unbind() {
  }
}
