/*
 * Opens on a check of whether the signed-in user may create a family. initView requests
 * checkCanCreate, and the reply is stored in the ViewModel's familyCreateBean while its
 * masterProfitDesc is shown. The ViewModel later reads that stored reply to choose between opening
 * the edit page and raising showCannotCreateDialog. This activity observes that event and shows a
 * dialog. The dialog's confirm button and the join-family link both close the activity.
 */
package com.pelrotia.moremo.biz.family.checkCreate

import android.view.View

import com.talvetra.moremo.base.mvvm.BaseMVVMActivity
import com.talvetra.moremo.entity.ApiResponseEntity
import com.pelrotia.moremo.R
import com.pelrotia.moremo.biz.family.checkCreate.bean.FamilyCreateCheckResponse
import com.pelrotia.moremo.databinding.ActivityFamilyCreateCheckBinding
import com.pelrotia.moremo.statistics.StasticsUtils
import com.pelrotia.moremo.view.dialog.CommonDialog
import com.pelrotia.moremo.view.dialog.CommonDialogParam

import app.api.HttpClientFactory
import app.family.api.FamilyApi
import app.base.mvp.loading.ApiObserver
import app.util3.ResourceUtils

class FamilyCreateCheckActivity :
    BaseMVVMActivity<ActivityFamilyCreateCheckBinding, FamilyCreateCheckViewModel>() {

    override fun initView() {
        super.initView()
        // Only a reply that carries data updates the ViewModel. A null entity or null data leaves
        // familyCreateBean null, so the ViewModel's create check does nothing.
        subscribe(HttpClientFactory.getLoggedInHttpClient(FamilyApi::class.java).checkCanCreate(),
            object : ApiObserver<ApiResponseEntity<FamilyCreateCheckResponse>>(this, true) {
                override fun onSuccess(familyCreateBeanResponseEntity: ApiResponseEntity<FamilyCreateCheckResponse>?) {
                    familyCreateBeanResponseEntity?.apply {
                        data?.let {
                            mViewModel.familyCreateBean = it
                            mBinding.tvMasterProfitDesc.text = it.masterProfitDesc
                        }
                    }
                }
            })
    }

    override fun initViewObservable() {
        super.initViewObservable()
        mViewModel.showCannotCreateDialog.observe(this, androidx.lifecycle.Observer {
            showCannotCreateDialog()
        })
    }

    override fun initListener() {
        super.initListener()
        mBinding.tvJoinFamily.setOnClickListener {
            finish()
        }
    }

    private fun showCannotCreateDialog() {
        val dialog = CommonDialog(this)
        val committedStr = "你目前尚未满足成为族长条件\n添加微信：familyhelper01\n申请成为族长" + "\n\n男生：消费金币超过10W\n女生：收入钻石超过5W自动成为群主"
        // When a reply has been stored, the message is the server's info and tip joined by a blank
        // line; otherwise it is the built-in text above.
        val messageStr = if (mViewModel.familyCreateBean != null) {
            mViewModel.familyCreateBean!!.info + "\n\n" + mViewModel.familyCreateBean!!.tip
        } else {
            committedStr
        }
        val param =
            CommonDialogParam(null, "创建提示", messageStr, null)
        param.confirmStr = ResourceUtils.getString(R.string.common_know)
        param.onClickListener = View.OnClickListener { finish() }
        dialog.setDialogParam(param)
        showDialog(dialog)
        // Logs the pv_group_unmet statistics event each time this dialog is shown.
        StasticsUtils.track("pv_group_unmet", null)
    }
}
