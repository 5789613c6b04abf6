/*
 * Shows a one-tap login screen whose inflated layout is restyled and repositioned from the
 * LoginThemeConfig held by LoginThemeProvider, and requests a login token from a helper class
 * reached by reflection through PluginClassLoaderHolder's DexClassLoader. onCreate inflates the
 * layout, runs initTitle, initContent and initBottom in that order, then bindView adds any custom
 * views registered with LoginThemeProvider to the title bar or content area. onStart applies
 * status and navigation bar colors. quickLogin uploads a log entry, shows the loading view on the
 * main thread and hands a TokenResultHandler to the helper wrapped in a dynamic proxy. onDestroy
 * detaches the registered views again and stops the loading animation.
 */
package com.unicom.xiaowo.account.shield.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.unicom.xiaowo.account.shield.LoginRegisterViewConfig;
import com.unicom.xiaowo.account.shield.LoginThemeConfig;
import com.unicom.xiaowo.account.shield.core.LoginStateManager;
import com.unicom.xiaowo.account.shield.core.LoginThemeProvider;
import com.unicom.xiaowo.account.shield.resource.DimensionHelper;
import com.unicom.xiaowo.account.shield.resource.ResourceHelper;
import com.unicom.xiaowo.account.shield.util.ActivityStackManager;
import com.unicom.xiaowo.account.shield.util.AgreementLinkHelper;
import com.unicom.xiaowo.account.shield.util.ErrorLogger;
import com.unicom.xiaowo.account.shield.util.Md5Helper;
import com.unicom.xiaowo.account.shield.util.PluginClassLoaderHolder;
import com.unicom.xiaowo.account.shield.util.ViewConfigChecker;

import dalvik.system.DexClassLoader;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Set;
import java.util.UUID;

public class LoginActivity extends Activity {
    Context mContext;
    /**
     * Bound to the main looper, so anything posted here touches views on the UI thread even when
     * the poster runs on another thread, such as a token callback.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper());
    LoginThemeConfig mLoginThemeConfig;
    private RelativeLayout mContentLayout;
    /**
     * Scratch holders reused across views: each use first reads the target view's own params
     * object, so rules and margins are added on top of what the layout resource already set for
     * that view.
     */
    private RelativeLayout.LayoutParams rlParams;
    private LinearLayout.LayoutParams llParams;
    CheckBox mCb_check;
    TextView mTv_switch;
    TextView mTv_agree;
    UnicomLoadingView mLoadingView;
    RelativeLayout mSubmitLayout;
    private TextView mTv_number;
    private TextView mTv_authProvider;
    private RelativeLayout mBg_layout;
    private RelativeLayout mTitlelayout;
    private ImageButton mImg_back;

    /**
     * Hashes a fresh random UUID with Md5Helper, so each call yields a different value; an empty
     * hash gives "0", and any exception gives an empty string.
     */
    private String getPassword() {
        String password;
        try {
            String randomUUID = UUID.randomUUID().toString();
            password = Md5Helper.encrypt(randomUUID);
            if (TextUtils.isEmpty(password)) {
                password = "0";
            }
        } catch (Exception e) {
            password = "";
        }
        return password;
    }


    /**
     * Must run after initContent, because it writes text into mTv_authProvider, which initContent
     * looks up; calling it first would throw on the null field.
     */
    private void initBottom() {
        LinearLayout privacy_ll = (LinearLayout) findViewById(ResourceHelper.getId(mContext, "unicom_one_login_privacy_ll"));
        // Row width comes from the config in dp, and the height is -2, the wrap-content value.
        this.rlParams = (RelativeLayout.LayoutParams) privacy_ll.getLayoutParams();
        this.rlParams.width = DimensionHelper.dpToPx(this.mLoginThemeConfig.getPrivacyLayoutWidth());
        this.rlParams.height = -2;
        // A zero X offset centers the row horizontally; any other value adds a left-alignment rule
        // and uses the offset as the left margin, e.g. X = 20 gives leftMargin = dpToPx(20).
        if (this.mLoginThemeConfig.getPrivacyOffsetX() == 0) {
            this.rlParams.addRule(14);
        } else {
            this.rlParams.addRule(5);
            this.rlParams.leftMargin = DimensionHelper.dpToPx(this.mLoginThemeConfig.getPrivacyOffsetX());
        }
        // A zero bottom offset pins the row to the parent top with the Y offset as top margin;
        // otherwise it is pinned to the parent bottom with the bottom offset as margin, so the
        // bottom offset wins whenever it is non-zero.
        if (this.mLoginThemeConfig.getPrivacyOffsetY_B() == 0) {
            this.rlParams.addRule(10);
            this.rlParams.topMargin = DimensionHelper.dpToPx(this.mLoginThemeConfig.getPrivacyOffsetY());
        } else {
            this.rlParams.addRule(12);
            this.rlParams.bottomMargin = DimensionHelper.dpToPx(this.mLoginThemeConfig.getPrivacyOffsetY_B());
        }
        privacy_ll.setLayoutParams(this.rlParams);
        this.mCb_check = (CheckBox) findViewById(ResourceHelper.getId(mContext, "unicom_one_login_check"));
        this.llParams = (LinearLayout.LayoutParams) this.mCb_check.getLayoutParams();
        this.llParams.width = DimensionHelper.dpToPx(this.mLoginThemeConfig.getPrivacyCheckBoxWidth());
        this.llParams.height = DimensionHelper.dpToPx(this.mLoginThemeConfig.getPrivacyCheckBoxHeight());
        this.mCb_check.setLayoutParams(this.llParams);
        // The listener is attached before the initial setChecked, so if the configured state
        // differs from the checkbox's current state the listener already fires during setup.
        this.mCb_check.setOnCheckedChangeListener(new CheckedChangeListener(this));
        if (this.mLoginThemeConfig.isPrivacyState()) {
            this.mCb_check.setChecked(true);
            // The background image reflects the initial state here; later changes are left to
            // CheckedChangeListener.
            this.mCb_check.setBackgroundResource(ResourceHelper.getDrawableId(mContext, this.mLoginThemeConfig.getCheckedImgPath()));
        } else {
            this.mCb_check.setChecked(false);
            this.mCb_check.setBackgroundResource(ResourceHelper.getDrawableId(mContext, this.mLoginThemeConfig.getUnCheckedImgPath()));
        }
        this.mTv_agree = (TextView) findViewById(ResourceHelper.getId(mContext, "unicom_one_login_param_tv"));
        this.mTv_agree.setTextColor(this.mLoginThemeConfig.getBaseClauseColor());
        this.mTv_agree.setTextSize(this.mLoginThemeConfig.getPrivacyClausetextSize());
        this.mTv_authProvider.setText("认证服务由示例统一认证提供");
        String str = "https://terms.example/authz/resource/html/disclaimer.html?fromsdk=true";
        // Turns the agreement text into a link using the theme config for styling; the link title
        // and address are fixed here rather than read from the config.
        AgreementLinkHelper.setAgreementLink(this.mTv_agree, "示例统一认证服务条款", str, this.mLoginThemeConfig, mContext);
    }

    /**
     * Looks up every content view first, then sizes and places each one from the config, and
     * finally wires the switch and submit click listeners.
     */
    private void initContent() {
        this.mBg_layout = (RelativeLayout) findViewById(ResourceHelper.getId(mContext, "unicom_one_login_bg_layout"));
        this.mBg_layout.setBackgroundResource(ResourceHelper.getDrawableId(mContext, this.mLoginThemeConfig.getAuthBGImgPath()));
        this.mContentLayout = (RelativeLayout) findViewById(ResourceHelper.getId(mContext, "unicom_one_login_main_layout"));
        this.mTv_switch = (TextView) findViewById(ResourceHelper.getId(mContext, "unicom_one_login_switch_tv"));
        this.mTv_number = (TextView) findViewById(ResourceHelper.getId(mContext, "unicom_one_login_number_tv"));
        this.mTv_authProvider = (TextView) findViewById(ResourceHelper.getId(mContext, "unicom_one_login_login_tv"));
        this.mLoadingView = (UnicomLoadingView) findViewById(ResourceHelper.getId(mContext, "unicom_one_login_submit_iv"));
        // The displayed number comes from LoginThemeProvider, not from the theme config.
        this.mTv_number.setText(LoginThemeProvider.getInstance().getPhoneNumber());
        this.mTv_number.setTextColor(this.mLoginThemeConfig.getNumberColor());
        this.mTv_number.setTextSize(this.mLoginThemeConfig.getNumberSize());
        this.rlParams = (RelativeLayout.LayoutParams) this.mTv_number.getLayoutParams();
        this.rlParams.width = -2;
        this.rlParams.height = -2;
        // For the number field a zero X offset adds no horizontal rule, leaving the field where
        // the layout resource puts it; a non-zero X pins it to the parent left with that offset as
        // left margin. Vertical placement follows the same top-or-bottom rule as the privacy row.
        if (this.mLoginThemeConfig.getNumFieldOffsetX() == 0) {
            if (this.mLoginThemeConfig.getNumFieldOffsetY_B() == 0) {
                this.rlParams.addRule(10);
                this.rlParams.topMargin = DimensionHelper.dpToPx(this.mLoginThemeConfig.getNumFieldOffsetY());
            } else {
                this.rlParams.addRule(12);
                this.rlParams.bottomMargin = DimensionHelper.dpToPx(this.mLoginThemeConfig.getNumFieldOffsetY_B());
            }
        } else {
            this.rlParams.leftMargin = DimensionHelper.dpToPx(this.mLoginThemeConfig.getNumFieldOffsetX());
            if (this.mLoginThemeConfig.getNumFieldOffsetY_B() == 0) {
                this.rlParams.addRule(10);
                this.rlParams.addRule(9);
                this.rlParams.topMargin = DimensionHelper.dpToPx(this.mLoginThemeConfig.getNumFieldOffsetY());
            } else {
                this.rlParams.addRule(12);
                this.rlParams.addRule(9);
                this.rlParams.bottomMargin = DimensionHelper.dpToPx(this.mLoginThemeConfig.getNumFieldOffsetY_B());
            }
        }
        this.mTv_number.setLayoutParams(this.rlParams);
        this.mTv_authProvider.setTextColor(this.mLoginThemeConfig.getSloganColor());
        this.mTv_authProvider.setTextSize(this.mLoginThemeConfig.getSloganSize());
        this.rlParams = (RelativeLayout.LayoutParams) this.mTv_authProvider.getLayoutParams();
        this.rlParams.width = -2;
        this.rlParams.height = -2;
        // Same placement scheme as the number field, driven by the slogan offsets.
        if (this.mLoginThemeConfig.getSloganOffsetX() == 0) {
            if (this.mLoginThemeConfig.getSloganOffsetY_B() == 0) {
                this.rlParams.addRule(10);
                this.rlParams.topMargin = DimensionHelper.dpToPx(this.mLoginThemeConfig.getSloganOffsetY());
            } else {
                this.rlParams.addRule(12);
                this.rlParams.bottomMargin = DimensionHelper.dpToPx(this.mLoginThemeConfig.getSloganOffsetY_B());
            }
        } else {
            this.rlParams.leftMargin = DimensionHelper.dpToPx(this.mLoginThemeConfig.getSloganOffsetX());
            if (this.mLoginThemeConfig.getSloganOffsetY_B() == 0) {
                this.rlParams.addRule(10);
                this.rlParams.addRule(9);
                this.rlParams.topMargin = DimensionHelper.dpToPx(this.mLoginThemeConfig.getSloganOffsetY());
            } else {
                this.rlParams.addRule(12);
                this.rlParams.addRule(9);
                this.rlParams.bottomMargin = DimensionHelper.dpToPx(this.mLoginThemeConfig.getSloganOffsetY_B());
            }
        }
        this.mTv_authProvider.setLayoutParams(this.rlParams);
        this.mSubmitLayout = (RelativeLayout) findViewById(ResourceHelper.getId(mContext, "unicom_one_login_submit_layout"));
        this.mSubmitLayout.setBackgroundResource(ResourceHelper.getDrawableId(mContext, this.mLoginThemeConfig.getLoginImgPath()));
        this.rlParams = (RelativeLayout.LayoutParams) this.mSubmitLayout.getLayoutParams();
        this.rlParams.width = DimensionHelper.dpToPx(this.mLoginThemeConfig.getLogBtnWidth());
        this.rlParams.height = DimensionHelper.dpToPx(this.mLoginThemeConfig.getLogBtnHeight());
        // Unlike the text fields, a zero X offset centers the login button horizontally; e.g. X =
        // 0, bottom offset = 0, Y = 200 gives a centered button pinned to the top with topMargin =
        // dpToPx(200).
        if (this.mLoginThemeConfig.getLogBtnOffsetX() == 0) {
            this.rlParams.addRule(14);
            if (this.mLoginThemeConfig.getLogBtnOffsetY_B() == 0) {
                this.rlParams.addRule(10);
                this.rlParams.topMargin = DimensionHelper.dpToPx(this.mLoginThemeConfig.getLogBtnOffsetY());
            } else {
                this.rlParams.addRule(12);
                this.rlParams.bottomMargin = DimensionHelper.dpToPx(this.mLoginThemeConfig.getLogBtnOffsetY_B());
            }
        } else {
            this.rlParams.leftMargin = DimensionHelper.dpToPx(this.mLoginThemeConfig.getLogBtnOffsetX());
            if (this.mLoginThemeConfig.getLogBtnOffsetY_B() == 0) {
                this.rlParams.addRule(10);
                this.rlParams.addRule(9);
                this.rlParams.topMargin = DimensionHelper.dpToPx(this.mLoginThemeConfig.getLogBtnOffsetY());
            } else {
                this.rlParams.addRule(12);
                this.rlParams.addRule(9);
                this.rlParams.bottomMargin = DimensionHelper.dpToPx(this.mLoginThemeConfig.getLogBtnOffsetY_B());
            }

        }
        this.mSubmitLayout.setLayoutParams(this.rlParams);
        this.mLoadingView.setImageResource(ResourceHelper.getDrawableId(mContext, this.mLoginThemeConfig.getLoadingView()));
        // The loading view keeps its layout-resource anchoring; only its size and right margin
        // come from the config.
        this.rlParams = (RelativeLayout.LayoutParams) this.mLoadingView.getLayoutParams();
        this.rlParams.width = DimensionHelper.dpToPx(this.mLoginThemeConfig.getLoadingViewWidth());
        this.rlParams.rightMargin = DimensionHelper.dpToPx(this.mLoginThemeConfig.getLoadingViewOffsetRight());
        this.rlParams.height = DimensionHelper.dpToPx(this.mLoginThemeConfig.getLoadingViewHeight());
        this.mLoadingView.setLayoutParams(this.rlParams);
        ImageView logoImg = (ImageView) findViewById(ResourceHelper.getId(mContext, "unicom_one_login_logo"));
        // A hidden logo is made INVISIBLE, so it still takes its space, and its image and
        // placement are skipped.
        if (this.mLoginThemeConfig.isLogoHidden()) {
            logoImg.setVisibility(View.INVISIBLE);
        } else {
            logoImg.setImageResource(ResourceHelper.getDrawableId(mContext, this.mLoginThemeConfig.getLogoImgPath()));
            this.rlParams = (RelativeLayout.LayoutParams) logoImg.getLayoutParams();
            this.rlParams.width = DimensionHelper.dpToPx(this.mLoginThemeConfig.getLogoWidthDip());
            this.rlParams.height = DimensionHelper.dpToPx(this.mLoginThemeConfig.getLogoHeightDip());
            if (this.mLoginThemeConfig.getLogoOffsetX() == 0) {
                if (this.mLoginThemeConfig.getLogoOffsetY_B() == 0) {
                    this.rlParams.addRule(10);
                    this.rlParams.topMargin = DimensionHelper.dpToPx(this.mLoginThemeConfig.getLogoOffsetY());
                } else {
                    this.rlParams.addRule(12);
                    this.rlParams.bottomMargin = DimensionHelper.dpToPx(this.mLoginThemeConfig.getLogoOffsetY_B());
                }
            } else {
                this.rlParams.leftMargin = DimensionHelper.dpToPx(this.mLoginThemeConfig.getLogoOffsetX());
                if (this.mLoginThemeConfig.getLogoOffsetY_B() == 0) {
                    this.rlParams.addRule(10);
                    this.rlParams.addRule(9);
                    this.rlParams.topMargin = DimensionHelper.dpToPx(this.mLoginThemeConfig.getLogoOffsetY());
                } else {
                    this.rlParams.addRule(12);
                    this.rlParams.addRule(9);
                    this.rlParams.bottomMargin = DimensionHelper.dpToPx(this.mLoginThemeConfig.getLogoOffsetY_B());
                }
            }
            logoImg.setLayoutParams(this.rlParams);
        }
        this.mTv_switch.setTextColor(this.mLoginThemeConfig.getSwitchColor());
        this.mTv_switch.setText(this.mLoginThemeConfig.getSwitchText());
        this.mTv_switch.setTextSize(this.mLoginThemeConfig.getSwitchSize());
        this.mTv_switch.setTypeface(this.mLoginThemeConfig.getSwitchViewTypeface());
        // When hidden, the switch text keeps its space, the placement below is skipped, and
        // VdsAgent is told of the same visibility change.
        if (this.mLoginThemeConfig.isSwitchAccHidden()) {
            this.mTv_switch.setVisibility(View.INVISIBLE);
            VdsAgent.onSetViewVisibility(this.mTv_switch, View.INVISIBLE);
        } else {
            this.rlParams = (RelativeLayout.LayoutParams) this.mTv_switch.getLayoutParams();
            this.rlParams.width = -2;
            this.rlParams.height = -2;
            if (this.mLoginThemeConfig.getSwitchOffsetX() == 0) {
                if (this.mLoginThemeConfig.getSwitchOffsetY_B() == 0) {
                    // The top margin comes from getSwitchAccOffsetY while the bottom margin comes
                    // from getSwitchOffsetY_B.
                    this.rlParams.addRule(10);
                    this.rlParams.topMargin = DimensionHelper.dpToPx(this.mLoginThemeConfig.getSwitchAccOffsetY());
                } else {
                    this.rlParams.addRule(12);
                    this.rlParams.bottomMargin = DimensionHelper.dpToPx(this.mLoginThemeConfig.getSwitchOffsetY_B());
                }
            } else {
                this.rlParams.leftMargin = DimensionHelper.dpToPx(this.mLoginThemeConfig.getSwitchOffsetX());
                if (this.mLoginThemeConfig.getSwitchOffsetY_B() == 0) {
                    this.rlParams.addRule(10);
                    this.rlParams.addRule(9);
                    this.rlParams.topMargin = DimensionHelper.dpToPx(this.mLoginThemeConfig.getSwitchAccOffsetY());
                } else {
                    this.rlParams.addRule(12);
                    this.rlParams.addRule(9);
                    this.rlParams.bottomMargin = DimensionHelper.dpToPx(this.mLoginThemeConfig.getSwitchOffsetY_B());
                }

            }
            this.mTv_switch.setLayoutParams(this.rlParams);
        }
        TextView loginTv = (TextView) findViewById(ResourceHelper.getId(mContext, "unicom_one_login_submit_tv"));
        loginTv.setText(this.mLoginThemeConfig.getLoginButtonText());
        loginTv.setTextColor(this.mLoginThemeConfig.getLoginButtonColor());
        loginTv.setTextSize(this.mLoginThemeConfig.getLogBtnTextSize());
        loginTv.setTypeface(this.mLoginThemeConfig.getLogBtnTextViewTypeface());
        // Listeners are attached whatever the switch's visibility.
        this.mTv_switch.setOnClickListener(new SwitchClickListener(this));
        this.mSubmitLayout.setOnClickListener(new SubmitClickListener(this));
    }

    /**
     * Sets up the navigation bar and its back button; mTitlelayout must be assigned here before
     * bindView, which may add custom views to it.
     */
    private void initTitle() {
        this.mTitlelayout = (RelativeLayout) findViewById(ResourceHelper.getId(mContext, "unicom_one_login_nav_layout"));
        // GONE removes the bar from layout entirely; otherwise it gets the nav color, fully
        // transparent when configured, and a height in dp.
        if (this.mLoginThemeConfig.isAuthNavGone()) {
            this.mTitlelayout.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(this.mTitlelayout, View.GONE);
        } else {
            this.mTitlelayout.setBackgroundColor(this.mLoginThemeConfig.getNavColor());
            if (this.mLoginThemeConfig.isAuthNavTransparent()) {
                // Alpha 0 on the color background just set keeps the bar's height and children
                // while showing what is behind it.
                this.mTitlelayout.getBackground().setAlpha(0);
            }
            ViewGroup.LayoutParams params = this.mTitlelayout.getLayoutParams();
            params.height = DimensionHelper.dpToPx(this.mLoginThemeConfig.getAuthNavHeight());
            this.mTitlelayout.setLayoutParams(params);
        }
        this.mImg_back = (ImageButton) findViewById(ResourceHelper.getId(mContext, "unicom_one_login_nav_iv"));
        // Color 0 clears the button's own background so only its image shows.
        this.mImg_back.setBackgroundColor(0);
        // A hidden back button stays INVISIBLE and gets no click listener, so the system back key
        // is then the only way back.
        if (this.mLoginThemeConfig.isNavReturnImgHidden()) {
            this.mImg_back.setVisibility(View.INVISIBLE);
        } else {
            this.rlParams = (RelativeLayout.LayoutParams) this.mImg_back.getLayoutParams();
            this.rlParams.width = DimensionHelper.dpToPx(this.mLoginThemeConfig.getReturnImgWidth());
            this.rlParams.height = DimensionHelper.dpToPx(this.mLoginThemeConfig.getReturnImgHeight());
            this.rlParams.leftMargin = DimensionHelper.dpToPx(this.mLoginThemeConfig.getReturnImgOffsetX());
            // Centers the button vertically inside the nav bar; only its left margin is
            // configurable.
            this.rlParams.addRule(15);
            this.mImg_back.setLayoutParams(this.rlParams);
            this.mImg_back.setImageResource(ResourceHelper.getDrawableId(mContext, this.mLoginThemeConfig.getNavReturnImgPath()));
            this.mImg_back.setOnClickListener(new BackClickListener(this));
        }
        TextView title_tv = (TextView) findViewById(ResourceHelper.getId(mContext, "unicom_one_login_nav_title"));
        title_tv.setText(this.mLoginThemeConfig.getNavText());
        title_tv.setTextColor(this.mLoginThemeConfig.getNavTextColor());
        title_tv.setTextSize(this.mLoginThemeConfig.getNavTextSize());
        title_tv.setTypeface(this.mLoginThemeConfig.getNavTextTypeface());
    }

    /**
     * The order matters: initBottom reads a field set in initContent.
     */
    private void initView() {
        initTitle();
        initContent();
        initBottom();
    }

    /**
     * Any exception from the log upload or from posting the loading task is caught and logged
     * here; the context argument is not used, as the log goes out with mContext.
     */
    final void quickLogin(Context context) {
        try {
            uploadLog(this.mContext, "1009");
            startLoading();
            // The token result arrives through TokenResultHandler, which receives every call made
            // on the proxy listener.
            refRequestToken(new TokenResultHandler(this));
        } catch (Exception e) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("requestToken error:");
            stringBuilder.append(e.getMessage());
            ErrorLogger.log(stringBuilder.toString());
        }
    }

    // The auth helper lives in a separately loaded dex, so it is reached through reflection.
    private void refRequestToken(InvocationHandler handler) {
        // The helper is a singleton obtained through its static getInstance; requestToken expects
        // a ResultListener from the same class loader, so the proxy is built with that loader and
        // implements that interface, forwarding each invocation to the given handler.
        try {
            DexClassLoader classLoader = PluginClassLoaderHolder.getClassLoader();
            Class cls = classLoader.loadClass("com.unicom.xiaowo.login.UniAuthHelper");
            Class resultListenerClass = classLoader.loadClass("com.unicom.xiaowo.login.ResultListener");
            Object helperObject = cls.getMethod("getInstance", new Class[0]).invoke(cls, new Object[0]);
            cls.getMethod("requestToken", new Class[]{resultListenerClass}).invoke(helperObject, new Object[]{Proxy.newProxyInstance(classLoader, new Class[]{resultListenerClass}, handler)});
        } catch (Exception e) {
            // Reflection and invocation failures are logged here and not rethrown, so the caller's
            // catch does not see them.
            ErrorLogger.log(e.getMessage());
        }
    }

    private void startLoading() {
        // Posting lets this be called from any thread; StartLoadingTask runs on the main thread.
        this.uiHandler.post(new StartLoadingTask(this));
    }

    private void stopLoading() {
        this.uiHandler.post(new StopLoadingTask(this));
    }

    /**
     * Calls the helper singleton's uploadLog(Context, String) by reflection and returns its String
     * result, or an empty string when any step fails.
     */
    final String uploadLog(Context context, String logType) {
        String result = "";
        try {
            DexClassLoader classLoader = PluginClassLoaderHolder.getClassLoader();
            Class cls = classLoader.loadClass("com.unicom.xiaowo.login.UniAuthHelper");
            Object helperObject = cls.getMethod("getInstance", new Class[0]).invoke(cls, new Object[0]);
            result = (String) cls.getMethod("uploadLog", new Class[]{Context.class, String.class}).invoke(helperObject, new Object[]{context, logType});
        } catch (Exception e) {
            ErrorLogger.log(e.getMessage());
            result = "";
        }
        return result;
    }

    /**
     * Adds the custom views registered with LoginThemeProvider, only when ViewConfigChecker is
     * enabled; it needs mTitlelayout and mContentLayout, so it must follow initView.
     */
    public void bindView(Context context) {
        try {
            if (ViewConfigChecker.isEnabled()) {
                HashMap<String, LoginRegisterViewConfig> hashMap = LoginThemeProvider.getInstance().getRegisterViews();
                if (hashMap != null) {
                    Set<String> keySet = hashMap.keySet();
                    for (String key : keySet) {
                        // Each key has its own try block so one bad entry, e.g. a view that
                        // already has a parent and makes addView throw, is logged without stopping
                        // the rest.
                        try {
                            View view = ((LoginRegisterViewConfig) hashMap.get(key)).getView();
                            view.setOnClickListener(new RegisterViewClickListener(this, hashMap, key, context));
                            // A root view id of 1 puts the view in the title bar; any other value
                            // puts it in the content layout.
                            if (((LoginRegisterViewConfig) hashMap.get(key)).getRootViewId() == 1) {
                                this.mTitlelayout.addView(view);
                            } else {
                                this.mContentLayout.addView(view);
                            }
                        } catch (Exception e) {
                            ErrorLogger.log(e.getMessage());
                        }
                    }
                }
            }
        } catch (Exception e2) {
            ErrorLogger.log(e2.getMessage());
        }
    }

    @Override
    public void onBackPressed() {
        // Clears shared login state before the default handling finishes the activity.
        LoginStateManager.getInstance().reset();
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // translucent status bar and navigation bar
        getWindow().addFlags(67108864);
        // Each setup failure below is logged and ends the activity, but the finisher listener is
        // still registered afterwards.
        getWindow().addFlags(134217728);
        this.mContext = this;
        try {
            // The layout and every view id are resolved by name through ResourceHelper rather than
            // through generated resource constants.
            setContentView(ResourceHelper.getLayoutId(this, "unicom_activity_one_login"));
            this.mLoginThemeConfig = LoginThemeProvider.getInstance().getThemeConfig();
            initView();
            bindView(this.mContext);
        } catch (Exception e) {
            ErrorLogger.log(e.getMessage());
            finish();
        }
        // Registers with ActivityStackManager so this activity can be closed from elsewhere
        // through ActivityFinisher.
        ActivityStackManager.getInstance().addListener(new ActivityFinisher(this));
    }

    @Override
    public void onDestroy() {
        try {
            // Detaches the registered views first so they can be added to another instance's
            // layout later; all errors here are swallowed so super.onDestroy always runs.
            removeView(this.mContext);
            if (this.mLoadingView != null) {
                this.mLoadingView.stopAnimation();
            }
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            // Despite its name, this holds the platform API level, used for the light status bar
            // check below.
            int flags = Build.VERSION.SDK_INT;
            // The translucent flags are set again on every start, then cleared again just below
            // for any bar that has a configured color.
            getWindow().addFlags(67108864);
            getWindow().addFlags(134217728);
            // a custom bar color replaces the translucent bar and draws the system bar background
            if (this.mLoginThemeConfig.getStatusBarColor() != 0) {
                getWindow().addFlags(Integer.MIN_VALUE);
                getWindow().clearFlags(67108864);
                getWindow().setStatusBarColor(this.mLoginThemeConfig.getStatusBarColor());
            }
            if (this.mLoginThemeConfig.getNavigationBarColor() != 0) {
                getWindow().addFlags(Integer.MIN_VALUE);
                getWindow().clearFlags(134217728);
                getWindow().setNavigationBarColor(this.mLoginThemeConfig.getNavigationBarColor());
            }
            // Light status bar icons need API 23 or later; on older levels the visibility flags
            // are left untouched.
            if (flags >= 23) {
                // light status bar (dark icons) when the theme asks for it
                if (this.mLoginThemeConfig.isLightColor()) {
                    getWindow().getDecorView().setSystemUiVisibility(8192);
                } else {
                    // Passing 0 clears every system UI visibility flag on the decor view, not only
                    // the light status bar flag.
                    getWindow().getDecorView().setSystemUiVisibility(0);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Undoes bindView: each registered view is removed from the container that its root view id
     * selects, with failures logged per key.
     */
    public void removeView(Context context) {
        try {
            if (ViewConfigChecker.isEnabled()) {
                HashMap<String, LoginRegisterViewConfig> hashMap = LoginThemeProvider.getInstance().getRegisterViews();
                if (hashMap != null) {
                    for (String key : hashMap.keySet()) {
                        try {
                            View view = ((LoginRegisterViewConfig) hashMap.get(key)).getView();
                            if (((LoginRegisterViewConfig) hashMap.get(key)).getRootViewId() == 1) {
                                this.mTitlelayout.removeView(view);
                            } else {
                                this.mContentLayout.removeView(view);
                            }
                        } catch (Exception e) {
                            ErrorLogger.log(e.getMessage());
                        }
                    }
                }
            }
        } catch (Exception e2) {
            ErrorLogger.log(e2.getMessage());
        }
    }
}
