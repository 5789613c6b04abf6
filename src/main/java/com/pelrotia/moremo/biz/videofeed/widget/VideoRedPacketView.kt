/*
 * Shows a circular progress ring that fills from 0 to 100 over timed reward tasks and reports when
 * each task ends. startAnimTask builds one or two linear animators with createTaskAnim and chains
 * them in an AnimSet. The end of each animator calls onTaskFinishedListener with a task number.
 * pauseAnimTask and resumeAnimTask act on that set, and taps show a hint for whichever task is
 * still in progress.
 */
package com.pelrotia.moremo.biz.videofeed.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout

import com.pelrotia.moremo.R
import com.pelrotia.moremo.databinding.LayoutVideoFeedHomeRedPacketViewBinding

import toast.ToastUtils
import app.session.util.ScreenUtils
import app.util3.ResourceUtils

import app.session.animation.AnimSet
import app.session.animation.BaseAnimator as AnimationListener
import app.session.animation.IntAnimator

class VideoRedPacketView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    var mBinding: LayoutVideoFeedHomeRedPacketViewBinding

    val time = 60 //单位：秒

    /**
     * First task animator; only a type 0 start creates it.
     */
    private var taskAnim1: IntAnimator? = null

    /**
     * Second task animator; every valid start creates it.
     */
    private var taskAnim2: IntAnimator? = null

    private var animSet: AnimSet? = null

    /**
     * Called with 1 when the first animator ends and with 2 when the second ends.
     */
    var onTaskFinishedListener: ((Int) -> Unit)? = null

    //type: 0 1分钟任务  1 3分钟任务
    fun startAnimTask(type: Int) {
        // Types other than 0 and 1 start nothing. Type 0 plays 60 s, then 120 s, and ends at 180
        // s; type 1 plays only the 120 s animator.
        if (type !in 0..1) {
            return
        }
        animSet = AnimSet()
        val list = mutableListOf<AnimationListener>()
        if (type == 0) {
            taskAnim1 = createTaskAnim(0)
            taskAnim1?.apply {
                setDuration(time * 1000L)
                list.add(this)
            }
        }

        taskAnim2 = createTaskAnim(1)
        taskAnim2?.apply {
            // Twice the base time: 2 * 60 * 1000 = 120000 ms.
            setDuration(2 * time * 1000L)
            list.add(this)
        }

        animSet?.playSequentially(list)
        animSet?.start()
    }

    /**
     * Animates progress from 0 to 100 at 30 frames per second with linear timing. When it ends, it
     * reports type + 1, so type 0 reports 1 and type 1 reports 2.
     */
    fun createTaskAnim(type: Int): IntAnimator {
        val animator = IntAnimator.ofInt(
            mBinding.redPacketProgress,
            ProgressProperty(
                Int::class.java,
                "progress"
            ), 0, 100
        )
        animator.setIntValues(0, 100)
        animator.setFps(30)
        animator.interpolator = LinearInterpolator()
        animator.addListener(object : AnimationListener.AnimatorListener {
            override fun onAnimationEnd(animation: AnimationListener?) {
                onTaskFinishedListener?.invoke(type + 1)
            }

            override fun onAnimationCancel(animation: AnimationListener?) {
            }

            override fun onAnimationRepeat(animation: AnimationListener?) {
            }

            override fun onAnimationStart(animation: AnimationListener?) {
            }
        })
        return animator
    }


    init {
        mBinding = LayoutVideoFeedHomeRedPacketViewBinding.inflate(LayoutInflater.from(context), this, true)
        initViews()
    }

    fun initViews() {
        mBinding.redPacketProgress.apply {
            backColor = ResourceUtils.getColor(R.color.transparent)
            fillColor = Color.parseColor("#FE3E75")
            thickness = ScreenUtils.getPixels(3f)
        }

        // The first task's hint takes priority while its animator is started or paused, and the
        // click returns there. The second hint shows only when the first does not apply.
        mBinding.root.setOnClickListener {
            if (taskAnim1?.isStarted == true || taskAnim1?.isPaused ==true) {
                ToastUtils.show("满1分钟可领取10金币")
                return@setOnClickListener
            }
            if (taskAnim2?.isStarted == true || taskAnim2?.isPaused ==true) {
                ToastUtils.show("满3分钟可领取1分钟视频5折优惠")
            }
        }
    }

    /**
     * Only a running set is paused and only a paused set is resumed, so repeated calls do nothing
     * extra.
     */
    fun pauseAnimTask() {
        if (animSet?.isRunning == true) {
            animSet?.pause()
        }
    }

    fun resumeAnimTask() {
        if (animSet?.isPaused == true) {
            animSet?.resume()
        }
    }
}
