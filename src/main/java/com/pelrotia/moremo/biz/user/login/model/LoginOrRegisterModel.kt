/*
 * Wraps the login, register and phone-binding network calls: SMS captcha sending, geetest
 * challenge setup and validation, chat token lookup, and binding a phone to a WeChat account. Each
 * method builds an ApiService client from HttpClientFactory and hands back the ApiObservable, so
 * the caller subscribes and handles the response. Captcha sending and WeChat binding use the
 * logged-in client; the other three use the unlogged-in one.
 */
package com.pelrotia.moremo.biz.user.login.model

import api.ApiService
import app.api.HttpClientFactory
import app.base.mvp.PageContract
import app.util3.JsonUtil
import com.talvetra.moremo.entity.ApiResponseEntity
import com.pelrotia.moremo.biz.chat.entity.IMChatTokenEntity
import com.pelrotia.moremo.biz.user.login.bean.CaptchaResult
import com.pelrotia.moremo.biz.user.login.bean.GeetestApi1Response
import com.pelrotia.moremo.biz.user.login.bean.LoginParamBean
import reactive.core.ApiObservable

class LoginOrRegisterModel : PageContract {

    /**
     * phone, type and tradeNo go to the service as given, nulls included.
     */
    fun sendCaptcha(phone: String?, type: String?, tradeNo: String?): ApiObservable<ApiResponseEntity<CaptchaResult>> {
        return HttpClientFactory.getLoggedInHttpClient(ApiService::class.java).sendCaptcha(phone, type, tradeNo)
    }

    fun geetestRegister(): ApiObservable<ApiResponseEntity<GeetestApi1Response>> {
        return HttpClientFactory.getUnLoggedInHttpClient(ApiService::class.java).geetestRegister()
    }

    fun geetestValidate(challenge: String?, validate: String?): ApiObservable<ApiResponseEntity<String>> {
        return HttpClientFactory.getUnLoggedInHttpClient(ApiService::class.java).geetestValidate(challenge, validate)
    }

    fun getIMToken(userId: String?): ApiObservable<ApiResponseEntity<IMChatTokenEntity>> {
        return HttpClientFactory.getUnLoggedInHttpClient(ApiService::class.java).getIMToken(userId)
    }

    fun bindPhoneForWx(bean: LoginParamBean): ApiObservable<ApiResponseEntity<String>> {
        // The bean is turned into a map by JsonUtil.convertObjectStrToMap, and that map, not the
        // bean, is what the service receives.
        return HttpClientFactory.getLoggedInHttpClient(ApiService::class.java).bindPhoneForWx(JsonUtil.convertObjectStrToMap(bean))
    }
}
