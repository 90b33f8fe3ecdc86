/*
 * Binds the profile image, the two name text views and the follow button of a
 * BlueLionTwitterHeader by id inside source; a missing or wrongly typed view throws with the
 * quoted field name, and unbind leaves the fields set.
 */
package io.elvizo.core.views.themes.bluelion;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import io.elvizo.a9000.R;

public class BlueLionTwitterHeader_ViewBinding implements Unbinder {

  public BlueLionTwitterHeader_ViewBinding(BlueLionTwitterHeader target, View source) {
    // userImage is filled from the profileimage id, whose name differs from the field's.
    target.userImage = Utils.castView(Utils.findRequiredView(source, R.id.profileimage, "field 'userImage'"), R.id.profileimage, "field 'userImage'", ImageView.class);
    target.name = Utils.castView(Utils.findRequiredView(source, R.id.name, "field 'name'"), R.id.name, "field 'name'", TextView.class);
    target.twitterName = Utils.castView(Utils.findRequiredView(source, R.id.twitterName, "field 'twitterName'"), R.id.twitterName, "field 'twitterName'", TextView.class);
    target.follow = Utils.castView(Utils.findRequiredView(source, R.id.follow, "field 'follow'"), R.id.follow, "field 'follow'", Button.class);
  }

  @Override
  public void unbind() {
  }
}
