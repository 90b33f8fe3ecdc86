/*
 * Fills the seven bound view fields of RedEagleListPostView from an inflated view tree;
 * ButterKnife.bind finds this class by name for that view. Each field is looked up by its id and
 * cast to the field's type. ButterKnife's Utils throws when an id is missing or the view has a
 * different type, and it names the field in the message. unbind is empty, so the fields keep their
 * views after it is called.
 */
package io.elvizo.core.views.themes.redeagle;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import io.elvizo.a9000.R;
import io.elvizo.core.ui.old.views.custom.TriangleView;

import butterknife.internal.Utils;

public class RedEagleListPostView_ViewBinding implements Unbinder {
    public RedEagleListPostView_ViewBinding(RedEagleListPostView target, View source) {
        target.title = Utils.castView(Utils.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'", TextView.class);
        target.date = Utils.castView(Utils.findRequiredView(source, R.id.date, "field 'date'"), R.id.date, "field 'date'", TextView.class);
        target.bgText = Utils.castView(Utils.findRequiredView(source, R.id.background_alternative, "field 'bgText'"), R.id.background_alternative, "field 'bgText'", TextView.class);
        target.background = Utils.castView(Utils.findRequiredView(source, R.id.background, "field 'background'"), R.id.background, "field 'background'", ImageView.class);
        target.blend = Utils.castView(Utils.findRequiredView(source, R.id.blend_view, "field 'blend'"), R.id.blend_view, "field 'blend'", RelativeLayout.class);
        target.triangleViewBottom = Utils.castView(Utils.findRequiredView(source, R.id.triangleBottom, "field 'triangleViewBottom'"), R.id.triangleBottom, "field 'triangleViewBottom'", TriangleView.class);
        target.triangleViewTop = Utils.castView(Utils.findRequiredView(source, R.id.triangleTop, "field 'triangleViewTop'"), R.id.triangleTop, "field 'triangleViewTop'", TriangleView.class);
    }

    @Override
    public void unbind() {
    }
}
