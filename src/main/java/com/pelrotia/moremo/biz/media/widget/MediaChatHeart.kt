/*
 * Shows an intimacy value as a wave fill level plus an "X<n>" count of whole hearts.
 * setCurIntimacy splits the value by fullThreshold into hearts and a remainder. With animation it
 * queues fill targets, and playNextProgress hands them one at a time to WaveProgressController,
 * whose rise-finished callback asks for the next. When the queue drains, the count pops with a
 * scale animation. setParams should run before values arrive, since each value is divided by the
 * current fullThreshold.
 */
package com.pelrotia.moremo.biz.media.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import com.galravan.mdlog.MDLog
import com.pelrotia.moremo.R
import com.pelrotia.moremo.databinding.LayoutMediaChatHeartBinding
import app.session.util.ScreenUtils
import app.util3.FontUtils
import app.util3.ResourceUtils
import app.ui.popup.WaveProgressController
import java.util.ArrayDeque

class MediaChatHeart @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    private lateinit var mBinding: LayoutMediaChatHeartBinding
    //视图完全显示时 进度显示对应的进度
    private val waterLevelRatio: Float = 0.3f
    private lateinit var waveHelper: WaveProgressController
    private val tag: String = MediaChatHeart::class.java.simpleName
    /**
     * Intimacy for one full heart; setParams assigns only positive values, so the divisions by it
     * never see zero.
     */
    private var fullThreshold: Int = 100
    var intimacy = 0
    private var heartCount = 0
    /**
     * Raw fill targets from 0 to fullThreshold, consumed first in, first out by playNextProgress.
     */
    private val progressAnimQueue = ArrayDeque<Int>()

    private var countAnimator: AnimatorSet? = null

    init {
        initView()
    }

    fun show() {
    }

    /**
     * Maps a raw value so that empty still shows the base water level: with fullThreshold 100, 0
     * gives 30 and 100 gives 100, and values in between scale linearly and are truncated to Int.
     */
    fun convertProgress(progress: Int): Int {
        return (((progress.toFloat() / fullThreshold) * (1 - waterLevelRatio) + waterLevelRatio) * 100).toInt()
    }

    fun initView() {
        val layoutInflater = LayoutInflater.from(context)
        mBinding = LayoutMediaChatHeartBinding.inflate(layoutInflater, this)
        setupWaveView()
        setupWaveListener()
    }

    fun setupWaveListener() {
        // This callback chains the queue: each finished rise starts the next queued target.
        waveHelper.setWaveProgressListener(object : WaveProgressController.OnRiseFinishedListener {
            override fun onRiseFinished() {
                MDLog.d(tag, "onRiseFinished")
                playNextProgress()
            }
        })
    }

    fun cancel() {
        waveHelper.cancel()
    }

    fun setupWaveView() {
        mBinding.wvIntimateProgress.setWaveGradientColors(
            intArrayOf(
                ResourceUtils.getColor(R.color.media_chat_heart),
                ResourceUtils.getColor(R.color.media_chat_heart),
                ResourceUtils.getColor(R.color.media_chat_heart)
            )
        )

        // These ratios are applied later through the view's message queue, after construction
        // returns, while the colors and border apply at once.
        post {
            mBinding.wvIntimateProgress.setWaterLevelRatio(waterLevelRatio)
            mBinding.wvIntimateProgress.setWaveLengthRatio(0.25f)
            mBinding.wvIntimateProgress.setAmplitudeRatio(0.02f)
        }

        waveHelper = WaveProgressController(mBinding.wvIntimateProgress)
        waveHelper.setAnimFrame(15)
        mBinding.wvIntimateProgress.setBorder(ScreenUtils.dpToPx(1f), ResourceUtils.getColor(R.color.white))
    }

    /**
     * One AnimatorSet is built on the first call and reused, and a running one is cancelled and
     * restarted. The count scales 0 to 1.7 to 1 over 800 ms, its text is refreshed to heartCount
     * when it starts, and it is gold while playing and white afterwards.
     */
    fun playCountAnimation() {
        countAnimator?.apply {
            if (isRunning){
                cancel()
            }
        }
        if (countAnimator == null){
            val scaleXAnim = ObjectAnimator.ofFloat(mBinding.tvHeartCount, "scaleX", 0f, 1.7f, 1f)
            val scaleYAnim = ObjectAnimator.ofFloat(mBinding.tvHeartCount, "scaleY", 0f, 1.7f, 1f)

            countAnimator = AnimatorSet()
            countAnimator?.playTogether(scaleXAnim, scaleYAnim)

            countAnimator?.setDuration(800)
            countAnimator?.interpolator = AccelerateDecelerateInterpolator()
            countAnimator?.addListener(object :AnimatorListenerAdapter(){

                override fun onAnimationStart(animation: Animator) {
                    if (mBinding.tvHeartCount.text.toString() != "X$heartCount"){
                        mBinding.tvHeartCount.text = FontUtils.setFont("Gilroy-Bold.ttf", "X$heartCount")
                    }
                    mBinding.tvHeartCount.setTextColor(ResourceUtils.getColor(R.color.gold_media_chat_heart_count))
                }

                override fun onAnimationEnd(animation: Animator) {
                    mBinding.tvHeartCount.setTextColor(ResourceUtils.getColor(R.color.white))
                }
            })
        }
        countAnimator?.start()
    }

    /**
     * Starts at most one rise at a time: it does nothing while the wave is rising or the queue is
     * empty, and the rise-finished callback calls it again. After taking the last target, it
     * animates the count if the shown text lags behind heartCount.
     */
    @Synchronized
    fun playNextProgress() {
        if (waveHelper.isRising() || progressAnimQueue.isEmpty()) {
            return
        }
        val progress = progressAnimQueue.poll()
        waveHelper.riseProgressInAnim(convertProgress(progress))
        if (progressAnimQueue.isEmpty()){
            if (heartCount > 0 && mBinding.tvHeartCount.text.toString() != "X$heartCount") {
                playCountAnimation()
            }
        }
    }

    fun release() {
        waveHelper.release()
    }

    fun setCurIntimacy(value: Int?, withAnim: Boolean = true) {
        // Null values, and values not above the stored intimacy, are ignored. Example with
        // fullThreshold 100, heartCount 0 and value 250: level is 2 and remainder is 50.
        if (value != null && value > intimacy) {
            intimacy = value
            val level = intimacy / fullThreshold
            val remainder = intimacy % fullThreshold
            if (withAnim) {
                // 填充动画
                if (level > heartCount) {
                    // Each new heart queues a full fill then an empty one, at most five cycles, so
                    // the example queue becomes 100, 0, 100, 0, 50. heartCount still takes the
                    // whole level even when the cap drops cycles.
                    val diff = (level - heartCount).coerceAtMost(5)
                    for (i in 1..diff) {
                        progressAnimQueue.add(fullThreshold)
                        progressAnimQueue.add(0)
                    }
                    heartCount = level
                }
                if (remainder > 0) {
                    progressAnimQueue.add(remainder)
                }
                playNextProgress()
            } else {
                // Without animation the count text is set directly, and the wave jumps to the
                // remainder level through a posted call.
                if (level > heartCount) {
                    mBinding.tvHeartCount.text = FontUtils.setFont("Gilroy-Bold.ttf", "X$level")
                    heartCount = level
                }
                post {
                    waveHelper.setProgress(convertProgress(remainder))
                }
            }
        }
    }

    /**
     * 设置展示参数
     */
    fun setParams(fullThreshold: Int?) {
        if (fullThreshold != null && fullThreshold > 0) {
            this.fullThreshold = fullThreshold
        }
    }
}
