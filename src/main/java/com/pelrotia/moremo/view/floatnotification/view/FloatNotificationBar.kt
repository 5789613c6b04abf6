/*
 * Shows one content view that slides in from above and can be dragged up to dismiss. openContent
 * and closeContent animate its translationY through animateContent. A lazy ViewDragHelper, fed by
 * the touch overrides, drives drags and on release either closes the content or springs it back.
 * The shared animating flag blocks new animations and drag captures while one runs. isOpen and the
 * listener change only when a slide ends, except that opening sets isOpen at once.
 */
package com.pelrotia.moremo.view.floatnotification.view

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout

import androidx.core.view.ViewCompat
import androidx.customview.widget.ViewDragHelper

class FloatNotificationBar :
    FrameLayout {

    constructor(context: Context) : this(context, null)

    constructor(
        context: Context,
        attributeSet: AttributeSet?
    ) : super(context, attributeSet)

    /**
     * Must be assigned first; while it is null, animateContent returns at once and the drag helper
     * captures nothing.
     */
    var mContentView: View? = null

    /**
     * Set true when openContent starts, and false only when a close animation finishes.
     */
    var isOpen: Boolean = false
        private set

    private var animating: Boolean = false

    var listener: StateListener? = null

    interface StateListener {
        fun open()
        fun close()
    }

    private val dragHelperLazy = lazy {
        ViewDragHelper.create(this, object : ViewDragHelper.Callback() {
            override fun tryCaptureView(child: View, pointerId: Int): Boolean {
                return child == mContentView && !animating
            }

            override fun clampViewPositionVertical(child: View, top: Int, dy: Int): Int {
                // The content may move up freely but never below its padded resting top.
                if (top > paddingTop) return paddingTop
                return top
            }

            override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int {
                return paddingLeft
            }

            override fun getViewVerticalDragRange(child: View): Int {
                // A non-zero range lets the helper pass its touch-slop check for vertical drags.
                return mContentView?.measuredHeight ?: 0
            }

            override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
                // How far the content has been dragged up from flush; e.g. height 300, no padding,
                // content bottom at 180 gives 120.
                val jitterThreshold = measuredHeight - (mContentView?.bottom
                    ?: 0) - paddingBottom

                // 拖动超过内容高度的三分之一时关闭，否则回弹打开
                if (jitterThreshold > (mContentView?.height ?: 0) / 3) {
                    // With 120 > 300/3, the content translates from 0 to 120 - 300 = -180, which
                    // with its -120 drag offset puts it fully above the top.
                    slideClose(0, jitterThreshold - measuredHeight + paddingBottom)
                } else {
                    // E.g. a 60 px drag translates the content 60 px down, back to where it rests.
                    slideOpen(0, jitterThreshold)
                }
            }

            override fun onViewPositionChanged(changedView: View, left: Int, top: Int, dx: Int, dy: Int) {

            }
        })
    }
    private val dragHelper: ViewDragHelper by dragHelperLazy

    fun animateContent(open: Boolean, from: Int, to: Int) {
        val childView = mContentView ?: return
        if (animating) return

        // 状态设为执行动画中，避免动画执行过程中触发新一次动画
        animating = true

        val scaleAnimation = ObjectAnimator.ofFloat(childView, "translationY", from.toFloat(), to.toFloat())

        // 根据当前View布局高度以及总体动画时间，设置新的动画时间
        scaleAnimation.duration = computeDuration(from, to, if (open) 500 else 350)

        scaleAnimation.interpolator =
            if (open) DecelerateInterpolator() else LinearInterpolator()
        scaleAnimation.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                // Cleared before notifying, so a listener may start the next slide.
                animating = false

                // A finished close clears isOpen and hides the content whether or not a
                // listener is set.
                if (!open) {
                    isOpen = false
                    mContentView?.visibility = View.GONE
                }
                listener?.let {
                    // 当开启关闭动画执行完成时，通知外部监听者状态变更
                    if (open) {
                        it.open()
                    } else {
                        it.close()
                    }
                }
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }
        })
        scaleAnimation.start()
    }

    fun slideOpen(from: Int, to: Int) { animateContent(true, from, to) }
    fun slideClose(from: Int, to: Int) { animateContent(false, from, to) }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return when (event.action) {
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                // Ending the gesture resets the helper and does not intercept, so children still
                // receive the up event.
                dragHelper.cancel()
                false
            }
            else -> dragHelper.shouldInterceptTouchEvent(event)
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        dragHelper.processTouchEvent(event!!)
        return true
    }

    override fun computeScroll() {
        super.computeScroll()
        if (dragHelper.continueSettling(true)) ViewCompat.postInvalidateOnAnimation(this)
    }

    fun openContent() {
        if (isOpen) return

        mContentView?.visibility = View.VISIBLE
        isOpen = true
        // Starts a full parent height above and eases down to rest, taking 500 ms for that whole
        // height.
        slideOpen(-measuredHeight, 0)
    }

    fun closeContent() {
        if (!isOpen) return

        slideClose(0, -measuredHeight)
    }

    fun computeDuration(from: Int, to: Int, total: Int): Long {
        // Scales the full-height time by the share of height moved: 150 of 300 px with total 350
        // gives 175 ms.
        return (Math.abs(from - to).toFloat() / measuredHeight * total).toLong()
    }
}
