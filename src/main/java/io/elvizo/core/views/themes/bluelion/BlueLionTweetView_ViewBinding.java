/*
 * Binds the avatar image and the name, handle and content text views of a BlueLionTweetView by id
 * inside source; a missing or wrongly typed view throws with the quoted field name, and unbind
 * leaves the fields set.
 */
package io.elvizo.core.views.themes.bluelion;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import io.elvizo.a9000.R;

public class BlueLionTweetView_ViewBinding implements Unbinder {

  public BlueLionTweetView_ViewBinding(BlueLionTweetView target, View source) {
    // The avatar field is filled from the imageView1 id, whose name differs from the field's.
    target.userImage = Utils.castView(Utils.findRequiredView(source, R.id.imageView1, "field 'userImage'"), R.id.imageView1, "field 'userImage'", ImageView.class);
    target.name = Utils.castView(Utils.findRequiredView(source, R.id.name, "field 'name'"), R.id.name, "field 'name'", TextView.class);
    target.handle = Utils.castView(Utils.findRequiredView(source, R.id.handle, "field 'handle'"), R.id.handle, "field 'handle'", TextView.class);
    target.content = Utils.castView(Utils.findRequiredView(source, R.id.content, "field 'content'"), R.id.content, "field 'content'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
