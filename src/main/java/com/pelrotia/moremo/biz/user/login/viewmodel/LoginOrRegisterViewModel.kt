/*
 * Adds login page state on top of the captcha flow: the resend button text, the privacy checkbox,
 * the current page and one-tap login through QuickLoginManager. onCreate restores the checkbox
 * from the app store, and onDestroy removes the QuickLoginManager callbacks.
 */
package com.pelrotia.moremo.biz.user.login.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

import com.pelrotia.moremo.R
import com.pelrotia.moremo.biz.user.login.bean.LoginParamBean
import app.util3.ResourceUtils

import app.util3.StringUtils
import app.quicklogin.QuickLoginManager
import app.session.AppSession
import app.base.mvp.viewmodel.UiEventLiveData

class LoginOrRegisterViewModel : GeetestCheckViewModel() {

    /**
     * Gets "重新获取" when the countdown ends, and the reacquire_captcha text with the seconds left on
     * each tick.
     */
    var changeCountDownDesc = UiEventLiveData<String>()
    var protocolSelected = MutableLiveData(false)
    var curPageStatus: PageStatus = PageStatus.INPUT_PHONE
    var phoneNum: String? = null
    var switchPageStatus = UiEventLiveData<PageStatus>()

    override fun countDownFinished() {
        changeCountDownDesc.value = "重新获取"
    }

    override fun countDownTick(leftTime: Int) {
        changeCountDownDesc.value = String.format(ResourceUtils.getResources().getString(R.string.reacquire_captcha), leftTime)
    }

    enum class PageStatus{
        QUICK_LOGIN,
        INPUT_PHONE,
        VERIFY_CAPTCHA
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // Falls back to false when the key was never stored.
        protocolSelected.value = AppSession.getAppKVStore().getBoolean("key_login_protocol_select", false)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Removing both callbacks stops later phone number or token results from reaching this
        // destroyed ViewModel.
        QuickLoginManager.instance.apply {
            removeGetPhoneNumberCallback()
            removeTokenCallback()
        }
    }

    /**
     * 一键登录
     */
    fun quickLogin(){
        QuickLoginManager.instance.getToken { success, token, accessCode, source ->
            if (success && StringUtils.isNotEmpty(token)) {
                // For the CTCC source the access code and the token go in as keyAccessCode and
                // keyAuthCode; other sources send the token as keytoken.
                LoginParamBean().apply {
                    type = 3
                    keySource = source
                    if (source == QuickLoginManager.instance.CTCC_SOURCE) {
                        keyAccessCode = accessCode
                        keyAuthCode = token
                    } else {
                        keytoken = token
                    }
                    //登录
                    loginManager?.doLogin(this@apply) { _, code, _, _ ->
                        if (code == 420000){
                            finish()
                        }
                    }
                }
                
            }
            else{
                // A failure or an empty token switches to the phone input page.
                switchPageStatus.value = PageStatus.INPUT_PHONE
            }
        }
    }

    /**
     * 处理选中隐私协议状态
     */
    fun switchProtocolSelect(){
        // A null value counts as false, so the first toggle gives true.
        protocolSelected.value = !(protocolSelected.value ?: false)
    }

    /**
     * 登录
     */
    fun verifyCaptcha(captcha: String) {
        val curInfoBean = LoginParamBean().apply {
            type = 1
            // phoneNum is passed as it is, even when it is null.
            phone = phoneNum
            smscode = captcha
        }
        loginManager?.doLogin(curInfoBean)
    }
}
