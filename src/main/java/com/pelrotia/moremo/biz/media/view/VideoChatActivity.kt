/*
 * Runs the screen for a one-to-one call. chatType 1 selects the audio layout and any other value
 * the video layout, and chatStatus 2 selects the in-call UI instead of the calling UI. It takes
 * its call state from the shared MediaChatController singleton and registers a callback with it;
 * that callback moves the screen into the in-call state and attaches the remote video view. In
 * video calls two frame layouts hold the local preview and the remote view, and one of them fills
 * the screen while the other is a small draggable window. Each layout's translationZ records which
 * one is which. Taps on the video either swap the two or fade a group of overlay controls in and
 * out, and the overlay hides itself five seconds after it is shown.
 */
package com.pelrotia.moremo.biz.media.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.core.view.ViewCompat
import androidx.lifecycle.Observer
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.galravan.mdlog.MDLog
import com.pelrotia.moremo.utils.BitmapUtil
import com.talvetra.moremo.base.mvvm.BaseMVVMActivity
import com.pelrotia.moremo.R
import com.pelrotia.moremo.biz.common.dialog.CommonReportDialog
import com.pelrotia.moremo.biz.common.widget.ImageTextButton
import com.pelrotia.moremo.biz.common.widget.ToggleImageButton
import com.pelrotia.moremo.biz.media.enitity.SingleChatConfigEntity
import com.pelrotia.moremo.biz.media.vm.VideoChatViewModel
import com.pelrotia.moremo.biz.media.widget.DraggableFrameLayout
import com.pelrotia.moremo.biz.media.widget.MediaChatAnimAvatar
import com.pelrotia.moremo.biz.media.widget.MediaChatGiftPanel
import com.pelrotia.moremo.biz.media.widget.MediaChatHeart
import com.pelrotia.moremo.biz.media.widget.ViewBoundWrapper
import com.pelrotia.moremo.biz.user.entity.UserEntity
import com.pelrotia.moremo.biz.user.profile.widget.VideoAvatarBanner
import com.pelrotia.moremo.databinding.ActivityVideoChatBinding
import com.pelrotia.moremo.statistics.StasticsUtils
import com.pelrotia.moremo.utils.ImageLoaderHelper
import com.pelrotia.moremo.view.dialog.CommonDialog
import com.pelrotia.moremo.view.dialog.CommonDialogParam
import com.pelrotia.moremo.view.dialog.IBaseDialog
import app.ui.resource.DensityUtils
import app.gift.player.GiftAnimPlayer
import app.gift.player.GiftPlayer
import app.user.profile.ProfileManager
import app.util3.ResourceUtils
import app.client.main.utils.permission.OverlayPermissionHelper as FloatWindowPermission
import toast.ToastUtils
import app.session.util.CollectionUtils
import app.home.config.HomeConfigManager as AppConfigManager
import app.chat.invite.MediaChatController
import app.chat.invite.VideoRoomCallback
import app.chat.invite.CallUtils
import app.common.Callback2.ResultCallback
import com.bumptech.glide.Glide as GlideLoader
import app.home.key.HomeKeyListener
import gift.anim.effect.GiftBean

class VideoChatActivity : BaseMVVMActivity<ActivityVideoChatBinding, VideoChatViewModel>() {

    /**
     * Shared controller holding the call state (type, role, status, mute and speaker flags, remote
     * surface, engine); this activity reads and writes that state rather than keeping its own
     * copy.
     */
    val mMediaChatController = MediaChatController.getInstance()

    /**
     * Size applied to whichever video layout is full screen; the height is the real screen height,
     * so the window includes the system bar areas.
     */
    private var fullScreenWidth = DensityUtils.getScreenWidth()
    private var fullScreenHeight = DensityUtils.getRealScreenHeight()
    /**
     * Top-left margin of the small window, 15 dp and 80 dp at first; onDragEnd overwrites both
     * with the window's dropped position, so later swaps place the small window where the user
     * left it.
     */
    private var smallPreviewOffsetX = DensityUtils.getPixels(15f)
    private var smallPreviewOffsetY = DensityUtils.getPixels(80f)
    /**
     * The translationZ values 1 dp (full screen) and 5 dp (small window) put the small window
     * above the full one and also act as state: isMeFullScreen and the drag listener compare
     * against them with exact float equality, which holds because only these two values are ever
     * assigned.
     */
    private val fullScreenZ = DensityUtils.getPixels(1f).toFloat()
    private val smallPreviewZ = DensityUtils.getPixels(5f).toFloat()

    /*** 单聊相关参数 */
    private var roomConfigEntity: SingleChatConfigEntity? = null
    /**
     * Only unregistered in onDestroy; nothing in this class assigns it, so that call does nothing
     * while it stays null.
     */
    private var launcher: ActivityResultLauncher<Array<String>>? = null
    /**
     * Views faded together by showPanel and hidePanel; it stays empty until the stub is inflated,
     * and null entries (views missing from the inflated layout) are skipped.
     */
    private var animViewSet: MutableSet<View?> = mutableSetOf()
    private var boxBottomInChat: ViewGroup? = null
    /**
     * The views from here to videoHeartIntimacy are looked up in the inflated stub layout and stay
     * null until inflation; a view missing from the chosen layout stays null, and all calls on
     * them are null-safe.
     */
    internal var boxBottomWaitingChat: ViewGroup? = null
    internal var btnAccept: ImageTextButton? = null
    internal var btnDecline: ImageTextButton? = null
    internal var btnOffline: ImageTextButton? = null
    internal var btnAudioMute: ToggleImageButton? = null
    internal var btnActionSwitch: ToggleImageButton? = null
    internal var boxRemoteUser: ViewGroup? = null
    internal var remoteUserAvatar: MediaChatAnimAvatar? = null
    internal var remoteUserName: TextView? = null
    internal var remoteUserDesc: TextView? = null
    internal var avatarBanner: VideoAvatarBanner? = null
    internal var tvAvatarBannerDesc: TextView? = null
    private var chatTime: TextView? = null
    private var ivMini: ImageView? = null
    private var ivReportDialog: ImageView? = null
    private var giftPanel: MediaChatGiftPanel? = null
    private var chatGiftPlayer: GiftPlayer<GiftBean>? = null
    private var ivBeautyPanel: ImageView? = null
    internal var beautyPanel: VideoBeautyPanel? = null
    private var videoHeartIntimacy: MediaChatHeart? = null

    /**
     * Set only when the user leaves while overlay permission is granted; onDestroy passes it to
     * detachUI.
     */
    private var finishForFloat = false

    /**
     * Validates the launch intent before anything else; without a SingleChatConfigEntity extra the
     * activity shows a toast, logs an error and finishes, which leaves roomConfigEntity null so
     * initView and the UI helpers return early.
     */
    override fun init() {
        super.init()
        if (intent.getSerializableExtra("roomConfigEntity") !is SingleChatConfigEntity) {
            ToastUtils.show("参数异常")
            StasticsUtils.logError("VideoChatActivity参数为空", "COMMON_TOKEN_ERROR")
            finish()
            return
        }
        // Keeps the display on for the whole call.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        setHomeKeyListener()
        // FLAG_SECURE marks the window content as secure, which blocks screenshots and display on
        // non-secure screens.
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        roomConfigEntity = intent.getSerializableExtra("roomConfigEntity") as SingleChatConfigEntity
    }

    /**
     * Picks and inflates the stub layout; all view lookups and the first choice between the
     * calling and in-call UI happen inside the inflate listener.
     */
    override fun initView() {
        // Returns before super.initView when init rejected the intent.
        val roomConfigEntity = this.roomConfigEntity ?: return
        super.initView()
        // The listener must be registered before inflate is called below, because inflate triggers
        // it synchronously; registered afterwards it would never fire and every field it fills
        // would stay null.
        mBinding.remoteLayoutStub.setOnInflateListener(object : ViewStub.OnInflateListener {
            override fun onInflate(stub: ViewStub, inflated: View) {
                boxBottomInChat = inflated.findViewById(R.id.box_in_chat)
                boxBottomWaitingChat = inflated.findViewById(R.id.box_waiting_chat)
                btnAccept = inflated.findViewById(R.id.btn_accept)
                btnDecline = inflated.findViewById(R.id.btn_decline)
                btnOffline = inflated.findViewById(R.id.btn_offline)
                btnAudioMute = inflated.findViewById(R.id.btn_audio_mute)
                btnActionSwitch = inflated.findViewById(R.id.btn_action_switch)
                boxRemoteUser = inflated.findViewById(R.id.remote_user_layout)
                remoteUserAvatar = inflated.findViewById(R.id.remote_user_avatar)
                remoteUserName = inflated.findViewById(R.id.remote_user_name)
                remoteUserDesc = inflated.findViewById(R.id.remote_user_desc)
                avatarBanner = inflated.findViewById(R.id.avatar_banner)
                tvAvatarBannerDesc = inflated.findViewById(R.id.tv_banner_desc)
                chatTime = inflated.findViewById(R.id.tv_chat_time)
                ivMini = inflated.findViewById(R.id.iv_minimize)
                ivReportDialog = inflated.findViewById(R.id.iv_report)
                giftPanel = inflated.findViewById(R.id.media_chat_gift_panel)
                ivBeautyPanel = inflated.findViewById(R.id.iv_beauty_panel)
                // The intimacy heart is looked up only for video calls, so in audio calls it stays
                // null and the intimacy observer and showVideoHeartIntimacy do nothing.
                if (roomConfigEntity.chatType == 2) {
                    videoHeartIntimacy = inflated.findViewById(R.id.video_heart_intimacy)
                }
                // The boolean is true only when the room entry data exists and its A/B test list
                // contains the named entry; with no room entry data it is false.
                giftPanel?.initData(11310.toString(), mMediaChatController.enterRoomBean?.let {
                    it.abTestList?.contains("video_gift_panel_A") == true
                } ?: false)

                // 控制layout显示情况
                when (roomConfigEntity.chatType) {
                    // For a video call that is already connected when the screen opens, the local
                    // preview is attached here, before the remote view is added below.
                    2 -> {
                        when (mMediaChatController.chatStatus) {
                            2 -> {
                                addPreview()
                            }
                            else -> {
                                when (roomConfigEntity.chatRole) {
                                    1 -> {
                                        //呼叫方
                                    }
                                    2 -> {
                                        //被呼叫方
                                    }
                                }
                            }
                        }
                    }
                }

                // Built after the lookups so it holds the inflated views; showPanel and hidePanel
                // build their animators from this set only once, so views added to it after their
                // first call are not animated.
                animViewSet = mutableSetOf(
                    giftPanel,
                    boxBottomInChat,
                    ivReportDialog,
                    ivBeautyPanel,
                    ivMini,
                )

                // chatStatus 2 means the call is already connected (for example when reopening a
                // call that was minimised), so the existing remote surface is reattached and the
                // in-call UI shown; any other status shows the calling UI.
                when (mMediaChatController.chatStatus) {
                    2 -> {
                        addRemoteView(mMediaChatController.mRemoteSurfaceView)
                        showInChattingUI()
                    }
                    else -> {
                        showCallingUI()
                    }
                }

                // Once this screen shows the call, the controller's floating window is removed.
                mMediaChatController.removeFloatView()
            }
        })
        // The layout is chosen from chatType before inflation: 1 gives the audio info layout and
        // any other value the video info layout.
        val viewStub = mBinding.remoteLayoutStub.viewStub!!
        viewStub.layoutResource =
            if (roomConfigEntity.chatType == 1) R.layout.layout_chat_audio_info else R.layout.layout_chat_video_info
        viewStub.inflate()
    }

    /**
     * Registers the controller callback, the drag rules for the small window, button actions and
     * the ViewModel observers. The button listeners are attached only if the stub is already
     * inflated; otherwise the null-safe calls do nothing.
     */
    override fun initListener() {
        super.initListener()
        mMediaChatController.attachUI(uiListener)
        mBinding.draggableVideoLayout.setOnDragListener(object : DraggableFrameLayout.DragListener {
            override fun onDragStart() {
            }

            // Only the child raised to smallPreviewZ, that is the small window, can be dragged;
            // the full-screen layout stays fixed.
            override fun canDrag(child: View?): Boolean {
                return ViewCompat.getTranslationZ(child!!) == smallPreviewZ
            }

            override fun isDragTarget(child: View?): Boolean {
                return ViewCompat.getTranslationZ(child!!) == smallPreviewZ
            }

            // After a drag, the small window's current left/top becomes the new stored offset and
            // is written back as its margin, so the position survives layout passes and later
            // swaps. Right and bottom margins are passed as null.
            override fun onDragEnd() {
                val boundWrapper = if (isMeFullScreen) {
                    smallPreviewOffsetX = mBinding.otherVideoLayout.left
                    smallPreviewOffsetY = mBinding.otherVideoLayout.top
                    ViewBoundWrapper(mBinding.otherVideoLayout)
                } else {
                    smallPreviewOffsetX = mBinding.myVideoLayout.left
                    smallPreviewOffsetY = mBinding.myVideoLayout.top
                    ViewBoundWrapper(mBinding.myVideoLayout)
                }
                boundWrapper.setMargin(smallPreviewOffsetX, smallPreviewOffsetY, null, null)
            }
        })
        mBinding.myVideoLayout.setOnClickListener {
            videoSurfaceClick(!isMeFullScreen)
        }
        mBinding.otherVideoLayout.setOnClickListener {
            videoSurfaceClick(isMeFullScreen)
        }
        // Every call action below first checks isValid; when it is false the tap does nothing.
        btnOffline?.setOnClickListener {
            if (isValid) {
                ToastUtils.show("结束通话")
                mViewModel.closeChat()
            }
        }
        btnAccept?.setOnClickListener {
            MDLog.e(TAG, "接受通话")
            if (isValid) {
                mViewModel.agreeInvite()
            }
        }
        // The same button cancels for the caller (chatRole 1) and rejects for any other role,
        // which matches the text showCallingUI sets on it.
        btnDecline?.setOnClickListener {
            if (mMediaChatController.chatRole == 1) {
                //呼叫方取消通话
                MDLog.e(TAG, "呼叫方取消通话")
                if (isValid) {
                    mViewModel.cancelCall()
                }
            } else {
                //被呼叫方拒绝通话
                MDLog.e(TAG, "被叫方拒绝通话")
                if (isValid) {
                    mViewModel.rejectInvite()
                }
            }
        }
        // Stores the mute flag on the controller, so showInChattingUI can restore the toggle after
        // the screen is recreated, and applies it to the engine.
        btnAudioMute?.setOnToggleListener(object : ToggleImageButton.ToggleListener {
            override fun onClicked(view: View?, isOn: Boolean) {
                mMediaChatController.audioMute = isOn
                mMediaChatController.mLiveEngine?.setLocalAudioMute(isOn)
            }
        })
        // Runs before the toggle flips; returning false keeps the current state. In audio calls
        // the speaker switch is refused while a wired or Bluetooth headset is connected.
        btnActionSwitch?.setOnPreToggleListener(object : ToggleImageButton.PreToggleListener {
            override fun onClicked(view: View?, isOn: Boolean): Boolean {
                if (mMediaChatController.chatType == 1) {
                    if (CallUtils.hasWiredHeadset() || CallUtils.hasBluetoothHeadset()) {
                        ToastUtils.show("耳机模式下无法调整免提设置")
                        return false
                    }
                }
                return true
            }
        })
        btnActionSwitch?.setOnToggleListener(object : ToggleImageButton.ToggleListener {
            override fun onClicked(view: View?, isOn: Boolean) {
                // The same button switches the camera in video calls and the speakerphone in audio
                // calls.
                when (mMediaChatController.chatType) {
                    2 -> {
                        //切换摄像头
                        mMediaChatController.mLiveEngine?.switchCamera()
                        // Flips the stored orientation: 0 becomes 1 and any other value becomes 0,
                        // following each camera switch.
                        mMediaChatController.cameraOrientation =
                            if (mMediaChatController.cameraOrientation != 0) {
                                0
                            } else {
                                1
                            }
                    }
                    1 -> {
                        //切换免提
                        ToastUtils.show(if (isOn) "声音将从扬声器播放" else "声音将从听筒播放")
                        // Stored on the controller so the toggle state can be restored by
                        // showInChattingUI.
                        mMediaChatController.speakerphoneInAudio = isOn
                        mMediaChatController.mLiveEngine?.setEnableSpeakerphone(isOn)
                    }
                }
            }
        })
        // Minimising goes through the same permission check as back and home.
        ivMini?.setOnClickListener { tryFinish() }
        //举报
        ivReportDialog?.setOnClickListener {
            // The dialog is shown only when the app config provides report types; the chosen text
            // is passed on to the ViewModel and the index is ignored.
            val reportTypes = AppConfigManager.getInstance().getAppConfig().reportTypes
            if (!CollectionUtils.isEmpty(reportTypes)) {
                CommonReportDialog.showReportDialog(reportTypes, supportFragmentManager, object : CommonReportDialog.OnConfirmClickCallback {
                    override fun call(index: Int, result: String?) {
                        mViewModel.report(result)
                    }
                })
            }
        }
        //发送礼物
        giftPanel?.sendGiftListener = {
            mViewModel.sendGiftRequestWithCount(it, 1)
        }
        // Any use of the gift panel restarts the five-second auto-hide timer, so the overlay stays
        // visible while it is being used.
        giftPanel?.panelOperationListener = {
            hidePanelDelay()
        }
        // The beauty panel is created on first tap and reused; showNoRepeat is called with the tag
        // "beautyPanel".
        ivBeautyPanel?.setOnClickListener {
            initBeautyPanel()
            beautyPanel?.showNoRepeat(supportFragmentManager, "beautyPanel")
        }
        // A null pair is ignored; a non-null pair must carry a level in its second value.
        mViewModel.playGiftEffect.observe(this, Observer { pair ->
            pair?.let {
                playGiftEffect(it.first, it.second!!)
            }
        })
        // Server toasts are passed straight to the toast view in the layout.
        mViewModel.showSeverToast.observe(this, Observer { atcToastBean ->
            mBinding.mediaToast.show(atcToastBean)
        })
        //亲密度增加
        mViewModel.intimacyChanged.observe(this, Observer {
            // The heart shows how much intimacy was gained during this call: current value minus
            // startIntimacy. For example, a start of 120 and an update of 135 show 15.
            videoHeartIntimacy?.let { videoHeartIntimacy ->
                it?.let { intimacy ->
                    videoHeartIntimacy.setCurIntimacy((intimacy - mMediaChatController.startIntimacy).toInt())
                }
            }
        })
    }

    /**
     * Each read of this property builds a new callback object; initListener reads it once and
     * hands that instance to attachUI.
     */
    private val uiListener: VideoRoomCallback
        get() = object : VideoRoomCallback {
            override fun updateChatTime(time: String) {
                chatTime?.text = time
            }

            // Called by the controller when the call connects: the in-call UI is shown first, then
            // for video calls the local preview is attached and resized.
            override fun enterRoom() {
                showInChattingUI()

                if (mMediaChatController.chatType == 2) {
                    addPreview()
                }
            }

            // The controller ending the call closes the screen directly, without the overlay
            // permission check used by tryFinish.
            override fun exitRoom() {
                finish()
            }

            // Remote video that arrives after the screen opened is placed full screen by
            // addRemoteView.
            override fun remoteViewCreated(remoteView: SurfaceView?) {
                addRemoteView(remoteView)
            }
        }

    /**
     * Lazily creates the panel once and connects its sliders to the engine helper's setBeauty, so
     * the panel object and its settings are kept for the life of the activity.
     */
    private fun initBeautyPanel() {
        if (beautyPanel == null) {
            beautyPanel = VideoBeautyPanel()
            beautyPanel?.progressChangedCallback = { type, progress ->
                mMediaChatController.engineHelper?.setBeauty(type, progress)
            }
        }
    }

    /**
     * True when the local layout carries the full-screen Z, i.e. after showMyVideo(true); it is
     * false before either layout has been given a Z.
     */
    private val isMeFullScreen: Boolean
        get() = ViewCompat.getTranslationZ(mBinding.myVideoLayout) == fullScreenZ

    /**
     * Small window size, 100 by 126 dp in pixels; it is shared by all instances because it lives
     * in the companion object.
     */
    companion object {
        var smallPreviewWidth = DensityUtils.getPixels(100f)
        var smallPreviewHeight = DensityUtils.getPixels(126f)
    }

    /**
     * Back does not end the call; it goes through tryFinish.
     */
    override fun onBackPressed() {
        tryFinish()
    }

    /**
     * With overlay permission the activity finishes and marks finishForFloat for detachUI. Without
     * it, a dialog asks for the permission, its button handling is left to
     * PermissionClickListener, and the activity stays open.
     */
    private fun tryFinish() {
        val floatWindowPermission = FloatWindowPermission.getInstance()
        if (floatWindowPermission.checkPermission(this)) {
            finishForFloat = true
            finish()
        } else {
            //悬浮窗权限申请 dialog
            val mIBaseDialog: IBaseDialog = CommonDialog(this)
            val param = CommonDialogParam(
                null,
                "“悬浮窗”权限申请",
                "陌多多需使用“悬浮窗”权限，为你小窗展示视频语音通话内容。",
                null
            )
            param.confirmStr = ResourceUtils.getString(R.string.common_confirm)
            param.cancelStr = ResourceUtils.getString(R.string.common_cancel)
            param.onClickListener = PermissionClickListener(floatWindowPermission, this)
            mIBaseDialog.setDialogParam(param)
            showDialog(mIBaseDialog)
        }
    }

    /**
     * Releases everything this screen started: detaches from the controller, stops the gift
     * player, animators, home key listening and the heart, and cancels a pending auto-hide so
     * hidePanel cannot run after destruction.
     */
    override fun onDestroy() {
        super.onDestroy()

        mMediaChatController.detachUI(finishForFloat)
        chatGiftPlayer?.onDestroy()
        launcher?.unregister()
        animShowPanel?.cancel()
        animHidePanel?.cancel()
        homeKeyListener?.stopListen()
        videoHeartIntimacy?.release()
        // Detaches the preview view, which comes from the controller, from this destroyed layout.
        mBinding.myVideoLayout.removeAllViews()
        mBinding.root.removeCallbacks(hideAction)
    }

    /**
     * Created once and reused if setHomeKeyListener runs again; stopped in onDestroy.
     */
    private var homeKeyListener: HomeKeyListener? = null
    private fun setHomeKeyListener() {
        if (homeKeyListener == null) {
            homeKeyListener = HomeKeyListener(this)
        }
        // Both a home press and a long press are handled like back, so leaving the app goes
        // through the same floating-window path.
        homeKeyListener?.setOnHomePressedListener(object : HomeKeyListener.OnHomePressedListener {
            override fun onHomePressed() {
                onBackPressed()
            }

            override fun onHomeLongPressed() {
                onBackPressed()
            }
        })
        homeKeyListener?.startListen()
    }

    /**
     * Adds the local preview only if the layout is still empty, so repeated calls (on inflate and
     * again on enterRoom) do not stack views. It then hides the chat background.
     */
    private fun addPreview() {
        if (mBinding.myVideoLayout.childCount == 0) {
            mBinding.myVideoLayout.addView(mMediaChatController.getCleanPreviewVideoView(true))
        }
        showChatBg(false)
        // Passes false when connected, which puts the remote view full screen and the local one
        // small; outside status 2 toggleVideoView returns without changes.
        toggleVideoView(if (mMediaChatController.chatStatus == 2) false else true)
    }

    /**
     * A view can have only one parent, so the remote surface is removed from any previous parent
     * before it is added here; otherwise addView would throw. A null surface is ignored.
     */
    private fun addRemoteView(remoteView: SurfaceView?) {
        if (remoteView == null) return
        mBinding.otherVideoLayout.removeAllViews()
        (remoteView.parent as ViewGroup?)?.removeView(remoteView)
        mBinding.otherVideoLayout.addView(remoteView)
        // New remote video always goes full screen, with the local preview as the small window.
        toggleVideoView(false)
    }

    /**
     * Sets one layout full screen and the other small, so exactly one holds each Z value; it only
     * acts while the call is connected (chatStatus 2).
     */
    private fun toggleVideoView(isMyVideoFull: Boolean) {
        if (mMediaChatController.chatStatus == 2) {
            showMyVideo(isMyVideoFull)
            showOtherLayout(!isMyVideoFull)
        }
    }

    /**
     * Full screen: zero margins, full size, no corner radius, the lower Z. Small: the stored drag
     * offsets, the companion size, 7 dp corners, the higher Z. Making the layout visible here is
     * what first shows it.
     */
    private fun showMyVideo(fullScreen: Boolean) {
        mBinding.myVideoLayout.visibility = View.VISIBLE
        if (fullScreen) {
            val boundWrapper = ViewBoundWrapper(mBinding.myVideoLayout)
            boundWrapper.setMargin(0, 0, 0, 0)
            boundWrapper.setWidthAndHeight(fullScreenWidth, fullScreenHeight)
            mBinding.myVideoLayout.setRadius(0)
            ViewCompat.setTranslationZ(mBinding.myVideoLayout, fullScreenZ)
        } else {
            val boundWrapper = ViewBoundWrapper(mBinding.myVideoLayout)
            boundWrapper.setMargin(smallPreviewOffsetX, smallPreviewOffsetY, null, null)
            boundWrapper.setWidthAndHeight(smallPreviewWidth, smallPreviewHeight)
            mBinding.myVideoLayout.setRadius(DensityUtils.getPixels(7f))
            ViewCompat.setTranslationZ(mBinding.myVideoLayout, smallPreviewZ)
        }
    }

    /**
     * Same geometry as showMyVideo for the remote layout, plus the SurfaceView layering the remote
     * surface needs.
     */
    private fun showOtherLayout(fullScreen: Boolean) {
        mBinding.otherVideoLayout.visibility = View.VISIBLE
        if (fullScreen) {
            val boundWrapper = ViewBoundWrapper(mBinding.otherVideoLayout)
            boundWrapper.setMargin(0, 0, null, null)
            boundWrapper.setWidthAndHeight(fullScreenWidth, fullScreenHeight)
            mBinding.otherVideoLayout.setRadius(0)
            ViewCompat.setTranslationZ(mBinding.otherVideoLayout, fullScreenZ)
            // setZOrderMediaOverlay(true) draws a SurfaceView above other SurfaceViews in the
            // window. The remote surface gets it only while it is the small window, so it is not
            // covered by the full-screen local preview; translationZ alone does not order
            // surfaces.
            mMediaChatController.mRemoteSurfaceView?.setZOrderMediaOverlay(false)
        } else {
            val boundWrapper = ViewBoundWrapper(mBinding.otherVideoLayout)
            boundWrapper.setMargin(smallPreviewOffsetX, smallPreviewOffsetY, null, null)
            boundWrapper.setWidthAndHeight(smallPreviewWidth, smallPreviewHeight)
            mBinding.otherVideoLayout.setRadius(DensityUtils.getPixels(7f))
            ViewCompat.setTranslationZ(mBinding.otherVideoLayout, smallPreviewZ)
            mMediaChatController.mRemoteSurfaceView?.setZOrderMediaOverlay(true)
        }
    }

    /**
     * Both sets are built once on first use and reused; onDestroy cancels them.
     */
    private var animShowPanel: AnimatorSet? = null
    private var animHidePanel: AnimatorSet? = null
    /**
     * Fades every overlay view from alpha 0 to 1 over 300 ms. The views are made visible when the
     * animation starts, and when it ends the five-second auto-hide is scheduled. The call is
     * ignored while either animation runs, so taps during a fade are dropped.
     */
    private fun showPanel() {
        if (animShowPanel == null) {
            val animators: MutableList<Animator> = ArrayList()
            for (view in animViewSet) {
                if (view != null) {
                    animators.add(ObjectAnimator.ofFloat(view, "alpha", 0f, 1f))
                }
            }
            animShowPanel = AnimatorSet()
            animShowPanel?.playTogether(animators)
            animShowPanel?.duration = 300
            animShowPanel?.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    hidePanelDelay()
                }

                override fun onAnimationStart(animation: Animator) {
                    for (view in animViewSet) {
                        view?.visibility = View.VISIBLE
                    }
                }
            })
        }
        if (animShowPanel?.isRunning == true || animHidePanel?.isRunning == true) {
            return
        }
        animShowPanel?.start()
    }

    /**
     * Mirror of showPanel: fades the overlay views from alpha 1 to 0 over 300 ms and sets them
     * INVISIBLE at the end, so they keep their space and stop receiving taps. It is also ignored
     * while either animation runs.
     */
    private fun hidePanel() {
        if (animHidePanel == null) {
            val animators: MutableList<Animator> = ArrayList()
            for (view in animViewSet) {
                if (view != null) {
                    animators.add(ObjectAnimator.ofFloat(view, "alpha", 1f, 0f))
                }
            }
            animHidePanel = AnimatorSet()
            animHidePanel?.playTogether(animators)
            animHidePanel?.duration = 300
            animHidePanel?.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    for (view in animViewSet) {
                        if (view != null) {
                            view.visibility = View.INVISIBLE
                        }
                    }
                }

            })
        }
        if (animShowPanel?.isRunning == true || animHidePanel?.isRunning == true) {
            return
        }
        animHidePanel?.start()
    }

    private fun videoSurfaceClick(isSmallWindow: Boolean) {
        if (isSmallWindow) {
            toggleVideoView(!isMeFullScreen)
        } else {
            // The gift panel's visibility stands for the whole overlay's state, since the panel is
            // one of the animated views; a manual hide also cancels the pending auto-hide.
            if (giftPanel?.visibility == View.VISIBLE) {
                mBinding.root.removeCallbacks(hideAction)
                hidePanel()
            } else {
                showPanel()
            }
        }
    }

    /**
     * A single Runnable instance, so removeCallbacks can find and cancel it.
     */
    private val hideAction = Runnable { hidePanel() }
    /**
     * Restarts the timer: any pending hide is removed before a new one is posted for 5000 ms, so
     * only the latest request counts.
     */
    private fun hidePanelDelay() {
        mBinding.root.removeCallbacks(hideAction)
        mBinding.root.postDelayed(hideAction, 5000)
    }

    /**
     * Shows the waiting bar with buttons for the role: the caller (chatRole 1) loses the accept
     * button and gets a cancel label, the callee gets a reject label. It then shows the background
     * and fetches the remote profile through UserInfoCallback.
     */
    private fun showCallingUI() {
        val roomConfigEntity = roomConfigEntity ?: return
        boxBottomInChat?.visibility = View.GONE
        boxBottomWaitingChat?.visibility = View.VISIBLE
        when (roomConfigEntity.chatRole) {
            1 -> {
                //呼叫方
                btnAccept?.visibility = View.GONE
                btnDecline?.setImgBtnText("取消通话")
            }
            2 -> {
                //被呼叫方
                btnDecline?.setImgBtnText("拒绝")
            }
        }
        showChatBg(true)
        // The uid comes from the controller's config, not from this activity's roomConfigEntity
        // field.
        ProfileManager.of().getUserWithCallback(mMediaChatController.roomConfigEntity?.remoteUid, UserInfoCallback(this, roomConfigEntity))
    }

    //显示聊天背景
    private fun showChatBg(show: Boolean) {
        // Hiding only sets GONE and leaves the image in place, so the next show reuses it until
        // the new image is set.
        mBinding.ivChatBg.visibility = if (show) View.VISIBLE else View.GONE
        if (show) {
            // Video calls use the remote user's large avatar, blurred by BitmapUtil.blurBitmap
            // with 25, loaded asynchronously through Glide bound to this activity; audio calls use
            // a fixed image right away.
            if (mMediaChatController.chatType == 2) {
                ProfileManager.of()
                    .getUserWithCallback(mMediaChatController.roomConfigEntity?.remoteUid, object : ResultCallback<UserEntity> {
                        override fun onCall(entity: UserEntity?) {
                            // A failed profile request calls back with null: no background then.
                            entity ?: return
                            GlideLoader.with(this@VideoChatActivity)
                                .asBitmap()
                                .load(entity.getAvatarByLevel(ImageLoaderHelper.LEVEL.L))
                                .into(
                                    object : CustomTarget<Bitmap?>() {
                                        override fun onResourceReady(
                                            resource: Bitmap,
                                            transition: Transition<in Bitmap?>?
                                        ) {
                                            // The background appears only once both the profile
                                            // request and the image load have finished.
                                            mBinding.ivChatBg.setImageBitmap(BitmapUtil.blurBitmap(resource, 25))
                                        }

                                        override fun onLoadCleared(placeholder: Drawable?) {}
                                    })
                        }
                    })
            } else {
                mBinding.ivChatBg.setImageResource(R.mipmap.bg_media_chat)
            }
        }
    }

    /**
     * Switches to the connected layout: the in-call bar and report button are shown, and the mute
     * toggle reflects the controller's flag. Video calls fade the overlay in, which also schedules
     * its auto-hide; audio calls show the gift panel directly, so it never auto-hides.
     */
    private fun showInChattingUI() {
        val roomConfigEntity = roomConfigEntity ?: return
        if (mMediaChatController.chatType == 2) {
            showPanel()
        } else {
            giftPanel?.visibility = View.VISIBLE
        }
        boxBottomWaitingChat?.visibility = View.GONE
        boxBottomInChat?.visibility = View.VISIBLE
        ivReportDialog?.visibility = View.VISIBLE
        btnAudioMute?.setToggleOn(mMediaChatController.audioMute, false)
        // Audio calls show the remote user's avatar and nickname over the chat background; video
        // calls hide that box, release the avatar banner and show the intimacy heart.
        when (roomConfigEntity.chatType) {
            1 -> {
                showChatBg(true)
                boxRemoteUser?.visibility = View.VISIBLE
                btnActionSwitch?.setToggleOn(mMediaChatController.speakerphoneInAudio, false)
                ProfileManager.of().getUserWithCallback(mMediaChatController.roomConfigEntity?.remoteUid, object : ResultCallback<UserEntity?> {
                    override fun onCall(entity: UserEntity?) {
                        entity ?: return
                        remoteUserAvatar?.setAvatar(entity!!.getAvatarUrl())
                        remoteUserName?.text = entity!!.nickName
                        remoteUserDesc?.visibility = View.GONE
                    }
                })
            }
            2 -> {
                boxRemoteUser?.visibility = View.GONE
                avatarBanner?.release()
                //直播间亲密度初始化
                showVideoHeartIntimacy()
            }
        }
    }

    /**
     * The first time a call reaches this point, startIntimacy is -1, so the remote user's current
     * intimacy is stored as the baseline and the heart starts with no gain. When the baseline is
     * already set, the gain since then is re-applied, so the heart stays consistent when the
     * screen is reopened.
     */
    private fun showVideoHeartIntimacy() {
        videoHeartIntimacy?.visibility = View.VISIBLE
        ProfileManager.of().getUserWithCallback(mMediaChatController.remoteUid, object : ResultCallback<UserEntity?> {
            override fun onCall(entity: UserEntity?) {
                entity ?: return
                if (mMediaChatController.startIntimacy == -1f) {
                    mMediaChatController.startIntimacy = entity!!.intimacy.toFloat()
                    videoHeartIntimacy?.setParams(mMediaChatController.enterRoomBean?.chatRoomLoveThreshold)
                } else {
                    videoHeartIntimacy?.setParams(mMediaChatController.enterRoomBean?.chatRoomLoveThreshold)
                    videoHeartIntimacy?.setCurIntimacy((entity!!.intimacy - mMediaChatController.startIntimacy).toInt(), false)
                }
                videoHeartIntimacy?.show()
            }
        })
    }

    private fun playGiftEffect(giftPlayBean: GiftBean, level: Int) {
        // The player is created on the first gift effect, so the lifecycle calls below do nothing
        // before any gift has played.
        if (chatGiftPlayer == null) {
            chatGiftPlayer = GiftAnimPlayer(mBinding.giftEffectView)
        }
        chatGiftPlayer?.play(giftPlayBean, level)
    }

    /**
     * The gift player's playback follows the activity's resume and pause.
     */
    override fun onResume() {
        super.onResume()
        chatGiftPlayer?.onResume()
    }

    override fun onPause() {
        super.onPause()
        chatGiftPlayer?.onPause()
    }
}
