/*
 * Asks the video-feed API for a recommendation about one remote user and shows itself only when
 * the returned user id matches that user. The dialog shows that user's avatar, nickname and
 * discount text while a ring plays. The entity travels through the fragment arguments:
 * showWithEntity stores it and shows the dialog, and onViewCreated reads it back to bind the views
 * and start a per-second countdown that dismisses at zero. Every close path runs dismiss, which
 * cancels the tick task and stops the ring.
 */
package com.pelrotia.moremo.biz.videofeed.dialog

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import app.api.HttpClientFactory
import app.ui.base.BaseActivity
import app.base.mvp.loading.ApiObserver
import app.chat.invite.FriendQchatRingPlayer
import app.chat.invite.MediaChatController
import app.util3.StringUtils
import app.videofeed.api.VideoFeedApi
import com.talvetra.mmdns.MomoMainThreadExecutor
import com.talvetra.moremo.base.fragment.BaseDialogFragment
import com.talvetra.moremo.entity.ApiResponseEntity
import com.pelrotia.moremo.biz.videofeed.bean.VideoFeedRecommendDialogEntity
import com.pelrotia.moremo.databinding.DialogVideoFeedRecommendBinding
import com.pelrotia.moremo.utils.ImageLoaderHelper
import java.util.Timer
import java.util.TimerTask

class VideoFeedRecommendDialog : BaseDialogFragment<DialogVideoFeedRecommendBinding>() {

    private var countdownTimer: Timer? = null
    private var countdownTask: TimerTask? = null
    /**
     * Counts down in steps of 1000 and is only changed on the main thread.
     */
    private var remainingMillis = 0

    private fun updateCountdownText() {
        if (remainingMillis <= 0) {
            dismiss()
        } else {
            // Integer division; a 5 s countdown shows 5, 4, 3, 2, 1 and dismisses on the fifth
            // tick, when the value reaches 0.
            val seconds = remainingMillis / 1000
            mBinding.tvInviteDesc.text = String.format("发来视频通话邀请…(%ds)", seconds)
        }
    }

    private fun showWithEntity(
        fragmentManager: FragmentManager,
        recommendDialogEntity: VideoFeedRecommendDialogEntity?
    ) {
        val bundle = Bundle()
        bundle.putSerializable("feedRecommendEntity", recommendDialogEntity)
        arguments = bundle
        // The ring starts only after show is requested; dismiss stops it.
        show(fragmentManager, null)
        FriendQchatRingPlayer.getInstance().startPlayFriendQchatComingRing()
    }

    private fun startCountdown(countdown: Int?) {
        // A missing or non-positive countdown leaves the text unchanged, and the dialog stays open
        // until a button closes it.
        if (countdown == null || countdown <= 0) {
            return
        }
        remainingMillis = countdown * 1000

        updateCountdownText()

        countdownTimer = Timer()
        countdownTask = object : TimerTask() {
            override fun run() {
                // The timer thread only posts; the decrement and the view update run on the main
                // thread, so remainingMillis is not touched from two threads.
                MomoMainThreadExecutor.post(object : Runnable {
                    override fun run() {
                        remainingMillis -= 1000
                        updateCountdownText()
                    }
                })
            }
        }
        // The first tick comes one second after start, then one every second.
        countdownTimer?.schedule(countdownTask, 1000, 1000)
    }

    override fun dismiss() {
        countdownTask?.cancel()
        FriendQchatRingPlayer.getInstance().stopPlayFriendQchatCommingRing()
        super.dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val entity =
            arguments?.getSerializable("feedRecommendEntity") as? VideoFeedRecommendDialogEntity
        if (entity == null) {
            return
        }
        // Without an entity or user, the method returns before binding, the countdown and all
        // click listeners.
        val user = entity.user ?: return
        ImageLoaderHelper.loadAvatar(user.avatarUrl, mBinding.ivAvatar)
        mBinding.tvNickName.text = user.nickName
        mBinding.tvDiscountDesc.setText(entity.videoFeedDiscountDesc)
        startCountdown(entity.countDown)

        mBinding.ivClose.setOnClickListener {
            dismiss()
        }

        mBinding.btnReject.setOnClickListener {
            dismiss()
        }

        mBinding.btnAgree.setOnClickListener {
            val activity = context
            // If the context is not a BaseActivity, the click does nothing and the dialog stays
            // open.
            if (activity !is BaseActivity) {
                return@setOnClickListener
            }
            // Dismissing first stops the ring and the countdown before the chat entrance starts.
            dismiss()
            MediaChatController.getInstance()
                .startChatEntrance(user.userId, 2, activity, "VIDEO_FEED")
        }
    }

    fun showDialog(manager: FragmentManager, remoteUid: String) {
        val disposer =
            object :
                ApiObserver<ApiResponseEntity<VideoFeedRecommendDialogEntity?>>() {
                override fun onSuccess(t: ApiResponseEntity<VideoFeedRecommendDialogEntity?>?) {
                    val data = t?.data ?: return
                    val user = data.user ?: return
                    val userId = user.userId ?: return
                    // A response about another user, or one with no data, user or id, shows
                    // nothing.
                    if (userId == remoteUid) {
                        showWithEntity(manager, data)
                    }
                }
            }
        subscribe(
            HttpClientFactory.getLoggedInHttpClient(VideoFeedApi::class.java)
                .getVideoFeedRecommend(remoteUid),
            disposer
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun startVideoRecommendDialog(fragmentManager: FragmentManager, remoteUid: String?) {
            if (StringUtils.isEmpty(remoteUid)) {
                return
            }
            VideoFeedRecommendDialog().showDialog(fragmentManager, remoteUid!!)
        }
    }
}
