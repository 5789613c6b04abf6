/*
 * Builds the network requests used while completing registration: checking an invitation code,
 * fetching a random nickname and submitting the filled-in profile. Each method gets an ApiService
 * client from HttpClientFactory and returns its ApiObservable without subscribing, so the caller
 * decides when the request runs. Invite-code checking and registration use the unlogged-in client,
 * while the nickname request uses the logged-in one. register turns a UserInfoForRegister into
 * named multipart text fields plus an optional photo part.
 */
package com.pelrotia.moremo.biz.user.completeInfo

import android.util.ArrayMap
import com.talvetra.moremo.entity.ApiResponseEntity
import com.pelrotia.moremo.biz.user.completeInfo.bean.UserInfoForRegister
import com.pelrotia.moremo.biz.user.login.bean.LoginResponse
import app.api.GiftSecurityHelper
import app.api.HttpClientFactory
import api.ApiService
import app.base.mvp.PageContract
import app.codec3.AppUtils as CommonUtils
import app.util3.StringUtils
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import reactive.core.ApiObservable
import java.io.File

class RegisterModel : PageContract {

    fun checkInviteCode(inviteCode: String?): ApiObservable<ApiResponseEntity<String?>> {
        return HttpClientFactory.getUnLoggedInHttpClient(ApiService::class.java)
                .checkInviteCode(inviteCode)
    }

    fun getRandomNickname(): ApiObservable<ApiResponseEntity<String?>> {
        return HttpClientFactory.getLoggedInHttpClient(ApiService::class.java)
                .getRandomNickname()
    }

    fun register(bean: UserInfoForRegister): ApiObservable<ApiResponseEntity<LoginResponse>> {
        // photoPart stays null when bean.avatar is null, and that null is what register passes as
        // the photo argument.
        var photoPart: MultipartBody.Part? = null
        var file: File
        bean.avatar?.let {
            file = File(it)
            // The avatar path is sent as a file part named "photo" under the file's own name,
            // always labelled image/jpg whatever its extension.
            val requestFile = RequestBody.create(MediaType.parse("image/jpg"), file)
            photoPart = MultipartBody.Part.createFormData("photo", file.name, requestFile)
        }
        return HttpClientFactory.getUnLoggedInHttpClient(ApiService::class.java)
                .register(ArrayMap<String, RequestBody>().apply {
                    put("uid", CommonUtils.convertToRequestBody(bean.uid))
                    put("token", CommonUtils.convertToRequestBody(bean.secToken))
                    put("nickname", CommonUtils.convertToRequestBody(bean.nickName))
                    put("birthday", CommonUtils.convertToRequestBody(bean.birthday))
                    put("sex", CommonUtils.convertToRequestBody(bean.gender))
                    put("invitecode", CommonUtils.convertToRequestBody(bean.invitationCode))
                    // height is always sent as its decimal string, so an unset height goes out as
                    // "0".
                    put("height", CommonUtils.convertToRequestBody(bean.height.toString()))
                    // skey is taken from GiftSecurityHelper at call time, not from the bean.
                    put("skey", CommonUtils.convertToRequestBody(GiftSecurityHelper.getLoginCrypto()))
                    put("education", CommonUtils.convertToRequestBody(bean.education))
                    // The fields below are added only when set: weight when non-zero, and the
                    // strings when StringUtils.isEmpty reports them non-empty. The fields above
                    // are put whatever their value.
                    if (bean.weight != 0) put("weight", CommonUtils.convertToRequestBody(bean.weight.toString()))
                    if (!StringUtils.isEmpty(bean.hometown)) put("hometown", CommonUtils.convertToRequestBody(bean.hometown))
                    if (!StringUtils.isEmpty(bean.job)) put("job", CommonUtils.convertToRequestBody(bean.job))
                    if (!StringUtils.isEmpty(bean.income)) put("income", CommonUtils.convertToRequestBody(bean.income))
                }, photoPart)
    }

}
