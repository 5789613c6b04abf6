package k.b.a.c.bridge;

import talvetra.com.mklibrary.core.base.ui.MKWebView;

/**
 * A bridge that carries events between the page and the app.
 */
public abstract class BaseEventBridge extends BaseBridge {

    public BaseEventBridge(MKWebView webView) {
        super(webView);
    }
}
