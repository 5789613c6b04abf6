/*
 * Base class for main tab fragments that set up a shared toolbar once the view exists: initView
 * calls initTitle, which finds the toolbar inside mRootView and sets the title from getTitle. It
 * shows the right icon only when getToolRightIconResId is positive and sends its clicks to the
 * subclass's onClick, then fills the right container from toolRightView. Subclasses override these
 * three hooks, and refreshNaviRight only has an effect once initTitle has found the container.
 */
package com.pelrotia.moremo.biz.home.main.view

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.growingio.android.sdk.autoburry.VdsAgent
import com.talvetra.moremo.base.mvp.BaseMVPFragment
import com.talvetra.moremo.base.mvp.BasePresenter
import com.pelrotia.moremo.R
import app.util3.ResourceUtils as ValueUtils
import app.util3.StatusBarUtils

/**
 * <pre>
 * description : main tab fragment基类
 * </pre>
 */
abstract class MainTabFragment<Presenter : BasePresenter<*, *>> : BaseMVPFragment<androidx.viewbinding.ViewBinding, Presenter>(),
    View.OnClickListener {

    var titleTv: TextView? = null
    var titleRightIv: ImageView? = null
    var titleRightLl: LinearLayout? = null

    open fun getTitle(): String? = null

    open fun getToolRightIconResId(): Int = 0

    open val toolRightView: View?
        get() = null

    override fun initView() {
        initTitle()
    }


    /**
     * 初始化标题栏
     */
    private fun initTitle() {
        // Returns quietly when there is no root view or toolbar, leaving the three view fields
        // null so later refreshNaviRight calls do nothing.
        val rootView = mRootView ?: return
        val toolBarLayout = rootView.findViewById<ViewGroup>(R.id.toolbar) ?: return

        titleTv = toolBarLayout.findViewById(R.id.tv_title)
        titleRightIv = toolBarLayout.findViewById(R.id.iv_tool_right)
        titleRightLl = toolBarLayout.findViewById(R.id.ll_tool_container)
        titleTv?.text = ValueUtils.checkValue(getTitle())
        if (getToolRightIconResId() > 0) {
            titleRightIv?.run {
                setImageResource(getToolRightIconResId())
                visibility = View.VISIBLE
                setOnClickListener(this@MainTabFragment)
            }
        } else {
            titleRightIv?.visibility = View.GONE
        }
        refreshNaviRight()

        // Top padding equal to the status bar height keeps the toolbar content below the status
        // bar.
        toolBarLayout.setPadding(0, StatusBarUtils.getStatusBarHeight(this.activity), 0, 0)
    }


    /**
     * 更新toolbar中右边自定义view
     * 需要更新右侧自定义view时调用
     */
    fun refreshNaviRight() {
        titleRightLl?.run {
            // Clearing first means a repeated call replaces the custom view instead of stacking
            // copies.
            removeAllViews()
            val rightView = toolRightView
            rightView?.run {
                addView(this)
            }
            val rightVisibility = if (rightView == null) View.GONE else View.VISIBLE
            visibility = rightVisibility
            VdsAgent.onSetViewVisibility(this, rightVisibility)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
