package com.pelrotia.moremo.biz.user.completeInfo.viewmodel

import android.util.Pair
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.growingio.android.sdk.collection.AbstractGrowingIO
import com.talvetra.moremo.base.mvvm.BaseViewModel
import com.talvetra.moremo.entity.ApiResponseEntity
import com.pelrotia.moremo.biz.user.completeInfo.RegisterModel
import com.pelrotia.moremo.biz.user.completeInfo.bean.UserInfoForRegister
import com.pelrotia.moremo.biz.user.login.LoginManager
import com.pelrotia.moremo.biz.user.login.bean.LoginResponse
import com.pelrotia.moremo.biz.user.login.view.LoginOrRegisterActivity
import com.pelrotia.moremo.statistics.StasticsUtils
import toast.ToastUtils
import app.session.AppSession
import app.base.session.mvvm.observer.ObserverBase
import app.base.session.mvvm.observer.UiEventLiveData

/**
 *@function: 完善资料界面的viewmodel基类
 */
abstract class RegisterBaseViewModel : BaseViewModel<RegisterModel>() {
    var loginType: Int? = null
    var loginManager: LoginManager? = null

    val goSayHiActivity = UiEventLiveData<Any>()

    abstract fun checkInfo(v: View?)

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // Created per lifecycle owner; it stays null until onCreate, so goHome is skipped if
        // registration finishes earlier.
        loginManager = LoginManager(owner.lifecycle, this)
    }

    /**
     * The uid comes from the register form, not from the login response.
     */
    private fun track(loginInfo: LoginResponse?, it: UserInfoForRegister) {
        StasticsUtils.uploadDeviceSec(StasticsUtils.SecSource.REGISTER, loginInfo?.uid, loginInfo?.userToken)
        StasticsUtils.track("register_suc", null)
        StasticsUtils.uploadTrackData("registered_suc", Pair("mddid", it.uid))
        val growingIO = AbstractGrowingIO.getInstance()
        growingIO.setUserId(it.uid)
        growingIO.setPeopleVariable("register_type", loginType)
    }

    /**
     * 注册请求
     */
    fun registerAndLogin(userInfo: UserInfoForRegister?) {
        if (userInfo == null) {
            return
        }

        subscribe(mModel.register(userInfo), object : ObserverBase<ApiResponseEntity<LoginResponse>>(this, true) {
            override fun onError(type: Int, code: Int, msg: String?) {
                super.onError(type, code, msg)
                // 430025 is treated as "registered but not logged in": the user is sent back to
                // the login screen instead of staying on the form.
                if (code == 430025) {
                    ToastUtils.show("注册成功，请重新登录")
                    startActivity(LoginOrRegisterActivity::class.java, true)
                }
            }

            override fun onSuccess(resp: ApiResponseEntity<LoginResponse>?) {
                // Tracking runs before goHome, so it uses the register response even if navigation
                // fails; uid and token may be null.
                track(resp?.data, userInfo)
                loginManager?.goHome(resp?.data) {
                    // The flag is set only on the path through goHome's callback, just before the
                    // say-hi screen opens.
                    AppSession.getCurrentUserKVStore().put("CACHE_KEY_USER_IS_AUTH_GUIDE_DIALOG_SHOWN", "1")
                    goSayHiActivity.call()
                }
            }
        })
    }
}
