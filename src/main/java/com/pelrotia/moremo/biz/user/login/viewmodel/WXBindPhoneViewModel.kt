/*
 * Binds a phone number to a WeChat login, either from a carrier one-tap token (bindAuto) or from a
 * typed phone number and four-digit SMS code (bindManual). Both paths fill the shared bean and
 * pass it to bindPhone. initData has to run first, because it reads isRegister and the WeChat
 * token from the intent and sets the bean's type to 2. When isRegister is true, bindPhone logs in
 * through loginManager; otherwise it sends bindPhoneForWx and closes the screen after a success
 * toast.
 */
package com.pelrotia.moremo.biz.user.login.viewmodel

import android.util.Pair

import androidx.lifecycle.LifecycleOwner

import com.talvetra.moremo.entity.ApiResponseEntity
import com.pelrotia.moremo.biz.user.login.bean.LoginParamBean
import com.pelrotia.moremo.biz.user.login.model.LoginOrRegisterModel
import com.pelrotia.moremo.statistics.StasticsUtils

import app.util3.StringUtils
import toast.ToastUtils
import app.base.mvp.viewmodel.ObserverBase
import app.base.mvp.viewmodel.UiEventLiveData
import app.quicklogin.QuickLoginManager

class WXBindPhoneViewModel : GeetestCheckViewModel() {

    /**
     * Read from the intent in initData; it picks the login path over the bind request in bindPhone
     * and sets the bind_occasion value in tracking.
     */
    var isRegister = false
    var autoBind = false
    /**
     * One bean is reused by every bind attempt, so fields set by an earlier call stay set for
     * later ones.
     */
    val bean = LoginParamBean()

    var changeCountDownDesc: UiEventLiveData<String> =
        UiEventLiveData()

    private fun bindPhone(bean: LoginParamBean) {
        if (isRegister) {
            // The screen closes only when the result code is 420000; any other code leaves it
            // open.
            loginManager?.doLogin(bean) { _, code, _, _ ->
                if (code == 420000) {
                    finish()
                }
            }
        } else {
            subscribe(
                mModel.bindPhoneForWx(bean),
                object : ObserverBase<ApiResponseEntity<String>>(this, true) {
                    override fun onSuccess(result: ApiResponseEntity<String>) {
                        ToastUtils.show("手机号绑定成功，你可尽情使用陌多多了")
                        finish()
                    }
                }
            )
        }
    }

    fun bindAuto() {
        // If the token fetch fails or returns an empty token, nothing is sent and no message is
        // shown.
        QuickLoginManager.instance.getToken { success, token, accessCode, onePassName ->
            if (success && StringUtils.isNotEmpty(token)) {
                bean.keySource = onePassName
                // The CTCC source hands back an access code together with the auth code
                if (onePassName == QuickLoginManager.instance.CTCC_SOURCE) {
                    bean.keyAccessCode = accessCode
                    bean.keyAuthCode = token
                } else {
                    bean.keytoken = token
                }
                bindPhone(bean)
            }
        }
    }

    fun bindManual(phoneNum: String?, captcha: String?) {
        // A null phone number gives a null length, which is not 11, so it is rejected; a 10-digit
        // number such as "1381234567" is also rejected. Only the length is checked, not whether
        // the characters are digits.
        if (phoneNum?.length != 11) {
            ToastUtils.show("请输入正确的手机号")
            return
        }

        if (captcha?.length != 4) {
            ToastUtils.show("验证码格式错误")
            return
        }
        bean.phone = phoneNum
        bean.smscode = captcha
        bindPhone(bean)
        // The tracking event is sent right after bindPhone starts, whatever the bind's result.
        StasticsUtils.uploadTrackData(
            "bindphone_captcha_click", Pair(
                "bind_occasion", if (isRegister) {
                    "register_ing"
                } else {
                    "register_after"
                }
            )
        )
    }

    override fun countDownTick(leftTime: Int) {
        // For example, leftTime 42 gives "重新获取 42s".
        changeCountDownDesc.value = String.format("重新获取 %ds", leftTime)
    }

    override fun countDownFinished() {
        changeCountDownDesc.value = "获取验证码"
    }

    override fun initData() {
        super.initData()
        isRegister = getBooleanFromIntent("KEY_BIND_PHONE_TYPE", isRegister)
        bean.type = 2
        bean.vcode = getStringFromIntent("KEY_WX_TOKEN")
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Unregisters the phone-number and token callbacks held by the QuickLoginManager singleton
        // once this view model is destroyed.
        QuickLoginManager.instance.removeGetPhoneNumberCallback()
        QuickLoginManager.instance.removeTokenCallback()
    }
}
