/*
 * Fills the footer's qrButton with the required view found under qr_button in the source, checked
 * as a LinearLayout; the quoted field name labels any lookup error, and unbind releases nothing.
 */
package io.elvizo.core.views.themes.custom.bradevik;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import io.elvizo.a9000.R;

import butterknife.internal.Utils;

public class BradevikQRFooterView_ViewBinding implements Unbinder {
    public BradevikQRFooterView_ViewBinding(BradevikQRFooterView target, View source) {
        target.qrButton = Utils.castView(Utils.findRequiredView(source, R.id.qr_button, "field 'qrButton'"), R.id.qr_button, "field 'qrButton'", LinearLayout.class);
    }

    @Override
    public void unbind() {
    }
}
