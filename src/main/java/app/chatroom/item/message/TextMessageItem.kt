/*
 * Renders a user chat message in the chat room list. The message text is set right away from the
 * parsed JSON content, while the avatar, nickname, gender, age and first voice tag come from the
 * user cache through a callback. The holder remembers the message it was last bound to, so a
 * callback from an earlier bind does not write into a reused row. Text handling matches
 * NoticeMessageItem: textV2 with clickable links is preferred over plain text with emotions.
 */
package app.chatroom.item.message

import android.graphics.Color
import android.view.View

import com.pelrotia.moremo.R
import com.pelrotia.moremo.biz.chatroom.controller.ChatRoomController
import com.pelrotia.moremo.biz.chatroom.entity.ChatRoomPartMessage
import com.pelrotia.moremo.biz.chatroom.entity.publicmsg.ChatRoomCommonMsgBean
import com.pelrotia.moremo.biz.chatroom.view.ChatRoomActivity
import com.pelrotia.moremo.databinding.ItemChatRoomTextMsgBinding
import com.pelrotia.moremo.utils.ImageLoaderHelper

import app.recycler.adapter.BaseItem
import app.recycler.adapter.BaseViewHolder
import app.recycler.adapter.ItemAdapter.ViewHolderCreator
import app.chat.emotion.EmotionUtils
import app.util3.StringUtils
import app.gift.player.MessageUtils
import app.user.profile.span.ClickableLinkMovementMethod
import app.session.util.CollectionUtils
import app.session.util.JsonUtils

class TextMessageItem(val msg: ChatRoomPartMessage) : BaseItem<TextMessageItem.TextMessageViewHolder>() {
    override fun getViewHolderCreator(): ViewHolderCreator<TextMessageViewHolder> {
        return TextMessageItemCreator.CREATOR
    }

    override fun bindData(holder: TextMessageViewHolder) {
        val binding = holder.binding
        // This is set before the user lookup so that the callback below can compare against the
        // most recent bind of this holder.
        holder.boundMsg = msg
        ChatRoomController.getInstance().userCacheManager
                ?.getUserInfoWithCallback(msg.uid) {
                    // If the holder has since been bound to another message, the user data belongs
                    // to the old row and is dropped; the check compares identity, not equality.
                    if (holder.boundMsg !== msg) return@getUserInfoWithCallback
                    ImageLoaderHelper.loadAvatar(it.avatar, binding.ivAvatar)
                    binding.tvNickName.text = it.nickName
                    // Only the exact string "M" selects the man styling; any other value,
                    // including null, gets the other background and icon.
                    if (it.gender == "M") {
                        binding.boxSimpleInfo.setBackgroundColor(Color.parseColor("#4CD3EA"))
                        binding.ivGender.setImageResource(R.mipmap.ic_chat_room_man)
                    } else {
                        binding.boxSimpleInfo.setBackgroundColor(Color.parseColor("#FF79B8"))
                        binding.ivGender.setImageResource(R.mipmap.ic_chat_room_women)
                    }
                    binding.tvAge.text = it.age.toString()
                    // The listener captures this callback's user info, so the profile card opens
                    // for the user whose data filled the row.
                    binding.ivAvatar.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            val activity = binding.ivAvatar.context as? ChatRoomActivity
                            activity?.apply {
                                showUserProfileCard(it.userId)
                            }
                        }
                    })
                    // Only the first voice tag is shown
                    val tagEntity = if (CollectionUtils.isEmpty(it.voiceTagList)) {
                        null
                    } else {
                        it.voiceTagList?.get(0)
                    }
                    if (tagEntity == null) {
                        binding.tvNewMan.visibility = View.GONE
                    } else {
                        binding.tvNewMan.visibility = View.VISIBLE
                        binding.tvNewMan.text = tagEntity.content
                        // When textColor is null, the tag keeps the text color the view already
                        // has.
                        if (tagEntity.textColor != null) {
                            binding.tvNewMan.setTextColor(Color.parseColor(tagEntity.textColor))
                        }
                    }
                }
        // The message text is filled whether or not the user lookup has returned yet.
        val bean = JsonUtils.fromJson(msg.content, ChatRoomCommonMsgBean::class.java)
        if (StringUtils.isNotEmpty(bean.textV2)) {
            binding.tvContent.movementMethod = ClickableLinkMovementMethod.getInstance()
            binding.tvContent.text = MessageUtils.parseGotoText(binding.tvContent.context,
                    bean.textV2, null)
        } else {
            binding.tvContent.text = EmotionUtils.of().convert(bean.text)
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_chat_room_text_msg
    }

    class TextMessageViewHolder(val binding: ItemChatRoomTextMsgBinding) : BaseViewHolder(binding.root) {
        /**
         * Holds the last message passed to bindData for this holder; it is null until the first
         * bind.
         */
        var boundMsg: ChatRoomPartMessage? = null
    }

    class TextMessageItemCreator<VH : BaseViewHolder> : ViewHolderCreator<TextMessageViewHolder> {
        companion object {
            val CREATOR = TextMessageItemCreator<BaseViewHolder>()
        }

        override fun create(view: View): TextMessageViewHolder {
            return TextMessageViewHolder(ItemChatRoomTextMsgBinding.bind(view))
        }
    }
}
