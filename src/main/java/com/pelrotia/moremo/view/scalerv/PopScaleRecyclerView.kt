/*
 * Shows a row of overlapping items that advances by itself and ignores touches. Sizes come from
 * initDefaults or initConfig. setAdapterData then sizes the view and installs the layout manager,
 * decoration and scroll listener. circleRun keeps calling next until stop or detaching clears
 * isRunning.
 */
package com.pelrotia.moremo.view.scalerv

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.animation.DecelerateInterpolator

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.talvetra.momo.flashchat.weight.scalerv.OverlapLinearLayoutManager

import app.session.util.ScreenUtils
import app.device.executor.HandlerHelper as HandlerUtils
import app.base.widget.scale.recycler.view.OverlapItemDecoration
import app.base.widget.scale.recycler.view.ScaleAdapter
import app.base.widget.scale.recycler.view.ScaleScrollListener

class PopScaleRecyclerView : RecyclerView {
    private var itemSize = 0
    private var overlapSize = 0
    private var columnCount = 0
    var isRunning = false
        private set

    constructor(context: Context) : super(context) {
        initDefaults()
    }

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : super(context, attrs) {
        initDefaults()
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Returning false drops every touch, so neither this list nor its items react to the user.
        return false
    }

    val totalWidth: Int
        get() = (columnCount + 2) * itemSize - (columnCount + 1) * overlapSize

    /**
     * Also run by both constructors; initConfig overrides these values, and it must run before
     * setAdapterData for the layout to use them.
     */
    fun initDefaults() {
        itemSize = ScreenUtils.getPixels(50f)
        overlapSize = ScreenUtils.getPixels(13f)
        columnCount = 5
    }

    fun setupLayout() {
        val totalWidth: Int = this.totalWidth
        // Needs layoutParams to exist already, e.g. from inflation or from being added to a
        // parent.
        layoutParams.width = totalWidth
        val layoutManager =
            OverlapLinearLayoutManager(context)
        setLayoutManager(layoutManager)
        // A second call replaces the decoration and scroll listener that the first one added.
        if (itemDecorationCount > 0) removeItemDecorationAt(0)
        clearOnScrollListeners()
        addItemDecoration(
            OverlapItemDecoration(
                overlapSize
            )
        )
        addOnScrollListener(
            ScaleScrollListener(
                layoutManager,
                totalWidth,
                itemSize,
                overlapSize
            )
        )
    }

    /**
     * 循环滚动
     */
    fun circleRun(delay: Long) {
        HandlerUtils.cancelAllRunnables(this)
        isRunning = true
        next()
        HandlerUtils.postDelayed(this, {
            // The flag is checked when the post runs, so stop() ends the loop even if the post
            // still fires.
            if (isRunning) {
                next()
                circleRun(delay)
            }
        }, delay)
    }

    /**
     * 初始化数据
     *
     * @param itemSize    单item宽度
     * @param overlapSize 叠加的宽度
     * @param colum       列数
     */
    fun initConfig(itemSize: Int, overlapSize: Int, colum: Int) {
        this.itemSize = itemSize
        this.overlapSize = overlapSize
        this.columnCount = colum
    }

    fun next() {
        // Throws if the layout manager is not a LinearLayoutManager, so setupLayout must have run
        // first.
        val linearLayoutManager = this.layoutManager as LinearLayoutManager
        var currentPosition = linearLayoutManager.findFirstVisibleItemPosition()
        var navItem = linearLayoutManager.findViewByPosition(currentPosition)
        // On an empty list the position is -1, no view is found and nothing scrolls.
        if (navItem != null) {
            // 首个可见项几乎已移出时，改为滚动下一项
            if (navItem.right + overlapSize < 2) {
                navItem = linearLayoutManager.findViewByPosition(++currentPosition)
            }
            if (navItem != null) {
                val anim = DecelerateInterpolator()
                // The distance is the item's left edge plus one overlapped step: left -10,
                // itemSize 50 and overlap 13 give 27 px.
                val smoothDistance = navItem.left + itemSize - overlapSize
                smoothScrollBy(smoothDistance, 0, anim, 900)
            }
        }
    }

    override fun onDetachedFromWindow() {
        // Stopping on detach keeps the loop from running against a detached view.
        stop()
        super.onDetachedFromWindow()
    }

    fun stop() {
        isRunning = false
        HandlerUtils.cancelAllRunnables(this)
    }

    fun setAdapterData(adapter: ScaleAdapter<*, *>) {
        // setupLayout runs on every call and replaces the decoration and scroll listener each
        // time.
        setupLayout()
        adapter.setItemSize(itemSize)
        setAdapter(adapter)
    }

}
