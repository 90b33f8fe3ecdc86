/*
 * Binds the two SplashScreen views. findRequiredView looks up each id in the given tree and fails
 * with an error naming the field if it is absent, and castView checks the type before assigning.
 * unbind does nothing, so the references stay set.
 */
package io.elvizo.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import io.elvizo.a9000.R;

import butterknife.internal.Utils;

public class SplashScreen_ViewBinding implements Unbinder {

  public SplashScreen_ViewBinding(SplashScreen target, View source) {
    target.rootLayout = Utils.castView(Utils.findRequiredView(source, R.id.rootView, "field 'rootLayout'"), R.id.rootView, "field 'rootLayout'", RelativeLayout.class);
    target.splash = Utils.castView(Utils.findRequiredView(source, R.id.splash, "field 'splash'"), R.id.splash, "field 'splash'", ImageView.class);
  }

  @Override
  public void unbind() {
  }
}
