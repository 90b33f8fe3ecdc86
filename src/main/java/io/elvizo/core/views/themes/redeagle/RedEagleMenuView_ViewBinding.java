/*
 * Fills RedEagleMenuView's pageList and rootView from the inflated menu layout. ButterKnife's
 * Utils throws if either id is missing or points to a view of the wrong type, and unbind does
 * nothing.
 */
package io.elvizo.core.views.themes.redeagle;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import io.elvizo.a9000.R;

import butterknife.internal.Utils;

public class RedEagleMenuView_ViewBinding implements Unbinder {
    public RedEagleMenuView_ViewBinding(RedEagleMenuView target, View source) {
        target.pageList = Utils.castView(Utils.findRequiredView(source, R.id.page_list, "field 'pageList'"), R.id.page_list, "field 'pageList'", LinearLayout.class);
        target.rootView = Utils.castView(Utils.findRequiredView(source, R.id.rootView, "field 'rootView'"), R.id.rootView, "field 'rootView'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
    }
}
