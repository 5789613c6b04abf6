package talvetra.com.mklibrary.core.base.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galravan.mdlog.MDLog;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import k.b.a.c.bridge.BaseBridge;

/**
 * The web view of MK hybrid pages. A page calls a native bridge with
 * {@code mk.call(namespace, method, jsonParams)}; the bridge registered under that namespace runs the
 * command on the main thread and answers through the JS function named in the params' "callback".
 */
public class MKWebView extends WebView {

    public static final String JS_INTERFACE_NAME = "mk";

    private static final AtomicInteger ID_SEED = new AtomicInteger();

    /** Page load events of an MK web view. */
    public interface MKWebLoadListener {
        void onPageStarted(WebView webview, String url, Bitmap favicon);

        void onPageFinished(WebView webview, String url);

        void onPageError(WebView view, int errorCode, String description, String failingUrl);
    }

    private final Map<String, BaseBridge> bridges = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String webViewId = "mk_" + ID_SEED.incrementAndGet();
    private MKWebLoadListener loadListener;
    private String prefetch;

    public MKWebView(Context context) {
        this(context, null);
    }

    public MKWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MKWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void init() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        addJavascriptInterface(new JsInterface(), JS_INTERFACE_NAME);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (loadListener != null) {
                    loadListener.onPageStarted(view, url, favicon);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (loadListener != null) {
                    loadListener.onPageFinished(view, url);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                if (loadListener != null) {
                    loadListener.onPageError(view, errorCode, description, failingUrl);
                }
            }
        });
    }

    /** The name of the JS function a command answers to, from its params. */
    public static String getJSCallback(JSONObject params) {
        return params == null ? null : params.optString("callback");
    }

    public String getWebViewId() {
        return webViewId;
    }

    public void setMKWebLoadListener(MKWebLoadListener listener) {
        this.loadListener = listener;
    }

    public void setPrefetch(String prefetch) {
        this.prefetch = prefetch;
    }

    public String getPrefetch() {
        return prefetch;
    }

    public void setDebuggable(boolean debuggable) {
        WebView.setWebContentsDebuggingEnabled(debuggable);
    }

    /** Appends the MK user agent to the web view's own. */
    public void setWebUserAgent(String ua) {
        WebSettings settings = getSettings();
        String base = settings.getUserAgentString();
        settings.setUserAgentString(base == null || base.isEmpty() ? ua : base + " " + ua);
    }

    public void addBridge(String namespace, BaseBridge bridge) {
        bridges.put(namespace, bridge);
    }

    public void removeAllBridges() {
        bridges.clear();
    }

    /**
     * Runs one bridge command. Returns whether a bridge handled it.
     */
    public boolean dispatchCommand(String namespace, String method, String params) {
        BaseBridge bridge = bridges.get(namespace);
        if (bridge == null) {
            return false;
        }
        try {
            JSONObject json = params == null || params.isEmpty() ? new JSONObject() : new JSONObject(params);
            return bridge.runCommand(namespace, method, json);
        } catch (Exception e) {
            MDLog.printErrStackTrace("MKWebView", e);
            return false;
        }
    }

    /** Calls the page's JS function {@code callback} with {@code data} as a string argument. */
    public void callJS(String callback, String data) {
        if (callback == null || callback.isEmpty()) {
            return;
        }
        final String script = callback + "(" + (data == null ? "null" : JSONObject.quote(data)) + ")";
        if (Looper.myLooper() == Looper.getMainLooper()) {
            evaluateJavascript(script, null);
        } else {
            mainHandler.post(() -> evaluateJavascript(script, null));
        }
    }

    private class JsInterface {
        @JavascriptInterface
        public void call(final String namespace, final String method, final String params) {
            mainHandler.post(() -> dispatchCommand(namespace, method, params));
        }
    }
}
