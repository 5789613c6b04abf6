/*
 * Text view that turns the user-agreement and privacy-agreement titles found in its own text into
 * tappable links, each opening its settings URL in a web activity, and styles them with a text
 * appearance instead of the default link look. initSpannable runs from the two constructors that
 * take attributes, so it sees text set in the layout; the context-only constructor skips it, and
 * text set later stays plain unless initSpannable is called again. Taps pass the activity field,
 * filled only by setActivity, to the navigator.
 */
package com.pelrotia.moremo.biz.user.login.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.TextAppearanceSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galravan.mdlog.MDLog;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.talvetra.momo.android.view.HandyTextView;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.mine.setting.SettingConfig;

import app.navigation.AppNavigator;
import app.util3.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class RegisterAgreementView extends HandyTextView {

    /**
     * Static and non-final, so a change applies to every instance, but only from the next
     * initSpannable call.
     */
    public static String userAgreementTitle = "《用户协议》";
    public static String privacyAgreementTitle = "《隐私权协议》";
    public Activity activity;
    public RegisterAgreementView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initSpannable();
    }

    public RegisterAgreementView(Context context) {
        super(context);
    }

    public RegisterAgreementView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initSpannable();
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void initSpannable() {
        // Empty or null text returns early, leaving no spans and no movement method.
        String content = getText() != null ? getText().toString() : null;
        if (TextUtils.isEmpty(content)) {
            return;
        }

        // Start and end pairs are kept as Point x and y so the appearance span can be laid over
        // each range after setText.
        List<Point> linkStyles = new ArrayList<>();
        SpannableStringBuilder spannableString = new SpannableStringBuilder(content);

        ClickableSpan protocolSpan;
        ClickableSpan privacySpan;

        int userAgreementTitleStart, userAgreementTitleEnd;
        userAgreementTitleStart = content.indexOf(userAgreementTitle);
        userAgreementTitleEnd = userAgreementTitleStart + userAgreementTitle.length();

        // Clamps the end so setSpan never gets an index past the text.
        if (userAgreementTitleEnd > content.length()) {
            userAgreementTitleEnd = content.length();
        }
        // A missing title (indexOf -1) is skipped, and so is one at index 0; for content 同意《用户协议》
        // the 6-character title spans 2 to 8.
        if (userAgreementTitleStart <= userAgreementTitleEnd && userAgreementTitleStart > 0) {
            protocolSpan = new ClickableSpan() {
                @Override
                @Instrumented
                public void onClick(@NonNull View v) {
                    VdsAgent.onClick(this, v);
                    try {
                        // A failure while opening the page is logged rather than thrown out of the
                        // click handler.
                        AppNavigator.startWebActivity(getActivity(RegisterAgreementView.this), SettingConfig.userAgreementUrl, ResourceUtils.getString(R.string.setting_user_rule_title));
                    } catch (Exception e) {
                        MDLog.printErrStackTrace("moremo", e);
                    }
                }

                // Left empty so the link keeps the base paint with no link color or underline; its
                // look comes from the appearance span added later.
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                }
            };
            spannableString.setSpan(protocolSpan, userAgreementTitleStart, userAgreementTitleEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            linkStyles.add(new Point(userAgreementTitleStart, userAgreementTitleEnd));
        }
        int privacyAgreementTitleStart, privacyAgreementTitleEnd;
        privacyAgreementTitleStart = content.indexOf(privacyAgreementTitle);
        privacyAgreementTitleEnd = privacyAgreementTitleStart + privacyAgreementTitle.length();

        if (privacyAgreementTitleEnd > content.length()) {
            privacyAgreementTitleEnd = content.length();
        }

        // Same rules as the user-agreement title; the two ranges are found independently, so
        // either link can appear alone.
        if (privacyAgreementTitleStart <= privacyAgreementTitleEnd && privacyAgreementTitleStart > 0) {
            privacySpan = new ClickableSpan() {
                @Override
                @Instrumented
                public void onClick(@NonNull View v) {
                    VdsAgent.onClick(this, v);
                    try {
                        AppNavigator.startWebActivity(getActivity(RegisterAgreementView.this), SettingConfig.privacyPolicyUrl, ResourceUtils.getString(R.string.setting_secret_rule_title));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {

                }
            };
            spannableString.setSpan(privacySpan, privacyAgreementTitleStart, privacyAgreementTitleEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            linkStyles.add(new Point(privacyAgreementTitleStart, privacyAgreementTitleEnd));
        }

        // LinkMovementMethod is what routes taps to the ClickableSpans; highlight color 0 makes
        // the pressed-link background transparent.
        setMovementMethod(LinkMovementMethod.getInstance());
        setText(spannableString);
        setHighlightColor(0);
        // Each pass copies the current text with its click spans and adds one more appearance
        // span, so the links stay tappable after restyling.
        for (int i = 0; i < linkStyles.size(); i++) {
            Point pos = linkStyles.get(i);
            if (pos != null) {
                setLinkStyleWithoutUnderline(this, pos.x, pos.y, R.style.Style_Text_Line_Reg_Blue_new);
            }
        }
    }

    /**
     * Returns null until setActivity has been called on that view.
     */
    public static Activity getActivity(RegisterAgreementView registerAgreementView) {
        return registerAgreementView.activity;
    }

    /**
     * Also marks the view focusable and clickable; the start and end must lie within the current
     * text or setSpan throws.
     */
    public static void setLinkStyleWithoutUnderline(TextView tv, int start, int end, int appearanceResId) {
        tv.setFocusable(true);
        tv.setClickable(true);
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder(tv.getText());
        TextAppearanceSpan appearanceSpan = new TextAppearanceSpan(tv.getContext(), appearanceResId);
        spanBuilder.setSpan(appearanceSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(spanBuilder);
    }

}
