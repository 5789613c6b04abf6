/*
 * Turns a press-and-hold gesture on this bar into voice-recording events for the registered
 * listeners. A down inside the bar sends onFakeStart and schedules the real start 300 ms later.
 * Moves then switch the status between recording and canceling by whether the finger is inside the
 * bar, and the up or cancel either finishes, cancels or just resets. A handler message ends
 * recording after 60 s. Every status change goes through updateStatus, so the status field and
 * onStatusChangeListener stay in step.
 */
package com.pelrotia.moremo.biz.chat.widget

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout
import app.common.Callback2
import toast.ToastUtils
import app.codec3.AppUtils
import com.pelrotia.moremo.databinding.LayoutChatAudioInputTouchBarBinding

/**
 * 处理语音输入手势的 ConstraintLayout。
 * 拦截 touch 并管理录音状态机，将录音事件分发给所有监听者。
 */
class AudioInputTouchBar : ConstraintLayout {

    private val binding: LayoutChatAudioInputTouchBarBinding =
        LayoutChatAudioInputTouchBarBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Set only once the delayed start has run, so moves are ignored until then; it is cleared on
     * release or timeout.
     */
    private var recording = false
    /**
     * Taken after the listeners' onStart, so the measured duration leaves out the 300 ms hold.
     */
    private var recordStartTime = 0L
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)

    private val longPressRunnable = object : Runnable {
        override fun run() {
            startRecording()
        }
    }

    private val recordListeners: MutableList<AudioRecordLayout.AudioRecordListener> = ArrayList()
    /**
     * Cap in milliseconds; a timeout reports this value as the duration, not the measured elapsed
     * time.
     */
    private val maxRecordDuration = 60_000L

    var recordStatus = AudioRecordLayout.RECORD_STATUS.STATUS_IDLE
        private set

    /**
     * Both the delayed start runnable and the timeout message go through this handler, so removing
     * either one from it stops that step.
     */
    private val handler: Handler = Handler(Handler.Callback { msg ->
        if (msg.what == MSG_FINISH_RECORD) {
            finishOnTimeout()
        }
        // Returning false lets the handler's own handleMessage run as well.
        false
    })

    /** 状态变化回调 */
    var onStatusChangeListener: Callback2<AudioRecordLayout.RECORD_STATUS>? = null

    // ---- 手势分发 ----

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP ||
            event.action == MotionEvent.ACTION_CANCEL
        ) {
            // The pending start is dropped before the release is handled, so a tap shorter than
            // 300 ms never starts recording.
            handler.removeCallbacks(longPressRunnable)
        }
        handleTouchEvent(event)
        // Returning true claims the whole gesture, so this bar keeps getting move and up events
        // even after the finger leaves it.
        return true
    }

    private fun handleTouchEvent(event: MotionEvent) {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // A down outside the bar schedules nothing and sends no fake start.
                if (AppUtils.isInViewArea(binding.root, event)) {
                    handler.removeMessages(1)
                    notifyFakeStart()
                    // 按住 300ms 后才真正开始录音
                    handler.postDelayed(longPressRunnable, 300)
                }
            }

            MotionEvent.ACTION_MOVE -> {
                if (!recording) return
                val status = if (AppUtils.isInViewArea(binding.root, event)) {
                    AudioRecordLayout.RECORD_STATUS.STATUS_RECORDING
                } else {
                    AudioRecordLayout.RECORD_STATUS.STATUS_CANCELING
                }
                updateStatus(status)
            }

            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                // Whether the release finishes or cancels depends on where the finger is at
                // release, not on the last status set by the moves.
                if (recordStatus != AudioRecordLayout.RECORD_STATUS.STATUS_IDLE) {
                    if (AppUtils.isInViewArea(binding.root, event)) {
                        finishRecord()
                    } else {
                        cancelRecord()
                    }
                } else {
                    // A release before the real start still reports IDLE, so the status listener
                    // sees IDLE even when recording never began.
                    resetStatus()
                }
                recording = false
            }
        }
    }

    // ---- 录音状态机 ----

    private fun startRecording() {
        recording = true
        updateStatus(AudioRecordLayout.RECORD_STATUS.STATUS_RECORDING)
        recordListeners.forEach { it.onStart() }
        recordStartTime = System.currentTimeMillis()
        handler.removeMessages(MSG_FINISH_RECORD)
        handler.sendEmptyMessageDelayed(MSG_FINISH_RECORD, maxRecordDuration)
    }

    private fun updateStatus(status: AudioRecordLayout.RECORD_STATUS) {
        recordStatus = status
        onStatusChangeListener?.onCall(status)
    }

    private fun finishRecord() {
        // After a timeout the status is already IDLE, so a later release does not report a second
        // result.
        if (recordStatus == AudioRecordLayout.RECORD_STATUS.STATUS_IDLE) return
        val duration = System.currentTimeMillis() - recordStartTime
        // Example: recording starts at t and the finger is released at t+800 ms, giving 800, which
        // is under 1000, so listeners get onCanceled(true) instead of onFinished.
        if (duration < 1000) {
            ToastUtils.show("录制时间过短")
            recordListeners.forEach { it.onCanceled(true) }
        } else {
            recordListeners.forEach { it.onFinished(duration) }
        }
        resetStatus()
    }

    /**
     * Returns false when nothing was active; the status is reset before listeners hear
     * onCanceled(false).
     */
    private fun cancelRecord(): Boolean {
        if (recordStatus == AudioRecordLayout.RECORD_STATUS.STATUS_IDLE) return false
        resetStatus()
        recordListeners.forEach { it.onCanceled(false) }
        return true
    }

    private fun finishOnTimeout() {
        if (recordStatus == AudioRecordLayout.RECORD_STATUS.STATUS_IDLE) return
        resetStatus()
        recordListeners.forEach { it.onFinished(maxRecordDuration) }
        // Clearing this keeps further moves in the same gesture from changing the IDLE status.
        recording = false
    }

    private fun notifyFakeStart() {
        recordListeners.forEach { it.onFakeStart() }
    }

    private fun resetStatus() {
        updateStatus(AudioRecordLayout.RECORD_STATUS.STATUS_IDLE)
    }

    fun addOnRecordListener(listener: AudioRecordLayout.AudioRecordListener?) {
        // Null listeners are dropped; the same listener added twice is called twice for each
        // event.
        listener?.let { recordListeners.add(it) }
    }

    companion object {
        private const val MSG_FINISH_RECORD = 101
    }
}
