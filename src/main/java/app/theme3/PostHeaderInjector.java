/*
 * Cast from generatedComponent() by HiltPostHeaderFragment to inject a CurvedPostHeader.
 */
package app.theme3;

import io.elvizo.core.views.themes.curved.CurvedPostHeader;

public interface PostHeaderInjector {
    void injectPostHeader(CurvedPostHeader postHeader);
}
