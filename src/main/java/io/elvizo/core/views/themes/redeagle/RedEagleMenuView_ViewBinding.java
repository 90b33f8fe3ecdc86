package io.elvizo.core.views.themes.redeagle;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import io.elvizo.a9000.R;

import ui.debounce.c_2;

/**
 * Binds the page list and the rotated root container from menu_view_4; both ids must exist there.
 */
public class RedEagleMenuView_ViewBinding implements Unbinder {
    public RedEagleMenuView_ViewBinding(RedEagleMenuView target, View source) {
        target.pageList = c_2.a(c_2.b(source, R.id.page_list, "field 'pageList'"), R.id.page_list, "field 'pageList'", LinearLayout.class);
        target.rootView = c_2.a(c_2.b(source, R.id.rootView, "field 'rootView'"), R.id.rootView, "field 'rootView'", RelativeLayout.class);
    }
}
