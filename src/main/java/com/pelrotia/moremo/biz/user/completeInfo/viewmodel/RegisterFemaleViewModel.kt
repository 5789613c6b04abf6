/*
 * Holds the state of the nickname and avatar step: the registration info carried in from the
 * previous screen, the random nickname list loaded at creation, and the cycling index the activity
 * uses. checkInfo forwards the info to the next screen only when both the nickname and the avatar
 * are present.
 */
package com.pelrotia.moremo.biz.user.completeInfo.viewmodel

import android.os.Bundle
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.google.gson.Gson
import com.talvetra.moremo.base.mvvm.BaseViewModel
import com.talvetra.moremo.entity.ApiResponseEntity
import com.pelrotia.moremo.biz.user.completeInfo.RegisterModel
import com.pelrotia.moremo.biz.user.completeInfo.bean.UserInfoForRegister
import com.pelrotia.moremo.biz.user.completeInfo.view.RegisterMoreInfoActivity
import toast.ToastUtils
import app.base.mvp.viewmodel.ObserverBase
import app.util3.StringUtils as ArrayUtils
import com.pelrotia.moremo.biz.user.completeInfo.viewmodel.NicknameListTypeToken as NicknameTypeToken

class RegisterFemaleViewModel : BaseViewModel<RegisterModel>() {
    // 注册用的信息
    var userInfoForRegister: UserInfoForRegister? = null
    var randomNickname: List<String>? = null
    var curNicknameIndex = 0

    fun checkInfo(view: View) {
        if (!ArrayUtils.isAllNotEmpty(userInfoForRegister?.nickName, userInfoForRegister?.avatar)) {
            ToastUtils.show("请完善个人资料");
            return
        }
        // 跳转到下一届面
        val bundle = Bundle()
        bundle.putSerializable(RegisterBasicInfoViewModel.KEY_INFO_FOR_REGISTER, userInfoForRegister)
        startActivity(RegisterMoreInfoActivity::class.java, bundle)
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        val bundle = getExtrasFromIntent()
        // A missing extra, or a value of another type, leaves the info null.
        userInfoForRegister = bundle?.get(RegisterBasicInfoViewModel.KEY_INFO_FOR_REGISTER) as? UserInfoForRegister

        subscribe(mModel.getRandomNickname(), object : ObserverBase<ApiResponseEntity<String?>>(this, false) {
            override fun onSuccess(responseBody: ApiResponseEntity<String?>?) {
                // The response data is a JSON string that is parsed into a list of names. Until
                // this arrives the list stays null, and nickname cycling does nothing.
                randomNickname = Gson().fromJson(responseBody?.data, NicknameTypeToken().type)
            }
        })
    }
}
