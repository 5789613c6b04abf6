/*
 * Collects a screen's display settings (colours, texts, image names, sizes, offsets, typefaces,
 * dialog values and the privacy-clause pieces) into one object that callers read through getters.
 * A caller creates a Builder, which starts with a value for every setting, and calls any of its
 * grouped setters. Each setter overwrites its whole group and returns the same Builder for
 * chaining. build() then runs the private constructor, which copies each builder field into the
 * matching config field, so setter calls made after build() do not change a config already built.
 * The config has no setters of its own, and no value is checked at any step, so nulls, negatives
 * and zero pass through unchanged.
 */
package com.unicom.xiaowo.account.shield;

import android.graphics.Color;
import android.graphics.Typeface;

/**
 * Every field is private, is written once by the private constructor and is exposed only through a
 * getter. Builder.build() is therefore the only way to obtain an instance.
 */
public class LoginThemeConfig {
    /**
     * Written only by setAuthNavLayout, together with authNavHeight, authNavTransparent and
     * authNavGone, so all four always come from the same call.
     */
    private int navColor;
    //隐私条款名称
    private String clause_name, clause_name_two, clause_name_three;
    //隐私条款url
    private String clause_url, clause_url_two, clause_url_three;
    //隐私条款布局
    private int privacyOffsetY;
    /**
     * Set with privacyOffsetY by setPrivacyLayout. Its builder default is 18, and it is the only
     * _B offset here whose default is not 0.
     */
    private int privacyOffsetY_B;
    //切换按钮
    private boolean switchAccHidden;
    /**
     * Its getter and setter use the prefix switchAcc, while the paired _B field below drops "Acc".
     * setSwitchView writes both.
     */
    private int switchAccOffsetY;
    /**
     * Read through getSwitchOffsetY_B; watch the naming mismatch with switchAccOffsetY when adding
     * code that handles both.
     */
    private int switchOffsetY_B;
    //登录按钮
    private int logBtnOffsetY;
    /**
     * Each element's Y offset, its _B twin and its X offset are set by one builder call, so the
     * three can never come from different setters.
     */
    private int logBtnOffsetY_B;
    //品牌
    private int sloganOffsetY;
    private int sloganOffsetY_B;
    //手机号码
    private int numberSize;
    /**
     * numFieldOffsetY defaults to 200, between the logo (125) and switch (249) defaults, and is
     * changed only through setNumberView.
     */
    private int numFieldOffsetY;
    private int numFieldOffsetY_B;
    //logo
    private boolean logoHidden;
    /**
     * navText and navWebViewText are independent strings, with separate colours, sizes and
     * typefaces, all set in one setAuthNavTextView call apart from the typefaces.
     */
    private String navText;
    private int navTextColor;
    /**
     * Images are held as plain String names rather than ints, and nothing in this class checks
     * that a name resolves to an image.
     */
    private String logoImgPath;
    /**
     * Read through getLogoWidthDip; the Dip suffix appears only in the getter name, and the field
     * holds the raw builder value (default 71).
     */
    private int logoWidth;
    private int logoHeight;
    /**
     * Written together with the return image's width, height, hidden flag and X offset by
     * setAuthNavReturnImgView.
     */
    private String navReturnImgPath;
    private int logoOffsetY;
    private int logoOffsetY_B;
    private int returnImgWidth;
    private int returnImgHeight;
    /**
     * Stored separately from navReturnImgPath and the size fields, so hiding the return image
     * keeps its path, size and offset values intact.
     */
    private boolean navReturnImgHidden;
    /**
     * Defaults to 17, the same default as navWebViewTextSize, but the two are stored and read
     * separately.
     */
    private int navTextSize;
    //授权页
    private int numberColor;
    private int sloganColor;
    private int switchColor;
    /**
     * Written by setLogBtnTextView with the button text and text size, not by setLogBtnLayout,
     * which handles the button image and geometry.
     */
    private int loginButtonColor;
    private int baseClauseColor;
    /**
     * clauseColor and baseClauseColor are two separate colours; setPrivacyClauseView sets both
     * along with privacyClausetextSize.
     */
    private int clauseColor;
    private String loginButtonText;
    private String loginImgPath;
    /**
     * Both check-box image names and privacyState come from setPrivacyCheckBox, where the
     * unchecked name is the first argument and the checked name the second.
     */
    private String unCheckedImgPath;
    private String checkedImgPath;
    //授权页背景
    private String authBGImgPath;
    /**
     * Defaults to true in the builder, while authNavGone defaults to false; the two flags are
     * independent and nothing here makes one override the other.
     */
    private boolean authNavTransparent;
    //隐私协议选择框
    private boolean privacyState;
    //dialog主题样式
    private boolean isDialogTheme;
    /**
     * The six dialog fields and isWebViewDialogTheme are written only by setDialogTheme, which is
     * private to this class; its builder defaults are false, 300, 500, 0, 0 and false.
     */
    private int dialogWidth;//dialog宽度
    private int dialogHeight;//dialog高度
    private int dialogX;//x偏移量
    private int dialogY;//y偏移量
    private boolean isDialogBottom;

    //加载视图
    private String loadingView;
    /**
     * loadingView is a name String; its width, height and loadingViewOffsetRight come with it from
     * setLogBtnLoadingView, with defaults 20, 20 and 12.
     */
    private int loadingViewWidth;
    private int loadingViewHeight;
    //statusbar
    private int statusBarColor;
    /**
     * Set with statusBarColor and navigationBarColor by setStatusBar; both colours default to 0
     * and this flag to false.
     */
    private boolean isLightColor;
    private boolean authNavGone;
    /**
     * Defaults to 49 and is replaced only by setAuthNavLayout, which also requires the nav colour
     * and both flags.
     */
    private int authNavHeight;

    //返回按钮偏移量
    private int returnImgOffsetX;

    //logo偏移量
    private int logoOffsetX;

    //手机号码字段
    private int numFieldOffsetX;

    //切换按钮
    private String switchText;
    /**
     * switchSize defaults to 14 and switchText to a fixed string; both change only through
     * setSwitchView.
     */
    private int switchSize;
    private int switchOffsetX;

    //登录按钮
    private int logBtnWidth;
    /**
     * Button size defaults to 268 by 36 with text size 15; width and height come from
     * setLogBtnLayout, text size from setLogBtnTextView.
     */
    private int logBtnHeight;
    private int logBtnTextSize;
    private int logBtnOffsetX;

    //加载视图
    private int loadingViewOffsetRight;

    //品牌
    private int sloganSize;
    private int sloganOffsetX;

    //隐私协议布局
    private int privacyLayoutWidth;
    /**
     * Defaults to 0, like every X offset in the builder except returnImgOffsetX, which defaults to
     * 12.
     */
    private int privacyOffsetX;

    /**
     * The check box defaults to 9 by 9 and changes only through setPrivacyCheckBox.
     */
    private int privacyCheckBoxWidth;
    private int privacyCheckBoxHeight;
    private int privacyClausetextSize;//隐私协议textsize

    //隐私协议文字
    private String privacyTextViewTv1;
    /**
     * The four privacyTextViewTv strings are replaced only all together by setPrivacyTextView, and
     * each is stored exactly as passed.
     */
    private String privacyTextViewTv2;
    private String privacyTextViewTv3;
    private String privacyTextViewTv4;

    //webview主题
    private boolean isWebViewDialogTheme;
    private int navWebViewTextSize;

    /**
     * Defaults to false and is set by setAuthNavTextView between navTextSize and navWebViewText in
     * its argument list.
     */
    private boolean navTextNormal;
    private String navWebViewText;

    private int navWebViewTextColor;
    private int navigationBarColor;
    /**
     * No builder setter writes this flag, so every built config carries the builder default, true.
     */
    private boolean isUseNormalWebActivity;
    /**
     * The eight Typeface fields default to Typeface.DEFAULT. Their builder setters are private, so
     * only code inside this class can replace them.
     */
    private Typeface navTextTypeface;
    private Typeface navWebViewTextTypeface;
    private Typeface numberViewTypeface;
    private Typeface switchViewTypeface;
    private Typeface logBtnTextViewTypeface;
    private Typeface sloganViewTypeface;
    private Typeface privacyClauseBaseTextViewTypeface;
    private Typeface privacyClauseTextViewTypeface;

    /**
     * The only privacy field with a single-value public setter of its own.
     */
    private String privacyUnCheckedToastText;

    public String getAuthBGImgPath() {
        return authBGImgPath;
    }

    public int getAuthNavHeight() {
        return authNavHeight;
    }

    public int getBaseClauseColor() {
        return baseClauseColor;
    }

    public String getCheckedImgPath() {
        return checkedImgPath;
    }

    public int getClauseColor() {
        return clauseColor;
    }

    public String getClause_name() {
        return clause_name;
    }

    public String getClause_name_three() {
        return clause_name_three;
    }

    public String getClause_name_two() {
        return clause_name_two;
    }

    public String getClause_url() {
        return clause_url;
    }

    public String getClause_url_three() {
        return clause_url_three;
    }

    public String getClause_url_two() {
        return clause_url_two;
    }

    public int getDialogHeight() {
        return dialogHeight;
    }

    public int getDialogWidth() {
        return dialogWidth;
    }

    public int getDialogX() {
        return dialogX;
    }

    public int getDialogY() {
        return dialogY;
    }

    public String getLoadingView() {
        return loadingView;
    }

    public int getLoadingViewHeight() {
        return loadingViewHeight;
    }

    public int getLoadingViewOffsetRight() {
        return loadingViewOffsetRight;
    }

    public int getLoadingViewWidth() {
        return loadingViewWidth;
    }

    public int getLogBtnHeight() {
        return logBtnHeight;
    }

    public int getLogBtnOffsetX() {
        return logBtnOffsetX;
    }

    public int getLogBtnOffsetY() {
        return logBtnOffsetY;
    }

    public int getLogBtnOffsetY_B() {
        return logBtnOffsetY_B;
    }

    public int getLogBtnTextSize() {
        return logBtnTextSize;
    }

    public Typeface getLogBtnTextViewTypeface() {
        return logBtnTextViewTypeface;
    }

    public int getLogBtnWidth() {
        return logBtnWidth;
    }

    public int getLoginButtonColor() {
        return loginButtonColor;
    }

    public String getLoginButtonText() {
        return loginButtonText;
    }

    public String getLoginImgPath() {
        return loginImgPath;
    }

    /**
     * Returns logoHeight; apart from the Dip suffix in its name, it adds no conversion.
     */
    public int getLogoHeightDip() {
        return logoHeight;
    }

    public String getLogoImgPath() {
        return logoImgPath;
    }

    public int getLogoOffsetX() {
        return logoOffsetX;
    }

    public int getLogoOffsetY() {
        return logoOffsetY;
    }

    public int getLogoOffsetY_B() {
        return logoOffsetY_B;
    }

    public int getLogoWidthDip() {
        return logoWidth;
    }

    public int getNavColor() {
        return navColor;
    }

    public String getNavReturnImgPath() {
        return navReturnImgPath;
    }

    public String getNavText() {
        return navText;
    }

    public int getNavTextColor() {
        return navTextColor;
    }

    public int getNavTextSize() {
        return navTextSize;
    }

    public Typeface getNavTextTypeface() {
        return navTextTypeface;
    }

    public String getNavWebViewText() {
        return navWebViewText;
    }

    public int getNavWebViewTextColor() {
        return navWebViewTextColor;
    }

    public int getNavWebViewTextSize() {
        return navWebViewTextSize;
    }

    public Typeface getNavWebViewTextTypeface() {
        return navWebViewTextTypeface;
    }

    public int getNavigationBarColor() {
        return navigationBarColor;
    }

    public int getNumFieldOffsetX() {
        return numFieldOffsetX;
    }

    public int getNumFieldOffsetY() {
        return numFieldOffsetY;
    }

    public int getNumFieldOffsetY_B() {
        return numFieldOffsetY_B;
    }

    public int getNumberColor() {
        return numberColor;
    }

    public int getNumberSize() {
        return numberSize;
    }

    public Typeface getNumberViewTypeface() {
        return numberViewTypeface;
    }

    public int getPrivacyCheckBoxHeight() {
        return privacyCheckBoxHeight;
    }

    public int getPrivacyCheckBoxWidth() {
        return privacyCheckBoxWidth;
    }

    public Typeface getPrivacyClauseBaseTextViewTypeface() {
        return privacyClauseBaseTextViewTypeface;
    }

    public Typeface getPrivacyClauseTextViewTypeface() {
        return privacyClauseTextViewTypeface;
    }

    public int getPrivacyClausetextSize() {
        return privacyClausetextSize;
    }

    public int getPrivacyLayoutWidth() {
        return privacyLayoutWidth;
    }

    public int getPrivacyOffsetX() {
        return privacyOffsetX;
    }

    public int getPrivacyOffsetY() {
        return privacyOffsetY;
    }

    public int getPrivacyOffsetY_B() {
        return privacyOffsetY_B;
    }

    public String getPrivacyTextViewTv1() {
        return privacyTextViewTv1;
    }

    public String getPrivacyTextViewTv2() {
        return privacyTextViewTv2;
    }

    public String getPrivacyTextViewTv3() {
        return privacyTextViewTv3;
    }

    public String getPrivacyTextViewTv4() {
        return privacyTextViewTv4;
    }

    public String getPrivacyUnCheckedToastText() {
        return privacyUnCheckedToastText;
    }

    public int getReturnImgHeight() {
        return returnImgHeight;
    }

    public int getReturnImgOffsetX() {
        return returnImgOffsetX;
    }

    public int getReturnImgWidth() {
        return returnImgWidth;
    }

    public int getSloganColor() {
        return sloganColor;
    }

    public int getSloganOffsetX() {
        return sloganOffsetX;
    }

    public int getSloganOffsetY() {
        return sloganOffsetY;
    }

    public int getSloganOffsetY_B() {
        return sloganOffsetY_B;
    }

    public int getSloganSize() {
        return sloganSize;
    }

    public Typeface getSloganViewTypeface() {
        return sloganViewTypeface;
    }

    public int getStatusBarColor() {
        return statusBarColor;
    }

    /**
     * Pairs with getSwitchOffsetY_B below despite the different prefix.
     */
    public int getSwitchAccOffsetY() {
        return switchAccOffsetY;
    }

    public int getSwitchColor() {
        return switchColor;
    }

    public int getSwitchOffsetX() {
        return switchOffsetX;
    }

    public int getSwitchOffsetY_B() {
        return switchOffsetY_B;
    }

    public int getSwitchSize() {
        return switchSize;
    }

    public String getSwitchText() {
        return switchText;
    }

    public Typeface getSwitchViewTypeface() {
        return switchViewTypeface;
    }

    public String getUnCheckedImgPath() {
        return unCheckedImgPath;
    }

    public boolean isAuthNavGone() {
        return authNavGone;
    }

    public boolean isAuthNavTransparent() {
        return authNavTransparent;
    }

    /**
     * Read together with isDialogTheme and the dialog sizes; all of them are set in the same
     * private builder call.
     */
    public boolean isDialogBottom() {
        return isDialogBottom;
    }

    public boolean isDialogTheme() {
        return isDialogTheme;
    }

    public boolean isLightColor() {
        return isLightColor;
    }

    public boolean isLogoHidden() {
        return logoHidden;
    }

    public boolean isNavReturnImgHidden() {
        return navReturnImgHidden;
    }

    public boolean isNavTextNormal() {
        return navTextNormal;
    }

    public boolean isPrivacyState() {
        return privacyState;
    }

    public boolean isSwitchAccHidden() {
        return switchAccHidden;
    }

    /**
     * Returns true for any built config, because the builder field never leaves its initial value.
     */
    public boolean isUseNormalWebActivity() {
        return isUseNormalWebActivity;
    }

    public boolean isWebViewDialogTheme() {
        return isWebViewDialogTheme;
    }

    /**
     * Assigns each builder field to its matching field once, one statement per field, so the order
     * of the statements does not matter. Primitives are copied by value and Strings and Typefaces
     * by reference. Reassigning a builder field afterwards therefore leaves this instance
     * unchanged. No argument is checked, so a null string or a negative size set on the builder is
     * stored here as it is.
     */
    private LoginThemeConfig(Builder builder) {
        navColor = builder.navColor;
        clause_name = builder.clause_name;
        clause_url = builder.clause_url;
        clause_name_two = builder.clause_name_two;
        clause_url_two = builder.clause_url_two;
        privacyOffsetY = builder.privacyOffsetY;
        privacyOffsetY_B = builder.privacyOffsetY_B;
        switchAccHidden = builder.switchAccHidden;
        switchAccOffsetY = builder.switchAccOffsetY;
        switchOffsetY_B = builder.switchOffsetY_B;
        logBtnOffsetY = builder.logBtnOffsetY;
        logBtnOffsetY_B = builder.logBtnOffsetY_B;
        sloganOffsetY = builder.sloganOffsetY;
        sloganOffsetY_B = builder.sloganOffsetY_B;
        numberSize = builder.numberSize;
        numFieldOffsetY = builder.numFieldOffsetY;
        numFieldOffsetY_B = builder.numFieldOffsetY_B;
        logoHidden = builder.logoHidden;
        navText = builder.navText;
        navTextColor = builder.navTextColor;
        logoImgPath = builder.logoImgPath;
        logoWidth = builder.logoWidth;
        logoHeight = builder.logoHeight;
        navReturnImgPath = builder.navReturnImgPath;
        logoOffsetY = builder.logoOffsetY;
        logoOffsetY_B = builder.logoOffsetY_B;
        numberColor = builder.numberColor;
        sloganColor = builder.sloganColor;
        switchColor = builder.switchColor;
        loginButtonText = builder.loginButtonText;
        loginButtonColor = builder.loginButtonColor;
        loginImgPath = builder.loginImgPath;
        baseClauseColor = builder.baseClauseColor;
        clauseColor = builder.clauseColor;
        unCheckedImgPath = builder.unCheckedImgPath;
        checkedImgPath = builder.checkedImgPath;
        authNavTransparent = builder.authNavTransparent;
        authBGImgPath = builder.authBGImgPath;

        privacyState = builder.privacyState;

        isDialogTheme = builder.isDialogTheme;
        dialogWidth = builder.dialogWidth;
        dialogHeight = builder.dialogHeight;
        dialogX = builder.dialogX;
        dialogY = builder.dialogY;
        isDialogBottom = builder.isDialogBottom;

        loadingView = builder.loadingView;
        loadingViewWidth = builder.loadingViewWidth;
        loadingViewHeight = builder.loadingViewHeight;

        statusBarColor = builder.statusBarColor;
        isLightColor = builder.isLightColor;

        returnImgWidth = builder.returnImgWidth;
        returnImgHeight = builder.returnImgHeight;
        navReturnImgHidden = builder.navReturnImgHidden;

        navTextSize = builder.navTextSize;
        authNavGone = builder.authNavGone;
        authNavHeight = builder.authNavHeight;

        returnImgOffsetX = builder.returnImgOffsetX;

        logoOffsetX = builder.logoOffsetX;

        numFieldOffsetX = builder.numFieldOffsetX;

        switchText = builder.switchText;
        switchSize = builder.switchSize;
        switchOffsetX = builder.switchOffsetX;

        logBtnWidth = builder.logBtnWidth;
        logBtnHeight = builder.logBtnHeight;
        logBtnTextSize = builder.logBtnTextSize;
        logBtnOffsetX = builder.logBtnOffsetX;

        loadingViewOffsetRight = builder.loadingViewOffsetRight;

        sloganSize = builder.sloganSize;
        sloganOffsetX = builder.sloganOffsetX;

        privacyLayoutWidth = builder.privacyLayoutWidth;
        privacyOffsetX = builder.privacyOffsetX;

        privacyCheckBoxWidth = builder.privacyCheckBoxWidth;
        privacyCheckBoxHeight = builder.privacyCheckBoxHeight;
        privacyClausetextSize = builder.privacyClausetextSize;

        privacyTextViewTv1 = builder.privacyTextViewTv1;
        privacyTextViewTv2 = builder.privacyTextViewTv2;
        privacyTextViewTv3 = builder.privacyTextViewTv3;
        privacyTextViewTv4 = builder.privacyTextViewTv4;
        clause_name_three = builder.clause_name_three;
        clause_url_three = builder.clause_url_three;

        isWebViewDialogTheme = builder.isWebViewDialogTheme;
        navWebViewTextSize = builder.navWebViewTextSize;

        navTextNormal = builder.navTextNormal;
        navWebViewText = builder.navWebViewText;

        navWebViewTextColor = builder.navWebViewTextColor;
        navigationBarColor = builder.navigationBarColor;

        isUseNormalWebActivity = builder.isUseNormalWebActivity;
        navTextTypeface = builder.navTextTypeface;
        navWebViewTextTypeface = builder.navWebViewTextTypeface;
        numberViewTypeface = builder.numberViewTypeface;
        switchViewTypeface = builder.switchViewTypeface;
        logBtnTextViewTypeface = builder.logBtnTextViewTypeface;
        sloganViewTypeface = builder.sloganViewTypeface;
        privacyClauseBaseTextViewTypeface = builder.privacyClauseBaseTextViewTypeface;
        privacyClauseTextViewTypeface = builder.privacyClauseTextViewTypeface;

        privacyUnCheckedToastText = builder.privacyUnCheckedToastText;
    }

    /**
     * A fresh Builder already holds a non-null value for every setting, so build() on it yields a
     * complete config. Each public setter takes a whole group of values and overwrites all of
     * them. To change one value in a group, the caller must pass the others again or they are
     * replaced. Setters can be called in any order; when the same setter is called twice, the last
     * call wins.
     */
    public static class Builder {
        /**
         * The colour defaults here are plain ints in the same form as Color.WHITE, stored as given
         * without conversion.
         */
        private int navColor = 0xff3973ff;
        private String navText = "一键登录";
        private int navTextColor = Color.WHITE;
        private int navWebViewTextColor = Color.BLACK;
        private String navReturnImgPath = "unicom_one_login_ic_chevron_left_black";
        private boolean authNavTransparent = true;
        private String authBGImgPath = "unicom_one_login_bg";
        private String logoImgPath = "unicom_one_login_logo";
        /**
         * The logo defaults to 71 by 71, not hidden, at Y offset 125.
         */
        private int logoWidth = 71;
        private int logoHeight = 71;
        private boolean logoHidden = false;
        /**
         * Default Y offsets rise in this order: logo 125, number 200, switch 249, button 324,
         * slogan 382. Each setter moves only its own element, so the others keep these values.
         */
        private int logoOffsetY = 125;
        private int logoOffsetY_B = 0;
        private int numberColor = 0xff3d424c;
        private int numberSize = 24;
        private int numFieldOffsetY = 200;
        private int numFieldOffsetY_B = 0;
        private int sloganColor = 0xffa8a8a8;
        private int sloganOffsetY = 382;
        private int sloganOffsetY_B = 0;
        private String loginButtonText = "一键登录";
        private int loginButtonColor = 0xffffffff;
        private String loginImgPath = "unicom_one_login_btn_normal";
        private int logBtnOffsetY = 324;
        private int logBtnOffsetY_B = 0;
        private int switchColor = 0xff74cb26;
        private boolean switchAccHidden = false;
        private int switchAccOffsetY = 249;
        private int switchOffsetY_B = 0;
        /**
         * All three clause names and URLs default to empty strings and are replaced only together
         * by setPrivacyClauseText.
         */
        private String clause_name = "";
        private String clause_url = "";
        private String clause_name_two = "";
        private String clause_url_two = "";
        private String clause_name_three = "";
        private String clause_url_three = "";
        private int baseClauseColor = 0xffa8a8a8;
        private int clauseColor = 0xff74cb26;
        private String checkedImgPath = "unicom_one_login_checked";
        private String unCheckedImgPath = "unicom_one_login_unchecked";
        /**
         * Defaults to true and is replaced only through setPrivacyCheckBox.
         */
        private boolean privacyState = true;
        private int privacyOffsetY = 0;
        private int privacyOffsetY_B = 18;
        private boolean isDialogTheme = false;
        private int dialogWidth = 300;//dialog宽度
        private int dialogHeight = 500;//dialog高度
        private int dialogX = 0;//x偏移量
        private int dialogY = 0;//y偏移量
        private boolean isDialogBottom = false;
        private String loadingView = "unicom_load_dot_white";
        private int loadingViewWidth = 20;
        private int loadingViewHeight = 20;
        /**
         * statusBarColor and navigationBarColor (below) both default to 0 and are replaced only by
         * setStatusBar.
         */
        private int statusBarColor = 0;
        private boolean isLightColor = false;
        private int returnImgWidth = 24;
        private int returnImgHeight = 24;
        private boolean navReturnImgHidden = false;
        private int navTextSize = 17;
        private int navWebViewTextSize = 17;
        private boolean authNavGone = false;
        private int authNavHeight = 49;
        private int returnImgOffsetX = 12;
        private int logoOffsetX = 0;
        private int numFieldOffsetX = 0;
        private String switchText = "切换账号";
        private int switchSize = 14;
        private int switchOffsetX = 0;
        /**
         * The default button width of 268 is slightly larger than the default privacyLayoutWidth
         * of 256; setLogBtnLayout and setPrivacyLayout change them independently.
         */
        private int logBtnWidth = 268;
        private int logBtnHeight = 36;
        private int logBtnTextSize = 15;
        private int logBtnOffsetX = 0;
        private int loadingViewOffsetRight = 12;
        private int sloganSize = 10;
        private int sloganOffsetX = 0;
        private int privacyLayoutWidth = 256;
        private int privacyOffsetX = 0;
        private int privacyCheckBoxWidth = 9;
        private int privacyCheckBoxHeight = 9;
        private int privacyClausetextSize = 10;
        /**
         * The four privacy text defaults are fixed Chinese phrases, and setPrivacyTextView
         * replaces all four at once.
         */
        private String privacyTextViewTv1 = "登录即同意";
        private String privacyTextViewTv2 = "和";
        private String privacyTextViewTv3 = "、";
        private String privacyTextViewTv4 = "并使用本机号码登录";
        private boolean isWebViewDialogTheme = false;
        private int navigationBarColor = 0;
        private boolean navTextNormal = false;
        private String navWebViewText = "服务条款";
        private boolean isUseNormalWebActivity = true;
        private Typeface navTextTypeface = Typeface.DEFAULT;
        private Typeface navWebViewTextTypeface = Typeface.DEFAULT;
        private Typeface numberViewTypeface = Typeface.DEFAULT;
        private Typeface switchViewTypeface = Typeface.DEFAULT;
        private Typeface logBtnTextViewTypeface = Typeface.DEFAULT;
        private Typeface sloganViewTypeface = Typeface.DEFAULT;
        private Typeface privacyClauseBaseTextViewTypeface = Typeface.DEFAULT;
        private Typeface privacyClauseTextViewTypeface = Typeface.DEFAULT;
        private String privacyUnCheckedToastText = "请同意服务条款";

        /**
         * Takes no arguments; the field initialisers above run before this body and supply every
         * default.
         */
        public Builder() {
        }

        /**
         * Private, so only code in LoginThemeConfig can call it. It replaces both nav typefaces in
         * one step.
         */
        private Builder setAuthNavTextViewTypeface(Typeface navTextTypeface, Typeface navWebViewTextTypeface) {
            this.navTextTypeface = navTextTypeface;
            this.navWebViewTextTypeface = navWebViewTextTypeface;
            return this;
        }

        /**
         * Sets all seven dialog values in one step, including isWebViewDialogTheme. As a private
         * method, only code inside LoginThemeConfig can reach it.
         */
        private Builder setDialogTheme(boolean isDialogTheme, int dialogWidth, int dialogHeight, int dialogX, int dialogY, boolean isDialogBottom, boolean isWebViewDialogTheme) {
            this.isDialogTheme = isDialogTheme;
            this.dialogWidth = dialogWidth;
            this.dialogHeight = dialogHeight;
            this.dialogX = dialogX;
            this.dialogY = dialogY;
            this.isDialogBottom = isDialogBottom;
            this.isWebViewDialogTheme = isWebViewDialogTheme;
            return this;
        }

        /**
         * Private, like the other typeface setters; it replaces only the login button's typeface.
         */
        private Builder setLogBtnTextViewTypeface(Typeface logBtnTextViewTypeface) {
            this.logBtnTextViewTypeface = logBtnTextViewTypeface;
            return this;
        }

        /**
         * Private; it replaces only numberViewTypeface and leaves the number colour and size
         * alone.
         */
        private Builder setNumberViewTypeface(Typeface numberViewTypeface) {
            this.numberViewTypeface = numberViewTypeface;
            return this;
        }

        /**
         * Private; it replaces both privacy-clause typefaces together, base first, then clause.
         */
        private Builder setPrivacyClauseViewTypeface(Typeface privacyClauseBaseTextViewTypeface, Typeface privacyClauseTextViewTypeface) {
            this.privacyClauseBaseTextViewTypeface = privacyClauseBaseTextViewTypeface;
            this.privacyClauseTextViewTypeface = privacyClauseTextViewTypeface;
            return this;
        }

        /**
         * Private; it replaces only sloganViewTypeface.
         */
        private Builder setSloganViewTypeface(Typeface sloganViewTypeface) {
            this.sloganViewTypeface = sloganViewTypeface;
            return this;
        }

        /**
         * Private; it replaces only switchViewTypeface.
         */
        private Builder setSwitchViewTypeface(Typeface switchViewTypeface) {
            this.switchViewTypeface = switchViewTypeface;
            return this;
        }

        /**
         * Each call makes a new instance from the builder's current values. One builder can
         * therefore produce several configs, and a config made earlier keeps its values when
         * setters are called afterwards.
         */
        public LoginThemeConfig build() {
            return new LoginThemeConfig(this);
        }

        /**
         * Replaces only the background image name, storing null as given if passed.
         */
        public Builder setAuthBGImgPath(String authBGImgPath) {
            this.authBGImgPath = authBGImgPath;
            return this;
        }

        /**
         * Overwrites all four nav layout values at once. For example, to set authNavGone while
         * keeping the other defaults, pass 0xff3973ff, 49, true, true.
         */
        public Builder setAuthNavLayout(int navColor, int authNavHeight, boolean authNavTransparent, boolean authNavGone) {
            this.navColor = navColor;
            this.authNavHeight = authNavHeight;
            this.authNavTransparent = authNavTransparent;
            this.authNavGone = authNavGone;
            return this;
        }

        /**
         * Replaces five return-image values. Passing 24, 24, false, 12 reproduces the defaults, so
         * a caller changing just the path should repeat those numbers.
         */
        public Builder setAuthNavReturnImgView(String navReturnImgPath, int returnImgWidth, int returnImgHeight, boolean navReturnImgHidden, int returnImgOffsetX) {
            this.navReturnImgPath = navReturnImgPath;
            this.returnImgWidth = returnImgWidth;
            this.returnImgHeight = returnImgHeight;
            this.navReturnImgHidden = navReturnImgHidden;
            this.returnImgOffsetX = returnImgOffsetX;
            return this;
        }

        /**
         * Replaces seven values: navText, its colour, size and normal flag, then navWebViewText
         * with its colour and size. The typefaces for these texts are not touched.
         */
        public Builder setAuthNavTextView(String navText, int navTextColor, int navTextSize, boolean navTextNormal, String navWebViewText, int navWebViewTextColor, int navWebViewTextSize) {
            this.navText = navText;
            this.navTextColor = navTextColor;
            this.navTextSize = navTextSize;
            this.navTextNormal = navTextNormal;
            this.navWebViewText = navWebViewText;
            this.navWebViewTextColor = navWebViewTextColor;
            this.navWebViewTextSize = navWebViewTextSize;
            return this;
        }

        /**
         * The argument order is image name, width, height, Y offset, _B offset, then X offset.
         * Swapping offsets compiles silently because they are all ints.
         */
        public Builder setLogBtnLayout(String loginImgPath, int logBtnWidth, int logBtnHeight, int logBtnOffsetY, int logBtnOffsetY_B, int logBtnOffsetX) {
            this.loginImgPath = loginImgPath;
            this.logBtnWidth = logBtnWidth;
            this.logBtnHeight = logBtnHeight;
            this.logBtnOffsetY = logBtnOffsetY;
            this.logBtnOffsetY_B = logBtnOffsetY_B;
            this.logBtnOffsetX = logBtnOffsetX;
            return this;
        }

        /**
         * Replaces the loading view name and its three numbers; there is no way to set only the
         * width.
         */
        public Builder setLogBtnLoadingView(String loadingView, int loadingViewWidth, int loadingViewHeight, int loadingViewOffsetRight) {
            this.loadingView = loadingView;
            this.loadingViewWidth = loadingViewWidth;
            this.loadingViewHeight = loadingViewHeight;
            this.loadingViewOffsetRight = loadingViewOffsetRight;
            return this;
        }

        /**
         * The only setter for loginButtonText, loginButtonColor and logBtnTextSize; defaults are a
         * fixed string, 0xffffffff and 15.
         */
        public Builder setLogBtnTextView(String loginButtonText, int loginButtonColor, int logBtnTextSize) {
            this.loginButtonText = loginButtonText;
            this.loginButtonColor = loginButtonColor;
            this.logBtnTextSize = logBtnTextSize;
            return this;
        }

        /**
         * Seven values in the order path, width, height, hidden, Y, _B, X. To move only the logo
         * down by 10, a caller passes the defaults with logoOffsetY 135.
         */
        public Builder setLogoImgView(String logoImgPath, int logoWidth, int logoHeight, boolean logoHidden, int logoOffsetY, int logoOffsetY_B, int logoOffsetX) {
            this.logoImgPath = logoImgPath;
            this.logoWidth = logoWidth;
            this.logoHeight = logoHeight;
            this.logoHidden = logoHidden;
            this.logoOffsetY = logoOffsetY;
            this.logoOffsetY_B = logoOffsetY_B;
            this.logoOffsetX = logoOffsetX;
            return this;
        }

        /**
         * Replaces colour, size and the three offsets; numberViewTypeface is separate and private.
         */
        public Builder setNumberView(int numberColor, int numberSize, int numFieldOffsetY, int numFieldOffsetY_B, int numFieldOffsetX) {
            this.numberColor = numberColor;
            this.numberSize = numberSize;
            this.numFieldOffsetY = numFieldOffsetY;
            this.numFieldOffsetY_B = numFieldOffsetY_B;
            this.numFieldOffsetX = numFieldOffsetX;
            return this;
        }

        /**
         * The unchecked image name comes before the checked one, and both are Strings, so swapping
         * them compiles without error.
         */
        public Builder setPrivacyCheckBox(String unCheckedImgPath, String checkedImgPath, boolean privacyState, int privacyCheckBoxWidth, int privacyCheckBoxHeight) {
            this.unCheckedImgPath = unCheckedImgPath;
            this.checkedImgPath = checkedImgPath;
            this.privacyState = privacyState;
            this.privacyCheckBoxWidth = privacyCheckBoxWidth;
            this.privacyCheckBoxHeight = privacyCheckBoxHeight;
            return this;
        }

        /**
         * Arguments interleave name and URL for each of the three clauses. Passing null for a
         * clause stores null instead of the empty-string default.
         */
        public Builder setPrivacyClauseText(String clause_name, String clause_url, String clause_name_two, String clause_url_two, String clause_name_three, String clause_url_three) {
            this.clause_name = clause_name;
            this.clause_url = clause_url;
            this.clause_name_two = clause_name_two;
            this.clause_url_two = clause_url_two;
            this.clause_name_three = clause_name_three;
            this.clause_url_three = clause_url_three;
            return this;
        }

        /**
         * Replaces both clause colours and the clause text size together.
         */
        public Builder setPrivacyClauseView(int baseClauseColor, int clauseColor, int privacyClausetextSize) {
            this.baseClauseColor = baseClauseColor;
            this.clauseColor = clauseColor;
            this.privacyClausetextSize = privacyClausetextSize;
            return this;
        }

        /**
         * Order is width, Y, _B, X. Passing 256, 0, 18, 0 reproduces the defaults.
         */
        public Builder setPrivacyLayout(int privacyLayoutWidth, int privacyOffsetY, int privacyOffsetY_B, int privacyOffsetX) {
            this.privacyLayoutWidth = privacyLayoutWidth;
            this.privacyOffsetY = privacyOffsetY;
            this.privacyOffsetY_B = privacyOffsetY_B;
            this.privacyOffsetX = privacyOffsetX;
            return this;
        }

        /**
         * All four strings are stored as given, with no joining or trimming here.
         */
        public Builder setPrivacyTextView(String privacyTextViewTv1, String privacyTextViewTv2, String privacyTextViewTv3, String privacyTextViewTv4) {
            this.privacyTextViewTv1 = privacyTextViewTv1;
            this.privacyTextViewTv2 = privacyTextViewTv2;
            this.privacyTextViewTv3 = privacyTextViewTv3;
            this.privacyTextViewTv4 = privacyTextViewTv4;
            return this;
        }

        /**
         * Single-value setter; the default is a fixed Chinese string.
         */
        public Builder setPrivacyUnCheckedToastText(String privacyUnCheckedToastText) {
            this.privacyUnCheckedToastText = privacyUnCheckedToastText;
            return this;
        }

        /**
         * Same argument shape as setNumberView: colour, size, Y, _B, X.
         */
        public Builder setSloganView(int sloganColor, int sloganSize, int sloganOffsetY, int sloganOffsetY_B, int sloganOffsetX) {
            this.sloganColor = sloganColor;
            this.sloganSize = sloganSize;
            this.sloganOffsetY = sloganOffsetY;
            this.sloganOffsetY_B = sloganOffsetY_B;
            this.sloganOffsetX = sloganOffsetX;
            return this;
        }

        /**
         * Both colours and the light flag are always set together, so changing one requires
         * repeating the other two.
         */
        public Builder setStatusBar(int statusBarColor, int navigationBarColor, boolean isLightColor) {
            this.statusBarColor = statusBarColor;
            this.navigationBarColor = navigationBarColor;
            this.isLightColor = isLightColor;
            return this;
        }

        /**
         * Writes switchAccOffsetY and switchOffsetY_B despite their different prefixes. The hidden
         * flag sits between the size and the offsets in the argument list.
         */
        public Builder setSwitchView(String switchText, int switchColor, int switchSize, boolean switchAccHidden, int switchAccOffsetY, int switchOffsetY_B, int switchOffsetX) {
            this.switchText = switchText;
            this.switchColor = switchColor;
            this.switchSize = switchSize;
            this.switchAccHidden = switchAccHidden;
            this.switchAccOffsetY = switchAccOffsetY;
            this.switchOffsetY_B = switchOffsetY_B;
            this.switchOffsetX = switchOffsetX;
            return this;
        }
    }
}
