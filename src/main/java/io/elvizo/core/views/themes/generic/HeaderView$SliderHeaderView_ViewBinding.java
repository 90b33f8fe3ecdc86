/*
 * Fills SliderHeaderView's vp with the ViewPager2 under slider_pager and circleIndicator with the
 * CircleIndicator3 under indicator, both required and type-checked; the slider binds after
 * inflating fragment_post_list_header, so that layout must hold both ids.
 */
package io.elvizo.core.views.themes.generic;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;

import io.elvizo.a9000.R;

import me.relex.circleindicator.CircleIndicator3;

import butterknife.internal.Utils;

public class HeaderView$SliderHeaderView_ViewBinding implements Unbinder {
    public HeaderView$SliderHeaderView_ViewBinding(HeaderView.SliderHeaderView target, View source) {
        target.vp = Utils.castView(Utils.findRequiredView(source, R.id.slider_pager, "field 'vp'"), R.id.slider_pager, "field 'vp'", ViewPager2.class);
        target.circleIndicator = Utils.castView(Utils.findRequiredView(source, R.id.indicator, "field 'circleIndicator'"), R.id.indicator, "field 'circleIndicator'", CircleIndicator3.class);
    }

    @Override
    public void unbind() {
    }
}
