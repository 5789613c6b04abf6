/*
 * Click hook bound to each member row's avatar view. A tap posts that row's user id on the
 * chat-room open-profile-card LiveEventBus channel.
 */
package com.pelrotia.moremo.biz.chatroom.vm

import android.view.View
import app.recycler.adapter.BaseItem
import app.recycler.adapter.event.ClickEventHook
import app.chatroom.item.ChatRoomUserAdapter
import app.chatroom.item.ChatRoomUserAdapter.UserViewHolder
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * 点击成员头像时发送打开用户资料卡事件
 */
class UserProfileClickHandler(vhClass: Class<*>) : ClickEventHook<UserViewHolder<*>>(vhClass) {
    override fun onBind(viewHolder: UserViewHolder<*>): View? {
        return viewHolder.avatarIv
    }

    override fun onClick(view: View, viewHolder: UserViewHolder<*>, position: Int, rawModel: BaseItem<*>) {
        // Posts null when the model is not a ChatRoomUserAdapter or when user, userInfo or userId
        // is missing.
        LiveEventBus.get<String>("EVENT_CHATROOM_OPEN_USER_PROFILE_CARD").post((rawModel as? ChatRoomUserAdapter<*, *>)?.user?.userInfo?.userId)
    }
}
