/*
 * A dialog that cannot be cancelled by back or outside touch and shows one recommended user:
 * avatar, title, subtitle, hint, online state and a description line. It can also run a countdown,
 * looping avatar animations and a repeating vibration while it is visible. fillData2dShow binds an
 * entity, starts these effects, shows the dialog and tracks a page view, and the two buttons track
 * their clicks and dismiss it. Every dismiss, and the host activity's destroy, leads to release,
 * which stops the timer, the animations and the vibration.
 */
package com.pelrotia.moremo.biz.home.unreadreminder.view

import android.app.Dialog
import android.os.Build
import android.os.VibrationEffect
import android.view.LayoutInflater
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import androidx.activity.ComponentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.talvetra.mmdns.MomoMainThreadExecutor
import com.pelrotia.moremo.R
import com.pelrotia.moremo.biz.home.unreadreminder.entity.RecommendUserReminderEntity
import com.pelrotia.moremo.databinding.DialogUserRecommendBinding
import com.pelrotia.moremo.statistics.StasticsUtils
import com.pelrotia.moremo.statistics.entity.GIOParams
import app.util3.StringUtils
import app.codec3.AppUtils
import app.session.util.CollectionUtils
import app.session.util.ScreenUtils
import app.util3.ResourceUtils
import app.util3.VibrateHelper
import image.glide.ImageLoader2
import app.navigation.action.ActionFactory
import app.statistics.constants.RemindsActions
import app.statistics.constants.RemindsPageConstants
import stats.event.ClickEvent
import java.util.Collections
import java.util.Timer
import java.util.TimerTask

open class RecommendUserReminderDialog(ctx: ComponentActivity) : Dialog(ctx, R.style.MDD_CustomDialog) {
    var context: ComponentActivity
    protected val binding: DialogUserRecommendBinding
    var data: RecommendUserReminderEntity? = null

    /**
     * Kept in milliseconds. The label shows whole seconds by integer division, so 5000 shows 5 and
     * 1500 shows 1.
     */
    private var remainingTime = 0
    private var countDownTask: TimerTask? = null
    private var countDownTimer: Timer? = null

    private lateinit var ringAnim: AnimationSet
    private lateinit var lightAnim: AnimationSet

    /**
     * release can run twice, once from the dismiss listener and once from onDestroy, so this flag
     * keeps the vibrator from being cancelled more than once per vibration. Only vibrate clears
     * it, and only when a vibrator exists.
     */
    private var vibrateCanceled = false

    /**
     * binding must be assigned before initView runs, because initView is open and reads binding.
     */
    init {
        context = ctx
        binding = DialogUserRecommendBinding.inflate(LayoutInflater.from(ctx))

        // 0. 初始化
        initView()
        // 2. 绑定事件
        bindListeners()
    }

    /**
     * The timer and its task are cancelled but not cleared. startCountDown replaces both on the
     * next run.
     */
    private fun cancelTimers() {
        countDownTimer?.cancel()
        countDownTask?.cancel()
    }

    /**
     * The light spins clockwise once a second while fading from 1 to 0.7 alpha and back every 1.5
     * s. The ring spins counter-clockwise at the same rate. Both pivot on the view's centre, and
     * repeatCount -1 makes them loop until cancelled.
     */
    private fun initAnimations() {
        lightAnim = AnimationSet(true)
        val animation = RotateAnimation(
            0f, 360f,
            RotateAnimation.RELATIVE_TO_SELF, 0.5f,
            RotateAnimation.RELATIVE_TO_SELF, 0.5f
        )
        animation.duration = 1000
        animation.repeatCount = -1
        lightAnim.addAnimation(animation)

        val animation2 = AlphaAnimation(1f, 0.7f)
        animation2.duration = 1500
        animation2.repeatCount = -1
        animation2.repeatMode = Animation.REVERSE
        lightAnim.addAnimation(animation2)

        lightAnim.interpolator = LinearInterpolator()

        ringAnim = AnimationSet(true)
        val animation3 = RotateAnimation(
            360f, 0f,
            RotateAnimation.RELATIVE_TO_SELF, 0.5f,
            RotateAnimation.RELATIVE_TO_SELF, 0.5f
        )
        animation3.duration = 1000
        animation3.repeatCount = -1
        ringAnim.addAnimation(animation3)
        ringAnim.interpolator = LinearInterpolator()
    }

    private fun bindListeners() {
        binding.tvConfirm.setOnClickListener { onBtnClick() }
        binding.ivClose.setOnClickListener { onCloseClick() }
        // Every way the dialog closes ends here: a button, the countdown reaching zero, or a
        // refill while showing. So timers and vibration never outlive the dialog.
        setOnDismissListener { release() }
        // Covers the activity being destroyed while the dialog is still up, when no dismiss may
        // happen.
        context.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                release()
            }
        })
    }

    private fun updateCountDownText() {
        // Zero or below means the countdown has finished, so the dialog closes itself.
        if (remainingTime <= 0) {
            dismiss()
        } else {
            binding.cancelTv.text = String.format("%d秒后离开", remainingTime / 1000)
        }
    }

    /**
     * A null entity is ignored. A dialog that is already showing is dismissed first, so release
     * stops the old timer and vibration before new ones start.
     */
    fun fillData2dShow(data: RecommendUserReminderEntity?) {
        data ?: return
        if (isShowing) {
            dismiss()
        }
        this.data = data
        ImageLoader2.loadCircle(binding.ivAvatar, data.user?.avatarUrl)
        binding.ivNickname.text = ResourceUtils.checkValue(data.title)
        binding.descTv.text = data.subTitle

        // 更新hint

        binding.cancelTv.apply {
            // Visibility depends only on the hint. When a countdown runs, startCountDown
            // overwrites this text right away, but the visibility stays as set here.
            visibility = if (!StringUtils.isEmpty(data.hint)) {
                text = data.hint
                android.view.View.VISIBLE
            } else {
                android.view.View.GONE
            }
        }

        // 更新btn文本
        if (!StringUtils.isEmpty(data.btnText)) {
            binding.tvConfirm.text = data.btnText
        } else {
            binding.tvConfirm.text = "打个招呼"
        }

        // 介绍
        if (data.showOnline <= 0 && data.showUserInfo <= 0) {
            binding.llUserinfo.visibility = android.view.View.GONE
        } else {

            // The user counts as online only if the flag is set and user.isOnline is above 0. A
            // missing user counts as offline.
            var isOnline = (data.showOnline > 0) && (data.user?.isOnline ?: 0 > 0)
            // 在线
            if (isOnline) {
                binding.llOnline.visibility = android.view.View.VISIBLE
            } else {
                binding.llOnline.visibility = android.view.View.GONE
            }

            // 详细信息
            if (data.showUserInfo > 0) {
                // The separator is added only when the online badge is shown beside the text.
                val before = if (isOnline) " · " else ""
                var strList = data.user?.userDescInfo
                // Distance goes at the end of the description list. If the list is null or empty,
                // a one-item list holding only the distance is used instead.
                if (!StringUtils.isEmpty(data.user?.distance)) {
                    if (CollectionUtils.isEmpty(strList)) {
                        strList = Collections.singletonList(data.user?.distance)
                    } else {
                        strList?.add(data.user?.distance)
                    }
                }
                binding.tvUserInfo.text = before + AppUtils.appendStringList(strList)
                binding.tvUserInfo.visibility = android.view.View.VISIBLE
            } else {
                binding.tvUserInfo.visibility = android.view.View.GONE
            }
            binding.llUserinfo.visibility = android.view.View.VISIBLE
        }

        // Vibration starts before the countdown and the animations, and it keeps repeating until
        // release.
        if (data.vibrate > 0) {
            vibrate()
        }
        // A countDown of zero or below starts no timer, so only a button can close the dialog.
        startCountDown(data.countDown)
        startAnimations()
        show()
        StasticsUtils.track(
            "msg_remind_recommend_user_window_pv", GIOParams()
                .put("text", data.subTitle)
                .put("remote_id", data.user?.userId)
                .put("source", ResourceUtils.checkValue(data.source))
        )
    }

    private fun release() {

        // 0. 定时任务取消
        cancelTimers()

        // 1. 停止动画
        stopAnimations()
        // 2. 取消震动
        if (!vibrateCanceled) {
            VibrateHelper.virateCancle(context)
            vibrateCanceled = true;
        }
    }

    private fun vibrate() {
        if (!VibrateHelper.hasVibrator(context)) return
        vibrateCanceled = false
        // In waveform timings the first value is an off delay, so this alternates 500 ms off and
        // 500 ms on. Repeat index 0 makes it loop until cancelled.
        val vibratePattern: LongArray = longArrayOf(500, 500, 500, 500)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            VibrateHelper.vibrate(context, VibrationEffect.createWaveform(vibratePattern, 0))
        } else {
            VibrateHelper.vibrate(context, vibratePattern, 0)
        }
    }

    open fun initView() {
        setContentView(binding.root)
        ImageLoader2.load(
            binding.ivAvatarLight,
            "https://cdn.example/w/u/others/custom/image/bg_unread_dialog_light.png"
        )
        // Together with the next line, this leaves only the buttons or the countdown able to close
        // the dialog.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    private fun startAnimations() {
        stopAnimations()
        // The animation sets are built on first show and reused on later shows.
        if (!this::lightAnim.isInitialized || !this::ringAnim.isInitialized) {
            initAnimations()
        }
        binding.ivAvatarLight.startAnimation(lightAnim)
        binding.ivAvatarRing.startAnimation(ringAnim)
    }

    private fun startCountDown(time: Int) {
        if (time <= 0) return
        remainingTime = time
        // The first value shows at once, and the first tick comes one second later.
        updateCountDownText()
        countDownTimer = Timer()
        val task = object : TimerTask() {
            override fun run() {
                MomoMainThreadExecutor.post(Runnable {
                    // Runs on the main thread, so the count and the views change only there. For
                    // example, 3000 shows 3, then 2, then 1, and the dialog dismisses at about
                    // three seconds.
                    remainingTime -= 1000
                    updateCountDownText()
                })
            }
        }
        countDownTask = task
        countDownTimer?.schedule(task, 1000, 1000)
    }

    private fun stopAnimations() {
        if (this::lightAnim.isInitialized) {
            lightAnim.cancel()
        }
        if (this::ringAnim.isInitialized) {
            ringAnim.cancel()
        }
        binding.ivAvatarRing.clearAnimation()
        binding.ivAvatarLight.clearAnimation()
    }

    /**
     * Does nothing without data. The goto action runs before the dismiss.
     */
    open fun onBtnClick() {
        data?.let {
            ActionFactory.action(it.btnGoto, context).execute()
            dismiss()
            StasticsUtils.track("msg_remind_recommend_user_window_click", GIOParams()
                .put("text", it.subTitle)
                .put("remote_id", it.user?.userId)
                .put("source", ResourceUtils.checkValue(it.source)))

            // The same click is reported a second time, through the click-event pipeline.
            ClickEvent.create()
                .page(RemindsPageConstants.PAGE_UNREAD_RECOMMEND_USER_REMIND)
                .action(RemindsActions.CLICK_UNREAD_RECOMMEND_USER_REMIND)
                .requireId("12603")
                .putExtra("receiver_id", it.user?.userId)
                .putExtra("text",it.subTitle)
                .putExtra("source", ResourceUtils.checkValue(it.source))
                .submit()
        }
    }

    /**
     * Tracks even when no data was bound, sending null fields in that case.
     */
    open fun onCloseClick() {
        StasticsUtils.track("msg_remind_recommend_user_window_close", GIOParams()
            .put("text", data?.subTitle)
            .put("remote_id", data?.user?.userId)
            .put("source", ResourceUtils.checkValue(data?.source)))

        dismiss()
    }

    /**
     * The width is the screen width minus 30 pixel units on each side. The params are copied
     * before show and assigned after super.show(), so only the width changes.
     */
    override fun show() {
        val layoutParams = WindowManager.LayoutParams()
        layoutParams.copyFrom(window?.attributes)
        layoutParams.width = ScreenUtils.getScreenWidth() - ScreenUtils.getPixels(30f) * 2
        super.show()
        window?.attributes = layoutParams
    }
}
