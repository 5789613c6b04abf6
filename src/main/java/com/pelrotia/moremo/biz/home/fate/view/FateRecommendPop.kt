/*
 * A bottom sheet that lets the user pick recommended people from a 4-column grid and greet them
 * with a recorded voice message. FateRecommendBaseDialog reads the layout, grid and spacing from
 * the overrides here. The AudioRecordLayout listener only lets a recording start when microphone
 * permission is granted and the selection is not empty, and it forwards each start and stop to
 * mPresenter. When onSayhiDone is called, the recommendation cache is marked used, the host's
 * callback runs and the dialog closes. Closing and each show are tracked through StasticsUtils,
 * and show also reports page entry to PVEvent.
 */
package com.pelrotia.moremo.biz.home.fate.view

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.graphics.Color
import android.view.Gravity
import android.view.WindowManager
import app.util3.SoundPlayer
import app.fate.FateRecommendCache
import app.permission.PermissionUtils
import app.statistics.constants.PageNodes
import toast.ToastUtils
import app.session.util.ScreenUtils
import com.talvetra.mmstatistics.event.PVEvent
import com.pelrotia.moremo.R
import com.pelrotia.moremo.biz.chat.widget.AudioRecordLayout
import com.pelrotia.moremo.statistics.StasticsUtils

class FateRecommendPop(context: Activity) : FateRecommendBaseDialog(context), PVEvent.PageHelper {

    /**
     * Assigned in initViews, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var audioRecordLayout: AudioRecordLayout
    /**
     * Optional hooks that the host sets through the setters below; while null, nothing is
     * notified.
     */
    private var onLackAudioPermissionCallback: (() -> Unit)? = null
    private var onSayhiDoneCallback: (() -> Unit)? = null
    override fun isCustomLifecycle(): Boolean = true
    override fun getLayoutId(): Int = R.layout.layout_pop_fate_recommend
    override fun getSpanCount() = 4
    override fun isContainer() = false
    override fun getDecoration(): android.util.Pair<Int, Int> {
        return android.util.Pair(ScreenUtils.getPixels(15f), ScreenUtils.getPixels(10f))
    }

    override fun initListener() {
        super.initListener()
        ivclose.setOnClickListener {
            this.dismiss()
            StasticsUtils.track("close_female_sayhi_page", null)
        }
    }

    override fun initViews() {
        super.initViews()
        tvFateSubTitle.text = "在这里打招呼不需要消耗金币\n越活跃获得缘分招呼的机会越多哦~"
        tvFateTitle.text = "发出心动信号"
        audioRecordLayout = findViewById<AudioRecordLayout>(R.id.audioRecorder)!!
        audioRecordLayout.setRecordBtnMargin(ScreenUtils.getPixels(5f), 0, 0, 0)
        audioRecordLayout.setSubtitle("跟他们打个招呼吧~")
        audioRecordLayout.subTitle.setTextColor(Color.parseColor("#66F06AAD"))
        // Every call into mPresenter is guarded by isValid, so recorder events that arrive after
        // the dialog stops being valid are dropped.
        audioRecordLayout.setOnRecordListener(object : AudioRecordLayout.AudioRecordListener {
            override fun onStart() {
                // A missing permission and an empty selection both go through onCanceled(false),
                // which asks the presenter to stop with a cancelled flag and zero duration, so the
                // recorder the UI just started is torn down.
                if (!PermissionUtils.checkPermission(Manifest.permission.RECORD_AUDIO)) {
                    onLackAudioPermissionCallback?.invoke()
                    onCanceled(false)
                } else if (getSelectedList().size <= 0) {
                    ToastUtils.show("请选择至少一位男生")
                    onCanceled(false)
                } else {
                    if (isValid) mPresenter?.startRecordingAudio()
                }
            }

            override fun onCanceled(timeTooShort: Boolean) {
                // The timeTooShort flag is not passed on, so every cancel reaches the presenter as
                // stopRecordAudio(true, 0).
                if (isValid) mPresenter?.stopRecordAudio(true, 0)
            }

            override fun onFakeStart() {
                SoundPlayer.getInstance().play(R.raw.ms_voice_stoped)
            }

            override fun onFinished(duration: Long) {
                // A finished recording passes false with its measured duration, which separates it
                // from a cancel.
                if (isValid) mPresenter?.stopRecordAudio(false, duration)
            }
        })
        // Back-press or outside-touch cancels are tracked with the same event as the close button;
        // a plain dismiss() does not fire this listener, so the close button tracks the event
        // itself.
        setOnCancelListener(CancelListener)
    }

    override fun getPVPage() = PageNodes.FATE_SAYHI
    override fun getPVExtra(): Map<String, String>? = null

    /**
     * A stateless singleton, so one instance can serve every dialog.
     */
    object CancelListener : DialogInterface.OnCancelListener {
        override fun onCancel(dialog: DialogInterface) {
            StasticsUtils.track("close_female_sayhi_page", null)
        }

    }

    /**
     * The cache is marked used before the host callback runs, so the callback already sees the
     * list as used; dismiss comes last.
     */
    override fun onSayhiDone() {
        ToastUtils.show("已向选中的男生打了招呼")
        FateRecommendCache.getInstance().markFateRecommendListUsed()
        onSayhiDoneCallback?.invoke()
        dismiss()
    }

    fun setOnLackAudioPermissionCallback(callback: (() -> Unit)?) {
        onLackAudioPermissionCallback = callback
    }

    fun setSayhiDoneCallback(callback: (() -> Unit)?) {
        onSayhiDoneCallback = callback
    }

    override fun show() {
        // The window attributes are copied before super.show() with only the width replaced by the
        // screen width, then assigned after it, so the sheet spans the screen at the bottom; any
        // attribute that super.show() changed is overwritten by this copy.
        window?.setGravity(Gravity.BOTTOM)
        val params = WindowManager.LayoutParams()
        window?.let {
            params.copyFrom(it.attributes)
            params.width = ScreenUtils.getScreenWidth()
        }

        super.show()
        window?.let {
            it.attributes = params
        }
        StasticsUtils.track("female_sayhi_pv", null)
        PVEvent.onPageEnter(this)
    }

}
