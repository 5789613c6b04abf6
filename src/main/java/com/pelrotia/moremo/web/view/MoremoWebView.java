package com.pelrotia.moremo.web.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * The web view of the plain web page screen (activity_webview): pages run their scripts and keep
 * their DOM storage.
 */
public class MoremoWebView extends WebView {

    public MoremoWebView(Context context) {
        this(context, null);
    }

    public MoremoWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSettings();
    }

    public MoremoWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initSettings();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initSettings() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
    }
}
