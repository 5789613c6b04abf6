/*
 * Keeps one shared count of recorded MKWebView instances, so callers can check whether the count
 * is above zero.
 */
package mk.support;

import talvetra.com.mklibrary.core.base.ui.MKWebView;

public class MkWebViewTracker {
    public volatile int mkWebViewCount = 0;

    public static volatile MkWebViewTracker instance;

    public MkWebViewTracker() {
            mkWebViewCount = 0;
    }

    public static MkWebViewTracker getInstance() {
        if (instance == null) {
            synchronized (MkWebViewTracker.class) {
                if (instance == null) {
                    instance = new MkWebViewTracker();
                }
            }
        }
        return instance;
    }

    public synchronized boolean hasMKWebView() {
        return this.mkWebViewCount > 0;
    }

    /**
     * Only the count changes, so recording the same view twice counts it twice.
     */
    public synchronized void recordMKWebView(MKWebView webView) {
            mkWebViewCount++;
    }

    public synchronized void unrecordMKWebView(MKWebView webView) {
        // The count has no lower bound: unrecording more times than recording drives it negative,
        // and hasMKWebView then reports false.
        mkWebViewCount--;
    }
}
