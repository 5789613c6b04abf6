/*
 * Shows a height picker when the row is tapped and copies the chosen entry to the row's label and,
 * as a number, to the registration data.
 */
package com.pelrotia.moremo.biz.user.completeInfo.view

import android.view.View
import app.util3.StringUtils
import com.pelrotia.moremo.biz.common.dialog.CommonSingleChoiceDialog
import com.pelrotia.moremo.biz.user.UserConfig
import com.pelrotia.moremo.databinding.ItemRegisterMoreInfoBinding

/**
 * description ：选择身高
 */
class HeightClickListener(private val binding: ItemRegisterMoreInfoBinding,private val defaultValue : String,
                          private val activity: RegisterMoreInfoActivity) : View.OnClickListener{

    override fun onClick(v: View?) {
        val data = binding.tvContent.text.toString()
        // Preselects the label's text, or defaultValue while the label is blank.
        CommonSingleChoiceDialog.showChoiceDialog("身高", UserConfig.getHeightList(),
            if (StringUtils.isEmpty(data)) defaultValue else data,
            activity.supportFragmentManager,object :CommonSingleChoiceDialog.ChoiceCallback{
                override fun call(position: Int) {
                    val body = UserConfig.getHeightList()[position]
                    binding.tvContent.text = body
                     // Removes the unit before parsing, e.g. "175cm" becomes 175; with a null
                     // userInfoForRegister only the label changes.
                     activity.mViewModel.userInfoForRegister?.height = body.replace("cm","").toInt()
                }
            })
    }
}
