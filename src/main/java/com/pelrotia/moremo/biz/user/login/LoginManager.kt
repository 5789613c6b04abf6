/*
 * Handles login. doLogin sends the request. On success, goHome stores the account, refreshes user
 * info and connects IM, then runs the caller's success step. On error 420000 with data, it opens
 * the registration screen. Other errors go to the default handling, and the optional callback gets
 * the parsed data either way. Every subscription sits in one CompositeDisposable, which is cleared
 * when the given lifecycle is destroyed. pendingWxBean is shared by all instances: WxBindCallback
 * stores it and a later type 2 login attaches it to the registration data.
 */
package com.pelrotia.moremo.biz.user.login

import android.os.Bundle
import android.util.Pair
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.api.GiftSecurityHelper
import app.api.HttpClientFactory
import app.samecity.UserUtils
import app.session.AppKit
import app.util3.JsonUtil
import app.util3.ResourceUtils
import api.ApiService
import com.talvetra.moremo.base.mvvm.BaseViewModel
import com.talvetra.moremo.entity.ApiResponseEntity
import com.pelrotia.moremo.R
import com.pelrotia.moremo.biz.chat.entity.IMChatTokenEntity
import com.pelrotia.moremo.biz.chat.helper.IMHelper
import com.pelrotia.moremo.biz.home.main.view.HomeActivity
import com.pelrotia.moremo.biz.user.completeInfo.view.RegisterBasicInfoActivity
import com.pelrotia.moremo.biz.user.entity.UserEntity
import com.pelrotia.moremo.biz.user.login.bean.CompleteInfoPreData
import com.pelrotia.moremo.biz.user.login.bean.LoginParamBean
import com.pelrotia.moremo.biz.user.login.bean.LoginResponse
import com.pelrotia.moremo.statistics.StasticsUtils
import app.ui.base.BaseActivity
import app.base.mvp.viewmodel.ObserverBase
import app.session.util.JsonUtils
import toast.ToastUtils
import app.common.Callback2.ResultCallback
import user.api.UserApiClient
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject

/**
 * mViewModel may be null; then the safe calls skip every screen change and finish.
 */
class LoginManager(lifecycle:Lifecycle,val mViewModel: BaseViewModel<*>? = null):DefaultLifecycleObserver {
    /**
     * Holds the subscriptions made here, and is also handed to UserUtils.updateUserInfo, so
     * onDestroy stops them together.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()
    init {
        // Registering in the constructor ties the onDestroy cleanup to the owner's lifecycle
        // without any extra call.
        lifecycle.addObserver(this)
    }
    enum class CaptchaType constructor(var value: String) {
        LOGIN("login"),
        LOGOFF("logoff");
    }

    fun doLogin(bean: LoginParamBean,callback:((errorType: Int, errorCode: Int, msg: String, data: CompleteInfoPreData?) -> Unit)? = null){
        // The crypto key is set before the bean is turned into a map, so it goes out with the
        // other request fields.
        bean.skey = GiftSecurityHelper.getLoginCrypto()
        HttpClientFactory.getUnLoggedInHttpClient(ApiService::class.java)
            .doLogin(JsonUtil.convertObjectStrToMap(bean))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : ObserverBase<ApiResponseEntity<LoginResponse?>?>(mViewModel,true) {
                override fun onApiError(errorType: Int, errorCode: Int, msg: String, responseData: String) {
                    // responseData must be a JSON object; its data field is parsed into
                    // CompleteInfoPreData, which may come back null.
                    val dataJson = JSONObject(responseData)
                    val data:CompleteInfoPreData? = JsonUtils.fromJson(dataJson.optString("data"),CompleteInfoPreData::class.java)
                    // Only 420000 bypasses the default error handling; if it carries no data the
                    // method returns before the callback runs.
                    if (errorCode == 420000) {
                        if (data == null) {
                            return
                        }
                        data.let {
                            // For type 2 the Wx details stored earlier by WxBindCallback are
                            // attached, so the registration screen receives them.
                            if(bean.type == 2){
                              it.wxBeanForRegister = pendingWxBean
                            }
                            Bundle().apply {
                                putSerializable("registerPreData",it)
                                putSerializable("loginType",bean.type)
                            }.let {bundle->
                                mViewModel?.startActivity(RegisterBasicInfoActivity::class.java, bundle)
                                // The current screen finishes only after the registration screen
                                // has been started.
                                mViewModel?.finish()
                            }
                            StasticsUtils.uploadDeviceSec(StasticsUtils.SecSource.TO_REGIST, data.uid, data.secToken);
                            StasticsUtils.uploadTrackData("authorize_suc",
                                Pair("mddid", data.uid), Pair("style", bean.type.toString()));
                        }

                    } else {
                        super.onApiError(errorType, errorCode, msg, responseData)
                    }

                    // Reached for every code except 420000 without data; WxBindCallback depends on
                    // this to see 420005.
                    callback?.invoke(errorType, errorCode, msg, data)

                }

                override fun onSuccess(loginResponseApiResponseEntity: ApiResponseEntity<LoginResponse?>?) {
                    // HomeActivity starts only through goHome's success step, which waits for the
                    // user info refresh and the IM login.
                    goHome(loginResponseApiResponseEntity?.data){
                        mViewModel?.startActivity(HomeActivity::class.java, true)
                    }
                }
            })
            .let { disposables.add(it) }
    }
    /**
     * A missing uid or token shows a toast and stops. Otherwise the account login runs first,
     * because connectIM asks the account manager for the current user id.
     */
    fun goHome(loginResponse: LoginResponse?,loginSucCallback:()->Unit) {
        val uid = loginResponse?.uid
        val userToken = loginResponse?.userToken
        if (uid == null || userToken == null) {
            ToastUtils.show("数据异常")
            return
        }
        AppKit.getAccountManager().login(uid, userToken)
        UserUtils.updateUserInfo(disposables, object : ResultCallback<UserEntity?> {
            override fun onCall(data: UserEntity?) {
                // connectIM runs whatever UserEntity arrives here, including null.
                connectIM(loginSucCallback)
            }
        })
    }

    /**
     * Static, so the value outlives the Wx bind step and can be read by a later login through
     * another instance.
     */
    companion object{
        //暂存微信信息，注册时带入基本资料页
        var pendingWxBean: CompleteInfoPreData.WxBean? = null
    }
    /**
     * The success callback runs only when both the token fetch and the local IM login succeed;
     * otherwise the common error is shown through handleError.
     */
    fun connectIM(callback:()->Unit){
        UserApiClient().getIMToken(AppKit.getAccountManager().getCurrentUserId())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : ObserverBase<ApiResponseEntity<IMChatTokenEntity?>?>(mViewModel,true) {
                override fun onSuccess(imChatTokenEntityApiResponseEntity: ApiResponseEntity<IMChatTokenEntity?>?) {
                    if (imChatTokenEntityApiResponseEntity?.data != null) {
                        AppKit.getAccountManager().loginIM(imChatTokenEntityApiResponseEntity.data!!.uid, imChatTokenEntityApiResponseEntity.data!!.token, null,true)
                        // The account manager gets the IM credentials first; the success step and
                        // stats run only if IMHelper then reports a successful login.
                        if (IMHelper.of().loginIM()){
                            callback()
                            StasticsUtils.uploadDeviceSec(StasticsUtils.SecSource.LOGIN)
                            StasticsUtils.track("login_suc",null)
                        }else{
                            handleError(-1, -1, ResourceUtils.getString(R.string.common_error1));
                        }
                    } else {
                        //异常
                        handleError(-1, -1, ResourceUtils.getString(R.string.common_error1));
                    }
                }
            })
            .let { disposables.add(it) }
    }
    override fun onDestroy(owner: LifecycleOwner) {
        // clear disposes pending requests but leaves the container usable for new ones.
        disposables.clear()
    }
    /**
     * Logs in with type 4 and the given vcode; WxBindCallback reacts to code 420005 from this
     * request.
     */
    fun doLoginByWX(vcode:String,activity: BaseActivity){
        LoginParamBean().apply {
            type = 4
            this.vcode = vcode
        }.let {
            doLogin(it, callback = WxBindCallback(activity))
        }
    }
}
