/*
 * Hosts the video feed home and places a FeedOtherVideoFragment in its container. The feed's
 * callbacks send a watch message to the video's author, open a recommendation dialog after a full
 * watch, and pause or resume the red packet task animation. The red packet is shown only when the
 * app config's discount status is 0 or 1, and its finish events go to the view model. The publish
 * button runs the view model's pre-check, and this fragment shows the first-time notice as a
 * dialog.
 */
package com.pelrotia.moremo.biz.videofeed.feedhome

import android.view.View
import com.galravan.photon.im.messagebody.PhotonIMCustomBody
import com.talvetra.moremo.base.mvvm.BaseMVVMFragment
import com.pelrotia.moremo.R
import com.pelrotia.moremo.biz.chat.entity.ChannelMessageEntity
import com.pelrotia.moremo.biz.chat.helper.IMHelper
import com.pelrotia.moremo.biz.videofeed.bean.VideoFeedBean
import com.pelrotia.moremo.biz.videofeed.dialog.VideoFeedRecommendDialog
import com.pelrotia.moremo.biz.videofeed.feed.BaseVideoFeedFragment
import com.pelrotia.moremo.biz.videofeed.othervideo.FeedOtherVideoFragment
import com.pelrotia.moremo.databinding.FragmentVideoFeedHomeBinding
import com.pelrotia.moremo.view.dialog.CommonDialog
import com.pelrotia.moremo.view.dialog.CommonDialogParam
import com.pelrotia.moremo.view.dialog.IBaseDialog
import app.session.AppKit
import app.home.config.HomeConfigManager as AppConfigManager
import org.json.JSONObject

class VideoFeedHomeFragment : BaseMVVMFragment<FragmentVideoFeedHomeBinding, FeedHomeViewModel>() {

    /**
     * Its callbacks are assigned in initView before the fragment is added to the container.
     */
    private val videoFragment = FeedOtherVideoFragment()

    override fun initView() {
        super.initView()
        videoFragment.videoFeedWatchCallback = object : FeedOtherVideoFragment.VideoFeedWatchCallback {
            override fun videoWatched(videoFeedBean: VideoFeedBean?) {
                sendWatchMsg(videoFeedBean)
            }

            override fun videoFullWatched(videoFeedBean: VideoFeedBean) {
                if (videoFeedBean.ifShowChatVideo == true) {
                    // The flag is cleared before the dialog opens, so each bean opens the
                    // recommendation dialog at most once.
                    videoFeedBean.ifShowChatVideo = false
                    val uid = videoFeedBean.userProfile?.userId
                    VideoFeedRecommendDialog.startVideoRecommendDialog(childFragmentManager, uid)
                }
            }
        }
        videoFragment.videoStatusCallback = object : BaseVideoFeedFragment.VideoStatusCallback {
            override fun onVideoSelected(videoFeedBean: VideoFeedBean?) {
                mBinding.taskRedPacket.resumeAnimTask()
            }

            override fun pause(bean: VideoFeedBean?) {
                mBinding.taskRedPacket.pauseAnimTask()
            }

            override fun resume(bean: VideoFeedBean?) {
                mBinding.taskRedPacket.resumeAnimTask()
            }
        }

        childFragmentManager.beginTransaction().replace(R.id.box_fragment, videoFragment).commit()

        val configManager = AppConfigManager.getInstance()
        val discountStatus = configManager.getAppConfig().videoDiscountStatus
        if (discountStatus == 0 || discountStatus == 1) {
            mBinding.taskRedPacket.visibility = View.VISIBLE
            mBinding.taskRedPacket.onTaskFinishedListener = { type ->
                if (type == 2) {
                    mBinding.taskRedPacket.visibility = View.GONE
                }
                mViewModel.notifyTaskDone(type)
            }
            mBinding.taskRedPacket.startAnimTask(discountStatus)
        }
    }

    override fun onPause() {
        super.onPause()
        mBinding.taskRedPacket.pauseAnimTask()
    }

    override fun onResume() {
        super.onResume()
        mBinding.taskRedPacket.resumeAnimTask()
    }

    private fun sendWatchMsg(videoFeedBean: VideoFeedBean?) {
        videoFeedBean ?: return
        val channelMessage = ChannelMessageEntity()
        val userSession = AppKit.getAccountManager()
        // The sender is the signed-in user and the receiver is the video's author; the receiver
        // stays null when the bean has no user profile.
        channelMessage.from = userSession.getCurrentUserId()
        channelMessage.to = videoFeedBean.userProfile?.userId
        val body = PhotonIMCustomBody()
        // custom message type carrying the watched video id
        body.arg1 = 3001
        val jsonObject = JSONObject()
        jsonObject.put("videoId", videoFeedBean.videoId)
        body.data = jsonObject.toString().toByteArray()
        // Set to the byte length of the encoded JSON, which can exceed the string length when the
        // id has non-ASCII characters.
        body.size = body.data.size
        channelMessage.body = body
        IMHelper.of().sendChannelMessage(channelMessage)
    }

    override fun initListener() {
        super.initListener()
        mBinding.ivPublish.setOnClickListener { mViewModel.publishPreCheck() }
        // Only non-null limits open the notice.
        mViewModel.showDescDialog.observe(this, {
            it?.let { showDescDialog(it) }
        })
    }

    private fun showDescDialog(timeLmit: Int) {
        context?.let {
            val dialog: IBaseDialog = CommonDialog(it)
            val param = CommonDialogParam()
            param.subTitle = """当前小视频仅支持发布${timeLmit}s以内的视频。发布广告、涉黄引诱等其他违规内容，将会被封号。请文明上网，健康交友！
"""
            param.confirmStr = "确定"
            param.cancelStr = "取消"
            // The click listener goes on to publishing with the same limit that the text shows.
            param.onClickListener = View.OnClickListener { mViewModel.gotoPublish(timeLmit) }
            dialog.setDialogParam(param)
            dialog.show()
            // The shown flag is stored as soon as the dialog opens, whatever the user chooses, so
            // the next pre-check goes straight to publishing.
            val userSession = AppKit.getCurrentUserKVStore()
            userSession.put("KEY_SHOWN_FIRST_PUBLISH_VIDEO", true)
        }
    }
}
