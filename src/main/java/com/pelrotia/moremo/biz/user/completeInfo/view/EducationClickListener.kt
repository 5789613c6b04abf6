/*
 * Handles taps on the education row of the second registration step: it opens a single-choice
 * dialog titled with the education options from UserConfig, then shows the chosen entry in the
 * row's text view and stores it on the activity view model's pending registration info.
 */
package com.pelrotia.moremo.biz.user.completeInfo.view

import android.view.View
import com.growingio.android.sdk.autoburry.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented
import com.pelrotia.moremo.biz.common.dialog.CommonSingleChoiceDialog
import com.pelrotia.moremo.biz.user.UserConfig
import com.pelrotia.moremo.databinding.ItemRegisterMoreInfoBinding

/**
 *@function: 选择学历点击事件监听器
 */
class EducationClickListener(private val binding: ItemRegisterMoreInfoBinding, private val activity: RegisterMoreInfoActivity) : View.OnClickListener {
    @Instrumented
    override fun onClick(v: View?) {
        VdsAgent.onClick(this, v)
        CommonSingleChoiceDialog.showChoiceDialog("学历", UserConfig.getEducationList(), activity.supportFragmentManager,
            object : CommonSingleChoiceDialog.ChoiceCallback {
                override fun call(selectPosition: Int) {
                    // The position indexes the same list the dialog was built from, so the entry
                    // is read again from UserConfig.
                    val selectContent = UserConfig.getEducationList()[selectPosition]
                    binding.tvContent.text = selectContent
                    // If the view model holds no registration info, the choice is only shown, not
                    // stored.
                    activity.mViewModel.userInfoForRegister?.education = selectContent
                }
            })
    }
}
