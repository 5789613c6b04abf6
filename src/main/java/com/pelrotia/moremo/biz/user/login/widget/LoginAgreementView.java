/*
 * Text view that shows a caller's prefix followed by the carrier authentication terms title
 * matching a quick-login source, with the title made tappable to open its terms page.
 * setTextWithSpannable compares the source with the three source values from QuickLoginManager,
 * picks a fixed title and web link, joins prefix and title, and passes the title's range and color
 * to TextLinkBuilder, which applies the text to this view. A tap goes through openAgreementPage to
 * AppNavigator.
 */
package com.pelrotia.moremo.biz.user.login.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvetra.momo.android.view.HandyTextView;
import com.pelrotia.moremo.R;

import app.navigation.AppNavigator;
import app.quicklogin.QuickLoginManager;
import app.util5.TextLinkBuilder;

public class LoginAgreementView extends HandyTextView {

    public LoginAgreementView(Context context) {
        super(context);
    }

    public LoginAgreementView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LoginAgreementView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The tapped view is not used; the page opens with an empty title.
     */
    private void openAgreementPage(String agreementH5Link, View v) {
        AppNavigator.startWebActivity(getContext(), agreementH5Link, "");
    }

    public void setTextWithSpannable(@Nullable String source, String prefix) {
        // Defaults the link color to white.
        setTextWithSpannable(source, prefix, R.color.white);
    }

    public void setTextWithSpannable(@Nullable String source, String prefix, @ColorRes int color) {
        String textResult = "";
        String agreementH5Link = "";
        if (TextUtils.equals(source, QuickLoginManager.instance.getCMCC_SOURCE())) {
            textResult = "《中国移动认证服务条款》";
            agreementH5Link = "https://wap.cmpassport.com/resources/html/contract.html";
        } else if (TextUtils.equals(source, QuickLoginManager.instance.getCUCC_SOURCE())) {
            textResult = "《中国联通认证服务条款》";
            agreementH5Link = "https://opencloud.wostore.cn/authz/resource/html/disclaimer.html?fromsdk=true";
        } else if (TextUtils.equals(source, QuickLoginManager.instance.getCTCC_SOURCE())) {
            textResult = "《天翼账号认证服务与隐私服务协议》";
            agreementH5Link = "https://e.189.cn/sdk/agreement/detail.do?isWap=true&hidetop=true&appKey=";
        }
        // A null or unmatched source returns early and leaves whatever text the view already
        // shows.
        if (TextUtils.isEmpty(textResult)) {
            return;
        }
        String content = prefix + textResult;
        int startIndex, endIndex;
        // The title is appended after the prefix, so the range is normally prefix length to
        // content length; a 4-character prefix with the 12-character China Mobile title gives 4 to
        // 16.
        startIndex = content.indexOf(textResult);
        endIndex = startIndex + textResult.length();
        // agreementH5Link is reassigned above, so it is copied into an effectively final local the
        // lambda can capture.
        String link = agreementH5Link;
        TextLinkBuilder linkBuilder = new TextLinkBuilder(this, content);
        linkBuilder.addSpan(startIndex, endIndex, color, view -> openAgreementPage(link, view));
        linkBuilder.build();
    }

}
