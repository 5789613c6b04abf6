/*
 * Member-list page that pops up a per-member action menu and passes item clicks to a host
 * callback. The view model raises a show-menu event after a member is selected. showMenu then
 * reads the selected model and row from the view model, adds kick and mute-toggle options, and
 * anchors a popup to that row's more icon. Item clicks go to the callback set through
 * setItemClickCallback and are dropped when none is set.
 */
package com.pelrotia.moremo.biz.chatroom.view

import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import app.session.util.ScreenUtils
import com.pelrotia.moremo.biz.chatroom.vm.ChatRoomMembersManageViewModel
import com.pelrotia.moremo.biz.chatroom.widget.ChatRoomMemberManageView
import com.pelrotia.moremo.databinding.ItemChatroomMemberManageBinding

class ChatRoomMemberManageFragment : ChatRoomBaseMembersFragment<ChatRoomMembersManageViewModel>() {

    /**
     * Tracks the open menu so a new menu, or a chosen option, can dismiss it.
     */
    private var memberManagePop: PopupWindow? = null
    private var callback: ((id: String) -> Unit)? = null


    override fun initEvent() {
        super.initEvent()
        mViewModel.showMenuPopEvent.observe(this, {
            showMenu()
        })
        mViewModel.itemClickLiveData.observe(this, {
            callback?.invoke(it)
        })
    }

    private fun showMenu() {
        // A missing selection, row or context means no menu is shown.
        val currSelectedModel = mViewModel.currSelectedModel ?: return
        val currSelectedViewHolder = mViewModel.currSelectedViewHolder ?: return
        val cxt = context ?: return
        val menuView = ChatRoomMemberManageView(cxt)
        menuView.addOption(
            "请出房间",
            View.OnClickListener {
                mViewModel.kickUser()
                memberManagePop?.dismiss()
            }
        )

        menuView.addOption(
            if ( currSelectedModel.user?.userInfo?.isTextMuted ==true) {
                "恢复发言"
            } else {
                "禁止发言"
            },
            View.OnClickListener {
                mViewModel.toggleTextMuteStatus()
                memberManagePop?.dismiss()
            }
        )
        // Closes any earlier menu before replacing it.
        memberManagePop?.dismiss()
        if (menuView.optionsCount <= 0) {
            return
        }
        val pop =
            PopupWindow(menuView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        // A background drawable is set together with isOutsideTouchable so that touches outside
        // the popup close it.
        pop.setBackgroundDrawable(BitmapDrawable())
        pop.isOutsideTouchable = true
        pop.isTouchable = true
        pop.isFocusable = true
        pop.contentView?.measure(
            ScreenUtils.makeMeasureSpec(pop.width),
            ScreenUtils.makeMeasureSpec(
                pop.height
            )
        )
        memberManagePop = pop
        val viewHolder = mViewModel.currSelectedViewHolder
        val binding: ItemChatroomMemberManageBinding? = (viewHolder?.mBinding as? ItemChatroomMemberManageBinding)
        // If the row's binding is not ItemChatroomMemberManageBinding, nothing is shown, although
        // memberManagePop already refers to the popup.
        binding?.ivMore?.let {
            pop.showAsDropDown(it, -ScreenUtils.getPixels(110f), -ScreenUtils.getPixels(10f))
        }


    }

    override fun initView() {
        super.initView()
        val model = arguments?.getInt("key_model")
        // Only 2 turns on pick mode. Without arguments the value is null, and a missing key gives
        // 0, so both leave the default.
        if (model == 2) {
            mViewModel.isPickModel = true
        }


    }

    fun setItemClickCallback(clickEvent: ((id: String) -> Unit)) {
        callback = clickEvent
    }

}
