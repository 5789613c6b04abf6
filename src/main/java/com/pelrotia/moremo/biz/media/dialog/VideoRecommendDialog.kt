/*
 * Shows a modal video-call invitation for one recommended user. The companion puts the entity into
 * the fragment's arguments. The fragment then rings, vibrates, fills a media banner and profile
 * fields, and wires up the buttons. The ring starts in show and the looping vibration in onAttach.
 * Every exit goes through dismiss, which, like onDestroyView, calls stopRinging to silence both
 * and drop the pending timeout. The dialog closes in four ways: the invite button, a
 * server-confirmed close, the countdown running out, or a bus message naming the same user. Each
 * way sends its own statistics events.
 */
package com.pelrotia.moremo.biz.media.dialog

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import com.talvetra.mmstatistics.event.ExposureEvent
import com.talvetra.mmstatistics.event.TaskEvent
import com.talvetra.moremo.base.fragment.BaseDialogFragment
import com.talvetra.moremo.entity.ApiResponseNonDataWareEntity
import com.jeremyliao.liveeventbus.LiveEventBus
import com.pelrotia.moremo.biz.chat.entity.event.CustomMsgEvent
import com.pelrotia.moremo.biz.media.enitity.RecommendDialogEntity
import com.pelrotia.moremo.databinding.DialogVideoRecommendBinding
import com.pelrotia.moremo.statistics.StasticsUtils
import com.pelrotia.moremo.statistics.entity.GIOParams
import com.pelrotia.moremo.utils.ImageLoaderHelper
import com.pelrotia.moremo.view.dialog.CommonDialog2
import com.pelrotia.moremo.view.dialog.CommonDialogParam
import app.util3.StringUtils
import toast.ToastUtils
import app.session.AppSession
import app.base.mvp.loading.ApiObserver
import app.session.util.CollectionUtils
import stats.event.ClickEvent
import app.statistics.constants.ExposureActions
import app.statistics.constants.PageConstants
import app.core.tracking.constants.TaskActions
import app.samecity.UserUtils
import chat.media.api.MediaChatApi
import app.chat.invite.FriendQchatRingPlayer
import app.api.HttpClientFactory
import app.navigation.action.ActionFactory
import app.util3.VibrateHelper
import org.json.JSONObject

class VideoRecommendDialog : BaseDialogFragment<DialogVideoRecommendBinding>() {

    /**
     * Set once the vibration has been cancelled, so stopRinging, which runs from both dismiss and
     * onDestroyView, cancels it only once. vibrate resets it to false.
     */
    private var vibrateCancelled: Boolean = false

    /**
     * Null until onViewCreated reads it from the arguments. trackQuit checks it for null because
     * the auto-dismiss can fire at any time.
     */
    private var recommendEntity: RecommendDialogEntity? = null

    //今天不再展示的二次确定弹框
    var noNoticeToday: CommonDialog2? = null

    /**
     * Posted on the root view by scheduleAutoDismiss. stopRinging removes it, so it cannot fire
     * after a manual close.
     */
    private val dismissRunnable = Runnable {
        dismiss()

        trackQuit("1")
    }

    /**
     * Lazy, so the extra JSON is parsed once, on first use. Yields null when extra is empty or
     * "discount" is missing or is not a string. Malformed JSON throws from the JSONObject
     * constructor.
     */
    private val welfare: String? by lazy {
        if (StringUtils.isEmpty(recommendEntity?.extra)) {
            return@lazy null
        }
        return@lazy JSONObject(recommendEntity!!.extra).opt("discount") as? String
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Vibrates only when the arguments hold a valid entity, which keeps an empty dialog from
        // buzzing.
        arguments?.getSerializable("recommendEntity") as? RecommendDialogEntity ?: return

        vibrate()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        recommendEntity = arguments?.getSerializable("recommendEntity") as? RecommendDialogEntity
        if (recommendEntity == null) {
            return
        }

        // A transparent window background, so only the layout's own card shape is visible.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(0))

        // Back presses and outside touches cannot close it. The only exits are the explicit ones
        // wired in bindListeners.
        setCancelable(false)
        bindData(recommendEntity!!)
        bindListeners(recommendEntity!!)

        trackExposure(recommendEntity!!)
    }

    /**
     * The ring starts as soon as the show transaction is issued, before the view is built.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)

        FriendQchatRingPlayer.getInstance().startPlayFriendQchatComingRing()
    }

    override fun onDestroyView() {
        stopRinging()
        super.onDestroyView()
    }

    /**
     * Acts only while the fragment is visible, so a later trigger after one path has already
     * closed it does nothing. It releases the banner, then silences the ring and vibration before
     * removing the fragment without checking saved state.
     */
    override fun dismiss() {
        if (!isVisible) {
            return
        }
        mBinding.banner.release()
        stopRinging()
        dismissAllowingStateLoss()
    }

    /** Drops the pending auto-dismiss and stops the ring and the vibration. */
    private fun stopRinging() {
        mBinding.root.removeCallbacks(dismissRunnable)
        FriendQchatRingPlayer.getInstance().stopPlayFriendQchatCommingRing()
        // The activity check guards requireActivity, which would throw once the fragment is
        // detached.
        if (!vibrateCancelled && activity != null) {
            VibrateHelper.virateCancle(requireActivity())
            vibrateCancelled = true
        }
    }

    private fun bindListeners(recommendEntity: RecommendDialogEntity) {
        mBinding.btnInvite.setOnClickListener {
            // The entity's btnGoto action runs before the dialog is dismissed. The tracked welfare
            // value comes from the lazy discount field.
            ActionFactory.action(recommendEntity.btnGoto, context).execute()
            dismiss()

            StasticsUtils.track(
                "video_windows_listen",
                GIOParams()
                    .put("words", recommendEntity.subTitle)
                    .put("remote_id", recommendEntity.user.userId)
                    .put(
                        "welfare",
                        welfare
                    )
            )

            ClickEvent.create()
                .page(PageConstants.VIDEO_WINDOW)
                .action(ExposureActions.VIDEO_WINDOW_LISTEN)
                .putExtra("remote_id", recommendEntity.user.userId)
                .submit()
        }

        // Closing goes through the server: closeDialog(0) dismisses only when the request
        // finishes.
        mBinding.ivClose.setOnClickListener {
            closeDialog(0)
            StasticsUtils.track(
                "video_windows_close",
                GIOParams()
                    .put("words", recommendEntity.subTitle)
                    .put("remote_id", recommendEntity.user.userId)
            )

            ClickEvent.create()
                .page(PageConstants.VIDEO_WINDOW)
                .action(ExposureActions.VIDEO_WINDOW_CLOSE)
                .putExtra("remote_id", recommendEntity.user.userId)
                .submit()
        }

        // The confirmation dialog is built on first tap and reused afterwards. Its cancel button,
        // labelled as the confirm-close choice, triggers closeDialog(1), which is the "today"
        // close.
        mBinding.tvNoNotice.setOnClickListener {
            if (context == null) {
                return@setOnClickListener
            }

            if (noNoticeToday == null) {
                noNoticeToday = CommonDialog2(requireContext())
                noNoticeToday!!.dialogParam = CommonDialogParam(null, "确定今日关闭视频邀请", "当有合适的对象想与你视频通话时，将无法向你发送视频邀请了", null).apply {
                    cancelStr = "确认关闭"
                    confirmStr = "再想想"
                    onCancelListener = View.OnClickListener {
                        closeDialog(1)
                    }
                }
                noNoticeToday!!.setCanceledOnTouchOutside(false)
                noNoticeToday!!.setCancelable(false)
            }
            // Shows the confirmation only when it is not already on screen, so repeated taps do
            // not stack it.
            if (noNoticeToday == null || !noNoticeToday!!.isShowing) {
                noNoticeToday?.show()
            }
        }

        // Observed with this fragment as the lifecycle owner, so the subscription ends with it.
        // Only events with arg1 equal to 21 and a non-empty JSON payload are examined.
        LiveEventBus.get("RECEIVE_CUSTOMER_MSG", CustomMsgEvent::class.java).observe(this, object : Observer<CustomMsgEvent?> {
            override fun onChanged(t: CustomMsgEvent?) {
                if (t != null && !StringUtils.isEmpty(t.data) && t.arg1 == 21) {
                    try {
                        val json = JSONObject(t.data)
                        val uid: String = json.optString("uid")
                        // When the pushed uid matches the recommended user, the dialog closes and
                        // records quit type "2". Malformed JSON is swallowed silently.
                        if (recommendEntity.user.userId == uid) {
                            dismiss()
                            trackQuit("2")
                        }
                    } catch (e: Exception) {
                    }
                }
            }
        })
    }

    /**
     * Fills the banner, the profile texts and the optional icon and hint, then starts the
     * countdown from countDown.
     */
    private fun bindData(recommendEntity: RecommendDialogEntity) {
        val userEntity = recommendEntity.user
        mBinding.banner.fillData(recommendEntity.mediaBeanList)

        val ratio = getVideoRatio(recommendEntity)
        if (ratio != 1.0f) {
            // Posted so that the layout width is known. For example, a ratio of 0.75 on a
            // 600-pixel-wide banner gives a height of 800. A ratio of 1 keeps the layout's own
            // height.
            mBinding.banner.post {
                val height = (mBinding.banner.layoutParams.width / ratio).toInt()
                mBinding.banner.layoutParams.height = height
                mBinding.banner.requestLayout()
            }
        }
        mBinding.tvNickName.text = userEntity.nickName
        mBinding.tvCityInfo.text = recommendEntity.subTitle
        mBinding.tvRealMan.visibility = if (UserUtils.isRealman(userEntity)) View.VISIBLE else View.GONE
        // Formats as gender then age. For example, a 25-year-old male shows "男 25岁".
        mBinding.tvAgeAndSex.text = String.format("%s %s岁", if (userEntity.isMale) "男" else "女", userEntity.age)
        mBinding.tvOnline.visibility = if (userEntity.isOnline > 0) View.VISIBLE else View.GONE
        mBinding.tvBtnInvite.text = recommendEntity.btnText

        if (StringUtils.isNotEmpty(recommendEntity.ui?.uiBtn?.icon)) {
            mBinding.ivBtnRight.visibility = View.VISIBLE
            ImageLoaderHelper.loadImage(recommendEntity.ui?.uiBtn?.icon, mBinding.ivBtnRight)
        } else {
            mBinding.ivBtnRight.visibility = View.GONE
        }

        // There is no else branch, so the hint view keeps its layout-defined visibility when the
        // hint is empty.
        if (StringUtils.isNotEmpty(recommendEntity.hint)) {
            mBinding.tvBottomHint.visibility = View.VISIBLE
            mBinding.tvBottomHint.text = recommendEntity.hint
        }

        scheduleAutoDismiss(recommendEntity.countDown)
    }

    /**
     * The type distinguishes quit causes: "1" comes from the countdown and "2" from the matching
     * bus message. Here the welfare key carries btnText rather than the lazy discount.
     */
    private fun trackQuit(type: String) {
        if (recommendEntity == null) {
            return
        }
        StasticsUtils.track(
            "video_windows_quit",
            GIOParams()
                .put("quittype", type)
                .put("words", recommendEntity?.subTitle)
                .put("remote_id", recommendEntity?.user?.userId)
                .put(
                    "welfare",
                    recommendEntity?.btnText
                )
        )

        TaskEvent.create()
            .page(PageConstants.VIDEO_WINDOW)
            .action(TaskActions.VIDEO_WINDOW_QUIT)
            .type("request")
            .status(TaskEvent.Status.Success)
            .putExtra("remote_id", recommendEntity?.user?.userId)
            .putExtra("quittype", type)
            .submit()
    }

    /**
     * Called once per view creation, after binding, with the same words, remote_id and welfare
     * fields as the invite click.
     */
    private fun trackExposure(recommendEntity: RecommendDialogEntity) {
        StasticsUtils.track(
            "video_windows_show",
            GIOParams()
                .put("words", recommendEntity.subTitle)
                .put("remote_id", recommendEntity.user.userId)
                .put(
                    "welfare",
                    welfare
                )
        )
        ExposureEvent.create(ExposureEvent.Type.Normal)
            .page(PageConstants.VIDEO_WINDOW)
            .action(ExposureActions.VIDEO_WINDOW_SHOW)
            .putExtra("remote_id", recommendEntity.user.userId)
            .submit()
    }

    /**
     * 关闭确认
     * @param type    0_关闭 1_今日关闭
     */
    private fun closeDialog(type: Int) {
        // The dialog closes in onFinish whether or not the request succeeds, so a failed request
        // still dismisses it. The toast appears only on success of type 1.
        subscribe(HttpClientFactory.getLoggedInHttpClient(MediaChatApi::class.java).closeVideoDialog(type), object : ApiObserver<ApiResponseNonDataWareEntity>() {
            override fun onSuccess(t: ApiResponseNonDataWareEntity?) {
                if (type == 1) {
                    // The KV flag defaults to true, so the first successful "today" close shows
                    // the longer settings hint and clears the flag. Later ones show a short
                    // confirmation.
                    if (AppSession.getCurrentUserKVStore().getBoolean("KEY_FIRST_CLOSE_VIDEO_DIALOG", true)) {
                        ToastUtils.show("今日不会再向你发送邀请了，永久关闭请前往设置页")
                        AppSession.getCurrentUserKVStore().put("KEY_FIRST_CLOSE_VIDEO_DIALOG", false)
                    } else {
                        ToastUtils.show("关闭成功")
                    }
                }
            }

            override fun onFinish() {
                super.onFinish()
                dismiss()
            }
        })
    }

    /**
     * time is in milliseconds because it goes straight to postDelayed. Zero or a negative value
     * means no timeout, and the dialog stays until closed another way.
     */
    private fun scheduleAutoDismiss(time: Int) {
        if (time <= 0) {
            return
        }
        mBinding.root.postDelayed(dismissRunnable, time.toLong())
    }

    private fun vibrate() {
        activity?.let {
            if (!VibrateHelper.hasVibrator(it)) {
                return
            }

            vibrateCancelled = false
            // Alternating 500 ms timings. With repeat index 0, the buzz keeps looping until
            // stopRinging cancels it.
            val pattern = longArrayOf(500, 500, 500, 500)
            // repeat index 0: keep vibrating from the start of the pattern until cancelled
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val vibrateAction = VibrationEffect.createWaveform(pattern, 0)
                VibrateHelper.vibrate(it, vibrateAction)
            } else {
                VibrateHelper.vibrate(it, pattern, 0)
            }
        }
    }

    /**
     * Uses the first item with mediaType 1 and a positive videoRatio, then clamps the result into
     * [0.75, 1]. For example, 0.5 becomes 0.75, 1.6 becomes 1, and no such media gives 1, which
     * leaves the banner height unchanged.
     */
    fun getVideoRatio(recommendEntity: RecommendDialogEntity): Float {
        var ratio = 1.0f
        val firstMedia = recommendEntity.mediaBeanList.firstOrNull {
            it.mediaType == 1
        }

        if (firstMedia?.videoEntity != null && firstMedia.videoEntity!!.videoRatio > 0) {
            ratio = firstMedia.videoEntity!!.videoRatio
        }

        if (ratio > 1) {
            ratio = 1f
        } else if (ratio < 3f / 4f) {
            ratio = 3f / 4f
        }

        return ratio
    }


    companion object {

        /**
         * Nothing is shown when the media list is empty, because the banner would have no content.
         * The entity passes through the arguments under the key that onAttach and onViewCreated
         * read.
         */
        fun startVideoRecommendDialog(fragmentManager: FragmentManager, entity: RecommendDialogEntity) {
            if (CollectionUtils.isEmpty(entity.mediaBeanList)) {
                return
            }

            val dialog = VideoRecommendDialog()
            val bundle = Bundle()
            bundle.putSerializable("recommendEntity", entity)
            dialog.arguments = bundle
            dialog.show(fragmentManager, null)
        }

    }
}
