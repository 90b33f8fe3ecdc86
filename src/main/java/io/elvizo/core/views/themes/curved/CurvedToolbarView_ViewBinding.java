/*
 * Looks up the toolbar's seven bound views by id in the given root view and assigns them to the
 * matching CurvedToolbarView fields, so the field set and ids must match that class's @BindView
 * annotations; Butter Knife's Utils throws when an id is missing or a view has another type.
 */
package io.elvizo.core.views.themes.curved;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import io.elvizo.a9000.R;

import butterknife.internal.Utils;

public class CurvedToolbarView_ViewBinding implements Unbinder {
    public CurvedToolbarView_ViewBinding(CurvedToolbarView toolbar, View view) {
        toolbar.rightButton = Utils.castView(Utils.findRequiredView(view, R.id.right_button, "field 'rightButton'" ), R.id.right_button, "field 'rightButton'", ImageView.class);
        toolbar.title = Utils.castView(Utils.findRequiredView(view, R.id.title, "field 'title'" ), R.id.title, "field 'title'", TextView.class);
        toolbar.detail = Utils.castView(Utils.findRequiredView(view, R.id.detail, "field 'detail'" ), R.id.detail, "field 'detail'", TextView.class);
        toolbar.titleContainer = Utils.castView(Utils.findRequiredView(view, R.id.title_container, "field 'titleContainer'" ), R.id.title_container, "field 'titleContainer'", LinearLayout.class);
        toolbar.searchContainer = Utils.castView(Utils.findRequiredView(view, R.id.search_container, "field 'searchContainer'" ), R.id.search_container, "field 'searchContainer'", RelativeLayout.class);
        // The toolbar_root id feeds rootContainer, so the error text names the field rather than
        // the id.
        toolbar.rootContainer = Utils.castView(Utils.findRequiredView(view, R.id.toolbar_root, "field 'rootContainer'" ), R.id.toolbar_root, "field 'rootContainer'", RelativeLayout.class);
        toolbar.searchText = Utils.castView(Utils.findRequiredView(view, R.id.search_text, "field 'searchText'" ), R.id.search_text, "field 'searchText'", EditText.class);
    }

    /**
     * Nothing is released, so the toolbar keeps its view references after unbinding.
     */
    @Override
    public void unbind() {
    }
}
