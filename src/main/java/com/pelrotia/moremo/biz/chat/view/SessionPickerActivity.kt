/*
 * Shows a list of chat sessions for the user to pick one. The view model supplies the adapter and
 * handles taps, so this activity only wires the list and the title bar.
 */
package com.pelrotia.moremo.biz.chat.view

import android.view.View
import com.talvetra.moremo.base.mvvm.BaseSimpleMVVMActivity
import com.pelrotia.moremo.biz.chat.viewmodel.SessionPickerViewModel
import com.pelrotia.moremo.databinding.ActivitySessionPickerBinding
import com.pelrotia.moremo.view.recyclerview.layoutmanager.LinearLayoutManagerWithSmoothScroller

class SessionPickerActivity : BaseSimpleMVVMActivity<ActivitySessionPickerBinding, SessionPickerViewModel>() {
    companion object {
        /**
         * AtListViewModel reads its group id from the intent using this same literal value.
         */
        const val RESULT_KEY_SELECTED_USER_ID = "RESULT_KEY_SELSCTED_USERID"
        const val RESULT_KEY_SELECTED_SESSION_TYPE = "RESULT_KEY_SELECTED_SESSION_TYPE"
        const val KEY_EXTRA_FILTER_FLAG = "KEY_EXTRA_FILTER_FLAG"
    }

    override fun initView() {
        super.initView()
        mBinding.rvSessionList.layoutManager = LinearLayoutManagerWithSmoothScroller(this)
        mBinding.rvSessionList.adapter = mViewModel.adapter
        mBinding.tvTitle.setLeftIconVisible(View.VISIBLE)
    }

}
