/*
 * Finishes registration by submitting the collected registration info, then chaining account
 * login, a user info refresh, an IM token request and IM login before choosing the first screen.
 * registerAndLogin must run with userInfoForRegister set, and goHome and loginSuccess are reached
 * only from its success path. The IM login result gates navigation.
 */
package com.pelrotia.moremo.biz.user.completeInfo.viewmodel

import com.talvetra.moremo.base.mvvm.BaseViewModel
import com.talvetra.moremo.entity.ApiResponseEntity
import com.pelrotia.moremo.R
import com.pelrotia.moremo.biz.chat.entity.IMChatTokenEntity
import com.pelrotia.moremo.biz.chat.helper.IMHelper
import com.pelrotia.moremo.biz.home.guide.view.GuideActivity
import com.pelrotia.moremo.biz.home.main.view.HomeActivity
import com.pelrotia.moremo.biz.user.completeInfo.RegisterModel
import com.pelrotia.moremo.biz.user.completeInfo.bean.UserInfoForRegister
import com.pelrotia.moremo.biz.user.entity.UserEntity
import com.pelrotia.moremo.biz.user.login.bean.LoginResponse
import com.pelrotia.moremo.biz.user.sayHi.view.SayHiActivity
import com.pelrotia.moremo.statistics.StasticsUtils
import app.session.AppKit
import app.base.mvp.viewmodel.ObserverBase
import toast.ToastUtils
import user.api.UserApiClient as CommonRepository
import app.samecity.UserUtils as UserInfoHelper
import app.common.Callback2.ResultCallback as EntityCallback
import app.util3.ResourceUtils

open class BaseRegisterViewModel : BaseViewModel<RegisterModel>() {
    companion object {
        /**
         * Bundle key under which the registration info is passed between screens.
         */
        const val KEY_INFO_FOR_REGISTER = "KEY_INFO_FOR_REGISTER"
    }

    // 注册用的信息
    var userInfoForRegister: UserInfoForRegister? = null

    private fun goHome(resp: LoginResponse) {
        AppKit.getAccountManager().login(resp.uid, resp.userToken)

        // Each step starts inside the previous step's callback, so the IM token is fetched only
        // after the user info refresh reports back, and only for the user id that was just logged
        // in.
        UserInfoHelper.updateUserInfo(getCompositeDisposable(), object : EntityCallback<UserEntity> {
            override fun onCall(entity: UserEntity?) {
                subscribe(CommonRepository().getIMToken(AppKit.getAccountManager().currentUserId), object : ObserverBase<ApiResponseEntity<IMChatTokenEntity>>(this@BaseRegisterViewModel, false) {
                    override fun onSuccess(responseBody: ApiResponseEntity<IMChatTokenEntity>?) {
                        if (responseBody?.data == null) {
                            ResourceUtils.getString(R.string.text_common_error1)
                            return
                        }
                        AppKit.getAccountManager().loginIM(responseBody?.data?.uid, responseBody?.data?.token, null, true)
                        // Only a true result from IMHelper stores the guide-dialog flag and
                        // navigates; otherwise the user stays on the current screen.
                        if (IMHelper.of().loginIM()) {
                            AppKit.getCurrentUserKVStore().put("CACHE_KEY_USER_IS_AUTH_GUIDE_DIALOG_SHOWN", "1")
                            loginSuccess()
                        } else {
                            ResourceUtils.getString(R.string.text_common_error1)
                        }
                    }
                })
            }

        })
    }

    private fun loginSuccess() {
        // 男性先去打招呼，其他性别直接进入首页
        if (userInfoForRegister?.gender == "M") {
            startActivity(SayHiActivity::class.java)
        } else {
            startActivity(HomeActivity::class.java)
        }
    }

    fun registerAndLogin() {
        // userInfoForRegister must be set before this call, or the non-null assertion throws.
        subscribe(mModel.register(userInfoForRegister!!), object : ObserverBase<ApiResponseEntity<LoginResponse>>(this, true) {
            override fun onError(status: Int, code: Int, message: String?) {
                // The base error handling runs first; only error code 430025 also opens
                // GuideActivity.
                super.onError(status, code, message)
                if (code == 430025) {
                    startActivity(GuideActivity::class.java, true)
                }
            }

            override fun onSuccess(responseBody: ApiResponseEntity<LoginResponse>?) {
                if (responseBody?.data == null) {
                    ToastUtils.show("数据异常")
                } else {
                    // goHome is asynchronous, so the statistics calls below run before its login
                    // chain finishes.
                    goHome(responseBody.data!!)
                    StasticsUtils.uploadDeviceSec(StasticsUtils.SecSource.REGISTER)
                    StasticsUtils.track("register_suc", null)
                }
            }
        })
    }
}
