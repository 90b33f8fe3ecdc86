/*
 * Fills the six view fields of GreenzebraSliderFragment from the slide's view tree by id. Each
 * lookup throws, naming the field, if the id is absent. All views except filter are also cast to
 * their declared types; filter stays a plain View. unbind does nothing, so the fragment keeps its
 * references.
 */
package io.elvizo.core.views.themes.greenzebra;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import io.elvizo.a9000.R;
import io.elvizo.core.ui.old.views.custom.TriangleView;

import butterknife.internal.Utils;

public class GreenzebraSliderFragment_ViewBinding implements Unbinder {
    public GreenzebraSliderFragment_ViewBinding(GreenzebraSliderFragment target, View source) {
        target.title = Utils.castView(Utils.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'", TextView.class);
        target.date = Utils.castView(Utils.findRequiredView(source, R.id.date, "field 'date'"), R.id.date, "field 'date'", TextView.class);
        target.comments = Utils.castView(Utils.findRequiredView(source, R.id.comments, "field 'comments'"), R.id.comments, "field 'comments'", TextView.class);
        target.triangleView = Utils.castView(Utils.findRequiredView(source, R.id.triangle, "field 'triangleView'"), R.id.triangle, "field 'triangleView'", TriangleView.class);
        target.background = Utils.castView(Utils.findRequiredView(source, R.id.background, "field 'background'"), R.id.background, "field 'background'", ImageView.class);
        target.filter = Utils.findRequiredView(source, R.id.filter, "field 'filter'");
    }

    /**
     * No field is cleared here, so the bound views stay reachable from the fragment.
     */
    @Override
    public void unbind() {
    }
}
