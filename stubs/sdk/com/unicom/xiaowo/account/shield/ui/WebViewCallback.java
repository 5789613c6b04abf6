package com.unicom.xiaowo.account.shield.ui;

import android.webkit.WebViewClient;

/**
 * Stand-in for the China Unicom one-key login SDK's web client of its agreement screen
 * (com.unicom.xiaowo.account.shield), which no registry here serves: pages load in the screen's own WebView.
 */
final class WebViewCallback extends WebViewClient {

    WebViewCallback(AgreeMentActivity activity) {
    }
}
