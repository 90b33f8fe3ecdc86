/*
 * Fills the view fields of a ThreeColumnFilterFragment from its inflated root. mainFilter and
 * filterContainer use required lookups. secondFilter, startButtonContainer and startButton use
 * optional lookups, which leave the field null when the id is absent. That null is what the
 * fragment uses to choose single- or two-column mode.
 */
package io.elvizo.core.fragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import io.elvizo.a9000.R;

public class ThreeColumnFilterFragment_ViewBinding implements Unbinder {
  public ThreeColumnFilterFragment_ViewBinding(ThreeColumnFilterFragment threeColumnFilterFragment,
      View view) {
    // The required lookup throws when main_filter is missing, instead of leaving the field null.
    threeColumnFilterFragment.mainFilter = Utils.findRequiredViewAsType(Utils.findRequiredView(view, R.id.main_filter, "field 'mainFilter'"), R.id.main_filter, "field 'mainFilter'", FrameLayout.class);
    threeColumnFilterFragment.secondFilter = Utils.findOptionalViewAsType(view, R.id.second_filter, "field 'secondFilter'", FrameLayout.class);
    threeColumnFilterFragment.startButtonContainer = Utils.findOptionalViewAsType(view, R.id.startButtonContainer, "field 'startButtonContainer'", RelativeLayout.class);
    threeColumnFilterFragment.filterContainer = Utils.findRequiredViewAsType(Utils.findRequiredView(view, R.id.filterContainer, "field 'filterContainer'"), R.id.filterContainer, "field 'filterContainer'", LinearLayout.class);
    threeColumnFilterFragment.startButton = Utils.findOptionalViewAsType(view, R.id.startButton, "field 'startButton'", TextView.class);
  }

  /**
   * Unbinding does nothing, so the fragment keeps its view references after this call.
   */
  @Override
  public void unbind() {
  }
}
