/*
 * Shows a bottom sheet listing users on mic so that one can be picked as a gift recipient.
 * initData hands the constructor's callback and filter to the view model, then asks it to load the
 * list. The view model also supplies the adapter that the recycler view shows.
 */
package com.pelrotia.moremo.biz.chatroom.view

import android.view.ViewGroup
import app.session.util.ScreenUtils
import com.pelrotia.moremo.biz.chatroom.entity.ChatRoomUserInfo
import com.pelrotia.moremo.biz.chatroom.vm.ChatRoomUpMicroUserSelectorViewModel
import com.pelrotia.moremo.databinding.FragmentChatroomBgSelectorBinding
import com.pelrotia.moremo.view.MDDBottomSheetMVVMDialog
import com.pelrotia.moremo.view.recyclerview.layoutmanager.LinearLayoutManagerWithSmoothScroller

/**
 * Class: 麦上收礼人选择面板
 */
class ChatRoomUpMicroSelectorPanelFragment(
    var callback: ((recipientId: String?) -> Unit)? = null,
    var filter: ((recipientEntity: ChatRoomUserInfo) -> Boolean)? = null
) : MDDBottomSheetMVVMDialog<FragmentChatroomBgSelectorBinding, ChatRoomUpMicroUserSelectorViewModel>() {

    /**
     * Three quarters of the screen height, truncated to a whole number; for example, 2001 px gives
     * 1500.
     */
    override fun getDialogHeight(): Int {
        return (ScreenUtils.getScreenHeight() * 0.75).toInt()
    }

    override fun initData() {

        // Both are assigned before getUpMicroList, so they are set before the list request starts.
        mViewModel.callback = callback
        mViewModel.filter = filter
        mViewModel.getUpMicroList()
    }

    override fun initListener() {

        mBinding.ivClose.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    override fun initView() {

        mBinding.tvTitle.text = "选择收礼人"

        //列表
        mBinding.recyclerView.layoutManager = LinearLayoutManagerWithSmoothScroller(context)
        // A null animator turns off item animations on list updates.
        mBinding.recyclerView.itemAnimator = null
        mBinding.recyclerView.adapter = mViewModel.adapter

        (mBinding.recyclerView.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            // 15 is converted through ScreenUtils.getPixels and applied to both sides of the list.
            marginStart = ScreenUtils.getPixels(15f)
            marginEnd = ScreenUtils.getPixels(15f)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
