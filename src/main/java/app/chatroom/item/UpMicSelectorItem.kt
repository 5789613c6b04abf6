/*
 * Displays one selectable user row for moving users onto the mic; bindData is not overridden, so
 * ChatRoomUserAdapter does all of the binding.
 */
package app.chatroom.item

import android.view.View

import com.pelrotia.moremo.R
import com.pelrotia.moremo.biz.chatroom.entity.ChatRoomListUserInfo
import com.pelrotia.moremo.biz.chatroom.entity.ChatRoomUserInfo
import com.pelrotia.moremo.databinding.ItemChatroomUpmicroSelectorBinding

import app.recycler.adapter.BaseViewHolder
import app.recycler.adapter.ItemAdapter.ViewHolderCreator

/**
 * The ChatRoomUserInfo is wrapped in a ChatRoomListUserInfo because the base adapter takes the
 * list entity; a null userInfo is passed straight into that constructor.
 */
class UpMicSelectorItem(userInfo: ChatRoomUserInfo?)
    : ChatRoomUserAdapter<ItemChatroomUpmicroSelectorBinding, UpMicSelectorItem.UpMicSelectorViewHolder>(ChatRoomListUserInfo(userInfo)) {
    override fun getLayoutRes(): Int {
        return R.layout.item_chatroom_upmicro_selector
    }

    override fun getViewHolderCreator(): ViewHolderCreator<UpMicSelectorViewHolder> {
        return UpMicSelectorItemCreator.CREATOR
    }

    class UpMicSelectorViewHolder(view: View) : UserViewHolder<ItemChatroomUpmicroSelectorBinding>(view)

    class UpMicSelectorItemCreator<VH : BaseViewHolder> : ViewHolderCreator<UpMicSelectorViewHolder> {
        companion object {
            /**
             * One creator instance is shared by every selector item.
             */
            val CREATOR = UpMicSelectorItemCreator<BaseViewHolder>()
        }

        override fun create(view: View): UpMicSelectorViewHolder {
            return UpMicSelectorViewHolder(view)
        }
    }
}
