/*
 * Fills MainActivity's five container fields (root, tutorial, screen, content host and header bar)
 * from the given source view. Each one is looked up by id and cast to the declared layout type,
 * and a missing view or wrong type throws during construction. No click listeners are bound, which
 * is why target needs no final modifier here. unbind is empty.
 */
package io.elvizo.core.activities.blog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import io.elvizo.a9000.R;

import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  public MainActivity_ViewBinding(MainActivity target, View source) {
    View view;
    view = Utils.findRequiredView(source, R.id.root_container, "field 'rootContainer'");
    // The root is cast only to ViewGroup, so its layout can be any ViewGroup subtype.
    target.rootContainer = Utils.castView(view, R.id.root_container, "field 'rootContainer'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.tutorial_container, "field 'tutorialContainer'");
    target.tutorialContainer = Utils.castView(view, R.id.tutorial_container, "field 'tutorialContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.screen_container, "field 'screenContainer'");
    target.screenContainer = Utils.castView(view, R.id.screen_container, "field 'screenContainer'", RelativeLayout.class);
    // The view with id main_content is stored under the name contentHost.
    view = Utils.findRequiredView(source, R.id.main_content, "field 'contentHost'");
    target.contentHost = Utils.castView(view, R.id.main_content, "field 'contentHost'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.header_bar, "field 'toolbarContainer'");
    target.toolbarContainer = Utils.castView(view, R.id.header_bar, "field 'toolbarContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
  }
}
