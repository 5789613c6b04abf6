package k.b.a.c.bridge;

import org.json.JSONObject;

import mk.web.js.core.ui.UiCallback;
import talvetra.com.mklibrary.core.base.ui.MKWebView;

/**
 * A bridge whose commands act on the hosting screen through a UiCallback.
 */
public class BaseUiBridge extends BaseBridge {

    protected UiCallback uiCallback;

    public BaseUiBridge(MKWebView webView, UiCallback uiCallback) {
        super(webView);
        this.uiCallback = uiCallback;
    }

    @Override
    public boolean runCommand(String namespace, String method, JSONObject params) throws Exception {
        return false;
    }
}
