package io.elvizo.core.views.themes.bluelion;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ui.debounce.ButterKnifeUtils;

import butterknife.Unbinder;

import io.elvizo.a9000.R;

public class BlueLionTweetView_ViewBinding implements Unbinder {

  public BlueLionTweetView_ViewBinding(BlueLionTweetView target, View source) {
    target.userImage = ButterKnifeUtils.castView(ButterKnifeUtils.findRequiredView(source, R.id.imageView1, "field 'userImage'"), R.id.imageView1, "field 'userImage'", ImageView.class);
    target.name = ButterKnifeUtils.castView(ButterKnifeUtils.findRequiredView(source, R.id.name, "field 'name'"), R.id.name, "field 'name'", TextView.class);
    target.handle = ButterKnifeUtils.castView(ButterKnifeUtils.findRequiredView(source, R.id.handle, "field 'handle'"), R.id.handle, "field 'handle'", TextView.class);
    target.content = ButterKnifeUtils.castView(ButterKnifeUtils.findRequiredView(source, R.id.content, "field 'content'"), R.id.content, "field 'content'", TextView.class);
  }
}
