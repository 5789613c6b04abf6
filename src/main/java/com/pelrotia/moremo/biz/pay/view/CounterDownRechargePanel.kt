/*
 * Shows a recharge panel whose subtitle counts down in seconds; when the count reaches zero it
 * posts a timeout event and closes. onCreate reads the title format and the length from the
 * arguments and records the start time. toggleViewByType starts a one-second Timer, and each tick
 * is handed to the main thread. onResume recomputes the tick from the wall clock, so time spent
 * away from the screen still counts.
 */
package com.pelrotia.moremo.biz.pay.view

import android.content.DialogInterface
import android.os.Bundle
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import app.util3.ResourceUtils
import com.talvetra.mmdns.MomoMainThreadExecutor
import com.jeremyliao.liveeventbus.LiveEventBus
import com.pelrotia.moremo.R
import java.util.Timer
import java.util.TimerTask

class CounterDownRechargePanel : RechargePanelFragment() {

    private var subTitle = ResourceUtils.getString(R.string.recharge_title)

    private var timer: Timer? = null
    private var timerTask: TimerTask? = null
    /**
     * Countdown length in seconds, 60 by default; zero or less turns the countdown off in onResume
     * and toggleViewByType.
     */
    private var counter = 60
    /**
     * Seconds counted so far, changed only on the main thread, by the timer posts and by onResume.
     */
    private var tick = 0
    private var createTimeStamp: Long = 0L

    /**
     * A cancelled Timer cannot be scheduled again, so startCounter always builds a new one after
     * calling this.
     */
    private fun cancelTimer() {
        timer?.cancel()
        timerTask?.cancel()
    }

    // subTitle is a format string that takes the seconds left
    private fun getLeftTimeText(left: Int): CharSequence {
        return String.format(subTitle, left)
    }

    private fun onTimeout() {
        cancelTimer()
        // The event and finish() run 400 ms later on the main thread, so the subtitle shows 0 for
        // that moment first.
        MomoMainThreadExecutor.postDelayed(TAG, {
            LiveEventBus.get<Any?>("EVENT_PAY_COUNTER_DOWN_TIMEOUT").post(null)
            finish()
        }, 400)
    }

    private fun startCounter() {
        cancelTimer()
        timer = Timer()
        timerTask = object : TimerTask() {
            override fun run() {
                // A TimerTask runs on the Timer's own thread, so the tick increment and the view
                // update are posted to the main thread.
                MomoMainThreadExecutor.post(object : Runnable {
                    override fun run() {
                        refreshLeftTime(++tick)
                    }
                })
            }
        }
        // The first tick comes after one second, then one each second.
        timer?.schedule(timerTask, 1000, 1000)
    }

    override fun initView() {
        super.initView()
        binding.tvPaySubtitle.text = subTitle
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bundle.getString with a default also returns the default when the key holds null, so a
        // null counterTitle keeps the resource string.
        subTitle = arguments?.getString(KEY_SUB_TITLE, subTitle) ?: subTitle
        counter = arguments?.getInt(KEY_COUNTER_DOWN, counter) ?: counter
        createTimeStamp = System.currentTimeMillis()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        cancelTimer()
    }

    companion object {
        val TAG: String = CounterDownRechargePanel::class.java.simpleName
        const val KEY_COUNTER_DOWN = "key_counter_down"
        const val KEY_SUB_TITLE = "key_sub_title"

        fun startCounterDownRechargePaenl(
            fragmentManager: FragmentManager,
            type: Int,
            productId: String?,
            needCoin: Long,
            category: String?,
            extra: String?,
            counterTitle: String?,
            counter: Int?,
            source: String?
        ): CounterDownRechargePanel {
            val args = Bundle()
            args.putInt("key_pay_type", type)
            args.putLong("key_nee_coin", needCoin)
            args.putString("key_product_id", productId)
            args.putString("key_recharge_category", category)
            args.putString("key_recharge_extra", extra)
            args.putString("key_recharge_source", source)
            args.putString(KEY_SUB_TITLE, counterTitle)
            // Only a non-null counter is stored, so otherwise onCreate keeps the default of 60.
            counter?.let {
                args.putInt(KEY_COUNTER_DOWN, it)
            }
            val panel = CounterDownRechargePanel()
            panel.arguments = args
            panel.show(fragmentManager, null)
            return panel
        }
    }

    override fun onResume() {
        super.onResume()
        // whole seconds elapsed since the panel was created
        tick = ((System.currentTimeMillis() - createTimeStamp) / 1000).toInt()
        // Example: with counter 60, resuming 75 s after creation gives tick 75, left is clamped to
        // 0 and the panel times out; resuming after 20 s shows 40.
        if (counter > 0) {
            refreshLeftTime(tick)
        }
    }

    fun refreshLeftTime(tick: Int) {
        val left = (counter - tick).coerceAtLeast(0)
        binding.tvPaySubtitle.text = getLeftTimeText(left)
        if (left <= 0) {
            onTimeout()
        }
    }

    override fun toggleViewByType(type: Int) {
        super.toggleViewByType(type)
        binding.tvPayTitle.text = "金币余额不足"
        if (counter > 0) {
            binding.tvPaySubtitle.isVisible = true
            refreshLeftTime(tick)
            // startCounter cancels any earlier timer first, so repeated calls do not stack
            // tickers.
            startCounter()
        }
    }
}
