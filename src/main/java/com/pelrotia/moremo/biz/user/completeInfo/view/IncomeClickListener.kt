/*
 * Shows a monthly income picker and copies the chosen entry, unchanged, to the label and the
 * registration data.
 */
package com.pelrotia.moremo.biz.user.completeInfo.view

import android.view.View
import com.pelrotia.moremo.biz.common.dialog.CommonSingleChoiceDialog
import com.pelrotia.moremo.biz.user.UserConfig
import com.pelrotia.moremo.databinding.ItemRegisterMoreInfoBinding

/**
 * description ：选择月薪
 */
class IncomeClickListener(private val binding: ItemRegisterMoreInfoBinding,
                          private val activity: RegisterMoreInfoActivity) : View.OnClickListener{

    override fun onClick(v: View?) {
        // Always preselects the third entry of the income list, whatever the label shows.
        CommonSingleChoiceDialog.showChoiceDialog("月薪", UserConfig.getIncomeList(),
            UserConfig.getIncomeList()[2], activity.supportFragmentManager,object : CommonSingleChoiceDialog.ChoiceCallback {
                override fun call(position: Int) {
                    val body = UserConfig.getIncomeList()[position]
                    binding.tvContent.text = body
                    // Kept as the list's own text, unlike height and weight, which are parsed to
                    // numbers.
                    activity.mViewModel.userInfoForRegister?.income = body
                }
            })
    }
}
