package mk.kit.sdk.web.bridge.ui.page;

import android.graphics.Bitmap;
import android.webkit.WebView;

import mk.kit.sdk.web.model.MkHelper;
import talvetra.com.mklibrary.core.base.ui.MKWebView;

/**
 * Load events of the page an MkHelper holds; subclasses add what they need.
 */
public class BasePageListener implements MKWebView.MKWebLoadListener {

    protected final MkHelper mkHelper;

    public BasePageListener(MkHelper mkHelper) {
        this.mkHelper = mkHelper;
    }

    @Override
    public void onPageStarted(WebView webview, String url, Bitmap favicon) {
    }

    @Override
    public void onPageFinished(WebView webview, String url) {
    }

    @Override
    public void onPageError(WebView view, int errorCode, String description, String failingUrl) {
    }
}
