/*
 * Drives a paged list of chat room members for management, fetching members and wrapping each one
 * in a MemberManageItem. A tap on an item's more icon stores that item and its view holder as the
 * current selection, then fires showMenuPopEvent. kickUser and toggleTextMuteStatus act only on
 * that stored selection, so they do nothing until such a tap has happened. The invite button sends
 * the invite-on-mic request directly. In pick mode, a tap on the whole row posts the member's user
 * id.
 */
package com.pelrotia.moremo.biz.chatroom.vm

import android.view.View
import toast.ToastUtils
import app.recycler.adapter.BaseItem
import app.recycler.adapter.BaseViewHolder
import app.recycler.adapter.ItemAdapter
import app.recycler.adapter.event.ClickEventHook
import app.base.mvp.viewmodel.ObserverBase
import app.base.mvp.viewmodel.UiEventLiveData
import app.chatroom.item.MemberManageItem
import com.talvetra.moremo.entity.ApiResponseEntity
import com.talvetra.moremo.entity.ApiResponseNonDataWareEntity
import com.talvetra.moremo.entity.PageEntity
import com.pelrotia.moremo.biz.chatroom.entity.ChatRoomListUserInfo
import com.pelrotia.moremo.databinding.ItemChatroomMemberManageBinding
import reactive.core.ApiObservable

class ChatRoomMembersManageViewModel : BaseChatRoomMemberViewModel() {
    /**
     * 禁言状态
     */
    annotation class TextMuteStatus {
        companion object {
            val MUTED = 10
            val UNMUTE = 20
        }
    }

    /**
     * Supplies the page source: each call passes the room id, offset and length to the members
     * request.
     */
    override fun dataFetcher(): ((roomId: String?, offset: Int, length: Int) -> ApiObservable<ApiResponseEntity<PageEntity<ChatRoomListUserInfo>>>) {
        return { roomId: String?, offset: Int, length: Int ->
            mModel.getRoomMembers(
                roomId,
                offset,
                length
            )
        }
    }

    override fun transModes(user: ChatRoomListUserInfo?): BaseItem<*> {
        // The int read from the bundle under key_model falls back to 1 when it is absent, and it
        // is passed to every item built.
        return MemberManageItem(user, getIntFromBundle("key_model", 1))
    }

    override fun getEmptyText(): String = "暂无成员"

    /**
     * When true, row taps report the member's user id; when false, row taps are ignored.
     */
    var isPickModel = false

    override fun initView() {
        // Only ivMore and tvInvite are bound; if a holder has no binding, an empty list is
        // returned and its clicks are not handled.
        adapter.addEventHook(object : ClickEventHook<MemberManageItem.MemberManageViewHolder>(MemberManageItem.MemberManageViewHolder::class.java) {
            override fun onBindMany(viewHolder: MemberManageItem.MemberManageViewHolder): MutableList<View> {
                val views: MutableList<View> = ArrayList<View>()
                val bind = viewHolder.mBinding
                if (bind != null) {
                    views.add(bind.ivMore)
                    views.add(bind.tvInvite)
                }
                return views
            }

            override fun onClick(
                view: View,
                viewHolder: MemberManageItem.MemberManageViewHolder,
                position: Int,
                rawModel: BaseItem<*>
            ) {
                val bind: ItemChatroomMemberManageBinding? = viewHolder.mBinding
                if (view == bind?.ivMore) {
                    // The item is stored before the event fires so that a later kickUser or
                    // toggleTextMuteStatus call from the menu finds it. A model that is not a
                    // MemberManageItem leaves the selection null, and those calls then do nothing.
                    currSelectedModel = rawModel as? MemberManageItem
                    currSelectedViewHolder = viewHolder
                    showMenuPopEvent.call()
                } else if (view == viewHolder.mBinding?.tvInvite) {
                    invite(rawModel as? MemberManageItem)
                }
            }
        })
        adapter.setOnItemClickListener(object : ItemAdapter.OnItemClickListener {
            override fun onClick(
                itemView: View, viewHolder: BaseViewHolder, position: Int, model: BaseItem<*>
            ) {
                if (isPickModel && model is MemberManageItem) {
                    // The posted id may be null if the item has no user info.
                    itemClickLiveData.postValue(model.user?.userInfo?.userId)
                }
            }
        })
    }

    /**
     * 邀请上麦
     */
    private fun invite(chatRoomMemberManageItemModel: MemberManageItem?) {
        // A null item skips the request. On success the item is marked invited and only that item
        // is redrawn.
        chatRoomMemberManageItemModel?.let { model ->
            subscribe(
                mModel.inviteOnMic(
                    roomId,
                    model.user?.userInfo?.userId,
                    micNum
                ),
                object : ObserverBase<ApiResponseNonDataWareEntity>(this@ChatRoomMembersManageViewModel, true) {
                    override fun onSuccess(t: ApiResponseNonDataWareEntity) {
                        model.isInvited = true
                        adapter.notifyDataChanged(model);
                    }
                }
            )
        }
    }

    // 当前选中的一个表项，弹pop菜单用
    var currSelectedModel: MemberManageItem? = null
    var currSelectedViewHolder: MemberManageItem.MemberManageViewHolder? = null

    var showMenuPopEvent: UiEventLiveData<Any> = UiEventLiveData()
    var itemClickLiveData: UiEventLiveData<String> = UiEventLiveData()

    /**
     * 移出房间
     */
    fun kickUser() {
        currSelectedModel?.let {
            // Uses the item stored when the menu was opened; on success a toast is shown and that
            // item is removed from the list.
            subscribe(mModel.kickUser(it.user?.userInfo?.userId, roomId), object : ObserverBase<ApiResponseNonDataWareEntity>(this, true) {
                override fun onSuccess(resp: ApiResponseNonDataWareEntity) {
                    ToastUtils.show("已请出房间")
                    adapter.removeData(it)
                }
            })

        }
    }

    /**
     * 禁言
     */
    fun toggleTextMuteStatus() {
        currSelectedModel?.let {
            // Only a flag that is exactly true picks UNMUTE; false or null picks MUTED. For
            // example, isTextMuted true sends 20 and false sends 10.
            val status = it.user?.userInfo?.isTextMuted.takeIf { muted: Boolean? ->
                muted == true
            }?.let { TextMuteStatus.UNMUTE } ?: TextMuteStatus.MUTED
            subscribe(mModel.toggleTextMuteStatus(it.user?.userInfo?.userId, roomId, status), object : ObserverBase<ApiResponseNonDataWareEntity>(this, true) {
                override fun onSuccess(resp: ApiResponseNonDataWareEntity) {
                    ToastUtils.show(if(status == TextMuteStatus.UNMUTE) "已恢复发言" else "已禁言")
                    // Flips the local flag to match the request instead of reloading the list; a
                    // null flag becomes true, which matches MUTED having been sent.
                    it.user?.userInfo?.isTextMuted = it.user?.userInfo?.isTextMuted?.not() ?: true
                    adapter.notifyDataChanged(it)
                }
            })
        }
    }
}
