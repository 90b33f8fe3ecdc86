/*
 * Clickable text span that forwards a click to an accessibility node. It asks host to perform
 * actionId and passes spanId in a Bundle under the ACCESSIBILITY_CLICKABLE_SPAN_ID key; the
 * clicked view itself is not used.
 */
package ui.accessibility;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public final class AccessibilityClickSpan extends ClickableSpan {
    public final int actionId;

    public final int spanId;
    public final AccessibilityNodeInfoCompat host;

    public AccessibilityClickSpan(int spanId, AccessibilityNodeInfoCompat host, int actionId) {
        this.spanId = spanId;
        this.host = host;
        this.actionId = actionId;
    }

    @Override // android.text.style.ClickableSpan
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", this.spanId);
        this.host.performAction(this.actionId, bundle);
    }
}
