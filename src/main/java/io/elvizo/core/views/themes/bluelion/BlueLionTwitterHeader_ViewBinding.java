package io.elvizo.core.views.themes.bluelion;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import ui.debounce.ButterKnifeUtils;

import butterknife.Unbinder;

import io.elvizo.a9000.R;

public class BlueLionTwitterHeader_ViewBinding implements Unbinder {

  public BlueLionTwitterHeader_ViewBinding(BlueLionTwitterHeader target, View source) {
    target.userImage = ButterKnifeUtils.castView(ButterKnifeUtils.findRequiredView(source, R.id.profileimage, "field 'userImage'"), R.id.profileimage, "field 'userImage'", ImageView.class);
    target.name = ButterKnifeUtils.castView(ButterKnifeUtils.findRequiredView(source, R.id.name, "field 'name'"), R.id.name, "field 'name'", TextView.class);
    target.twitterName = ButterKnifeUtils.castView(ButterKnifeUtils.findRequiredView(source, R.id.twitterName, "field 'twitterName'"), R.id.twitterName, "field 'twitterName'", TextView.class);
    target.follow = ButterKnifeUtils.castView(ButterKnifeUtils.findRequiredView(source, R.id.follow, "field 'follow'"), R.id.follow, "field 'follow'", Button.class);
  }
}
