/*
 * Fills the seven annotated view fields of RedEagleToolbarView by finding each id under the source
 * view and casting it to the field's type. ButterKnife.bind finds this class by the target class
 * name plus the _ViewBinding suffix and calls its two-argument constructor.
 */
package io.elvizo.core.views.themes.redeagle;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import io.elvizo.a9000.R;

import butterknife.internal.Utils;

public class RedEagleToolbarView_ViewBinding implements Unbinder {
    public RedEagleToolbarView_ViewBinding(RedEagleToolbarView view, View source) {

        // Each id is resolved in two steps: findRequiredView throws IllegalStateException naming
        // the field when the id is absent, and findRequiredViewAsType then throws if the view has
        // another type.
        View object = Utils.findRequiredView(source, R.id.right_button, "field 'rightButton'");
        view.rightButton = (ImageView) Utils.findRequiredViewAsType(object, R.id.right_button, "field 'rightButton'", ImageView.class);
        object = Utils.findRequiredView(source, R.id.title, "field 'title'");
        view.title = (TextView) Utils.findRequiredViewAsType(object, R.id.title, "field 'title'", TextView.class);
        object = Utils.findRequiredView(source, R.id.detail, "field 'detail'");
        view.detail = (TextView) Utils.findRequiredViewAsType(object, R.id.detail, "field 'detail'", TextView.class);
        object = Utils.findRequiredView(source, R.id.title_container, "field 'titleContainer'");
        view.titleContainer = (LinearLayout) Utils.findRequiredViewAsType(object, R.id.title_container, "field 'titleContainer'", LinearLayout.class);
        object = Utils.findRequiredView(source, R.id.search_container, "field 'searchContainer'");
        view.searchContainer = (RelativeLayout) Utils.findRequiredViewAsType(object, R.id.search_container, "field 'searchContainer'", RelativeLayout.class);
        object = Utils.findRequiredView(source, R.id.toolbar_root, "field 'rootContainer'");
        view.rootContainer = (RelativeLayout) Utils.findRequiredViewAsType(object, R.id.toolbar_root, "field 'rootContainer'", RelativeLayout.class);
        object = Utils.findRequiredView(source, R.id.search_text, "field 'searchText'");
        view.searchText = (EditText) Utils.findRequiredViewAsType(object, R.id.search_text, "field 'searchText'", EditText.class);
    }

    /**
     * Clears nothing, so the bound fields keep their views after unbind.
     */
    @Override
    public void unbind() {
    }
}
