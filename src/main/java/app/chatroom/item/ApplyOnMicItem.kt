/*
 * Displays one on-mic application row in a chat room user list. It reuses the shared user row
 * binding from ChatRoomUserAdapter and adds a line with the requested seat number. bindData runs
 * the base binding first and then sets or hides that info line, and the adapter builds the view
 * holder through the shared creator.
 */
package app.chatroom.item

import android.view.View

import com.pelrotia.moremo.R
import com.pelrotia.moremo.biz.chatroom.entity.ChatRoomListUserInfo
import com.pelrotia.moremo.databinding.ItemChatroomOnmicApplyBinding

import app.recycler.adapter.BaseViewHolder
import app.recycler.adapter.ItemAdapter.ViewHolderCreator

class ApplyOnMicItem(user: ChatRoomListUserInfo?) : ChatRoomUserAdapter<ItemChatroomOnmicApplyBinding, ApplyOnMicItem.ApplyOnMicViewHolder>(user) {
    override fun getLayoutRes(): Int {
        return R.layout.item_chatroom_onmic_apply
    }

    override fun bindData(holder: ApplyOnMicViewHolder) {
        super.bindData(holder)
        holder.mBinding ?: return
        // A null user or a null seat number yields 0, which hides the info line; for seat 3 the
        // format string receives 3 and the line is shown.
        val seat = user?.micSeatNum ?: 0
        if (seat > 0) {
            holder.userInfoBinding?.tvInfo?.apply {
                this.text = String.format("申请上%d号麦", seat)
                this.visibility = View.VISIBLE
            }
        } else {
            holder.userInfoBinding?.tvInfo?.visibility = View.GONE
        }
    }

    override fun getViewHolderCreator(): ViewHolderCreator<ApplyOnMicViewHolder> {
        return ApplyOnMicItemCreator.CREATOR
    }

    class ApplyOnMicViewHolder(view: View) : UserViewHolder<ItemChatroomOnmicApplyBinding>(view)

    class ApplyOnMicItemCreator<VH : BaseViewHolder> : ViewHolderCreator<ApplyOnMicViewHolder> {
        companion object {
            /**
             * One creator instance is shared by every item of this type.
             */
            val CREATOR = ApplyOnMicItemCreator<BaseViewHolder>()
        }

        override fun create(view: View): ApplyOnMicViewHolder {
            return ApplyOnMicViewHolder(view)
        }
    }
}
