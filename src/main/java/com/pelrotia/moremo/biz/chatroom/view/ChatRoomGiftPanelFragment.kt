/*
 * Serves as the GiftPanelHost that the gift panel queries for its container, height, chat target
 * and the extra request maps. The extra maps carry the room id and the room master's id.
 * onViewCreated calls initView, which builds the GiftPanelItem and picks the receiver: one set
 * through setReceiver, or else the room master unless the master is the current user. setReceiver
 * and setTabIndex only store fields that initView reads. They shape the panel only if called
 * before the view is created. selectGiftReceiver changes the receiver later through the member
 * list.
 */
package com.pelrotia.moremo.biz.chatroom.view

import android.os.Bundle
import android.view.View
import app.session.util.ScreenUtils
import app.util3.StringUtils
import toast.ToastUtils
import app.gift.host.GiftPanelHost
import app.gift.player.MessageUtils
import chat.panel.item.GiftPanelItem
import app.samecity.UserUtils
import app.navigation.AppNavigator
import app.main.core.common.click.ClickUtils
import app.util3.ResourceUtils
import com.pelrotia.moremo.R
import com.pelrotia.moremo.biz.chatroom.controller.ChatRoomController
import com.pelrotia.moremo.biz.gift.v3.V3GiftPanel
import com.pelrotia.moremo.databinding.FragmentChatroomGfitPanelBinding
import com.pelrotia.moremo.view.MDDBottomSheetViewBindingDialog

/**
 * Bottom-sheet host for the gift panel in one chat room; roomId doubles as the chat partner for
 * gift requests. The room id is kept in the arguments, so a panel the system rebuilds has it too.
 */
class ChatRoomGiftPanelFragment(var roomId: String? = null) : MDDBottomSheetViewBindingDialog<FragmentChatroomGfitPanelBinding>(), GiftPanelHost {
    /**
     * Runs during construction, before onCreate reads the value back.
     */
    init {
        arguments = Bundle().apply { putString("roomId", roomId) }
    }

    private var receiverId: String? = null

    private var giftPanel : GiftPanelItem? = null

    /**
     * Null keeps the panel on its default tab.
     */
    private var tabIndex: Int? = null

    override fun getPanelContainer(): V3GiftPanel? {
        return view?.findViewById(R.id.gift_panel)
    }

    override fun getDialogHeight(): Int {
        // For example, a 2000 px screen gives a 1500 px dialog.
        return (ScreenUtils.getScreenHeight() * 0.75).toInt()
    }

    override fun getGiftChatWith(): String? {
        return roomId
    }

    override fun getGiftExtraInfo(): MutableMap<String, String?> {
        // The master id is read from the controller's shared room entity on each call, so it
        // follows the current room state.
        val userId = ChatRoomController.getInstance().chatRoomCommonEntity?.masterUserInfo?.userId
        return mutableMapOf("roomId" to roomId, "masterId" to ResourceUtils.checkValue(userId))
    }

    override fun getGiftListExtraInfo(): MutableMap<String, String?> {
        // Uses category type 4, the same 4 that initView passes to GiftPanelItem.
        return mutableMapOf("chatWith" to roomId, "chatType" to MessageUtils.getPayCategoryByType(4))
    }

    override fun getGiftReceiverId(): String? {
        return receiverId
    }

    override fun getChatRechargeExtraInfo(): MutableMap<String, String>? {
        return null
    }

    fun initView() {
        giftPanel = GiftPanelItem(this, 4)
        giftPanel?.active(false, true)
        // Fills in only an empty receiver, so an id from setReceiver wins. When the master is the
        // current user, receiverId stays as it was.
        receiverId = if (StringUtils.isEmpty(receiverId)) {
            val masterId = ChatRoomController.getInstance().chatRoomCommonEntity?.masterUserInfo?.userId
            if (UserUtils.isMySelf(masterId)) {
                receiverId
            } else {
                ChatRoomController.getInstance().chatRoomCommonEntity?.masterUserInfo?.userId
            }
        } else {
            receiverId
        }
        // Without a receiver, no member is preselected in the panel.
        receiverId?.run {
            giftPanel?.updateMember(this)
        }

        // Switches tab and refreshes only when setTabIndex was called beforehand.
        tabIndex?.run {
            giftPanel?.setPanelIndex(this)
            giftPanel?.refreshPanel()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Covers a dialog recreated without constructor arguments.
        roomId = arguments?.getString("roomId")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun selectGiftReceiver() {
        // Ignores rapid repeated taps so the member panel is not opened twice.
        if (ClickUtils.isFastClick()) {
            return
        }
        AppNavigator.startChatRoomMembersPanel(activity, roomId, 0, -1, 2).setItemClickCallback {
            if (UserUtils.isMySelf(it)) {
                // Picking yourself shows a toast and leaves the receiver unchanged.
                ToastUtils.show("不能给自己送礼")
                return@setItemClickCallback false
            }

            receiverId = it
            giftPanel?.updateMember(it)

            return@setItemClickCallback true
        }
    }

    /**
     * After the view exists, this changes getGiftReceiverId but not the member the panel already
     * shows.
     */
    fun setReceiver(userId: String) {
        receiverId = userId
    }

    fun setTabIndex(tabId: Int) {
        tabIndex = tabId
    }
}
