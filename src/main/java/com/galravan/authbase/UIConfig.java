/*
 * Holds the look of a sign-in page as an immutable snapshot of colours, text sizes, vertical
 * offsets, drawable names, privacy-clause text and optional custom views. Callers fill the nested
 * UIConfigBuilder, whose public fields start from preset defaults and whose setters each return
 * the builder for chaining. build() then passes the builder to the private constructor, which
 * copies every field across one for one without checking anything. The two size getters are the
 * only methods that derive a value: they swap in a default size when the stored array is missing
 * or malformed.
 */
package com.galravan.authbase;

import android.graphics.Color;
import android.view.View;

import com.pelrotia.moremo.R;

import java.util.ArrayList;
import java.util.List;

/*
  授权页UI信息，通过UIConfigBuilder构建。
 */
public class UIConfig {
    /**
     * Login button width and height used only by getLoginBtnSize as a fallback. The builder gives
     * loginBtnSize no initial value, so a config built without calling loginBtnSize(...) reports
     * {300, 42}.
     */
    private final static int DEFAULT_BTN_LOGIN_WIDTH = 300;
    private final static int DEFAULT_BTN_LOGIN_HEIGTH = 42;
    /**
     * Checkbox size used only by getPrivacyCheckSize as a fallback. Both values are 9, so the
     * order in which the getter places them in its array does not change the result.
     */
    private final static int DEFAULT_CHECK_WIDTH = 9;
    private final static int DEFAULT_CHECK_HEIGTH = 9;
    //statusBar 背景色
    private int statusBarColor;
    //导航栏背景色
    private int navColor;
    //返回按钮
    private String navReturnDrawable;
    //标题文字
    private String navText;
    //标题字体颜色
    private int navTextColor;
    //title字体
    private int navTextSize;

    //是否隐藏 切换其他账号选项
    private boolean switchAccHidden;
    //切换按钮的字体颜色
    private int switchTextColor;
    //切换按钮的字体大小
    private int switchTextSize;
    //切换按钮的Y轴偏移值
    private int switchTextOffY;
    //切换账号
    private String switchText;

    //logo
    private String logoDrawable;
    //button图片
    private String loginBtnImageDrawable;
    //按钮的大小
    private int[] loginBtnSize;
    //Button的字体颜色
    private int loginBtnTextColor;
    //Button的字体大小
    private int loginBtnTextSize;
    //登录
    private String loginBtnText;
    //数字颜色
    private int numberColor;
    //字体大小
    private int numberSize;
    //手机号的Y轴偏移值
    private int numberFieldOffSetY;
    //登录按钮的偏移距离
    private int loginBtnOffSetY;
    // slogan的偏移
    private int sloganOffSetY;
    //Logo的偏移距离
    private int logoOffSet;
    //logo的高度和宽度
    private int logoHeight;
    /**
     * Paired with logoHeight above. The builder starts both at 71.
     */
    private int logoWidth;
    /**
     * Starts false in the builder, so the logo shows unless logoHidden(true) is called.
     */
    private boolean logoHidden;
    //privacyOffset偏移值
    private int privacyOffYBottom;
    //Checkbox 未选中的图片
    private String privacyUnCheckImg;
    //点击以后的Checkbox图片
    private String privacyCheckImg;
    //要显示的复选框drawable
    private int privacyCheckDrawable;
    /**
     * Raw value from the builder. It may be null or of any length, because the check happens in
     * getPrivacyCheckSize, not here.
     */
    private int[] privacyCheckSize;
    //是否选中条款，默认为true
    private boolean privacyChecked;
    //服务条款字体颜色
    private int privacyTextColor;
    //服务条款字体大小
    private int privacyTextSize;

    //服务条款1
    private String clauseUrl;
    /**
     * Text shown for the first clause, paired with clauseUrl. The builder gives neither a default,
     * so both stay null until set.
     */
    private String clauseContent;
    //服务条款2
    private String clauseUrlTwo;
    /**
     * Second clause text, paired with clauseUrlTwo. Both are null unless set.
     */
    private String clauseContentTwo;
    /**
     * Colour for the clause links, kept apart from privacyTextColor. Note that operatorClauseColor
     * writes privacyTextColor, not this field.
     */
    private int customClauseColor;
    /**
     * 辅助隐私标识符视图及其点击回调
     */
    private List<CtccViewWrapper>  customViewCtccWrapperList;
    /**
     * 用户自定义view及其id
     */
    private View customView;
    /**
     * Paired with customView. addCusTomView sets both at once, or the builder can set each one on
     * its own.
     */
    private String customViewId;
    /**
     * Holds whatever array the builder was given, or null if none was given.
     */
    private String[] auxiliaryPrivacyWords;
    /**
     * Null unless the builder's clauseDefaultContent was called.
     */
    private String clauseDefaultContent;
    /**
     * 中国电信外部跳转Url
     */
    private String ctccClauseUrl;
    /**
     * 中国电信外部跳转内容
     */
    private String ctccClauseContent;

    /**
     * Returns the held array itself, not a copy, so changes a caller makes to its elements show up
     * in this config.
     */
    public String[] getAuxiliaryPrivacyWords() {
        return auxiliaryPrivacyWords;
    }

    /**
     * Paired with getCtccClauseUrl. Both are null unless set on the builder.
     */
    public String getCtccClauseContent() {
        return ctccClauseContent;
    }

    public String getCtccClauseUrl() {
        return ctccClauseUrl;
    }


    /**
     * Null when the builder never set it.
     */
    public String getClauseDefaultContent() {
        return clauseDefaultContent;
    }

    /**
     * Identifier handed over with the custom view. Nothing in this class reads or checks it.
     */
    public String getCustomViewId() {
        return customViewId;
    }

    /**
     * The single custom view slot. Each later addCusTomView or customView call on the builder
     * replaces the earlier view.
     */
    public View getCustomView() {
        return customView;
    }

    /**
     * Null when no wrapper was ever added or set. Otherwise this is the same list object the
     * builder filled, in the order the wrappers were added.
     */
    public List<CtccViewWrapper> getCustomViewCtccWrapperList() {
        return customViewCtccWrapperList;
    }

    //状态栏背景色

    public int getStatusBarColor() {
        return statusBarColor;
    }
    //导航栏背景色

    public int getNavColor() {
        return navColor;
    }

    //返回按钮

    public String getNavReturnDrawable() {
        return navReturnDrawable;
    }

    //标题文字

    public String getNavText() {
        return navText;
    }

    //标题字体颜色

    public int getNavTextColor() {
        return navTextColor;
    }

    //title字体

    public int getNavTextSize() {
        return navTextSize;
    }

    //是否隐藏 切换其他账号选项

    public boolean isSwitchAccHidden() {
        // False unless switchAccHidden(true) was called on the builder.
        return switchAccHidden;
    }

    //切换按钮的字体颜色

    public int getSwitchTextColor() {
        return switchTextColor;
    }

    //切换按钮的字体大小

    public int getSwitchTextSize() {
        return switchTextSize;
    }

    //切换按钮的Y轴偏移值

    public int getSwitchTextOffY() {
        return switchTextOffY;
    }

    //切换账号

    public String getSwitchText() {
        return switchText;
    }

    //logo

    public String getLogoDrawable() {
        return logoDrawable;
    }

    //button图片
    public String getLoginBtnImageDrawable() {
        return loginBtnImageDrawable;
    }

    //按钮的大小
    public int[] getLoginBtnSize() {
        // Falls back when the size was never set or does not have exactly two entries. For
        // example, {280} has length 1 and gives {300, 42}, as does null. Each fallback call
        // returns a new array.
        if (loginBtnSize == null || loginBtnSize.length != 2) {
            return new int[]{DEFAULT_BTN_LOGIN_WIDTH, DEFAULT_BTN_LOGIN_HEIGTH};
        }
        // A valid two-element array is returned as stored, so the caller gets the builder's own
        // array rather than a copy.
        return loginBtnSize;
    }

    //Button的字体颜色

    public int getLoginBtnTextColor() {
        return loginBtnTextColor;
    }

    //Button的字体大小

    public int getLoginBtnTextSize() {
        return loginBtnTextSize;
    }

    //登录
    public String getLoginBtnText() {
        return loginBtnText;
    }

    //数字颜色

    public int getNumberColor() {
        return numberColor;
    }

    //字体大小

    public int getNumberSize() {
        return numberSize;
    }

    //手机号的Y轴偏移值

    public int getNumberFieldOffSetY() {
        return numberFieldOffSetY;
    }

    //登录按钮的偏移距离

    public int getLoginBtnOffSetY() {
        return loginBtnOffSetY;
    }

    // slogan的偏移
    public int getSloganOffSetY() {
        return sloganOffSetY;
    }

    //Logo的偏移距离

    public int getLogoOffSet() {
        return logoOffSet;
    }

    //logo的高度和宽度

    public int getLogoHeight() {
        return logoHeight;
    }

    public int getLogoWidth() {
        return logoWidth;
    }

    public boolean isLogoHidden() {
        return logoHidden;
    }

    //privacyOffset偏移值

    public int getPrivacyOffYBottom() {
        return privacyOffYBottom;
    }

    //Checkbox 未选中的图片

    public String getPrivacyUnCheckImg() {
        return privacyUnCheckImg;
    }

    //点击以后的Checkbox图片

    public String getPrivacyCheckImg() {
        return privacyCheckImg;
    }

    //要显示的复选框drawable
    public int getPrivacyCheckDrawable() {
        return privacyCheckDrawable;
    }

    public int[] getPrivacyCheckSize() {
        if (privacyCheckSize == null || privacyCheckSize.length != 2) {
            // Same fallback rule as getLoginBtnSize. With no size set, or a length other than 2,
            // the result is a fresh {9, 9}.
            return new int[]{DEFAULT_CHECK_HEIGTH, DEFAULT_CHECK_WIDTH};
        }
        // Returned as stored. Only the length has been checked, not the values.
        return privacyCheckSize;
    }


    //是否选中条款，默认为true

    public boolean isPrivacyChecked() {
        // True by default because the builder's privacyChecked starts at true.
        return privacyChecked;
    }

    //服务条款字体颜色

    public int getPrivacyTextColor() {
        // Holds whichever of privacyTextColor(...) or operatorClauseColor(...) ran last on the
        // builder, since both write the same field.
        return privacyTextColor;
    }

    //服务条款字体大小

    public int getPrivacyTextSize() {
        return privacyTextSize;
    }

    public String getClauseContent() {
        return clauseContent;
    }

    public String getClauseContentTwo() {
        return clauseContentTwo;
    }


    public String getClauseUrl() {
        return clauseUrl;
    }

    public String getClauseUrlTwo() {
        return clauseUrlTwo;
    }

    public int getCustomClauseColor() {
        return customClauseColor;
    }

    /**
     * Pairs a view id with the callback to run when that view is clicked. Instances are normally
     * created by addCtccCustomView, and both fields are public and can be changed after creation.
     */
    public static class CtccViewWrapper {
        public int viewId;
        public ClickListener clickListener;

        /**
         * Stores both arguments as given. A null listener is accepted here.
         */
        public CtccViewWrapper(int viewId, ClickListener clickListener) {
            this.viewId = viewId;
            this.clickListener = clickListener;
        }
    }


    /**
     * Reachable only through UIConfigBuilder.build(). It copies every builder field without
     * validation. Arrays, the wrapper list and the View are shared by reference, not cloned, so
     * later changes to those objects through the builder also show up in this config.
     */
    private UIConfig(UIConfigBuilder builder) {
        statusBarColor = builder.statusBarColor;
        navColor = builder.navColor;
        navReturnDrawable = builder.navReturnDrawable;
        navText = builder.navText;
        navTextColor = builder.navTextColor;
        navTextSize = builder.navTextSize;
        this.switchAccHidden = builder.switchAccHidden;
        this.switchTextColor = builder.switchTextColor;
        this.switchTextSize = builder.switchTextSize;
        this.switchTextOffY = builder.switchTextOffY;
        this.switchText = builder.switchText;
        this.logoDrawable = builder.logoDrawable;
        this.loginBtnImageDrawable = builder.loginBtnImageDrawable;
        // Copied as is. Null or a wrong length is handled only later, by getLoginBtnSize.
        this.loginBtnSize = builder.loginBtnSize;
        this.loginBtnTextColor = builder.loginBtnTextColor;
        this.loginBtnTextSize = builder.loginBtnTextSize;
        this.loginBtnText = builder.loginBtnText;
        this.numberColor = builder.numberColor;
        this.numberSize = builder.numberSize;
        this.numberFieldOffSetY = builder.numberFieldOffSetY;
        this.loginBtnOffSetY = builder.loginBtnOffSetY;
        this.sloganOffSetY = builder.sloganOffSetY;
        this.logoOffSet = builder.logoOffSet;
        this.logoHeight = builder.logoHeight;
        this.logoWidth = builder.logoWidth;
        this.logoHidden = builder.logoHidden;
        this.privacyOffYBottom = builder.privacyOffYBottom;
        this.privacyUnCheckImg = builder.privacyUnCheckImg;
        this.privacyCheckImg = builder.privacyCheckImg;
        this.privacyCheckDrawable = builder.privacyCheckDrawable;
        this.privacyCheckSize = builder.privacyCheckSize;
        this.privacyChecked = builder.privacyChecked;
        this.privacyTextColor = builder.privacyTextColor;
        this.privacyTextSize = builder.privacyTextSize;
        this.clauseContent = builder.clauseContent;
        this.clauseUrl = builder.clauseUrl;
        this.clauseContentTwo = builder.clauseContentTwo;
        this.clauseUrlTwo = builder.clauseUrlTwo;
        this.customClauseColor = builder.customClauseColor;
        // The same list instance as the builder's. A later addCtccCustomView on this builder
        // therefore also grows the list of a config that is already built.
        this.customViewCtccWrapperList = builder.customViewCtccWrapperList;
        this.customView = builder.customView;
        this.customViewId = builder.customViewId;
        this.auxiliaryPrivacyWords = builder.auxiliaryPrivacyWords;
        this.clauseDefaultContent = builder.clauseDefaultContent;
        this.ctccClauseUrl = builder.ctccClauseUrl;
        this.ctccClauseContent = builder.ctccClauseContent;
    }


    /**
     * Every field is public and starts at the value shown, so a config built with no setter calls
     * still has a full set of visual defaults apart from the clause, custom view and size fields
     * left null. Fields can also be assigned directly, and the setters differ from that only by
     * returning this.
     */
    public static final class UIConfigBuilder {
        //statusBar 背景色
        public int statusBarColor = Color.WHITE;
        //导航栏背景色
        public int navColor = Color.WHITE;
        //返回按钮
        public String navReturnDrawable = "authbase_arrow_left";
        //标题文字
        public String navText = "登录";
        //标题字体颜色
        public int navTextColor = Color.BLACK;
        //title字体
        public int navTextSize = 20;

        //是否隐藏 切换其他账号选项
        public boolean switchAccHidden = false;
        //切换按钮的字体颜色
        public int switchTextColor = 0xff8b8f93;
        //切换按钮的字体大小
        public int switchTextSize = 14;
        //切换按钮的Y轴偏移值
        public int switchTextOffY = 320;
        //切换账号

        public String switchText = "手机号登录";

        //logo
        public String logoDrawable = "";

        //button图片
        public String loginBtnImageDrawable = "authbase_auth_btn_login_selector";
        //按钮的大小
        public int[] loginBtnSize;
        //Button的字体颜色
        public int loginBtnTextColor = Color.WHITE;
        //Button的字体大小
        public int loginBtnTextSize = 20;

        //登录
        public String loginBtnText = "本机号码一键登录";

        //数字颜色
        public int numberColor = Color.BLACK;
        //字体大小
        public int numberSize = 30;
        //手机号的Y轴偏移值
        public int numberFieldOffSetY = 160;
        //登录按钮的偏移距离
        public int loginBtnOffSetY = 260;
        // slogan的偏移

        public int sloganOffSetY = 240;
        //Logo的偏移距离
        public int logoOffSet = 100;
        //logo的高度和宽度
        public int logoHeight = 71;
        public int logoWidth = 71;
        public boolean logoHidden = false;
        //privacyOffset偏移值
        public int privacyOffYBottom;
        //Checkbox 未选中的图片
        public String privacyUnCheckImg = "authbase_account_auth_privacy_uncheck";
        //点击以后的Checkbox图片
        public String privacyCheckImg = "authbase_account_auth_privacy_checked";
        //要显示的复选框drawable
        public int privacyCheckDrawable = R.drawable.auth_base_privacy_check_drawable;
        /**
         * Null by default, which makes getPrivacyCheckSize return {9, 9}.
         */
        public int[] privacyCheckSize;
        //是否选中条款，默认为true
        public boolean privacyChecked = true;
        //服务条款字体颜色
        public int privacyTextColor = 0xff666666;
        //服务条款字体大小
        public int privacyTextSize = 12;

        //服务条款1
        public String clauseUrl;
        /**
         * Null by default. clauseUrl and clauseContent are set through separate methods, so one
         * can be present without the other.
         */
        public String clauseContent;
        //服务条款2
        public String clauseUrlTwo;
        public String clauseContentTwo;

        /**
         * Default link colour for the clauses. It can be changed only through
         * customClauseColor(...).
         */
        public int customClauseColor = 0xff0085d0;
        /**
         * 辅助隐私标识符视图及其点击回调
         */
        public List<CtccViewWrapper> customViewCtccWrapperList;
        /**
         * 用户自定义view及其id
         */
        public View customView;
        /**
         * Null unless set through customViewId or addCusTomView.
         */
        public String customViewId;
        public String[] auxiliaryPrivacyWords;
        /**
         * Null by default.
         */
        public String clauseDefaultContent;
        /**
         * 中国电信外部跳转Url
         */
        public String ctccClauseUrl;
        /**
         * 中国电信外部跳转内容
         */
        public String ctccClauseContent;

        /**
         * Does nothing beyond field initialization, so every default comes from the field
         * declarations above.
         */
        public UIConfigBuilder() {

        }

        public UIConfigBuilder statusBarColor(int statusBarColor) {
            this.statusBarColor = statusBarColor;
            return this;
        }

        //导航栏背景色

        public UIConfigBuilder navColor(int navColor) {
            this.navColor = navColor;
            return this;
        }

        //返回按钮

        public UIConfigBuilder navReturnDrawable(String navReturnDrawable) {
            this.navReturnDrawable = navReturnDrawable;
            return this;
        }

        //标题文字

        public UIConfigBuilder navText(String navText) {
            this.navText = navText;
            return this;
        }

        //标题字体颜色

        public UIConfigBuilder navTextColor(int navTextColor) {
            this.navTextColor = navTextColor;
            return this;
        }

        //title字体

        public UIConfigBuilder navTextSize(int navTextSize) {
            this.navTextSize = navTextSize;
            return this;
        }

        //是否隐藏 切换其他账号选项

        public UIConfigBuilder switchAccHidden(boolean switchAccHidden) {
            this.switchAccHidden = switchAccHidden;
            return this;
        }

        //切换按钮的字体颜色

        public UIConfigBuilder switchTextColor(int switchTextColor) {
            this.switchTextColor = switchTextColor;
            return this;
        }

        //切换按钮的字体大小

        public UIConfigBuilder switchTextSize(int switchTextSize) {
            this.switchTextSize = switchTextSize;
            return this;
        }

        //切换按钮的Y轴偏移值

        public UIConfigBuilder switchTextOffY(int switchTextOffY) {
            this.switchTextOffY = switchTextOffY;
            return this;
        }

        //切换账号

        public UIConfigBuilder switchText(String switchText) {
            this.switchText = switchText;
            return this;
        }

        //logo

        public UIConfigBuilder logoDrawable(String logoDrawable) {
            this.logoDrawable = logoDrawable;
            return this;
        }

        //button图片

        public UIConfigBuilder loginBtnImageDrawable(String loginBtnImageDrawable) {
            this.loginBtnImageDrawable = loginBtnImageDrawable;
            return this;
        }

        //Button的字体颜色

        public UIConfigBuilder loginBtnTextColor(int loginBtnTextColor) {
            this.loginBtnTextColor = loginBtnTextColor;
            return this;
        }

        //按钮的大小
        public UIConfigBuilder loginBtnSize(int[] loginBtnSize) {
            // Stores the array as given, of any length. A config built from an array that is not
            // exactly two long reports the default button size instead.
            this.loginBtnSize = loginBtnSize;
            return this;
        }

        //Button的字体大小

        public UIConfigBuilder loginBtnTextSize(int loginBtnTextSize) {
            this.loginBtnTextSize = loginBtnTextSize;
            return this;
        }

        //登录

        public UIConfigBuilder loginBtnText(String loginBtnText) {
            this.loginBtnText = loginBtnText;
            return this;
        }

        //数字颜色

        public UIConfigBuilder numberColor(int numberColor) {
            this.numberColor = numberColor;
            return this;
        }

        //字体大小

        public UIConfigBuilder numberSize(int numberSize) {
            this.numberSize = numberSize;
            return this;
        }

        //手机号的Y轴偏移值

        public UIConfigBuilder numberFieldOffSetY(int numberFieldOffSetY) {
            this.numberFieldOffSetY = numberFieldOffSetY;
            return this;
        }

        //登录按钮的偏移距离

        public UIConfigBuilder loginBtnOffSetY(int loginBtnOffSetY) {
            this.loginBtnOffSetY = loginBtnOffSetY;
            return this;
        }

        // slogan的偏移

        public UIConfigBuilder sloganOffSetY(int sloganOffSetY) {
            this.sloganOffSetY = sloganOffSetY;
            return this;
        }

        //Logo的偏移距离

        public UIConfigBuilder logoOffSet(int logoOffSet) {
            this.logoOffSet = logoOffSet;
            return this;
        }

        //logo的高度和宽度

        public UIConfigBuilder logoHeight(int logoHeight) {
            this.logoHeight = logoHeight;
            return this;
        }


        public UIConfigBuilder logoWidth(int logoWidth) {
            this.logoWidth = logoWidth;
            return this;
        }

        /**
         * Sets the logoHidden flag that the built config reports through isLogoHidden.
         */
        public UIConfigBuilder logoHidden(boolean aBoolean) {
            this.logoHidden = aBoolean;
            return this;
        }

        //privacyOffset偏移值

        public UIConfigBuilder privacyOffYBottom(int privacyOffYBottom) {
            // Overwrites the implicit default of 0.
            this.privacyOffYBottom = privacyOffYBottom;
            return this;
        }

        //Checkbox 未选中的图片

        public UIConfigBuilder privacyUnCheckImg(String privacyUnCheckImg) {
            this.privacyUnCheckImg = privacyUnCheckImg;
            return this;
        }

        //点击以后的Checkbox图片

        public UIConfigBuilder privacyCheckImg(String privacyCheckImg) {
            this.privacyCheckImg = privacyCheckImg;
            return this;
        }

        //要显示的复选框drawable
        public UIConfigBuilder privacyCheckDrawable(int privacyCheckDrawable) {
            this.privacyCheckDrawable = privacyCheckDrawable;
            return this;
        }

        public UIConfigBuilder privacyCheckSize(int[] privacyCheckSize) {
            // Accepts any array, including null. getPrivacyCheckSize decides later whether to use
            // it or fall back to {9, 9}.
            this.privacyCheckSize = privacyCheckSize;
            return this;
        }


        //是否选中条款，默认为true

        public UIConfigBuilder privacyChecked(boolean privacyChecked) {
            // Overrides the default of true, which would otherwise be reported by
            // isPrivacyChecked.
            this.privacyChecked = privacyChecked;
            return this;
        }

        //服务条款字体颜色

        public UIConfigBuilder privacyTextColor(int privacyTextColor) {
            // Writes the same field as operatorClauseColor, so the later of the two calls wins.
            this.privacyTextColor = privacyTextColor;
            return this;
        }

        //服务条款字体大小

        public UIConfigBuilder privacyTextSize(int privacyTextSize) {
            this.privacyTextSize = privacyTextSize;
            return this;
        }

        public UIConfigBuilder clauseContent(String clauseContent) {
            this.clauseContent = clauseContent;
            return this;
        }

        public UIConfigBuilder clauseContentTwo(String clauseContentTwo) {
            this.clauseContentTwo = clauseContentTwo;
            return this;
        }


        public UIConfigBuilder clauseUrl(String clauseUrl) {
            this.clauseUrl = clauseUrl;
            return this;
        }

        public UIConfigBuilder clauseUrlTwo(String clauseUrlTwo) {
            this.clauseUrlTwo = clauseUrlTwo;
            return this;
        }

        /**
         * Sets only the clause link colour. The plain privacy text colour is not changed.
         */
        public UIConfigBuilder customClauseColor(int customClauseColor) {
            this.customClauseColor = customClauseColor;
            return this;
        }

        /**
         * Appends one wrapper per call, creating the list on first use. Duplicate view ids are not
         * merged, so adding id 5 twice leaves two entries.
         */
        public UIConfigBuilder addCtccCustomView(int viewId, ClickListener clickListener) {
            // The list starts null, so it has to be created here before the first add.
            if (customViewCtccWrapperList == null) {
                customViewCtccWrapperList = new ArrayList<>();
            }
            // If a list was set earlier through customViewCtccWrapperList, the entry goes into
            // that caller-supplied list.
            customViewCtccWrapperList.add(new CtccViewWrapper(viewId, clickListener));
            return this;
        }

        /**
         * Replaces the whole list, dropping any wrappers added before. Passing null clears it, and
         * the next addCtccCustomView then starts a new list.
         */
        public UIConfigBuilder customViewCtccWrapperList(List<CtccViewWrapper> list) {
            this.customViewCtccWrapperList = list;
            return this;
        }


        /**
         * Sets the view and its id together, overwriting any earlier view, because only one custom
         * view is kept.
         */
        public UIConfigBuilder addCusTomView(View view, String viewId) {
            this.customView = view;
            this.customViewId = viewId;
            return this;
        }

        /**
         * Changes only the view and leaves customViewId as it was.
         */
        public UIConfigBuilder customView(View customView) {
            this.customView = customView;
            return this;
        }

        /**
         * Changes only the id and leaves customView as it was.
         */
        public UIConfigBuilder customViewId(String customViewId) {
            this.customViewId = customViewId;
            return this;
        }

        /**
         * Keeps a reference to the caller's array, and no copy is made on build either.
         */
        public UIConfigBuilder auxiliaryPrivacyWords(String[] auxiliaryPrivacyWords) {
            this.auxiliaryPrivacyWords = auxiliaryPrivacyWords;
            return this;
        }

        public UIConfigBuilder clauseDefaultContent(String clauseDefaultContent) {
            this.clauseDefaultContent = clauseDefaultContent;
            return this;
        }

        public UIConfigBuilder ctccClauseUrl(String ctccClauseUrl) {
            this.ctccClauseUrl = ctccClauseUrl;
            return this;
        }

        public UIConfigBuilder ctccClauseContent(String ctccClauseContent) {
            this.ctccClauseContent = ctccClauseContent;
            return this;
        }
        /**
         * 设置服务条款字体颜色
         */
        public UIConfigBuilder operatorClauseColor(int color){
            // Despite its name, this sets privacyTextColor, the same field privacyTextColor(...)
            // sets. customClauseColor is not touched.
            this.privacyTextColor = color;
            return this;
        }


        public UIConfig build() {
            // Each call returns a new UIConfig. Configs built from the same builder still share
            // its arrays, list and View objects.
            return new UIConfig(this);
        }
    }

    /**
     * Callback with no arguments, carried by each CtccViewWrapper.
     */
    public interface ClickListener {
        void onClick();
    }

}
