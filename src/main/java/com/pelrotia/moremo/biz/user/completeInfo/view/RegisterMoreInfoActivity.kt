/*
 * Screen where a newly registered user fills in extra profile fields. initView labels six rows
 * that share one item layout, and initListener attaches one picker listener to each row. The
 * observers hide the rows that do not apply to the user's gender and choose the next screen when
 * the view model signals. Every listener writes its result into mViewModel.userInfoForRegister, so
 * a pick is only stored if that object is already set.
 */
package com.pelrotia.moremo.biz.user.completeInfo.view

import android.view.View
import androidx.lifecycle.Observer
import app.util3.StringUtils
import app.navigation.AppNavigator
import com.talvetra.moremo.base.mvvm.BaseMVVMActivity
import com.pelrotia.moremo.R
import com.pelrotia.moremo.biz.user.completeInfo.viewmodel.RegisterMoreInfoViewModel
import com.pelrotia.moremo.databinding.ActivityRegisterMoreInfoBinding

/**
 * desc   : 注册更多信息
 */
class RegisterMoreInfoActivity: BaseMVVMActivity<ActivityRegisterMoreInfoBinding,RegisterMoreInfoViewModel>() {

    /**
     * Only sets icon, title and hint; each row's value comes later from its click listener.
     */
    override fun initView() {
        mBinding.boxHeight.apply {
            ivIcon.setImageResource(R.mipmap.ic_user_height)
            tvTitle.text = "身高"
            tvContent.hint="请输入身高"
        }

        mBinding.boxHometown.apply {
            ivIcon.setImageResource(R.mipmap.ic_user_location)
            tvTitle.text = "家乡"
            tvContent.hint="请输入家乡"
        }

        mBinding.boxJob.apply {
            ivIcon.setImageResource(R.mipmap.ic_user_job)
            tvTitle.text = "职业"
            tvContent.hint="请输入职业"
        }

        mBinding.boxIncome.apply {
            ivIcon.setImageResource(R.mipmap.ic_user_income)
            tvTitle.text="月薪"
            tvContent.hint = "请输入月薪"
        }

        mBinding.boxWeight.apply {
            ivIcon.setImageResource(R.mipmap.ic_user_weight)
            tvTitle.text = "体重"
            tvContent.hint="请输入体重"
        }

        mBinding.boxEducation.apply {
            ivIcon.setImageResource(R.mipmap.ic_user_education)
            tvTitle.text = "学历"
            tvContent.hint="请输入学历"
        }
    }

    override fun initListener() {


        // The default height is chosen from gender once, here: "M" gives 180cm, and anything else,
        // including a missing userInfoForRegister, gives 160cm.
        mBinding.boxHeight.apply {
           val defaultValue = if (mViewModel.userInfoForRegister?.gender == "M"){
                "180cm"
            }else{
                "160cm"
            }
            root.setOnClickListener(HeightClickListener(this,defaultValue,this@RegisterMoreInfoActivity))
        }

        // Reads the label at setup time, so the job dialog preselects "无" unless the row already
        // has text.
        mBinding.boxJob.apply {
            val defaultValue = if (StringUtils.isEmpty(tvContent.text.toString())){
                "无"
            }else{
                tvContent.text.toString()
            }
           root.setOnClickListener(JobClickListener(this,defaultValue,this@RegisterMoreInfoActivity))
        }

        mBinding.boxIncome.apply {
           root.setOnClickListener(IncomeClickListener(this,this@RegisterMoreInfoActivity))
        }

        mBinding.boxHometown.apply {
           root.setOnClickListener(HometownClickListener(this,this@RegisterMoreInfoActivity))
        }

        mBinding.boxWeight.apply {
            root.setOnClickListener(WeightClickListener(this,this@RegisterMoreInfoActivity))
        }

        mBinding.boxEducation.apply {
            root.setOnClickListener(EducationClickListener(this,this@RegisterMoreInfoActivity))
        }
    }

    override fun initViewObservable() {

        // Gender "M" goes on to the say-hi screen; every other value, including missing data, goes
        // to the home screen.
        mViewModel.goSayHiActivity.observe(this, Observer<Any?> {
            if (mViewModel.userInfoForRegister?.gender == "M"){
                AppNavigator.startSayHiActivity(this)
            }else{
                AppNavigator.startHomeActivity(this, null, true)
            }
        })



        // Each gender sees four of the six rows: "M" hides weight and education, and any other
        // value hides job and income.
        mViewModel.afterViewModelCreated.observe(this, Observer<Any?> {
            if (mViewModel.userInfoForRegister?.gender == "M") {
                //男
                mBinding.boxWeight.root.visibility = View.GONE
                mBinding.boxEducation.root.visibility = View.GONE
            } else {
                //女
                mBinding.boxJob.root.visibility = View.GONE
                mBinding.boxIncome.root.visibility = View.GONE
            }
        })

    }

    override fun onResume() {
        super.onResume()

    }

}
