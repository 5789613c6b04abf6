/*
 * Floating widget for the current chat room that shows the room avatar from ChatRoomController. A
 * tap on it reopens the chat room activity. The close icon makes a non-master leave the room at
 * once. For the master, it reopens the room while the app is in the background, and otherwise asks
 * for confirmation before leaving. Both handlers ignore clicks that ClickUtils reports as too
 * fast.
 */
package com.pelrotia.moremo.biz.chatroom.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.pelrotia.moremo.biz.chatroom.controller.ChatRoomController
import com.pelrotia.moremo.biz.common.widget.BaseFloatView
import com.pelrotia.moremo.databinding.LayoutChatRoomFloatViewBinding
import com.pelrotia.moremo.utils.ImageLoaderHelper
import com.pelrotia.moremo.view.dialog.CommonDialog
import com.pelrotia.moremo.view.dialog.CommonDialogParam
import app.util2.AppUtils
import app.main.core.common.click.ClickUtils
import app.session.util.ScreenUtils

/**
 * 聊天室浮窗
 *
 */
class ChatRoomFloatView  constructor(context: Context) : BaseFloatView(
    context
)  {


    /**
     * Set in init and attached to this view, so the inflated layout becomes the float view's
     * content.
     */
    lateinit var mBinding: LayoutChatRoomFloatViewBinding

    override fun init(context: Context?) {
        super.init(context)

        // May be null, in which case a null avatar URL is passed to the loader.
        val commonEntity = ChatRoomController.getInstance().chatRoomCommonEntity


        mBinding = LayoutChatRoomFloatViewBinding.inflate(LayoutInflater.from(getContext()),this,true)
        ImageLoaderHelper.loadAvatar(commonEntity?.getRoomAvatar(), mBinding.ivFloatChatRoomAvatar)

        mBinding.ivClose.setOnClickListener {
            if (ClickUtils.isFastClick()) {
            }else{
                handleCloseClick()
            }
        }
    }

    fun handleCloseClick() {
        val controller = ChatRoomController.getInstance()

        // Master with the app in the background: the room is reopened, not left.
        if (controller.amIMaster() && !ScreenUtils.isAppForeground()) {
            ChatRoomController.getInstance().startChatRoomActivity()
            return
        }

        // 不是房主的话，直接退出房间
        if (!controller.amIMaster()) {
            controller.leaveChatRoom(1,"client_normal")
            return
        }

        // With no reliable top activity, no dialog appears and the master stays in the room.
        AppUtils.getReliableTopActivity()?.run {
            CommonDialog(this).apply {
                val cancelListener =
                    View.OnClickListener { controller.leaveChatRoom(1,"client_normal") }

                // The cancel slot carries the "确认解散" label and the leave action; the confirm slot,
                // labelled "取消", gets no listener here.
                setDialogParam(CommonDialogParam(
                    null,
                    "确定要解散房间吗",
                    null, null
                ).apply {
                    this.cancelStr = "确认解散"
                    this.confirmStr = "取消"
                    this.onCancelListener = cancelListener

                })

                show()
            }
        }
    }

    override fun onClick() {
        if(ClickUtils.isFastClick()){;
            return
        }
        ChatRoomController.getInstance().startChatRoomActivity()
    }
}
