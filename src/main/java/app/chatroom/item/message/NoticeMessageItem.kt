/*
 * Renders a system notice message in the chat room list. bindData parses the JSON content into a
 * ChatRoomCommonMsgBean and picks one of two text forms: rich textV2 with clickable goto links, or
 * plain text with emotion codes converted. UnknownMessageItem uses the same layout.
 */
package app.chatroom.item.message

import com.pelrotia.moremo.R
import com.pelrotia.moremo.biz.chatroom.entity.ChatRoomPartMessage
import com.pelrotia.moremo.biz.chatroom.entity.publicmsg.ChatRoomCommonMsgBean
import com.pelrotia.moremo.databinding.ItemChatRoomNoticeMsgBinding

import android.view.View
import app.recycler.adapter.BaseItem
import app.recycler.adapter.BaseViewHolder
import app.recycler.adapter.ItemAdapter.ViewHolderCreator
import app.util3.StringUtils
import app.gift.player.MessageUtils
import app.chat.emotion.EmotionUtils
import app.session.util.JsonUtils
import app.user.profile.span.ClickableLinkMovementMethod

class NoticeMessageItem(val msg: ChatRoomPartMessage) : BaseItem<NoticeMessageItem.NoticeMessageViewHolder>() {
    override fun getViewHolderCreator(): ViewHolderCreator<NoticeMessageViewHolder> {
        return NoticeMessageItemCreator.CREATOR
    }

    override fun bindData(holder: NoticeMessageViewHolder) {
        val binding = holder.binding
        val bean = JsonUtils.fromJson(msg.content, ChatRoomCommonMsgBean::class.java)
        // A non-empty textV2 takes priority over text, and the link movement method is set only in
        // this branch so that the parsed goto spans respond to taps.
        if (StringUtils.isNotEmpty(bean.textV2)) {
            binding.tvContent.movementMethod = ClickableLinkMovementMethod.getInstance()
            binding.tvContent.text = MessageUtils.parseGotoText(binding.tvContent.context,
                    bean.textV2, null)
        } else {
            // Emotion conversion is applied only to the plain text field, and only when textV2 is
            // empty.
            binding.tvContent.text = EmotionUtils.of().convert(bean.text)
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_chat_room_notice_msg
    }

    class NoticeMessageViewHolder(val binding: ItemChatRoomNoticeMsgBinding) : BaseViewHolder(binding.root)

    class NoticeMessageItemCreator<VH : BaseViewHolder> : ViewHolderCreator<NoticeMessageViewHolder> {
        companion object {
            /**
             * One creator instance is shared by all notice items.
             */
            val CREATOR = NoticeMessageItemCreator<BaseViewHolder>()
        }

        override fun create(view: View): NoticeMessageViewHolder {
            return NoticeMessageViewHolder(ItemChatRoomNoticeMsgBinding.bind(view))
        }
    }
}
