package io.elvizo.core.views.themes.redeagle;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import io.elvizo.a9000.R;

import ui.debounce.ButterKnifeUtils;

public class RedEagleToolbarView_ViewBinding implements Unbinder {
    public RedEagleToolbarView_ViewBinding(RedEagleToolbarView view, View source) {

        // Each field takes two steps: find the view by id, then the typed lookup for the field's
        // class. The quoted text names the field that lookup is for.
        View object = ButterKnifeUtils.findRequiredView(source, R.id.right_button, "field 'rightButton'");
        view.rightButton = (ImageView) ButterKnifeUtils.findRequiredViewAs(object, R.id.right_button, "field 'rightButton'", ImageView.class);
        object = ButterKnifeUtils.findRequiredView(source, R.id.title, "field 'title'");
        view.title = (TextView) ButterKnifeUtils.findRequiredViewAs(object, R.id.title, "field 'title'", TextView.class);
        object = ButterKnifeUtils.findRequiredView(source, R.id.detail, "field 'detail'");
        view.detail = (TextView) ButterKnifeUtils.findRequiredViewAs(object, R.id.detail, "field 'detail'", TextView.class);
        object = ButterKnifeUtils.findRequiredView(source, R.id.title_container, "field 'titleContainer'");
        view.titleContainer = (LinearLayout) ButterKnifeUtils.findRequiredViewAs(object, R.id.title_container, "field 'titleContainer'", LinearLayout.class);
        object = ButterKnifeUtils.findRequiredView(source, R.id.search_container, "field 'searchContainer'");
        view.searchContainer = (RelativeLayout) ButterKnifeUtils.findRequiredViewAs(object, R.id.search_container, "field 'searchContainer'", RelativeLayout.class);
        object = ButterKnifeUtils.findRequiredView(source, R.id.toolbar_root, "field 'rootContainer'");
        view.rootContainer = (RelativeLayout) ButterKnifeUtils.findRequiredViewAs(object, R.id.toolbar_root, "field 'rootContainer'", RelativeLayout.class);
        object = ButterKnifeUtils.findRequiredView(source, R.id.search_text, "field 'searchText'");
        view.searchText = (EditText) ButterKnifeUtils.findRequiredViewAs(object, R.id.search_text, "field 'searchText'", EditText.class);
    }
}
