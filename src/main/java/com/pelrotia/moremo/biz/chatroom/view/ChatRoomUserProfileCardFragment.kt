/*
 * Shows a bottom-sheet card with one chat room user's profile and lets the viewer open their
 * profile, send a gift or strike up a conversation. The companion opener puts the user id into the
 * arguments and shows the dialog. onViewCreated reads the id back into userId and wires the click
 * handlers, and each onResume asks the chat room user cache for the profile and binds it.
 * Dismissing clears the views and userId, and onDestroy releases the strike-up view only while a
 * binding exists.
 */
package com.pelrotia.moremo.biz.chatroom.view

import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import app.util3.StringUtils
import toast.ToastUtils
import app.fate.MomentConstants
import app.navigation.AppNavigator
import app.samecity.StrikeUpManager
import app.session.AppSession
import app.util3.ResourceUtils
import image.glide.ImageLoader2
import androidx.fragment.app.FragmentManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.pelrotia.moremo.R
import com.pelrotia.moremo.biz.chatroom.controller.ChatRoomController
import com.pelrotia.moremo.biz.chatroom.entity.ChatRoomUserProfile
import com.pelrotia.moremo.databinding.FragmentChatroomUserProfileCardBinding
import com.pelrotia.moremo.view.MDDBottomSheetViewBindingDialog

class ChatRoomUserProfileCardFragment : MDDBottomSheetViewBindingDialog<FragmentChatroomUserProfileCardBinding>() {

    /**
     * Filled from the arguments in onViewCreated and set to an empty string on dismiss; every
     * click handler and the own-card check read it.
     */
    var userId: String? = null

    /**
     * Set by the host and invoked with the target id before the gift panel event is posted.
     */
    var onSendGiftClickCallback: ((String) -> Unit)? = null

    companion object {
        fun openUserProfileCard(fragmentManager: FragmentManager, userId: String?): ChatRoomUserProfileCardFragment {
            val args = Bundle()
            // A null id is not stored, so onViewCreated keeps whatever userId already holds.
            userId?.let { args.putString("key_user_id", it) }
            val fragment = ChatRoomUserProfileCardFragment()
            fragment.arguments = args
            fragment.show(fragmentManager, null)
            return fragment
        }
    }

    /**
     * Called from onDismiss; it blanks the avatar, name and userId and hides the info and action
     * groups.
     */
    fun resetUserInfo() {
        ImageLoader2.load(mBinding.ivAvatar, "")
        mBinding.tvNickName.text = ""
        mBinding.groupUserInfo.visibility = View.GONE
        mBinding.boxStrikeAndSendgift.visibility = View.GONE
        userId = ""
    }

    fun bindUserProfile(userInfo: ChatRoomUserProfile) {
        ImageLoader2.loadCircle(mBinding.ivAvatar, userInfo.avatar)
        mBinding.tvNickName.text = ResourceUtils.checkValue(userInfo.nickName)
        mBinding.groupUserInfo.visibility = View.VISIBLE
        mBinding.boxRealMan.visibility = if (userInfo.realmanAuthStatus == 1) View.VISIBLE else View.GONE
        // Any gender other than "F", including null, gets the male label.
        val sexString = if (TextUtils.equals("F", userInfo.gender)) {
            "女"
        } else {
            "男"
        }
        mBinding.tvAge.text = String.format("%s %d岁", sexString, userInfo.age)
        // The distance row shows only for a non-empty distance, and its text is set inside that
        // same branch.
        mBinding.tvDistance.visibility = if (StringUtils.isNotEmpty(userInfo.distance)) {
            mBinding.tvDistance.text = ResourceUtils.checkValue(userInfo.distance)
            View.VISIBLE
        } else {
            View.GONE
        }
        mBinding.nameAndLabel.setUserData(userInfo)

        // The current user's own card offers no strike-up or gift actions
        mBinding.boxStrikeAndSendgift.visibility = if (TextUtils.equals(userId, AppSession.getAccountManager().currentUserId)) {
            View.GONE
        } else {
            View.VISIBLE
        }
        // Strike-up parameters need a host activity, so a detached fragment skips this step.
        activity?.let {
            mBinding.tvSayhi.setStrikeUpParams(it, MomentConstants.SOURCE_CHAT_ROOM, userId, null)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (checkBinding()) {
            mBinding.tvSayhi.release()
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloading on each resume refills a card that was reset by an earlier dismissal.
        initData()
    }

    fun initData() {
        // With no cache manager nothing is loaded and the card keeps its reset state.
        ChatRoomController.getInstance().userCacheManager?.getUserInfoWithCallback(userId) {
            bindUserProfile(it)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        resetUserInfo()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            // The current userId is the default when the key is absent.
            userId = it.getString("key_user_id", userId)
        }
        initListener()
    }

    fun initListener() {
        mBinding.ivClose.setOnClickListener {
            dismissAllowingStateLoss()
        }
        mBinding.ivAvatar.setOnClickListener {
            AppNavigator.startProfileActivity(context, userId)
        }
        mBinding.tvSendGift.setOnClickListener {
            // A null id makes the button do nothing; otherwise the callback runs, then the gift
            // panel event is posted, then the dialog closes.
            userId?.let {
                onSendGiftClickCallback?.invoke(it)
                LiveEventBus.get<Any>("EVENT_CHATROOM_OPEN_GIFT_PANEL").post(userId)
                dismissAllowingStateLoss()
            }
        }
        mBinding.tvSayhi.setOnClickListener {
            if (StringUtils.isEmpty(userId)) {
                ToastUtils.show(ResourceUtils.getString(R.string.common_error1))
            }
            StrikeUpManager.getInstance().strikeUp(MomentConstants.SOURCE_CHAT_ROOM, userId, null, StrikeUpResultListener())
        }
    }

    /**
     * Reports a successful strike-up with a toast.
     */
    class StrikeUpResultListener : StrikeUpManager.StrikeUpCallback {
        override fun onSuccess(userId: String?, extra: Map<String, Any>?) {
            ToastUtils.show("搭讪成功")
        }

        override fun onFail(errorCode: Int, userId: String?, extra: Map<String, Any>?) {
        }
    }
}
