/*
 * Shows a bottom-anchored list that AtListViewModel drives, and returns a chosen user and menu
 * option to the caller. A showMenu event carrying a user id opens a multi-choice dialog of group
 * user menu options; picking one sets RESULT_OK with the user id and option index, then finishes.
 * Swipe-to-refresh calls loadData(1), and the completion event stops the spinner and disables
 * refresh once no more data remains.
 */
package com.pelrotia.moremo.biz.chat.view

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.lifecycle.Observer
import app.gift.player.MessageUtils as ChatUtils
import app.dialog.multichoice.MultiChoiceDialog
import com.talvetra.moremo.base.mvvm.BaseSimpleMVVMActivity
import com.pelrotia.moremo.biz.chat.viewmodel.AtListViewModel
import com.pelrotia.moremo.databinding.ActivityAtListBinding
import com.pelrotia.moremo.view.recyclerview.layoutmanager.LinearLayoutManagerWithSmoothScroller

open class AtListActivity : BaseSimpleMVVMActivity<ActivityAtListBinding, AtListViewModel>() {

    companion object {
        const val KEY_EXTRA_GROUPID = "RESULT_KEY_SELSCTED_USERID"
        const val RESULT_KEY_SELECTED_USER_ID = "RESULT_KEY_SELSCTED_USERID"
        const val RESULT_KEY_SELECTED_OPTION_INDEX = "RESULT_KEY_SELECTED_OPTION_INDEX"
    }

    /**
     * The dialog is created on the first menu event and reused after that.
     */
    private var optMenuDialog: MultiChoiceDialog? = null

    override fun initListener() {
        super.initListener()
        mViewModel.showMenuLiveData.observe(this, Observer<String> { userId ->
            if (optMenuDialog == null) {
                optMenuDialog = MultiChoiceDialog(this)
            }

            // The dialog is cleared first so choices from an earlier event are not added twice;
            // the listener below is also replaced each time, so it returns the latest userId.
            optMenuDialog?.clear()
            optMenuDialog?.addChoices(ChatUtils.getGroupUserMenuOpts(mViewModel.groupId))
            optMenuDialog?.setOnChoiceListener { optionIndex: Int, view: View ->
                setResult(Activity.RESULT_OK, Intent().putExtra(RESULT_KEY_SELECTED_USER_ID, userId)
                    .putExtra(RESULT_KEY_SELECTED_OPTION_INDEX, optionIndex))
                finish()
            }
            optMenuDialog?.show()
        })
        mBinding.swipeLayout.setOnRefreshListener {
            mViewModel.loadData(1)
        }
        mViewModel.completeLoadMoreLiveData.observe(this, Observer<Boolean> { hasMore: Boolean? ->
            mBinding.swipeLayout.isRefreshing = false
            // Only an explicit false disables refresh; a null value leaves it on.
            if (hasMore == false) {
                mBinding.swipeLayout.setEnabled(false)
            }
        })

        mViewModel.scrollToBottomLiveData.observe(this, Observer {
            // With reverseLayout, position 0 sits at the visual bottom of the list.
            mBinding.rvList.scrollToPosition(0)
        })
    }

    override fun initView() {
        super.initView()
        val layoutManager = LinearLayoutManagerWithSmoothScroller(this)
        layoutManager.reverseLayout = true
        layoutManager.stackFromEnd = true
        mBinding.rvList.layoutManager = layoutManager
        mBinding.rvList.itemAnimator = null

        mBinding.rvList.adapter = mViewModel.adapter
        mBinding.toolbar.setLeftIconVisible(View.VISIBLE)
    }
}
