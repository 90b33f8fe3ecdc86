/*
 * Fills the seven view fields of GreenZebraListPostView from a view tree by id. findRequiredView
 * throws when an id is absent and castView throws when the view has another type; in both cases
 * the quoted field name goes into the error. unbind does nothing, so the fields keep their
 * references.
 */
package io.elvizo.core.views.themes.greenzebra;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import io.elvizo.a9000.R;
import io.elvizo.core.ui.old.views.custom.TriangleView;

import butterknife.internal.Utils;

public class GreenZebraListPostView_ViewBinding implements Unbinder {
    public GreenZebraListPostView_ViewBinding(GreenZebraListPostView target, View source) {
        target.title = Utils.castView(Utils.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'", TextView.class);
        target.date = Utils.castView(Utils.findRequiredView(source, R.id.date, "field 'date'"), R.id.date, "field 'date'", TextView.class);
        target.comments = Utils.castView(Utils.findRequiredView(source, R.id.comments, "field 'comments'"), R.id.comments, "field 'comments'", TextView.class);
        target.background = Utils.castView(Utils.findRequiredView(source, R.id.background, "field 'background'"), R.id.background, "field 'background'", ImageView.class);
        target.backgroundMask = Utils.castView(Utils.findRequiredView(source, R.id.background_mask, "field 'backgroundMask'"), R.id.background_mask, "field 'backgroundMask'", ImageView.class);
        target.triangleView = Utils.castView(Utils.findRequiredView(source, R.id.triangle, "field 'triangleView'"), R.id.triangle, "field 'triangleView'", TriangleView.class);
        target.blend = Utils.castView(Utils.findRequiredView(source, R.id.blend_view, "field 'blend'"), R.id.blend_view, "field 'blend'", RelativeLayout.class);
    }

    /**
     * No field is cleared here; the target keeps every bound view.
     */
    @Override
    public void unbind() {
    }
}
