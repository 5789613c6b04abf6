package k.b.a.c.bridge;

import android.content.Context;

import org.json.JSONObject;

import talvetra.com.mklibrary.core.base.ui.MKWebView;

/**
 * A native bridge of an MK page: runs the commands of one namespace and answers through the page's
 * JS callbacks.
 */
public abstract class BaseBridge {

    protected MKWebView webView;

    public BaseBridge(MKWebView webView) {
        this.webView = webView;
    }

    public Context getContext() {
        return webView == null ? null : webView.getContext();
    }

    /** Returns whether the command was handled. */
    public abstract boolean runCommand(String namespace, String method, JSONObject params) throws Exception;

    public void sendCallback(String callback, String data) {
        if (webView != null) {
            webView.callJS(callback, data);
        }
    }
}
