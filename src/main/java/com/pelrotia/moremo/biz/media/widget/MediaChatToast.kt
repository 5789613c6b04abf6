/*
 * Shows a rounded tip bar with text and an optional left icon, and hides it after a delay. When
 * show() is called on a hidden bar, it makes the bar visible, fills it and schedules
 * dismissRunnable. On a visible bar it blinks the alpha instead and swaps in the new content
 * during the blink. Every show first cancels the pending dismissal and records a
 * "video_chat_tip_show" event with the content.
 */
package com.pelrotia.moremo.biz.media.widget

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import app.util3.StringUtils
import app.session.util.ScreenUtils
import com.talvetra.momo.android.view.RoundCornerLinearLayout
import com.pelrotia.moremo.biz.media.enitity.MediaChatToastBean
import com.pelrotia.moremo.databinding.LayoutMediaChatToastBinding
import com.pelrotia.moremo.statistics.StasticsUtils
import com.pelrotia.moremo.statistics.entity.GIOParams
import com.pelrotia.moremo.utils.ImageLoaderHelper
import kotlin.math.absoluteValue

class MediaChatToast @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RoundCornerLinearLayout(context, attrs, defStyleAttr) {

    private var alphaAnimator: ObjectAnimator? = null
    // Bean whose content is applied while the blink animation runs
    private var blinkToastBean: MediaChatToastBean? = null
    private val dismissRunnable = Runnable {
        visibility = View.GONE
    }

    init {
        init()
    }

    private lateinit var mBinding: LayoutMediaChatToastBinding

    fun init() {
        gravity = Gravity.CENTER_VERTICAL
        val padding = ScreenUtils.dpToPx(10f)
        setPadding(padding, padding, padding, padding)
        mBinding = LayoutMediaChatToastBinding.inflate(LayoutInflater.from(context), this)
        // Closing by hand also drops the pending dismissal.
        mBinding.ivClose.setOnClickListener {
            visibility = View.GONE
            removeCallbacks(dismissRunnable)
        }
    }

    fun show(toastBean: MediaChatToastBean?) {
        toastBean ?: return
        removeCallbacks(dismissRunnable)
        if (visibility == View.VISIBLE) {
            playBlinkAnimation(toastBean)
        } else {
            visibility = View.VISIBLE
            setContentAndDismissDelay(toastBean)
        }
        StasticsUtils.track("video_chat_tip_show", GIOParams().put("title", toastBean.content))
    }

    private fun setContentAndDismissDelay(toastBean: MediaChatToastBean) {
        mBinding.tvContent.setText(toastBean.content)
        if (StringUtils.isEmpty(toastBean.leftImg)) {
            mBinding.ivLeftIcon.visibility = View.GONE
        } else {
            mBinding.ivLeftIcon.visibility = View.VISIBLE
            ImageLoaderHelper.loadImage(toastBean.leftImg, mBinding.ivLeftIcon)
        }
        // showTime is in seconds and defaults to 5 when null, so a showTime of 3 schedules hiding
        // after 3000 ms.
        postDelayed(dismissRunnable, (toastBean.showTime ?: 5) * 1000L)
    }

    fun playBlinkAnimation(toastBean: MediaChatToastBean) {
        if (visibility != View.VISIBLE) {
            return
        }
        blinkToastBean = toastBean
        // The animator and its listener are built once. The listener reads blinkToastBean rather
        // than the argument, so later blinks apply the newest bean.
        if (alphaAnimator == null) {
            alphaAnimator = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f, 1f)
            alphaAnimator?.duration = 500
            alphaAnimator?.addUpdateListener {
                val alphaValue = it?.animatedValue as? Float ?: 1f
                // The bean is applied on any frame where alpha is below 0.1 or exactly 1, and each
                // application posts the dismiss timer again.
                if ((alphaValue - 0f).absoluteValue < 0.1f || alphaValue == 1f) {
                    blinkToastBean?.let { bean -> setContentAndDismissDelay(bean) }
                }
            }
        }
        alphaAnimator?.start()
    }
}
