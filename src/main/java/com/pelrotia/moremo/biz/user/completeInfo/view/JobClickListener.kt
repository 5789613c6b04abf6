/*
 * Opens a job picker for the row; a pick shows the sub-job name in the label and stores its code
 * in the registration data.
 */
package com.pelrotia.moremo.biz.user.completeInfo.view

import android.view.View
import com.pelrotia.moremo.biz.common.dialog.JobSelectDialog
import com.pelrotia.moremo.databinding.ItemRegisterMoreInfoBinding

/**
 * description ：选择职业
 */
class JobClickListener(private val binding: ItemRegisterMoreInfoBinding,private val text : String,
                       private val activity: RegisterMoreInfoActivity) : View.OnClickListener{

    override fun onClick(v: View?) {

        // text is fixed when the listener is built, so later picks do not change what the dialog
        // preselects.
        JobSelectDialog.showCitySelectDialog(
            text,
            activity.supportFragmentManager,object :JobSelectDialog.JobSelectCallback{
            override fun call(jobItem: JobSelectDialog.JobItem) {
                binding.tvContent.text = jobItem.subJobName
                activity.mViewModel.userInfoForRegister?.job = jobItem.subJobCode

            }
        })
    }
}
