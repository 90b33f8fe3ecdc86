/*
 * Looks up the six views of a post row by id in the given root view and assigns them to the
 * matching ThunnydListPostView fields, casting each to its declared widget type; Butter Knife's
 * Utils throws when an id is absent or a view has another type.
 */
package io.elvizo.core.views.themes.custom.thunnyd.bradevik;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import io.elvizo.a9000.R;

import butterknife.internal.Utils;

public class ThunnydListPostView_ViewBinding implements Unbinder {
    public ThunnydListPostView_ViewBinding(ThunnydListPostView postView, View view) {
        postView.title = Utils.castView(Utils.findRequiredView(view, R.id.title, "field 'title'" ), R.id.title, "field 'title'", TextView.class);
        postView.date = Utils.castView(Utils.findRequiredView(view, R.id.date, "field 'date'" ), R.id.date, "field 'date'", TextView.class);
        postView.comments = Utils.castView(Utils.findRequiredView(view, R.id.comments, "field 'comments'" ), R.id.comments, "field 'comments'", TextView.class);
        postView.background = Utils.castView(Utils.findRequiredView(view, R.id.background, "field 'background'" ), R.id.background, "field 'background'", ImageView.class);
        postView.backgroundMask = Utils.castView(Utils.findRequiredView(view, R.id.background_mask, "field 'backgroundMask'" ), R.id.background_mask, "field 'backgroundMask'", ImageView.class);
        // The blend_view layout set here is what the post view's constructor later hands to its
        // container field.
        postView.blend = Utils.castView(Utils.findRequiredView(view, R.id.blend_view, "field 'blend'" ), R.id.blend_view, "field 'blend'", RelativeLayout.class);
    }

    /**
     * Nothing is released, so the post view keeps its view references after unbinding.
     */
    @Override
    public void unbind() {
    }
}
