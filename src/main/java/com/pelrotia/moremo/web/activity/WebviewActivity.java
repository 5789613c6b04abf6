/*
 * Shows one web page in a WebView under a title bar, taking the title and URL from the launching
 * intent's extras. The binding is inflated first and the extras are then read. Later setup
 * connects the title bar, link handling, back navigation and downloads to that WebView. The page's
 * own title can replace the bar text once loading finishes.
 */
package com.pelrotia.moremo.web.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.talvetra.moremo.base.activity.BaseSimpleActivity;
import com.pelrotia.moremo.databinding.ActivityWebviewBinding;

import app.util3.StringUtils;

public class WebviewActivity extends BaseSimpleActivity<ActivityWebviewBinding> {

    private String webTitle;
    private String webUrl;

    private void bindWebView() {
        WebView webview = mBinding.webview;
        webview.loadUrl(webUrl);
        VdsAgent.loadUrl(webview, webUrl);
    }

    private void downloadByBrowser(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        Uri uri = Uri.parse(url);
        intent.setData(uri);
        // Any download URL is handed to an external app through a chooser instead of being fetched
        // inside the WebView.
        startActivity(Intent.createChooser(intent, "请选择浏览器"));
    }

    public String getWebUrl() {
        return this.webUrl;
    }

    @Override
    public void beforeSetContent() {
        super.beforeSetContent();
        // Every other method dereferences mBinding, so it must be assigned here before they run.
        mBinding = ActivityWebviewBinding.inflate(this.getLayoutInflater());
    }

    @Override
    public void init() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            // Without extras, webTitle and webUrl stay null.
            if (bundle != null) {
                webTitle = bundle.getString("bundle_key_4_web_title");
                webUrl = bundle.getString("bundle_key_4_web_url");
            }
        }
    }

    @Override
    public void initData() {
        super.initData();
        mBinding.ctlTitle.setCenterTitle(webTitle);
        mBinding.ctlTitle.setLeftIconVisible(View.VISIBLE);
        bindWebView();
    }

    @Override
    public void initEvent() {
        super.initEvent();
        mBinding.ctlTitle.setOnLeftIconClickListener(this::onLeftIconClick);
    }

    @Override
    public void initView() {
        mBinding.webview.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // 无论设置不设置标题, 网页加载后都用网页标题
                if (StringUtils.isNotEmpty(webTitle)) {
                    String pageTitle = view.getTitle();
                    if (!StringUtils.isEmpty(pageTitle)) {
                        mBinding.ctlTitle.setCenterTitle(pageTitle);
                    }
                } else {
                    mBinding.ctlTitle.setCenterTitle(mBinding.webview.getTitle());
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true after loading keeps every followed link inside this WebView.
                view.loadUrl(url);
                VdsAgent.loadUrl(view, url);
                return true;
            }
        });

        mBinding.webview.setDownloadListener(this::onDownloadStart);
    }

    @Override
    public void onBackPressed() {
        // Back first walks the WebView history and closes the activity only when there is no
        // earlier page.
        if (mBinding.webview.canGoBack()) {
            mBinding.webview.goBack();
        } else {
            super.onBackPressed();
        }
    }

    private void onLeftIconClick(View view) {
        VdsAgent.lambdaOnClick(view);
        // The title bar's left icon behaves like the system back key.
        onBackPressed();
    }

    private void onDownloadStart(String url, String userAgent,
                                 String contentDisposition,String mimetype,
                                 long contentLength) {
        // Only the URL is used; user agent, content disposition, MIME type and length are ignored.
        downloadByBrowser(url);
    }
}
