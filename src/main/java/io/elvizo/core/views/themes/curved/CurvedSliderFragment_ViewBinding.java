/*
 * Looks up the title, date and background views by id inside the given root view and assigns them
 * to the fragment's fields, casting each to its declared widget type; Butter Knife's Utils throws
 * if an id is missing or the view has another type.
 */
package io.elvizo.core.views.themes.curved;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import io.elvizo.a9000.R;

import butterknife.internal.Utils;

public class CurvedSliderFragment_ViewBinding implements Unbinder {
    public CurvedSliderFragment_ViewBinding(CurvedSliderFragment fragment, View view) {
        fragment.title = Utils.castView(Utils.findRequiredView(view, R.id.title, "field 'title'" ), R.id.title, "field 'title'", TextView.class);
        fragment.date = Utils.castView(Utils.findRequiredView(view, R.id.date, "field 'date'" ), R.id.date, "field 'date'", TextView.class);
        fragment.background = Utils.castView(Utils.findRequiredView(view, R.id.background, "field 'background'" ), R.id.background, "field 'background'", ImageView.class);
    }

    /**
     * Clears no fields, so the fragment keeps its view references after unbinding.
     */
    @Override
    public void unbind() {
    }
}
