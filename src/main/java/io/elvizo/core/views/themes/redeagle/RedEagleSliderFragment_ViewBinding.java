package io.elvizo.core.views.themes.redeagle;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import io.elvizo.a9000.R;
import io.elvizo.core.ui.old.views.custom.TriangleView;

import ui.debounce.c_2;

/**
 * Binds the slider's four views from post_slider_4. triangleViewBottom reads triangleBottom, the
 * same id the list row binds, so renaming it affects both bindings.
 */
public class RedEagleSliderFragment_ViewBinding implements Unbinder {
    public RedEagleSliderFragment_ViewBinding(RedEagleSliderFragment target, View source) {
        target.title = c_2.a(c_2.b(source, R.id.title, "field 'title'"), R.id.title, "field 'title'", TextView.class);
        target.date = c_2.a(c_2.b(source, R.id.date, "field 'date'"), R.id.date, "field 'date'", TextView.class);
        target.triangleViewBottom = c_2.a(c_2.b(source, R.id.triangleBottom, "field 'triangleViewBottom'"), R.id.triangleBottom, "field 'triangleViewBottom'", TriangleView.class);
        target.background = c_2.a(c_2.b(source, R.id.background, "field 'background'"), R.id.background, "field 'background'", ImageView.class);
    }
}
