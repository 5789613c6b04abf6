/*
 * Renders a gift message in the chat room message list. bindData parses the message's JSON content
 * into a GiftMessageEntity and fills in the sender name, a title, the gift picture and the sender
 * avatar. It then attaches a click listener that opens the sender's profile card. That listener
 * holds the binding and the entity captured at bind time, and each bind replaces it with a new
 * one.
 */
package app.chatroom.item.message

import android.text.TextUtils
import android.view.View

import com.pelrotia.moremo.R
import com.pelrotia.moremo.biz.chat.entity.GiftMessageEntity
import com.pelrotia.moremo.biz.chatroom.entity.ChatRoomPartMessage
import com.pelrotia.moremo.biz.chatroom.view.ChatRoomActivity
import com.pelrotia.moremo.databinding.ItemChatRoomGiftMsgBinding
import com.pelrotia.moremo.utils.ImageLoaderHelper

import app.recycler.adapter.BaseItem
import app.recycler.adapter.BaseViewHolder
import app.recycler.adapter.ItemAdapter.ViewHolderCreator
import app.session.AppKit
import app.session.util.JsonUtils
import image.glide.ImageLoader2 as ImageLoadUtils

class GiftMessageItem(val msg: ChatRoomPartMessage) : BaseItem<GiftMessageItem.GiftMessageViewHolder>() {
    override fun getViewHolderCreator(): ViewHolderCreator<GiftMessageViewHolder> {
        return GiftMessageItemCreator.CREATOR
    }

    override fun bindData(holder: GiftMessageViewHolder) {
        val binding = holder.binding
        // The entity is parsed again on every bind rather than kept on the item.
        val entity = JsonUtils.fromJson(msg.content, GiftMessageEntity::class.java)
        binding.tvSender.text = entity.sender.name
        // Viewers other than the sender see the receiver's title
        val isOther = !TextUtils.equals(entity.sender.uid, AppKit.getAccountManager().currentUserId)
        // When the current user is the sender, the sender title is shown instead.
        binding.tvReceiver.text = if (isOther) entity.receiverTitle else entity.senderTitle
        ImageLoadUtils.load(binding.ivGift, entity.pic)
        ImageLoaderHelper.loadAvatar(entity.sender.avatar, binding.ivAvatar)
        binding.ivAvatar.setOnClickListener(GiftAvatarClickListener(binding, entity))
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_chat_room_gift_msg
    }

    class GiftMessageViewHolder(val binding: ItemChatRoomGiftMsgBinding) : BaseViewHolder(binding.root)

    class GiftMessageItemCreator<VH : BaseViewHolder> : ViewHolderCreator<GiftMessageViewHolder> {
        companion object {
            /**
             * One creator instance is shared by all gift items, and it binds each view with
             * ItemChatRoomGiftMsgBinding.
             */
            val CREATOR = GiftMessageItemCreator<BaseViewHolder>()
        }

        override fun create(view: View): GiftMessageViewHolder {
            return GiftMessageViewHolder(ItemChatRoomGiftMsgBinding.bind(view))
        }
    }

    class GiftAvatarClickListener(private val binding: ItemChatRoomGiftMsgBinding, private val entity: GiftMessageEntity) : View.OnClickListener {
        override fun onClick(v: View?) {
            // The profile card opens only when the avatar's context is a ChatRoomActivity; under
            // any other host the click does nothing.
            val activity = binding.ivAvatar.context as? ChatRoomActivity
            activity?.apply {
                showUserProfileCard(entity.sender.uid)
            }
        }
    }
}
