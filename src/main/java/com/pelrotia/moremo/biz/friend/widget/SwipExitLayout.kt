/*
 * Wraps a preview page so a vertical drag moves it with the finger and fades the window
 * background. On release it either slides the page out and notifies a listener, or springs it
 * back. onInterceptTouchEvent takes over gestures that are clearly vertical. onTouchEvent fixes a
 * direction on the first move, tracks the drag and decides what to do on release. The faded
 * drawable is the activity's decor background, captured in onFinishInflate and shared by the drag,
 * restore and exit paths.
 */
package com.pelrotia.moremo.biz.friend.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

import com.pelrotia.moremo.R

import app.util3.ResourceUtils

import kotlin.math.abs

class SwipExitLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    enum class ScrollDirection {
        VERTICAL, HORIZONTAL, NONE
    }

    private var downX = 0f
    private var downY = 0f
    private var mScrollListener: LayoutCloseListener? = null
    private var direction = ScrollDirection.NONE

    //上下滑动退出
    private var isDraggingDown = false

    /**
     * Decor view background whose alpha follows how far the layout has moved. It is null when the
     * layout is not hosted in an Activity.
     */
    private var mBackground: Drawable? = null

    private val animDuration: Long = 400

    fun interface LayoutCloseListener {
        fun onLayoutClosed()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        if (context is Activity) {
            (context as Activity).window.decorView.setBackgroundColor(
                ResourceUtils.getColor(R.color.friend_pic_preview_color)
            )
            mBackground = (context as Activity).window.decorView.background
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.rawX
                downY = ev.rawY
            }
            MotionEvent.ACTION_MOVE -> {
                // Intercepts only when vertical travel exceeds horizontal travel by more than 50
                // px. For example, dx 30 with dy 90 is taken, while dx 30 with dy 70 is left to
                // the children.
                if (abs(ev.rawX - downX) + 50 < abs(ev.rawY - downY)) { //如果Y方向滑动距离大于X方向就进行拦截，自己执行onTouchEvent
                    return true
                }
            }
        }
        return false
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.rawX
                downY = event.rawY
            }
            MotionEvent.ACTION_MOVE -> {
                val xMoveDelta = event.rawX - downX
                val yMoveDelta = event.rawY - downY
                // The direction is fixed on the first move and kept until ACTION_UP resets it.
                if (direction == ScrollDirection.NONE) {
                    direction =
                        if (abs(xMoveDelta) > abs(yMoveDelta)) ScrollDirection.HORIZONTAL
                        else ScrollDirection.VERTICAL
                }
                if (direction == ScrollDirection.VERTICAL) {
                    // True when the finger has moved up or not at all. The exit animation uses it
                    // to leave upward.
                    isDraggingDown = yMoveDelta <= 0
                    translationY = yMoveDelta
                    // Alpha falls linearly with distance. For a 1000 px height, a 200 px drag
                    // gives 255 * 0.8 = 204.
                    mBackground?.alpha = (255 * (1 - abs(yMoveDelta) / height)).toInt()
                }
            }
            MotionEvent.ACTION_UP -> {
                if (direction == ScrollDirection.VERTICAL) {
                    /** 手指抬起时，在满足条件下退出，否则恢复位置  */
                    if (abs(translationY) > height / 5) {
                        layoutExitAnim(true)
                    } else {
                        restoreLayout()
                    }
                }
                direction = ScrollDirection.NONE
            }
        }
        return true
    }

    fun restoreLayout() {
        val animator = ObjectAnimator.ofFloat(this, "translationY", translationY, 0f)
        animator.setDuration(100).start()
        // Alpha is reset at once rather than animated along with the 100 ms slide back.
        mBackground?.alpha = 255
    }

    fun layoutExitAnim(isFingerScroll: Boolean) {
        // A finger exit continues from the current offset off the side it was dragged toward.
        // Otherwise the layout slides down from 0 by its full height.
        val animator: ObjectAnimator = if (isFingerScroll) {
            ObjectAnimator.ofFloat(
                this, "translationY", translationY, if (isDraggingDown) (-height).toFloat() else height.toFloat()
            )
        } else {
            ObjectAnimator.ofFloat(this, "translationY", 0f, height.toFloat())
        }
        animator.addListener(object : AnimatorListenerAdapter() {
            // The listener is called only after the animation ends, with the background fully
            // transparent.
            override fun onAnimationEnd(animation: Animator) {
                mBackground?.alpha = 0
                mScrollListener?.onLayoutClosed()
            }
        })
        animator.addUpdateListener { mBackground?.alpha = (255 * (1 - abs(translationY) / height)).toInt() }
        animator.duration = animDuration
        animator.start()
    }

    /**监听关闭 */
    fun setLayoutScrollListener(listener: LayoutCloseListener) {
        mScrollListener = listener
    }
}
