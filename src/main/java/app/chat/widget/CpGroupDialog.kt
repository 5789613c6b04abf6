/*
 * Shows a dialog anchored at the top of the screen for one CpInfoEntity. It counts down a
 * ten-minute window from the entry's startTime and lets the user accept or ignore it. The caller
 * sets cpInfo and the listeners before show(); if cpInfo is null, show() does nothing. If time
 * remains, show() paints the view and starts a one-second Timer whose ticks reach refreshLeftTime,
 * which updates the countdown until the window closes. dismiss() always cancels the timers, and
 * both buttons go through it.
 */
package app.chat.widget

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import com.growingio.android.sdk.autoburry.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented
import com.talvetra.mmdns.MomoMainThreadExecutor
import com.pelrotia.moremo.R
import com.pelrotia.moremo.biz.chat.entity.CpInfoEntity
import com.pelrotia.moremo.databinding.DialogChatGroupCpBinding
import app.session.util.ScreenUtils
import app.util3.ResourceUtils
import image.glide.ImageLoader2 as ImageLoader
import toast.ToastUtils
import java.util.Timer
import java.util.TimerTask

class CpGroupDialog(context: Context) :
        Dialog(context, R.style.MDD_CustomDialog),
        View.OnClickListener {

    /**
     * Each listener receives the current cpInfo, and none is called while cpInfo is null.
     */
    var okListener: ((cpInfoEntity: CpInfoEntity) -> Unit)? = null
    var cancelListener: ((cpInfoEntity: CpInfoEntity) -> Unit)? = null
    var timeoutListener: ((cpInfo: CpInfoEntity) -> Unit)? = null

    var cpInfo: CpInfoEntity? = null

    var binding: DialogChatGroupCpBinding

    /**
     * A new Timer is created in every show() that has time left, because a cancelled
     * java.util.Timer cannot schedule further tasks.
     */
    var timer: Timer? = null
    var timerTask: TimerTask? = null

    init {
        binding = DialogChatGroupCpBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        binding.btnDialogCancel.text = ResourceUtils.getString(R.string.chat_gift_cp_ignore)
        binding.btnDialogConfirm.setOnClickListener(this)
        binding.btnDialogCancel.setOnClickListener(this)

        // Full-screen layouts get a larger top padding (140 instead of 60 passed to getPixels),
        // which adds to the TOP gravity set in show().
        if (ScreenUtils.isFullScreen()) {
            binding.root.setPadding(0, ScreenUtils.getPixels(140f), 0, 0)
        } else {
            binding.root.setPadding(0, ScreenUtils.getPixels(60f), 0, 0)
        }
        ImageLoader.load(
                binding.ivTop,
                "https://cdn.example/image/bg_group_cp_dialog_1104.png"
        )
        setCancelable(true)
        setCanceledOnTouchOutside(true)
    }

    fun cancelTimers() {
        timer?.cancel()
        timerTask?.cancel()
    }

    override fun dismiss() {
        cancelTimers()
        super.dismiss()
    }

    @Instrumented
    override fun onClick(v: View?) {
        VdsAgent.onClick(this, v)
        if (v == binding.btnDialogCancel) {
            cpInfo?.let { cancelListener?.invoke(it) }
            dismiss()
        } else if (v == binding.btnDialogConfirm) {
            // The expiry is checked again here because ten minutes may have passed since the last
            // repaint; an expired confirm shows a toast instead of calling okListener.
            if (CpTimeHelper.isOverTime(cpInfo)) {
                ToastUtils.show("已过期")
            } else {
                cpInfo?.let { okListener?.invoke(it) }
            }
            dismiss()
        }
    }

    // 显示数据
    fun refreshView() {
        cpInfo?.apply {
            binding.tvTimedown.text = CpTimeHelper.getLeftTime(this)
            if (CpTimeHelper.isOverTime(this)) {
                binding.btnDialogConfirm.text = ResourceUtils.getString(R.string.chat_gift_cp_timeout)
                binding.btnDialogConfirm.setBackgroundColor(Color.parseColor("#4CFFFFFF"))
                binding.btnDialogCancel.visibility = View.GONE
                VdsAgent.onSetViewVisibility(binding.btnDialogCancel, View.GONE)
                // This fires every time refreshView runs in the expired state, including the first
                // paint from show() when the entry has already expired.
                timeoutListener?.invoke(this)
            } else {
                binding.btnDialogConfirm.text = ResourceUtils.getString(R.string.chat_gift_cp_ok)
                binding.btnDialogConfirm.setBackgroundColor(
                        ResourceUtils.getColor(R.color.common_yellow)
                )
                binding.btnDialogCancel.visibility = View.VISIBLE
                VdsAgent.onSetViewVisibility(binding.btnDialogCancel, View.VISIBLE)
            }
        }
    }

    fun refreshLeftTime() {
        if (CpTimeHelper.isOverTime(cpInfo)) {
            refreshView()
            // Cancelling after the repaint stops further ticks, so the timer reaches the timeout
            // path only once.
            cancelTimers()
        } else {
            binding.tvTimedown.text = CpTimeHelper.getLeftTime(cpInfo)
        }
    }

    companion object CpTimeHelper {

        fun getLeftTime(cpInfo: CpInfoEntity?): String {
            return cpInfo?.run {
                if (isOverTime(this)) "00:00" else {
                    val startTime = this.startTime.toLong()
                    // Remaining seconds are 600 minus the elapsed seconds; a startTime 125 s ago
                    // gives 475, so min = 7, sec = 55 and the text is "07:55".
                    val timeLeft = Math.abs(600 - (System.currentTimeMillis() / 1000 - startTime))
                    val min = (timeLeft / 60) % 60
                    val sec = timeLeft % 60
                    String.format(
                            "%s:%s",
                            if (min < 10) "0$min" else min,
                            if (sec < 10) "0$sec" else sec
                    )
                }
            } ?: ""
        }

        fun isOverTime(cpInfo: CpInfoEntity?): Boolean {
            return cpInfo?.let {
                val startTime = it.startTime.toLong()
                // The elapsed time is taken as an absolute value, so a startTime 600 or more
                // seconds away in either direction counts as expired; a null entry never does.
                Math.abs(System.currentTimeMillis() / 1000 - startTime) >= 10 * 60
            } ?: false
        }

    }


    override fun show() {
        cpInfo?.apply {
            refreshView()
            if (!CpTimeHelper.isOverTime(this)) {
                timer = Timer()
                val task = object : TimerTask() {
                    override fun run() {
                        MomoMainThreadExecutor.post { refreshLeftTime() }
                    }
                }
                timerTask = task
                // The first tick comes after one second, then one every second; run() executes on
                // the Timer's own thread, so the view update is handed to
                // MomoMainThreadExecutor.post.
                timer?.schedule(task, 1000, 1000)
            }

            // The layout params are copied before super.show() and applied after it; the width is
            // the screen width minus twice getPixels(30f).
            val attributes = WindowManager.LayoutParams()
            attributes.copyFrom(window?.attributes)
            attributes.width = ScreenUtils.getScreenWidth() - ScreenUtils.getPixels(30f) * 2
            super.show()
            VdsAgent.showDialog(this@CpGroupDialog)
            window?.apply {
                window?.attributes = attributes
                setGravity(Gravity.TOP)
            }
        }
    }

}
