/*
 * Fills RedEaglePostHeader's title, date, background and overlay from the inflated header layout.
 * Each id must exist, and every field except overlay, a plain View that needs no cast, must match
 * its view's type, or ButterKnife's Utils throws. unbind does nothing.
 */
package io.elvizo.core.views.themes.redeagle;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import io.elvizo.a9000.R;

import butterknife.internal.Utils;

public class RedEaglePostHeader_ViewBinding implements Unbinder {
    public RedEaglePostHeader_ViewBinding(RedEaglePostHeader target, View source) {
        target.title = Utils.castView(Utils.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'", TextView.class);
        target.date = Utils.castView(Utils.findRequiredView(source, R.id.date, "field 'date'"), R.id.date, "field 'date'", TextView.class);
        target.background = Utils.castView(Utils.findRequiredView(source, R.id.background, "field 'background'"), R.id.background, "field 'background'", ImageView.class);
        target.overlay = Utils.findRequiredView(source, R.id.overlay, "field 'overlay'");
    }

    @Override
    public void unbind() {
    }
}
