/*
 * Shows a bottom-sheet panel for picking a chat room background, opened through the companion with
 * an optional room id and current image url as arguments. The view model owns the adapter, the
 * data and the span sizes; the fragment only lays that adapter out in a three-column grid and
 * wires the close button.
 */
package com.pelrotia.moremo.biz.chatroom.view

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.pelrotia.moremo.biz.chatroom.vm.ChatRoomBGSelectorViewModel
import com.pelrotia.moremo.databinding.FragmentChatroomBgSelectorBinding
import com.pelrotia.moremo.view.MDDBottomSheetMVVMDialog
import com.pelrotia.moremo.view.recyclerview.layoutmanager.GridLayoutManagerWithSmoothScroller
import app.session.util.ScreenUtils
import app.list.decoration.PaddingDecoration

class ChatRoomBGSelectorPanelFragment : MDDBottomSheetMVVMDialog<FragmentChatroomBgSelectorBinding, ChatRoomBGSelectorViewModel>() {
    companion object {
        const val LIST_SPAN_COUNT = 3
        const val KEY_ROOM_ID = "key_room_id"
        const val KEY_CURR_BG_URL = "key_curr_bg_url"

        //背景图选择面板
        fun openChatRoomBGSelectorPanel(fragmentManager: FragmentManager, roomId: String?, currImg: String?) {
            val args = Bundle()
            // A key is written only when its value is non-null, so a missing id or url shows up as
            // an absent argument rather than a stored null.
            roomId?.let {
                args.putString(KEY_ROOM_ID, it)
            }
            currImg?.let {
                args.putString(KEY_CURR_BG_URL, it)
            }
            ChatRoomBGSelectorPanelFragment().apply {
                arguments = args
            }.show(fragmentManager, null)
        }
    }

    override fun getDialogHeight(): Int {
        // Three quarters of the screen height; for example, 2000 px gives 1500.
        return (ScreenUtils.getScreenHeight() * 0.75).toInt()
    }

    override fun initListener() {
        mBinding.ivClose.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    override fun initView() {
        mBinding.recyclerView.layoutManager = GridLayoutManagerWithSmoothScroller(context, LIST_SPAN_COUNT).apply {
            // Span sizes come from the adapter, so a row holds fewer than three items when one
            // item spans more columns.
            spanSizeLookup = mViewModel.adapter.spanSizeLookup
        }
        mBinding.recyclerView.itemAnimator = null
        mBinding.recyclerView.addItemDecoration(PaddingDecoration(ScreenUtils.getPixels(5f),ScreenUtils.getPixels(5f),ScreenUtils.getPixels(5f),ScreenUtils.getPixels(5f)))
        mBinding.recyclerView.adapter = mViewModel.adapter
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
