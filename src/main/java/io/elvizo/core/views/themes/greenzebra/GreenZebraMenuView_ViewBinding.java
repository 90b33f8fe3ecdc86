/*
 * Fills GreenZebraMenuView's pageList from a view tree, and fails with the quoted field name if
 * page_list is missing or is not a LinearLayout. unbind leaves the field set.
 */
package io.elvizo.core.views.themes.greenzebra;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import io.elvizo.a9000.R;

import butterknife.internal.Utils;

public class GreenZebraMenuView_ViewBinding implements Unbinder {
    public GreenZebraMenuView_ViewBinding(GreenZebraMenuView target, View source) {
        target.pageList = Utils.castView(Utils.findRequiredView(source, R.id.page_list, "field 'pageList'"), R.id.page_list, "field 'pageList'", LinearLayout.class);
    }

    @Override
    public void unbind() {
    }
}
