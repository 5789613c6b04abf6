/*
 * Shows a city picker preselected with the label's text; a pick puts the readable name in the
 * label and the city id in the registration data.
 */
package com.pelrotia.moremo.biz.user.completeInfo.view

import android.view.View
import com.pelrotia.moremo.biz.common.dialog.CitySelectDialog
import com.pelrotia.moremo.databinding.ItemRegisterMoreInfoBinding

/**
 * description ：选择家乡
 */
class HometownClickListener(private val binding: ItemRegisterMoreInfoBinding,
                            private val activity: RegisterMoreInfoActivity) : View.OnClickListener{

    override fun onClick(v: View?) {
        CitySelectDialog.showCitySelectDialog(binding.tvContent.text.toString(),
            activity.supportFragmentManager,object :CitySelectDialog.CitySelectCallback{
            override fun call(showCity: String, cityId: String) {
                binding.tvContent.text = showCity
                // Nothing is stored while userInfoForRegister is null.
                activity.mViewModel.userInfoForRegister?.hometown = cityId

            }
        })
    }
}
