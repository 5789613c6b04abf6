/*
 * Guide screen offering phone login, plus WeChat login when the WeChat app is installed. It also
 * shows a vertically auto-scrolling banner of two background images and a protocol line whose two
 * spans open the user agreement and privacy policy pages. It inflates its own ActivityGuideBinding
 * in beforeSetContent, fills the banner image list in initView, and wires the listeners and the
 * banner in initListener. It lazily creates the LoginHelper that GuidePresenter uses for phone
 * login, and observes the "KEY_V_CODE" LiveEventBus channel while the screen is alive.
 */
package com.pelrotia.moremo.biz.home.guide.view;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.talvetra.moremo.base.mvp.BaseMVPActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.home.guide.GuideContract$View;
import com.pelrotia.moremo.biz.home.guide.presenter.GuidePresenter;
import com.pelrotia.moremo.biz.mine.setting.SettingConfig;
import com.pelrotia.moremo.biz.user.login.LoginHelper;
import com.pelrotia.moremo.framework.banner.Banner;

import shared.app.core.biz.home.guide.adapter.BannerAdapter;
import shared.app.core.biz.home.guide.view.LoginClickListener;
import shared.app.core.biz.home.guide.view.VCodeObserver;
import shared.app.core.biz.home.guide.view.WeChatClickListener;
import com.pelrotia.moremo.databinding.ActivityGuideBinding;
import shared.app.core.helper.base.callback.ActivityCallback;
import app.navigation.AppNavigator;
import app.util3.ResourceUtils;
import app.wechat.WeChatManager;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity
		extends BaseMVPActivity<ViewBinding, GuidePresenter>
		implements GuideContract$View, ActivityCallback
{
	public static final int REQUEST_CODE = 194;

	private ActivityGuideBinding binding;
	private LoginHelper loginHelper;
	private List<Integer> images;


	@Override
	public void beforeSetContent() {
		// The binding must exist before setContentView, which uses its root view; every later
		// binding access depends on this step.
		binding =  ActivityGuideBinding.inflate(getLayoutInflater());
		setContentView(getContentView());
	}

	public View getContentView(){
		return binding.getRoot();
	}

	/**
	 * Created on first request and reused afterwards, so every phone login from the presenter goes
	 * through the same helper.
	 */
	@Override
	public LoginHelper getLoginHelper(){
		if(loginHelper == null){
			loginHelper = new LoginHelper(this);
		}
		return loginHelper;
	}

	@Override
	public void initListener() {
		// The observer is tied to this activity's lifecycle, so it stops receiving events once the
		// screen is destroyed.
		LiveEventBus.get("KEY_V_CODE", String.class).observe(this, new VCodeObserver(this));
		binding.tvWechatLogin.setOnClickListener(WeChatClickListener.INSTANCE);
		binding.btnLogin.setOnClickListener(new LoginClickListener(this));
		parseProtocol();
		// The banner scrolls vertically and cannot be swiped; its loop time is set 100 above its
		// scroll time, and it waits 1000 before starting.
		binding.banner.setOrientation(Banner.VERTICAL);
		binding.banner.setScrollTime(30000);
		binding.banner.setLoopTime(30100);
		binding.banner.setWaitStartTime(1000);
		binding.banner.setUserInputEnabled(false);
		// Relies on initView having already filled images; if this ran first, the adapter would
		// receive null.
		binding.banner.addBannerLifecycleObserver(this)
				.setAdapter(new BannerAdapter(images))
				.addOnPageChangeListener(this);
	}

	@Override
	public void initView() {
		super.initView();
		TextView wechatLogin = binding.tvWechatLogin;
		// The WeChat button is removed from the layout entirely when WeChat is not installed, and
		// VdsAgent is told of the visibility change for analytics.
		int visibility = WeChatManager.getInstance().isWXInstall() ? View.VISIBLE : View.GONE;
		wechatLogin.setVisibility(visibility);
		VdsAgent.onSetViewVisibility(wechatLogin, visibility);
		// Banner pages appear in this order: the page2 image first, then page1.
		images = new ArrayList<>();
		images.add(R.mipmap.bg_guide_page2);
		images.add(R.mipmap.bg_guide_page1);
	}

	public void parseProtocol(){
		// Without a host activity the protocol text is left as laid out, with no links.
		if(activity == null){
			return;
		}
		SpannableStringBuilder stringBuilder = new SpannableStringBuilder(activity.getResources().getString(R.string.register_protocol));
		// Needed so that taps reach the ClickableSpans set below.
		binding.tvProtocol.setMovementMethod(LinkMovementMethod.getInstance());
		String kUserAgreement = "用户协议";
		// Offsets 5 to 11 and 12 to 18 are fixed positions in the register_protocol string, so
		// they must change whenever that text changes; the label is passed as the web page title.
		stringBuilder.setSpan(new ClickableSpan() {
			@Override
			@Instrumented
			public void onClick(@NonNull View widget) {
				VdsAgent.onClick(this, widget);
				AppNavigator.startWebActivity(activity, SettingConfig.userAgreementUrl, kUserAgreement);
			}

			@Override
			public void updateDrawState(@NonNull TextPaint ds) {
				// Not calling super keeps the link text white, with no underline and no
				// background.
				ds.setColor(ResourceUtils.getColor(R.color.white));
				ds.bgColor = Color.TRANSPARENT;
			}
		}, 5, 11, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		String kSecretAgreement = "隐私协议";
		stringBuilder.setSpan(new ClickableSpan() {
			@Override
			@Instrumented
			public void onClick(@NonNull View widget) {
				VdsAgent.onClick(this, widget);
				AppNavigator.startWebActivity(activity, SettingConfig.privacyPolicyUrl, kSecretAgreement);
			}

			@Override
			public void updateDrawState(@NonNull TextPaint ds) {
				ds.setColor(ResourceUtils.getColor(R.color.white));
				ds.bgColor = Color.TRANSPARENT;
			}
		}, 12, 18, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		// A transparent highlight stops a colored flash when a link is tapped.
		binding.tvProtocol.setHighlightColor(ResourceUtils.getColor(R.color.transparent));
		binding.tvProtocol.setText(stringBuilder);
	}

	/**
	 * Empty, because the activity registers as the banner's page-change listener but needs no page
	 * events.
	 */
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {

	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}
}
