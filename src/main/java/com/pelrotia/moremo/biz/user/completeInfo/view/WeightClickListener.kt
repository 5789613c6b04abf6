/*
 * Shows a weight picker and copies the chosen entry to the label and, as a number, to the
 * registration data.
 */
package com.pelrotia.moremo.biz.user.completeInfo.view

import android.view.View
import com.pelrotia.moremo.biz.common.dialog.CommonSingleChoiceDialog
import com.pelrotia.moremo.biz.user.UserConfig
import com.pelrotia.moremo.databinding.ItemRegisterMoreInfoBinding

/**
 * description ：选择体重
 */
class WeightClickListener(private val binding: ItemRegisterMoreInfoBinding,
                          private val activity: RegisterMoreInfoActivity) : View.OnClickListener{
    /**
     * The preselection ignores the label, so every click starts at this value.
     */
    private val defaultValue = "50kg"

    override fun onClick(v: View?) {
        CommonSingleChoiceDialog.showChoiceDialog("体重", UserConfig.getWeightList(),defaultValue,
            activity.supportFragmentManager,object : CommonSingleChoiceDialog.ChoiceCallback {
                override fun call(position: Int) {
                    val body = UserConfig.getWeightList()[position]
                    binding.tvContent.text = body
                    // Removes the unit before parsing, e.g. "50kg" becomes 50; nothing is stored
                    // when userInfoForRegister is null.
                    activity.mViewModel.userInfoForRegister?.weight = body.replace("kg","").toInt()
                }
            })
    }
}
