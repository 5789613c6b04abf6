/*
 * Sends the SMS login captcha, falls back to a Geetest slide check when the server asks for one,
 * and runs a 60-second resend countdown. startSendCaptcha calls the model's sendCaptcha, and on
 * error 410005 it configures and starts the Geetest custom flow. In that flow the button click
 * runs geetestApi1 to get a challenge, and the dialog result goes to geetestApi2 for server
 * validation, which then retries startSendCaptcha with the stored challenge as tradeNo. The
 * challenge field is the state these steps share. initGeetstUtil must run with a context first,
 * otherwise every safe call on the utils does nothing.
 */
package com.pelrotia.moremo.biz.user.login.viewmodel

import android.annotation.SuppressLint
import android.content.Context
import android.os.CountDownTimer

import androidx.lifecycle.LifecycleOwner

import com.geetest.sdk.GT3ConfigBean
import com.geetest.sdk.GT3ErrorBean
import com.geetest.sdk.GT3GeetestUtils
import com.geetest.sdk.GT3Listener
import com.talvetra.moremo.base.mvvm.BaseViewModel
import com.talvetra.moremo.entity.ApiResponseEntity
import com.pelrotia.moremo.biz.user.login.LoginManager
import com.pelrotia.moremo.biz.user.login.bean.CaptchaResult
import com.pelrotia.moremo.biz.user.login.bean.GeetestApi1Response
import com.pelrotia.moremo.biz.user.login.model.LoginOrRegisterModel

import toast.ToastUtils
import app.base.mvp.viewmodel.ObserverBase

import org.json.JSONException
import org.json.JSONObject

open class GeetestCheckViewModel : BaseViewModel<LoginOrRegisterModel>() {

    /**
     * Stays null until initGeetstUtil, and every use is a safe call; it is destroyed in onDestroy.
     */
    private var gt3GeetestUtils: GT3GeetestUtils? = null
    /**
     * A single config is reused across attempts: startGeetestAndSendCaptcha sets the listener and
     * timeouts, and geetestApi1 sets or clears api1Json.
     */
    private var gt3ConfigBean = GT3ConfigBean()
    /**
     * Holds the challenge from the register call, or the tradeNo taken on error 410006; it is sent
     * to geetestValidate and as tradeNo to sendCaptcha.
     */
    private var challenge: String? = null
    var loginManager: LoginManager? = null
    /**
     * True from startCountDown until onFinish or cancelCountDown; it is public so callers can read
     * it.
     */
    var countDowning = false
    open fun countDownFinished(){
    }
    open fun countDownTick(leftTime: Int){
    }
    /**
     * Built lazily on first use, so it runs 60000 ms with a tick every 1000 ms.
     */
    private val countDownTimer by lazy {
        object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates the time, so 59400 ms left reports 59.
                countDownTick((millisUntilFinished / 1000).toInt())
            }

            override fun onFinish() {
                countDownFinished()
                // The flag is cleared after the hook, so countDownFinished still sees countDowning
                // as true.
                countDowning = false
            }
        }
    }

    fun cancelCountDown(){
        countDowning = false
        // If the timer was never used, this access creates it only to cancel it.
        countDownTimer.cancel()
    }

    fun initGeetstUtil(context: Context){
        gt3GeetestUtils = GT3GeetestUtils(context)
    }

    @SuppressLint("CheckResult")
    private fun geetestApi1(phone: String, callback: ((CaptchaResult?) -> Unit)? = null) {
        subscribe(
            mModel.geetestRegister(),
            object : ObserverBase<ApiResponseEntity<GeetestApi1Response>>(this, true) {
                override fun onSuccess(resp: ApiResponseEntity<GeetestApi1Response>?) {
                    // Without a challenge no api1Json is built and getGeetest is not called.
                    if (resp?.data?.challenge == null) return
                    try {
                        // 将服务器返回的验证数据json字段，按照config的格式拼装成json数据
                        challenge = resp.data!!.challenge
                        val json = JSONObject()
                        json.put("success", 1)
                        json.put("challenge", challenge)
                        json.put("gt", resp.data!!.gt)

                        // The SDK continues its flow with the server-issued challenge once
                        // getGeetest is called.
                        gt3ConfigBean.api1Json = json

                        gt3GeetestUtils?.getGeetest()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }

                override fun onApiError(
                    errorType: Int,
                    errorCode: Int,
                    msg: String,
                    responseData: String
                ) {
                    // On 410006 the body's data.tradeNo is used to send the captcha directly,
                    // skipping geetestApi2; api1Json is cleared before getGeetest.
                    if (errorCode == 410006) {
                        // 410006：使用返回的tradeNo直接发送验证码
                        try {
                            val json = JSONObject(responseData)
                            gt3ConfigBean.api1Json = null
                            gt3GeetestUtils?.getGeetest()
                            challenge = json.getJSONObject("data").optString("tradeNo")
                            startSendCaptcha(phone, challenge, callback)
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    } else {
                        // Any other error goes to ObserverBase's default handling.
                        super.onApiError(errorType, errorCode, msg, responseData)
                    }
                }
            })
    }

    @SuppressLint("CheckResult")
    private fun geetestApi2(
        result: String,
        phone: String,
        callback: ((CaptchaResult?) -> Unit)? = null
    ) {
        // Stays empty if result is not valid JSON; the validate request is still sent.
        var geetest_validate = ""
        try {
            geetest_validate = JSONObject(result).optString("geetest_validate")
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        subscribe(
            mModel.geetestValidate(challenge, geetest_validate),
            object : ObserverBase<ApiResponseEntity<String>>(this, true) {
                override fun onSuccess(resp: ApiResponseEntity<String>?) {
                    // The same challenge goes to sendCaptcha as tradeNo, and the dialog is closed
                    // afterwards.
                    startSendCaptcha(phone, challenge, callback)
                    gt3GeetestUtils?.dismissGeetestDialog()
                }

                override fun onApiError(
                    errorType: Int,
                    errorCode: Int,
                    msg: String,
                    responseData: String
                ) {
                    // The dialog is closed on both success and error.
                    handleError(errorType, errorCode, msg)
                    gt3GeetestUtils?.dismissGeetestDialog()
                }
            })
    }

    /**
     * 极验status_code 410005时，需要进行一次极验滑动验证
     */
    private fun startGeetestAndSendCaptcha(phone: String, callback: ((CaptchaResult?) -> Unit)? = null) {
        gt3ConfigBean.pattern = 1
        gt3ConfigBean.isCanceledOnTouchOutside = false
        //设置加载webview超时时间，单位毫秒
        gt3ConfigBean.timeout = 10000
        //设置webview请求超时(用户点击验证之后的操作)，单位毫秒
        gt3ConfigBean.webviewTimeout = 10000

        // The listener links SDK events back to this class: a button click starts registration,
        // and a dialog result starts server validation.
        gt3ConfigBean.listener = object : GT3Listener() {

            override fun onDialogReady(duration: String) {

            }

            override fun onReceiveCaptchaCode(code: Int) {

            }

            /**
             * 验证码结果回传
             */
            override fun onDialogResult(result: String) {
                geetestApi2(result, phone, callback)
            }

            /**
             * 统计回调
             */
            override fun onStatistics(result: String) {

            }

            /**
             * 点击验证码时回调
             */
            override fun onButtonClick() {
                geetestApi1(phone, callback)
            }

            /**
             * 验证码出现错误时的回调
             */
            override fun onFailed(errorBean: GT3ErrorBean) {
                // Failure closes the dialog; the utils are destroyed in onDestroy.
                gt3GeetestUtils?.dismissGeetestDialog()
            }

            /**
             * 用户关闭验证界面时的回调
             */
            override fun onClosed(num: Int) {
            }

            /**
             * 验证码验证结果成功~
             */
            override fun onSuccess(result: String) {
                // The captcha send is driven by geetestApi2, not by this callback.
                gt3GeetestUtils?.showSuccessDialog()
            }
        }

        // init must come before startCustomFlow so the SDK already has the listener and timeouts.
        gt3GeetestUtils?.init(gt3ConfigBean)
        gt3GeetestUtils?.startCustomFlow()
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // loginManager is null until this runs, so callers reach it through safe calls.
        loginManager = LoginManager(owner.lifecycle, this)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        gt3GeetestUtils?.destory()
        // Cancelling here stops further ticks into the subclass hooks after the owner is
        // destroyed.
        countDownTimer.cancel()
    }

    fun startCountDown(){
        countDowning = true
        countDownTimer.start()
    }

    /**
     * 发送验证码
     * 1处理错误回调：
     * 2 开启倒计时
     */
    fun startSendCaptcha(phone: String, tradeNo: String?, callback: ((CaptchaResult?) -> Unit)? = null) {
        // Only the length is checked, so any 11-character string passes; anything else shows a
        // toast and sends nothing.
        if (phone.length != 11) {
            ToastUtils.show("\u624b\u673a\u53f7\u683c\u5f0f\u9519\u8bef")
            return
        }
        subscribe(
            mModel.sendCaptcha(
                phone,
                LoginManager.CaptchaType.LOGIN.value,
                tradeNo
            ),
            object : ObserverBase<ApiResponseEntity<CaptchaResult>>(this, true) {
                override fun onSuccess(resp: ApiResponseEntity<CaptchaResult>?) {
                    // The callback gets the data, which may be null, before the countdown starts.
                    callback?.invoke(resp?.data)
                    startCountDown()
                }

                override fun onApiError(
                    errorType: Int,
                    errorCode: Int,
                    msg: String,
                    responseData: String
                ) {
                    // On 410005 the Geetest flow starts with the same phone and callback, so the
                    // send is retried after validation.
                    if (errorCode == 410005) {
                        startGeetestAndSendCaptcha(phone, callback)
                    } else {
                        super.onApiError(errorType, errorCode, msg, responseData)
                    }

                }
            })
    }
}
