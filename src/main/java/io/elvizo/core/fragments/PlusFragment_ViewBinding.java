/*
 * Finds twelve views of the inflated PlusFragment layout by id, casts each to its widget type
 * through ButterKnifeUtils, and stores them in the fragment's fields. It keeps the fragment so
 * that unbind can null every field again, and a second unbind call throws instead of clearing
 * twice.
 */
package io.elvizo.core.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import io.elvizo.a9000.R;

import ui.debounce.ButterKnifeUtils;

public final class PlusFragment_ViewBinding implements Unbinder {

    /**
     * Non-null between construction and the first unbind; unbind uses it to detect a repeated
     * call.
     */
    private PlusFragment target;

    public PlusFragment_ViewBinding(PlusFragment target, View source) {
        this.target = target;

        // Each binding passes the same id and field description to both the lookup and the cast.
        target.header = ButterKnifeUtils.castView(ButterKnifeUtils.findRequiredView(source, R.id.headerImage, "field 'header'"), R.id.headerImage, "field 'header'", ImageView.class);

        target.title = ButterKnifeUtils.castView(ButterKnifeUtils.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'", TextView.class);
        target.description = ButterKnifeUtils.castView(ButterKnifeUtils.findRequiredView(source, R.id.headerDescription, "field 'description'"), R.id.headerDescription, "field 'description'", TextView.class);

        target.plusBadge = ButterKnifeUtils.castView(ButterKnifeUtils.findRequiredView(source, R.id.badge, "field 'plusBadge'"), R.id.badge, "field 'plusBadge'", TextView.class);
        target.price = ButterKnifeUtils.castView(ButterKnifeUtils.findRequiredView(source, R.id.price, "field 'price'"), R.id.price, "field 'price'", TextView.class);
        target.monthPlaceholder = ButterKnifeUtils.castView(ButterKnifeUtils.findRequiredView(source, R.id.monthPlaceholder, "field 'monthPlaceholder'"), R.id.monthPlaceholder, "field 'monthPlaceholder'", TextView.class);
        // The view with id plusButton is stored as buyButton and cast to TextView, so the layout
        // must give it a TextView or subclass.
        target.buyButton = ButterKnifeUtils.castView(ButterKnifeUtils.findRequiredView(source, R.id.plusButton, "field 'buyButton'"), R.id.plusButton, "field 'buyButton'", TextView.class);

        // The listLayout container is exposed as capabilityList, typed as LinearLayout.
        target.capabilityList = ButterKnifeUtils.castView(ButterKnifeUtils.findRequiredView(source, R.id.listLayout, "field 'capabilityList'"), R.id.listLayout, "field 'capabilityList'", LinearLayout.class);


        // Header and loading areas are bound to different layout types: RelativeLayout for the
        // header and ConstraintLayout for the loading container.
        target.headerContainer = ButterKnifeUtils.castView(ButterKnifeUtils.findRequiredView(source, R.id.header_container, "field 'headerContainer'"), R.id.header_container, "field 'headerContainer'", RelativeLayout.class);
        target.loadingContainer = ButterKnifeUtils.castView(ButterKnifeUtils.findRequiredView(source, R.id.loading_container, "field 'loadingContainer'"), R.id.loading_container, "field 'loadingContainer'", ConstraintLayout.class);
        // The loading hint and the progress bar are bound on their own, apart from their
        // container.
        target.loadingContainerHint = ButterKnifeUtils.castView(ButterKnifeUtils.findRequiredView(source, R.id.hint, "field 'loadingContainerHint'"), R.id.hint, "field 'loadingContainerHint'", TextView.class);
        target.loadingContainerProgress = ButterKnifeUtils.castView(ButterKnifeUtils.findRequiredView(source, R.id.progress, "field 'loadingContainerProgress'"), R.id.progress, "field 'loadingContainerProgress'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        // Copies the field into a local so the fields can be cleared after this.target is reset.
        PlusFragment target = this.target;
        // A second unbind fails here, because the first call has already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every bound view so the fragment no longer holds views of a layout that is gone.
        target.header = null;
        target.title = null;
        target.description = null;
        target.plusBadge = null;
        target.price = null;
        target.monthPlaceholder = null;
        target.buyButton = null;
        target.capabilityList = null;
        target.headerContainer = null;
        target.loadingContainer = null;
        target.loadingContainerHint = null;
        target.loadingContainerProgress = null;
    }

}
