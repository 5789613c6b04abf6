/*
 * Callback for the Wx login. On error 420005 it stores the returned Wx details in
 * LoginManager.pendingWxBean. It then opens the bind-phone screen for the wxid, or shows a toast
 * if wxid is empty.
 */
package com.pelrotia.moremo.biz.user.login

import app.util3.StringUtils
import app.navigation.AppNavigator
import com.pelrotia.moremo.biz.user.login.bean.CompleteInfoPreData
import toast.ToastUtils
import app.ui.base.BaseActivity

/**
 * Implements the function type so it can be passed directly as doLogin's callback.
 */
class WxBindCallback(val activity:BaseActivity): (Int, Int, String, CompleteInfoPreData?) -> Unit{
    override fun invoke(errorType: Int, errorCode: Int, msg: String, data: CompleteInfoPreData?) {
        if (errorCode == 420005) {
            LoginManager.pendingWxBean = data?.wxBeanForRegister
            if (StringUtils.isNotEmpty(data?.wxid)) {
                AppNavigator.startWXBindPhoneActivity(activity, data?.wxid, true)
            } else {
                ToastUtils.show("服务异常")
            }
        }
    }
}
