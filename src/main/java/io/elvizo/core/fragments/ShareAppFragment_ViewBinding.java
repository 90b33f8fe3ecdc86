/*
 * Finds the title, subtitle, header image and share button views of the share page layout by id
 * and assigns them to ShareAppFragment's fields, as TextView or ImageView. unbind clears nothing,
 * so the fields keep their views.
 */
package io.elvizo.core.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import io.elvizo.a9000.R;

import butterknife.internal.Utils;

public class ShareAppFragment_ViewBinding implements Unbinder {

    /**
     * subTitle and headerImage are the layout ids; subtitle and header are the fields they go
     * into.
     */
    public ShareAppFragment_ViewBinding(ShareAppFragment target, View source) {
        target.title = Utils.castView(Utils.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'", TextView.class);
        target.subtitle = Utils.castView(Utils.findRequiredView(source, R.id.subTitle, "field 'subtitle'"), R.id.subTitle, "field 'subtitle'", TextView.class);
        target.header = Utils.castView(Utils.findRequiredView(source, R.id.headerImage, "field 'header'"), R.id.headerImage, "field 'header'", ImageView.class);
        target.shareButton = Utils.castView(Utils.findRequiredView(source, R.id.shareButton, "field 'shareButton'"), R.id.shareButton, "field 'shareButton'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
