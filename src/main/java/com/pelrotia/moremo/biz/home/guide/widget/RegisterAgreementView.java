/*
 * Text view that turns the two bracketed agreement titles in its XML-set text into tappable links
 * opening the user agreement and privacy policy web pages. When built from XML it scans its text
 * once and sets a ClickableSpan over each title it finds. It then installs LinkMovementMethod and
 * styles each linked range with a TextAppearanceSpan. The hosting Activity is supplied through
 * setActivity, and the links use it to start the web page.
 */
package com.pelrotia.moremo.biz.home.guide.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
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

	public Activity activity;
	/**
	 * Inflation constructor; links are applied to the text read from XML, so text set later with
	 * setText gets no links unless applyAgreementLinks is called again.
	 */
	public RegisterAgreementView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		applyAgreementLinks(this);
	}

	/**
	 * Code-only constructor; no text exists yet, so no links are applied.
	 */
	public RegisterAgreementView(Context context) {
		super(context);
	}


	public RegisterAgreementView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		applyAgreementLinks(this);
	}


	public final void applyAgreementLinks(@NonNull TextView view) {
		// A null or empty text returns early and leaves the view untouched.
		String text = view.getText() != null ? view.getText().toString() : null;
		if (TextUtils.isEmpty(text)) {
			return;
		}
		// Records each linked range as (start, end) in a Point so styling can be applied after the
		// text is set.
		List<Point> canClickIndexList = new ArrayList<>();
		SpannableStringBuilder spannable = new SpannableStringBuilder(text);
		final String protocol = "《用户协议》";
		// Example: with the six-character user agreement title at index 4, start is 4 and end is
		// 10.
		int start = text.indexOf(protocol);
		// Math.min keeps the end inside the text. When the title is not found, start is -1 and the
		// check below skips it.
		int end = Math.min(start + protocol.length(), text.length());
		// start > 0 also skips a title that sits at position 0 of the text.
		if (start <= end && start > 0) {
			spannable.setSpan(new ClickableSpan() {
				@Override
				@Instrumented
				public void onClick(@NonNull View widget) {
					VdsAgent.onClick(this, widget);
					try {
						AppNavigator.startWebActivity(activity, SettingConfig.userAgreementUrl, ResourceUtils.getString(R.string.setting_user_rule_title));
					} catch (Exception e){
						MDLog.printErrStackTrace("moremo", e);
					}
				}

				// Left empty so the span neither recolors nor underlines the text; its look comes
				// from the TextAppearanceSpan added later.
				@Override
				public void updateDrawState(@NonNull TextPaint ds) {

				}
			}, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			canClickIndexList.add(new Point(start, end));
		}
		final String clause = "《隐私权协议》";
		// Same search for the seven-character privacy title; found at 12, it spans 12 to 19.
		start = text.indexOf(clause);
		end = Math.min(start + clause.length(), text.length());
		if (start <= end && start > 0) {
			spannable.setSpan(new ClickableSpan() {
				@Override
				@Instrumented
				public void onClick(@NonNull View widget) {
					VdsAgent.onClick(this, widget);
					try {
						AppNavigator.startWebActivity(activity, SettingConfig.privacyPolicyUrl, ResourceUtils.getString(R.string.setting_secret_rule_title));
					} catch (Exception e){
						e.printStackTrace();
					}
				}

				@Override
				public void updateDrawState(@NonNull TextPaint ds) {

				}
			}, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			canClickIndexList.add(new Point(start, end));
		}
		// LinkMovementMethod routes taps to the ClickableSpans, and the transparent highlight
		// avoids a colored flash over a tapped link.
		view.setMovementMethod(LinkMovementMethod.getInstance());
		view.setText(spannable);
		view.setHighlightColor(Color.TRANSPARENT);

		// Each pass rebuilds from the view's current spanned text, so the clickable spans and
		// earlier styles carry over.
		for(int k = 0; k < canClickIndexList.size(); k++){
			Point point = canClickIndexList.get(k);
			if(point != null){
				setLinkStyleWithoutUnderline(view, point.x, point.y,
						R.style.Style_Text_Line_Reg_Blue_new);
			}
		}
	}

	/**
	 * Activity used to start the web pages; until it is set, links pass null to AppNavigator, and
	 * the tap handlers catch any exception raised.
	 */
	public void setActivity(Activity activity){
		this.activity = activity;
	}

	/**
	 * 给 start 到 end 之间的文字套用 styleId 指定的文字样式
	 */
	public void setLinkStyleWithoutUnderline(TextView textView, int start, int end, int styleId) {
		// Marks the view focusable and clickable, wraps its current text, adds the style span from
		// start to end and sets the text again.
		textView.setFocusable(true);
		textView.setClickable(true);
		CharSequence text = textView.getText();
		Spannable spannable = new SpannableStringBuilder(text);
		TextAppearanceSpan span = new TextAppearanceSpan(textView.getContext(), styleId);
		spannable.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		textView.setText(spannable);
	}
}
