/*
 * Second registration step: onCreate takes the info passed from the first step out of the intent
 * extras and fires afterViewModelCreated. checkInfo registers once the gender-specific fields are
 * filled.
 */
package com.pelrotia.moremo.biz.user.completeInfo.viewmodel

import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.pelrotia.moremo.biz.user.completeInfo.bean.UserInfoForRegister
import toast.ToastUtils
import app.base.mvp.viewmodel.UiEventLiveData
import app.util3.StringUtils

/**
 *@function: 完善资料第二步viewmodel
 */
class RegisterMoreInfoViewModel : RegisterBaseViewModel() {
    var userInfoForRegister: UserInfoForRegister? = null
    val afterViewModelCreated = UiEventLiveData<Any>()

    override fun checkInfo(v: View?) {
        var isAllInfoFilledIn = false
        // Men need non-zero height plus job, income and hometown; women need non-zero height and
        // weight plus hometown and education; any other gender, or null info, never passes.
        if (userInfoForRegister?.gender.equals("M") && userInfoForRegister?.height != 0) {
            isAllInfoFilledIn = StringUtils.isAllNotEmpty(userInfoForRegister?.job, userInfoForRegister?.income, userInfoForRegister?.hometown)
        } else if (userInfoForRegister?.gender.equals("F") && userInfoForRegister?.height != 0 && userInfoForRegister?.weight != 0) {
            isAllInfoFilledIn = StringUtils.isAllNotEmpty(userInfoForRegister?.hometown, userInfoForRegister?.education)
        }
        if (!isAllInfoFilledIn) {
            ToastUtils.show("请完善个人资料")
        } else {
            registerAndLogin(userInfoForRegister)
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // A missing or wrong-typed extra leaves the info null, so checkInfo can only show the
        // toast.
        userInfoForRegister = extrasFromIntent?.get(RegisterBasicInfoViewModel.KEY_INFO_FOR_REGISTER) as? UserInfoForRegister
        afterViewModelCreated.call()
    }
}
