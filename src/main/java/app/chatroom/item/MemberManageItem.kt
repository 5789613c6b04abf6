/*
 * Binds a chat room member row in a member management list. The base ChatRoomUserAdapter bindData
 * runs first, then this class shows the member's mic seat state and chooses master or guest
 * actions from ChatRoomController's amIMaster. isInvited is per-item state: the master branch
 * reads it to show an invited label in place of the invite button.
 */
package app.chatroom.item

import android.text.TextUtils
import android.view.View
import app.recycler.adapter.BaseViewHolder
import app.recycler.adapter.ItemAdapter.ViewHolderCreator
import app.session.AppSession
import com.pelrotia.moremo.R
import com.pelrotia.moremo.biz.chatroom.controller.ChatRoomController
import com.pelrotia.moremo.biz.chatroom.entity.ChatRoomListUserInfo
import com.pelrotia.moremo.databinding.ItemChatroomMemberManageBinding

class MemberManageItem(
    user: ChatRoomListUserInfo?, var model: Int?
) :
    ChatRoomUserAdapter<ItemChatroomMemberManageBinding, MemberManageItem.MemberManageViewHolder>(
        user
    ) {
    override fun getViewHolderCreator(): ViewHolderCreator<MemberManageViewHolder> {
        return MemberManageHolderCreator.CREATOR
    }

    override fun bindData(holder: MemberManageViewHolder) {
        // The base binding runs first, so the writes made here to the shared info views (tvInfo,
        // ivHint) come after it.
        super.bindData(holder)
        val mBinding = holder.mBinding
        mBinding?.let {
            // A null or zero seat number counts as off mic; seat 3 shows the seat label built from
            // 3 in tvInfo.
            val onMic = (user?.micSeatNum ?: 0) > 0
            mBinding.tvOnmic.apply {
                visibility = if (onMic) {
                    holder.userInfoBinding?.tvInfo?.text =
                        String.format("%d号麦", user?.micSeatNum)
                    holder.userInfoBinding?.tvInfo?.visibility = View.VISIBLE
                    text = "已上麦"
                    View.VISIBLE
                } else {
                    // When the member is off mic, the seat line is hidden so a recycled row
                    // doesn't keep an old seat number.
                    holder.userInfoBinding?.tvInfo?.visibility = View.GONE
                    View.GONE
                }
            }
            // Actions must be bound after the tvOnmic visibility above is set, because
            // bindMasterActions can override it with the invited label.
            if (!ChatRoomController.getInstance().amIMaster()) {
                bindGuestActions(holder)
            } else {
                bindMasterActions(holder)
            }
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_chatroom_member_manage
    }

    /**
     * isInvited is read only in bindMasterActions, so a change takes effect on the next bind, and
     * only for masters.
     */
    var isInvited: Boolean = false

    fun bindMasterActions(holder: MemberManageViewHolder?) {
        holder?.mBinding?.let {
            val onMic = (user?.micSeatNum ?: 0) > 0
            // When the member is text-muted, the hint icon shows the mute image; otherwise the
            // icon is hidden.
            if (user?.userInfo?.isTextMuted == true) {
                holder.userInfoBinding?.ivHint?.setImageResource(R.mipmap.ic_chatroom_mute_text)
                holder.userInfoBinding?.ivHint?.visibility = View.VISIBLE
            } else {
                holder.userInfoBinding?.ivHint?.visibility = View.GONE
            }
            if (onMic) {
                it.tvInvite.visibility = View.GONE
            } else {
                // An uninvited off-mic member gets the invite button; once invited, tvOnmic is
                // reused as the invited label and the button is hidden.
                if (isInvited) {
                    it.tvOnmic.text = "已邀请"
                    it.tvOnmic.visibility = View.VISIBLE
                    it.tvInvite.visibility = View.GONE
                } else {
                    it.tvInvite.visibility = View.VISIBLE
                }
            }
            // The more button is hidden on the current user's own row, found by comparing the
            // session user id with the member's id.
            it.ivMore.visibility =
                if (TextUtils.equals(
                        AppSession.getAccountManager().currentUserId,
                        user?.userInfo?.userId
                    )
                ) View.GONE else View.VISIBLE
        }
    }

    fun bindGuestActions(holder: MemberManageViewHolder?) {
        holder?.mBinding?.let {
            // Guests can't invite or open more actions, so both controls are hidden whatever the
            // member's state.
            it.tvInvite.visibility = View.GONE
            it.ivMore.visibility = View.GONE
        }
    }

    class MemberManageViewHolder : ChatRoomUserAdapter.UserViewHolder<ItemChatroomMemberManageBinding> {
        constructor(view: View) : super(view)
    }

    class MemberManageHolderCreator<VH : BaseViewHolder?> :
        ViewHolderCreator<MemberManageViewHolder> {
        override fun create(view: View): MemberManageViewHolder {
            return MemberManageViewHolder(view)
        }


        companion object {
            /**
             * Every MemberManageItem returns this one creator instance.
             */
            val CREATOR = MemberManageHolderCreator<BaseViewHolder>()
        }
    }
}
