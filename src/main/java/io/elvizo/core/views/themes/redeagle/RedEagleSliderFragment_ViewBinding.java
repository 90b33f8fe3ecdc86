/*
 * Fills RedEagleSliderFragment's title, date, bottom triangle and background from the inflated
 * slide layout; ButterKnife.bind finds this class by name for that fragment. A missing id, or a
 * view of a different type, makes ButterKnife's Utils throw with the field's name in the message.
 * unbind is empty, so the fields keep their views after it is called.
 */
package io.elvizo.core.views.themes.redeagle;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import io.elvizo.a9000.R;
import io.elvizo.core.ui.old.views.custom.TriangleView;

import butterknife.internal.Utils;

public class RedEagleSliderFragment_ViewBinding implements Unbinder {
    public RedEagleSliderFragment_ViewBinding(RedEagleSliderFragment target, View source) {
        target.title = Utils.castView(Utils.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'", TextView.class);
        target.date = Utils.castView(Utils.findRequiredView(source, R.id.date, "field 'date'"), R.id.date, "field 'date'", TextView.class);
        target.triangleViewBottom = Utils.castView(Utils.findRequiredView(source, R.id.triangleBottom, "field 'triangleViewBottom'"), R.id.triangleBottom, "field 'triangleViewBottom'", TriangleView.class);
        target.background = Utils.castView(Utils.findRequiredView(source, R.id.background, "field 'background'"), R.id.background, "field 'background'", ImageView.class);
    }

    @Override
    public void unbind() {
    }
}
