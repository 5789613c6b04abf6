/*
 * Drives the paged list of requests to go on mic in a chat room, wrapping each applicant in an
 * ApplyOnMicItem. The approve and refuse buttons send the matching request; on success the item is
 * removed and the empty view is checked. When the adapter list ends up empty, the
 * new-management-message flag on ChatRoomController is cleared and a red-flag-clean event is
 * posted. This happens after the last request is handled, and also after a first page that comes
 * back empty.
 */
package com.pelrotia.moremo.biz.chatroom.vm

import android.view.View
import app.recycler.adapter.BaseItem
import app.recycler.adapter.event.ClickEventHook
import app.base.mvp.viewmodel.ObserverBase
import app.session.util.CollectionUtils
import app.chatroom.item.ApplyOnMicItem
import com.talvetra.moremo.entity.ApiResponseEntity
import com.talvetra.moremo.entity.ApiResponseNonDataWareEntity
import com.talvetra.moremo.entity.PageEntity
import com.jeremyliao.liveeventbus.LiveEventBus
import com.pelrotia.moremo.biz.chatroom.controller.ChatRoomController
import com.pelrotia.moremo.biz.chatroom.entity.ChatRoomListUserInfo
import com.pelrotia.moremo.databinding.ItemChatroomOnmicApplyBinding
import reactive.core.ApiObservable

class ChatRoomOnmicApplyViewModel : BaseChatRoomMemberViewModel() {
    /**
     * Page source: passes the room id, offset and length to the on-mic apply list request.
     */
    override fun dataFetcher(): ((roomId: String?, offset: Int, length: Int) -> ApiObservable<ApiResponseEntity<PageEntity<ChatRoomListUserInfo>>>) {
        return { roomId: String?, offset: Int, length: Int ->
            mModel.getOnmicApplyList(
                roomId,
                offset,
                length
            )
        }
    }

    override fun transModes(user: ChatRoomListUserInfo?): BaseItem<*> {
        return ApplyOnMicItem(user)
    }

    override fun getEmptyText(): String = "暂无申请"

    override fun initView() {
        // Binds only refuse and approve; a holder without a binding gets no click handling.
        adapter.addEventHook(object : ClickEventHook<ApplyOnMicItem.ApplyOnMicViewHolder>(ApplyOnMicItem.ApplyOnMicViewHolder::class.java) {
            override fun onBindMany(viewHolder: ApplyOnMicItem.ApplyOnMicViewHolder): MutableList<View> {
                val views: MutableList<View> = java.util.ArrayList<View>()
                val bind: ItemChatroomOnmicApplyBinding? = viewHolder.mBinding
                if (bind != null) {
                    views.add(bind.tvRefuse)
                    views.add(bind.tvApprove)
                }
                return views
            }


            override fun onClick(
                view: View,
                viewHolder: ApplyOnMicItem.ApplyOnMicViewHolder,
                position: Int,
                rawModel: BaseItem<*>
            ) {
                val bind: ItemChatroomOnmicApplyBinding? = viewHolder.mBinding
                // Approve maps to action 1 and refuse to 0; dealApply drops a model that is not an
                // ApplyOnMicItem.
                if (view == bind?.tvApprove) {
                    dealApply(1, rawModel as? ApplyOnMicItem)
                } else if (view == viewHolder.mBinding?.tvRefuse) {
                    dealApply(0, rawModel as? ApplyOnMicItem)
                }
            }
        })
    }

    override fun onDataResp(resp: ApiResponseEntity<PageEntity<ChatRoomListUserInfo>>?) {
        // 判断是否还有数据，如果没有的话，取消数据通知源头
        if (offset == 0) {
            // Only the first page (offset 0) can trigger this. refreshUnreadFlag tests the
            // adapter's list rather than this response, so the flag clears only if the adapter is
            // also empty at this point.
            if (CollectionUtils.isEmpty(resp?.data?.list)) {
                refreshUnreadFlag()
            }
        }
    }

    /**
     * 处理用户申请请求
     *
     * @param action  1：通过，0拒绝
     */
    private fun dealApply(action: Int, item: ApplyOnMicItem?) {
        item ?: return
        val userId = item.user?.userInfo?.userId
        // Any positive action approves; zero or a negative value refuses.
        val observable = if (action > 0) {
            mModel.approveOnMic(roomId, userId)
        } else {
            mModel.refuseOnMic(roomId, userId)
        }
        subscribe(observable, object : ObserverBase<ApiResponseNonDataWareEntity>(this, true) {
            override fun onSuccess(resp: ApiResponseNonDataWareEntity) {
                // Removal comes before refreshUnreadFlag, so handling the last request empties the
                // list and clears the flag.
                adapter.removeData(item)
                adapter.checkEmptyView()
                refreshUnreadFlag()
            }
        })
    }

    private fun refreshUnreadFlag() {
        // Does nothing while any request is still listed.
        if (CollectionUtils.isEmpty(adapter.dataList)) {
            ChatRoomController.getInstance().hasNewManageMsg.value = false
            LiveEventBus.get<Any>("EVENT_ONMIC_APPLY_RED_FLAG_CLEAN").post("")
        }
    }
}
