package mk.kit.sdk.web.model;

import android.app.Activity;
import android.content.Intent;

import org.json.JSONObject;

import k.b.a.c.bridge.BaseBridge;
import mk.kit.sdk.web.bridge.ui.BaseUiBridge;
import mk.kit.sdk.web.config.MkConfig;
import mk.web.js.core.ui.UiCallback;
import talvetra.com.mklibrary.core.base.ui.MKWebView;

/**
 * Ties one MK page to its screen: holds the activity and web view, registers the page's bridges,
 * passes the screen's lifecycle to the web view and carries out the "ui" commands through the
 * configured UI bridge.
 */
public class MkHelper implements UiCallback {

    /** Configures the web view once it is bound. */
    public interface BufferingUpdateListener {
        void config(MKWebView view);
    }

    private Activity activity;
    private MKWebView webView;
    private BaseUiBridge uiBridge;

    public void bindActivity(Activity activity, MKWebView webView) {
        this.activity = activity;
        this.webView = webView;
        this.uiBridge = MkConfig.newUiBridge();
        if (uiBridge != null) {
            uiBridge.setActivity(activity);
        }
    }

    public Activity getActivity() {
        return activity;
    }

    public MKWebView getWebView() {
        return webView;
    }

    public void setCustomWebView(BufferingUpdateListener config) {
        if (config != null && webView != null) {
            config.config(webView);
        }
    }

    public void registerBridge(String namespace, BaseBridge bridge) {
        if (webView != null) {
            webView.addBridge(namespace, bridge);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The bridges here start no activity for a result.
    }

    public void onNewIntent(Intent intent) {
        // The page keeps its own state across a new intent.
    }

    public void onPageResume() {
        if (webView != null) {
            webView.onResume();
        }
    }

    public void onPagePause() {
        if (webView != null) {
            webView.onPause();
        }
    }

    public void onPageDestroy() {
        if (webView != null) {
            webView.removeAllBridges();
            webView.setMKWebLoadListener(null);
            webView.destroy();
            webView = null;
        }
        if (uiBridge != null) {
            uiBridge.setActivity(null);
        }
        activity = null;
    }

    @Override
    public void uiOnOpenNewPage() {
    }

    @Override
    public void uiSetTitle(String title) {
        if (uiBridge != null) {
            uiBridge.uiSetTitle(title);
        }
    }

    @Override
    public void uiCloseByType(JSONObject params) {
        if (uiBridge != null) {
            uiBridge.closePage();
        } else if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public void uiGoBack() {
        if (uiBridge != null) {
            uiBridge.uiGoBack();
        } else if (activity != null) {
            activity.onBackPressed();
        }
    }
}
