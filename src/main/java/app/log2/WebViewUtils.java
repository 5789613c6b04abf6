/*
 * Returns a web view's id, or null when the given web view is null.
 */
package app.log2;

import talvetra.com.mklibrary.core.base.ui.MKWebView;

public final class WebViewUtils {

    public static final String getWebViewId(MKWebView webView) {
        if (webView != null) {
            return webView.getWebViewId();
        }
        return null;
    }
}
