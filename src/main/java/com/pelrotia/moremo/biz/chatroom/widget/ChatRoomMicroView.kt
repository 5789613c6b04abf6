/*
 * Renders one chat-room microphone seat. setMicroInfo switches between blocked, empty and occupied
 * states, setting the seat image, avatar, mute icons, caption and fire-count badge, and keeps the
 * entity for clicks. Clicking an occupied, unblocked seat opens a mute/kick choice dialog when
 * ChatRoomController reports the current user as master; otherwise it opens the seated user's
 * profile. startSpeakingAnim and stopSpeakingAnim drive the speaking animation apart from
 * setMicroInfo, except that a muted occupant stops it. State is shared through the microInfo field
 * and the controller singleton, which also decides whether fire counts show.
 */
package com.pelrotia.moremo.biz.chatroom.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.pelrotia.moremo.R
import com.pelrotia.moremo.biz.chatroom.controller.ChatRoomController
import com.pelrotia.moremo.biz.chatroom.entity.ChatRoomMicroEntity
import com.pelrotia.moremo.biz.common.entity.TagEntity
import com.pelrotia.moremo.databinding.LayoutChatRoomMicroViewBinding
import com.pelrotia.moremo.utils.ImageLoaderHelper

import app.dialog.multichoice.MultiChoiceDialog
import app.navigation.AppNavigator
import app.session.util.CollectionUtils
import app.util2.AppUtils
import app.util3.ResourceUtils
import app.util3.StringUtils

class ChatRoomMicroView : ConstraintLayout {
    private val binding: LayoutChatRoomMicroViewBinding
    /**
     * The singleton is read on each click and each setMicroInfo call, so changes in master status
     * or room settings apply on the next call without rebuilding the view.
     */
    private val chatRoomController = ChatRoomController.getInstance()

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        binding = LayoutChatRoomMicroViewBinding.inflate(LayoutInflater.from(context), this)
        // With clipping off, child views may draw beyond their own bounds and into the padding
        // area.
        clipChildren = false
        clipToPadding = false
        setupClickListener()
    }

    private fun setupClickListener() {
        binding.root.setOnClickListener {
            // Blocked seats ignore taps. A tap before any setMicroInfo call, or on an empty seat,
            // also does nothing, because the let below runs only when a user is seated.
            if (microInfo?.isBlock == true) {
                return@setOnClickListener
            }
            val activity = AppUtils.getReliableTopActivity()!!
            val choiceDialog = MultiChoiceDialog(activity)
            microInfo?.userInfo?.let {
                // For a master, the first choice depends on the seated user's current mute flag,
                // so the dialog offers the opposite action, followed by the kick choice.
                if (chatRoomController.amIMaster()) {
                    if (microInfo?.userInfo?.isAudioMuted == true) {
                        choiceDialog.addChoice("取消静音");
                    } else {
                        choiceDialog.addChoice("静音");
                    }
                    choiceDialog.addChoice("踢麦");
                    // Choices are not handled yet
                    choiceDialog.setOnChoiceListener { _, _ -> }
                    choiceDialog.show()
                } else {
                    // Non-masters get no dialog; the tap navigates to the seated user's profile
                    // instead.
                    AppNavigator.startProfileActivity(AppUtils.getReliableTopActivity(), microInfo?.userInfo?.userId)
                }
            }
        }
    }

    /**
     * Holds the last non-null entity passed to setMicroInfo; the click handler reads it.
     */
    private var microInfo: ChatRoomMicroEntity? = null

    fun setMicroInfo(info: ChatRoomMicroEntity?) {
        // A null entity is ignored, so the view keeps the display and click behaviour of the
        // previous seat state.
        if (info == null) return
        this.microInfo = info
        // The blocked check comes first, so a blocked seat shows the blocked image and seat-number
        // caption even if the entity carries a user.
        if (info.isBlock) {
            binding.ivMicroDefault.setImageResource(R.mipmap.ic_chat_room_micro_blocked)
            binding.svgInSpeaking.visibility = View.INVISIBLE
            binding.ivOnMicroAvatar.visibility = View.INVISIBLE
            binding.ivMicroOn.visibility = View.INVISIBLE
            binding.ivMicroOff.visibility = View.INVISIBLE
            binding.tvMicroDesc.text = "${info.microNum}号麦位"
            // Returning early skips the fire-count section, so the hot-number badge is
            // cleared and hidden here.
            binding.tvHotNum.visibility = View.INVISIBLE
            binding.tvHotNum.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            return
        } else {
            binding.ivMicroDefault.setImageResource(R.mipmap.ic_chat_room_micro_default)
            // An empty seat hides the avatar, speaking animation view and both mic icons, and its
            // caption shows the seat number.
            if (info.userInfo == null) {
                binding.svgInSpeaking.visibility = View.INVISIBLE
                binding.ivOnMicroAvatar.visibility = View.INVISIBLE
                binding.ivMicroOn.visibility = View.INVISIBLE
                binding.ivMicroOff.visibility = View.INVISIBLE
                binding.tvMicroDesc.text = "${info.microNum}号麦位"
            } else {
                binding.svgInSpeaking.visibility = View.VISIBLE
                binding.ivOnMicroAvatar.visibility = View.VISIBLE
                ImageLoaderHelper.loadAvatar(info.userInfo?.avatar, binding.ivOnMicroAvatar)
                // Exactly one of the mic-on and mic-off icons is shown; a null mute flag counts as
                // not muted.
                if (info.userInfo?.isAudioMuted == true) {
                    binding.ivMicroOn.visibility = View.INVISIBLE
                    binding.ivMicroOff.visibility = View.VISIBLE
                } else {
                    binding.ivMicroOn.visibility = View.VISIBLE
                    binding.ivMicroOff.visibility = View.INVISIBLE
                }
                // Muting stops a running speaking animation, but unmuting does not restart it;
                // only startSpeakingAnim does that.
                if (info.userInfo?.isAudioMuted == true) {
                    stopSpeakingAnim()
                }
                // 获取聊天室标签属性
                var labelModel: TagEntity? = null
                // Only the first voice tag is used; a null or empty list leaves labelModel null.
                if (!CollectionUtils.isEmpty(info.userInfo?.voiceTagList)) {
                    labelModel = info.userInfo?.voiceTagList?.get(0)
                }
                // The tag prefix is used only when both content and textColor are non-empty. For
                // example, content "VIP" gives the caption "VIP · " followed by the nickname, with
                // only "VIP · " coloured. Otherwise the caption is just the nickname.
                if (labelModel != null &&
                    StringUtils.isAllNotEmpty(labelModel.content, labelModel.textColor)
                ) {
                    val tileStr = labelModel.content + " · "
                    binding.tvMicroDesc.text = StringUtils.getColorString(
                        tileStr + info.userInfo?.nickName,
                        tileStr,
                        Color.parseColor(labelModel.textColor)
                    )
                } else {
                    binding.tvMicroDesc.text = info.userInfo?.nickName
                }
            }
        }

        // The badge shows only when the room's common settings enable it and a user is seated; a
        // null chatRoomCommonEntity counts as disabled. Otherwise the text stays but both the
        // badge and its icon are hidden.
        if (chatRoomController.chatRoomCommonEntity?.showOnMicroFireNum == true && info.userInfo != null) {
            binding.tvHotNum.visibility = View.VISIBLE
            binding.tvHotNum.text = info.userInfo?.onMicroFireNumDesc
            binding.tvHotNum.setCompoundDrawablesWithIntrinsicBounds(ResourceUtils.getDrawable(
                R.mipmap.ic_chat_room_fire), null, null, null)
        } else {
            binding.tvHotNum.visibility = View.INVISIBLE
            binding.tvHotNum.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        }
    }

    fun startSpeakingAnim() {
        // An animation that is already running is not restarted. The start is posted to the view's
        // message queue, so it runs after the messages already pending.
        binding.svgInSpeaking.also { svgView ->
            if (svgView.isAnimating()) {
                return
            }
            svgView.post {
                svgView.startSVGAAnim(
                    "anim_chat_room_speaking.svga",
                    1
                )
            }
        }
    }

    fun stopSpeakingAnim() {
        // The stop happens only while animating, so calling this on an idle seat has no effect.
        if (binding.svgInSpeaking.isAnimating()) {
            binding.svgInSpeaking.stopAnimation(true)
        }
    }
}
