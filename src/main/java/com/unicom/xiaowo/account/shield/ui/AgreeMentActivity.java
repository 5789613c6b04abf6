/*
 * Shows an agreement page in a WebView, under a navigation bar and back button styled from the
 * shared login theme config. onCreate sets the layout and reads the config from
 * LoginThemeProvider, then calls initView and loadWebView in that order. Views and drawables are
 * found by resource name through ResourceHelper. Failures during setup finish the activity, and
 * most of them are logged first. onStart applies window flags and bar colours from the same config
 * each time the activity becomes visible. onDestroy detaches and destroys the WebView.
 */
package com.unicom.xiaowo.account.shield.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.unicom.xiaowo.account.shield.LoginThemeConfig;
import com.unicom.xiaowo.account.shield.core.LoginThemeProvider;
import com.unicom.xiaowo.account.shield.utils.DimensionHelper;
import com.unicom.xiaowo.account.shield.utils.ResourceHelper;
import com.unicom.xiaowo.account.shield.log.ErrorLogger;

public class AgreeMentActivity extends Activity {
    private Context mContext;
    WebView mWebView;
    private LoginThemeConfig mLoginThemeConfig;
    private RelativeLayout mWb_layout;

    /**
     * Needs mLoginThemeConfig already set. The title is either the config's fixed text or the
     * "web_title_name" extra passed by the caller.
     */
    private void initView() {
        try {

            int layout_nav = ResourceHelper.getId(mContext, "unicom_one_login_nav_layout");
            int layout_webbg = ResourceHelper.getId(mContext, "unicom_one_login_web_bg_layout");
            int tv_title = ResourceHelper.getId(mContext, "unicom_one_login_nav_title");
            int img_navback = ResourceHelper.getId(mContext, "unicom_one_login_nav_iv");

            TextView mTv_title = findViewById(tv_title);
            if (mLoginThemeConfig.isNavTextNormal()) {//显示统一标题
                mTv_title.setText(mLoginThemeConfig.getNavWebViewText());
            } else {//显示传过来的协议名字
                String agreement_title = getIntent().getStringExtra("web_title_name");
                mTv_title.setText(agreement_title);
            }
            mTv_title.setTextColor(mLoginThemeConfig.getNavWebViewTextColor());
            mTv_title.setTextSize(mLoginThemeConfig.getNavWebViewTextSize());
            RelativeLayout layout = findViewById(layout_nav);

            // When the bar is not hidden, it is coloured, made fully transparent if configured,
            // and given the configured height converted by DimensionHelper.toPx.
            if (mLoginThemeConfig.isAuthNavGone()) {
                layout.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(layout, View.GONE);
            } else {
                layout.setBackgroundColor(mLoginThemeConfig.getNavColor());
                if (mLoginThemeConfig.isAuthNavTransparent()) {//导航栏透明
                    // Only the background drawable's alpha goes to 0, so the title and back button
                    // stay visible.
                    layout.getBackground().setAlpha(0);
                }
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layout.getLayoutParams();
                params.height = DimensionHelper.toPx(mLoginThemeConfig.getAuthNavHeight());
                layout.setLayoutParams(params);
            }
            ImageButton mIb_back = findViewById(img_navback);
            mIb_back.setBackgroundColor(Color.TRANSPARENT);
            // Width, height and left offset come from config values converted to pixels; the
            // button is centred vertically in the bar.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mIb_back.getLayoutParams();
            params.width = DimensionHelper.toPx(mLoginThemeConfig.getReturnImgWidth());
            params.height = DimensionHelper.toPx(mLoginThemeConfig.getReturnImgHeight());
            params.leftMargin = DimensionHelper.toPx(mLoginThemeConfig.getReturnImgOffsetX());
            params.addRule(RelativeLayout.CENTER_VERTICAL);
            mIb_back.setLayoutParams(params);
            mIb_back.setImageResource(ResourceHelper.getDrawable(mContext, mLoginThemeConfig.getNavReturnImgPath()));

            mIb_back.setOnClickListener(new BackButtonListener(this));


            mWb_layout = findViewById(layout_webbg);
            mWb_layout.setBackgroundResource(ResourceHelper.getDrawable(mContext, mLoginThemeConfig.getAuthBGImgPath()));// 设置背景图片

        } catch (Exception e) {
            ErrorLogger.logError(e.getMessage());
            finish();
        }
    }


    /**
     * Loads the URL from the "web_intent" extra. JavaScript, DOM storage, database and content
     * access are enabled, and file access is disabled. Page events go to a WebViewCallback given
     * this activity. Failures close the activity without logging.
     */
    private void loadWebView() {
        try {
            int webView = ResourceHelper.getId(mContext, "unicom_one_login_web");
            //加载自定义webView
            mWebView = findViewById(webView);

            WebSettings webSettings = mWebView.getSettings();
            //支持js
            webSettings.setJavaScriptEnabled(true);
            webSettings.setAllowFileAccess(false);
            webSettings.setAllowContentAccess(true);
            webSettings.setDatabaseEnabled(true);
            webSettings.setDomStorageEnabled(true);
            webSettings.setAppCacheEnabled(true);
            webSettings.setUseWideViewPort(true);
            WebChromeClient chromeClient = new WebChromeClient();
            mWebView.setWebChromeClient(chromeClient);
            // Both the chrome client and the URL are also passed to VdsAgent with the same values
            // as the WebView calls.
            VdsAgent.setWebChromeClient(mWebView, chromeClient);
            mWebView.setWebViewClient(new WebViewCallback(this));
            Intent intent = getIntent();
            String url = intent.getStringExtra("web_intent");
            mWebView.loadUrl(url);
            VdsAgent.loadUrl(mWebView, url);
        } catch (Exception e) {
            finish();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Translucent status and navigation flags are set before the layout is inflated; onStart
        // may clear them again when bar colours are configured.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        mContext = AgreeMentActivity.this;
        try {
            int contentView = ResourceHelper.getLayout(this, "unicom_activity_one_login_web");
            setContentView(contentView);
            // Must run before initView and loadWebView, which both read the config.
            mLoginThemeConfig = LoginThemeProvider.getInstance().getConfig();
            initView();
            loadWebView();
        } catch (Exception e) {
            ErrorLogger.logError(e.getMessage());
            finish();
        }
    }

    @Override
    public void onDestroy() {
        try {
            if (mWebView != null) {
                // The WebView is removed from its parent before destroy, and exceptions are
                // swallowed so super.onDestroy still runs.
                ViewGroup parent = (ViewGroup) mWebView.getParent();
                if (parent != null) {
                    parent.removeView(mWebView);
                }
                mWebView.removeAllViews();
                mWebView.destroy();
                mWebView = null;
            }
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    /**
     * 监听back键点击事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        try {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // Back first moves the page history and consumes the press. The activity closes
                // only when there is no history left.
                if (mWebView != null && mWebView.canGoBack()) {
                    mWebView.goBack();
                    return true;
                }
            }
            // Only the first event of a back press finishes the activity; repeats from holding the
            // key are ignored.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                finish();
            }
            // Every key, not only back, is reported as handled while no exception occurs.
            return true;
        } catch (Exception e) {
            // Default key handling is reached only if something above throws.
            return super.onKeyDown(keyCode, event);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            int currentAPILevel = Build.VERSION.SDK_INT;
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            //修改状态栏颜色
            if (mLoginThemeConfig.getStatusBarColor() != 0) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                getWindow().setStatusBarColor(mLoginThemeConfig.getStatusBarColor());
            }

            //修改导航栏颜色
            if (mLoginThemeConfig.getNavigationBarColor() != 0) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                getWindow().setNavigationBarColor(mLoginThemeConfig.getNavigationBarColor());
            }
            // The light status bar flag needs API level 23. setSystemUiVisibility replaces all
            // earlier UI visibility flags with this single value.
            if (currentAPILevel >= 23) {
                if (mLoginThemeConfig.isLightColor()) {
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                } else {
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                }
            }
        } catch (Exception e) {
        }
    }
}
