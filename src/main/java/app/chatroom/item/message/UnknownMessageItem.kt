/*
 * Renders a placeholder row for chat room messages with no matching item type, showing fixed text
 * in the notice message layout.
 */
package app.chatroom.item.message

import android.view.View

import com.pelrotia.moremo.R
import com.pelrotia.moremo.databinding.ItemChatRoomNoticeMsgBinding

import app.recycler.adapter.BaseItem
import app.recycler.adapter.BaseViewHolder
import app.recycler.adapter.ItemAdapter.ViewHolderCreator

class UnknownMessageItem : BaseItem<UnknownMessageItem.UnknownMessageViewHolder>() {
    override fun getViewHolderCreator(): ViewHolderCreator<UnknownMessageViewHolder> {
        return UnknownMessageItemCreator.CREATOR
    }

    /**
     * The item holds no message, so every unknown row shows the same fixed text.
     */
    override fun bindData(holder: UnknownMessageViewHolder) {
        val binding = holder.binding
        binding.tvContent.text = "未知消息类型，请升级客户端版本"
    }

    override fun getLayoutRes(): Int {
        // The notice layout is shared here, so the holder binds it through
        // ItemChatRoomNoticeMsgBinding.
        return R.layout.item_chat_room_notice_msg
    }

    class UnknownMessageViewHolder(val binding: ItemChatRoomNoticeMsgBinding) : BaseViewHolder(binding.root)

    class UnknownMessageItemCreator<VH : BaseViewHolder> : ViewHolderCreator<UnknownMessageViewHolder> {
        companion object {
            /**
             * One creator instance is shared by all unknown items.
             */
            val CREATOR = UnknownMessageItemCreator<BaseViewHolder>()
        }

        override fun create(view: View): UnknownMessageViewHolder {
            return UnknownMessageViewHolder(ItemChatRoomNoticeMsgBinding.bind(view))
        }
    }
}
