/*
 * Runs a login/register screen with three page states: quick login with a detected number, phone
 * input, and captcha verification. The view model holds the current state and LiveData, and
 * switchPageStatus turns each state into view visibility, button text and slide animations. The
 * main button, captcha completion and WeChat login each check protocolSelected first. If it is
 * false, they show an agreement dialog whose confirm sets the flag and re-runs the same action. A
 * WeChat result arrives on the KEY_V_CODE event bus key and goes to the view model's login
 * manager.
 */
package com.pelrotia.moremo.biz.user.login.view

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.util.Pair
import android.view.View
import android.widget.FrameLayout

import androidx.lifecycle.Observer

import com.talvetra.moremo.base.mvvm.BaseMVVMActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import com.pelrotia.moremo.R
import com.pelrotia.moremo.biz.mine.setting.SettingConfig
import com.pelrotia.moremo.biz.user.login.viewmodel.LoginOrRegisterViewModel
import com.pelrotia.moremo.databinding.ActivityLoginOrRegisterBinding
import com.pelrotia.moremo.statistics.StasticsUtils

import app.util3.StringUtils
import toast.ToastUtils
import app.login.dialog.RegistAgreementDialog
import app.navigation.AppNavigator
import app.quicklogin.QuickLoginManager
import app.session.util.ScreenUtils
import app.util3.ResourceUtils
import app.common.Callback2.ResultCallback
import app.util5.TextLinkBuilder
import app.wechat.WeChatManager

class LoginOrRegisterActivity : BaseMVVMActivity<ActivityLoginOrRegisterBinding, LoginOrRegisterViewModel>() {
    /**
     * Slide distance in pixels, as translationY uses them. initView pushes the captcha input down
     * by it, so the captcha input's first upward slide (50 to 0) lands at its layout position.
     */
    private val animTranslationY: Int = 50
    /**
     * Also passed as the delay of the incoming view, so it starts fading in only after the
     * outgoing view's 300 ms animation has ended.
     */
    private val animDuration = 300L

    private var agreementDialog: RegistAgreementDialog?=null
    /**
     * The action to run after the user confirms the agreement; each showAgreementDialog call
     * replaces it.
     */
    private var agreementCallback: (() -> Unit)? = null

    override fun initListener() {
        super.initListener()
        mViewModel.switchPageStatus.observe(this, Observer { switchPageStatus(it) })
        mViewModel.changeCountDownDesc.observe(this, Observer {
            // The countdown text is written only in VERIFY_CAPTCHA, so the other states keep their
            // own button labels.
            if (mViewModel.curPageStatus == LoginOrRegisterViewModel.PageStatus.VERIFY_CAPTCHA) {
                mBinding.btnAll.text = it
            }
        })
        mViewModel.protocolSelected.observe(this, Observer {
            mBinding.ivProtocol.setBackgroundResource(if (it) R.mipmap.ic_protocol_select else R.mipmap.ic_protocol_unselect)
        })
        mBinding.etPhoneNumber.setTextChangedListener { text, hasFocus ->
            mBinding.ivClearPhoneNum.visibility = if (StringUtils.isEmpty(text)) View.GONE else View.VISIBLE
            // When the listener's hasFocus argument is true, the number is copied into the view
            // model, where pageBtnClick checks it for 11 characters, and the button gets its
            // active colors; otherwise it gets the dimmed ones.
            if (hasFocus) {
                ScreenUtils.hideInputMethod(this)
                mViewModel.phoneNum = mBinding.etPhoneNumber.getPhoneNum()
                mBinding.btnAll.setBackgroundColor(ResourceUtils.getColor(R.color.white))
                mBinding.btnAll.setTextColor(ResourceUtils.getColor(R.color.common_text))
            } else {
                mBinding.btnAll.setBackgroundColor(ResourceUtils.getColor(R.color.white_a7))
                mBinding.btnAll.setTextColor(ResourceUtils.getColor(R.color.common_text_A7))
            }
        }

         mBinding.etPhoneNumber.setOnTouchListener(WritePhoneTouchListener)
        // The same agreement check applies here; once the user confirms, the entered code is
        // verified.
        mBinding.inputCaptcha.setOnFinishListener {
            if (mViewModel.protocolSelected.value == false) {
                showAgreementDialog {
                    mViewModel.verifyCaptcha(it)
                }
            } else {
                mViewModel.verifyCaptcha(it)
            }
        }
        // A non-null value is passed to the login manager; the tracking event is sent on every
        // emission, whether or not a value was present.
        LiveEventBus.get("KEY_V_CODE", String::class.java).observe(this, Observer {
            it?.let { mViewModel.loginManager?.doLoginByWX(it, this) }
            (StasticsUtils.uploadTrackData("wechat_authorize_suc"))
        })
    }

    override fun initView() {
        super.initView()
        adjustScreen()
        mBinding.inputCaptcha.translationY = mBinding.inputCaptcha.translationY + animTranslationY
        mViewModel.initGeetstUtil(this)
        // Phone input shows at once so the screen is usable while the number lookup runs; the
        // callback switches to QUICK_LOGIN only on success with a non-empty number.
        switchPageStatus(LoginOrRegisterViewModel.PageStatus.INPUT_PHONE)
        QuickLoginManager.getPhoneNumber { success, phoneNum, source ->
            if (success && StringUtils.isNotEmpty(phoneNum)) {
                switchPageStatus(LoginOrRegisterViewModel.PageStatus.QUICK_LOGIN)
                mBinding.tvHintQuickLogin.text = "+86 $phoneNum"
                mBinding.tvSmsHint.text = QuickLoginManager.getFormatHint(source)
                mBinding.tvQuickLoginProxy.setTextWithSpannable(source, "以及")
                StasticsUtils.uploadTrackData("welcome_page_show", Pair("status", "onestep"))
            } else{
                StasticsUtils.uploadTrackData("welcome_page_show", Pair("status", "phone"))
            }
        }
        parseProtocol()
    }

    // Without a full-screen layout, move the top and bottom boxes closer to the screen edges
    private fun adjustScreen() {
        if (!ScreenUtils.isFullScreen()) {
            var layoutParams = mBinding.boxTop.layoutParams as FrameLayout.LayoutParams
            layoutParams.setMargins(layoutParams.leftMargin, ScreenUtils.dpToPx(80f), layoutParams.rightMargin, layoutParams.bottomMargin)
            layoutParams = mBinding.boxBottom.layoutParams as FrameLayout.LayoutParams
            layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, layoutParams.rightMargin, ScreenUtils.dpToPx(25f))
        }
    }

    /**
     * The two links cover character positions 5–11 and 12–18 of the register_protocol string, so
     * these offsets must change if that string's wording does.
     */
    private fun parseProtocol() {
        val builder = TextLinkBuilder(mBinding.tvProtocol, ResourceUtils.getString(R.string.register_protocol))
        builder.addSpan(5, 11, R.color.white, object : ResultCallback<View> {
            override fun onCall(view: View) {
                AppNavigator.startWebActivity(activity, SettingConfig.userAgreementUrl, "用户协议")
            }
        })
        builder.addSpan(12, 18, R.color.white, object : ResultCallback<View> {
            override fun onCall(view: View) {
                AppNavigator.startWebActivity(activity, SettingConfig.privacyPolicyUrl, "隐私协议")
            }
        })
        builder.build()
    }

    /**
     * After confirmation, the dialog calls this again with null. onConfirmed sets protocolSelected
     * to true before invoking, so the second pass skips the check instead of looping.
     */
    fun pageBtnClick(view: View?) {
        if (mViewModel.protocolSelected.value == false) {
            showAgreementDialog {
                pageBtnClick(null)
            }
            return
        }
        when (mViewModel.curPageStatus) {
            LoginOrRegisterViewModel.PageStatus.QUICK_LOGIN -> {
                mViewModel.quickLogin()
                (StasticsUtils.uploadTrackData("onestep_btn_click"))
            }
            LoginOrRegisterViewModel.PageStatus.INPUT_PHONE -> {
                mViewModel.phoneNum?.let {
                    // A number of any other length does nothing; no message is shown.
                    if (it.length == 11) {
                        // The length is checked on the view model copy, but the number sent is
                        // read again from the field; the page moves to VERIFY_CAPTCHA only from
                        // the send's success callback.
                        mViewModel.startSendCaptcha(mBinding.etPhoneNumber.getPhoneNum(), "") {
                            switchPageStatus(LoginOrRegisterViewModel.PageStatus.VERIFY_CAPTCHA)
                            (StasticsUtils.uploadTrackData("visitor_get_captcha_suc"))
                        }
                    }
                }
            }
            LoginOrRegisterViewModel.PageStatus.VERIFY_CAPTCHA -> {
                // A resend is ignored while the countdown runs, so the button cannot fire repeated
                // requests.
                if (!mViewModel.countDowning) {
                    mViewModel.startSendCaptcha(mBinding.etPhoneNumber.getPhoneNum(), "", CaptchaSuccessHandler)
                }
            }
            else -> {
            }
        }
    }

    fun clearPhoneNum(view: View) {
        // Clearing works only on the phone input page; in the other states the field is hidden or
        // already confirmed.
        if (mViewModel.curPageStatus == LoginOrRegisterViewModel.PageStatus.INPUT_PHONE) {
            mBinding.etPhoneNumber.setText("")
        }
    }



    fun wechatLoginClick(view: View?) {
        if (mViewModel.protocolSelected.value == false) {
            showAgreementDialog {
                wechatLoginClick(null)
            }
            return
        }
        // Without WeChat installed the user only sees a toast; otherwise the result comes back
        // later through the KEY_V_CODE observer in initListener.
        if (!WeChatManager.getInstance().isWXInstall()) {
            ToastUtils.show("未检测到微信")
            return
        }
        WeChatManager.getInstance().loginByWX()
        StasticsUtils.uploadTrackData("wechat_btn_click")
    }

    private fun showAgreementDialog(callback: () -> Unit) {
        // The dialog and its listener are built once; the callback of the latest show is kept
        // and run on confirm.
        agreementCallback = callback
        if (agreementDialog == null) {
            agreementDialog = RegistAgreementDialog(this)
            agreementDialog?.setTitle(ResourceUtils.getString(R.string.regist_agreement_title))
            agreementDialog?.setContent(ResourceUtils.getString(R.string.regist_agreement))
            agreementDialog?.setAgreementListener(object : RegistAgreementDialog.AgreementListener{
                override fun onCanceled() {
                   // Cancel only dismisses; the stored callback stays until the next show replaces
                   // it.
                   agreementDialog?.dismiss()
                }

                override fun onConfirmed() {
                   // The flag is set before the callback runs, so a callback that re-enters a
                   // click handler passes the agreement check.
                   mViewModel.protocolSelected.value = true
                    agreementCallback?.invoke()
                }

            })
        }
        agreementDialog?.show()
    }

    fun switch2PhoneInput(view: View){
        switchPageStatus(LoginOrRegisterViewModel.PageStatus.INPUT_PHONE)
    }


    fun switchPageStatus(newStatus: LoginOrRegisterViewModel.PageStatus?) {
        // A null status is ignored, so the previous state and views stay as they are.
        if (newStatus == null) return
        // The old state is read before it is overwritten, because INPUT_PHONE animates only when
        // coming back from VERIFY_CAPTCHA.
        val oldStatus = mViewModel.curPageStatus
        mViewModel.curPageStatus = newStatus
        when (newStatus) {
            LoginOrRegisterViewModel.PageStatus.QUICK_LOGIN -> {
                mBinding.tvHintQuickLogin.visibility = View.VISIBLE
                mBinding.boxInputPhone.visibility = View.GONE
                mBinding.inputCaptcha.visibility = View.GONE
                mBinding.tvChangePhone.visibility = View.VISIBLE
                mBinding.tvSmsHint.visibility = View.VISIBLE
                mBinding.btnAll.setIconVisible(View.VISIBLE)
                mBinding.btnAll.text = "一键登录"
                // Leaving for quick login clears any partly typed code, so it does not show if the
                // user comes back.
                mBinding.inputCaptcha.clearCaptcha()
                mBinding.tvQuickLoginProxy.visibility = View.VISIBLE
            }
            LoginOrRegisterViewModel.PageStatus.INPUT_PHONE -> {
                // Coming back from the captcha page, the captcha input slides down 0 to 50 and
                // fades out, then the phone box slides from -50 back to 0 and fades in. From any
                // other state the views switch at once.
                if (oldStatus == LoginOrRegisterViewModel.PageStatus.VERIFY_CAPTCHA) {
                    playAnim(mBinding.inputCaptcha, false, 1)
                    playAnim(mBinding.boxInputPhone, true, 1, animDuration)
                } else {
                    mBinding.boxInputPhone.visibility = View.VISIBLE
                    mBinding.inputCaptcha.visibility = View.GONE
                }
                mBinding.tvHintQuickLogin.visibility = View.GONE
                mBinding.tvChangePhone.visibility = View.GONE
                mBinding.tvSmsHint.visibility = View.GONE
                mBinding.btnAll.setIconVisible(View.GONE)
                mBinding.btnAll.text = "获取验证码"
                // Stops the view model's countdown when going back to phone input.
                mViewModel.cancelCountDown()
                mBinding.tvQuickLoginProxy.visibility = View.GONE
            }
            LoginOrRegisterViewModel.PageStatus.VERIFY_CAPTCHA -> {
                // The phone box slides up from 0 to -50 and fades out; after animDuration the
                // captcha input slides from 50 to 0 and fades in.
                playAnim(mBinding.boxInputPhone, false, 0)
                playAnim(mBinding.inputCaptcha, true, 0, animDuration)
                mBinding.tvHintQuickLogin.visibility = View.GONE
                mBinding.tvChangePhone.visibility = View.VISIBLE
                mBinding.btnAll.setIconVisible(View.GONE)
                mBinding.btnAll.text = "重新获取"
            }
            else -> {
            }
        }
    }

    // Fades the view in or out while moving it up (orientation 0) or down (otherwise)
    private fun playAnim(view: View, show: Boolean, orientation: Int, delay: Long = 0) {
        val set = AnimatorSet()
        val alphaAnimator = if (show) {
            ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)
        } else {
            ObjectAnimator.ofFloat(view, "alpha", 1f, 0f)
        }
        // Motion starts from the view's current translationY rather than 0, so successive calls
        // add up. For example, two upward calls in a row leave a view at -100.
        val curY = view.translationY
        val translateAnimator = if (orientation == 0) {
            ObjectAnimator.ofFloat(view, "translationY", curY, curY - animTranslationY)
        } else {
            ObjectAnimator.ofFloat(view, "translationY", curY, curY + animTranslationY)
        }
        set.addListener(VisibilityAnimatorListener(view, show))
        set.playTogether(alphaAnimator, translateAnimator)
        set.duration = animDuration
        // The start is posted on the root view after delay milliseconds, and is skipped if
        // isValid() returns false at that moment.
        mBinding.root.postDelayed({
            if (isValid()) {
                set.start()
            }
        }, delay)
    }

}
