/*
 * Base for main tab fragments that configure a toolbar inside the root view. initView runs
 * initBarView, which calls the subclass hook initTitle, shows or hides the right icon per
 * getToolRightIconResId, and pads the toolbar by the status bar height. The right container is
 * filled by addToolRightView and emptied by clearToolRightViews; both keep its visibility matched
 * to its child count and report it to VdsAgent.
 */
package com.pelrotia.moremo.biz.home.main.view

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import app.util3.StatusBarUtils
import com.growingio.android.sdk.autoburry.VdsAgent
import com.talvetra.moremo.base.mvp.BaseMVPFragment
import com.talvetra.moremo.base.mvp.BasePresenter
import com.pelrotia.moremo.R

/**
 * 子tab的基类
 *
 */
abstract class BaseMainTabFragment<Binding : ViewBinding, Presenter : BasePresenter<*, *>> :
    BaseMVPFragment<Binding, Presenter>(), View.OnClickListener {

    private var titleRightLl: LinearLayout? = null
    var titleRightIv: ImageView? = null

    /**
     * Return a drawable resource id to show the right icon, whose clicks then go to this
     * fragment's onClick; zero or less hides it.
     */
    open fun getToolRightIconResId(): Int {
        return 0
    }

    open fun initTitle() {}

    private fun initBarView() {
        val root = mRootView ?: return
        // Without a root view or toolbar nothing below runs, not even initTitle, and the right
        // views stay null, so the add and clear methods do nothing.
        val toolbarLayout = root.findViewById<ViewGroup>(R.id.toolbar) ?: return
        initTitle()
        titleRightIv = toolbarLayout.findViewById(R.id.iv_tool_right)
        titleRightLl = toolbarLayout.findViewById(R.id.ll_tool_container)
        if (getToolRightIconResId() > 0) {
            titleRightIv?.let {
                it.setImageResource(getToolRightIconResId())
                it.visibility = View.VISIBLE
                it.setOnClickListener(this)
            }
        } else {
            titleRightIv?.visibility = View.GONE
        }

        //设置padding
        toolbarLayout.setPadding(
            0, StatusBarUtils.getStatusBarHeight(activity), 0, 0
        )
    }

    fun addToolRightView(view: View?) {
        titleRightLl?.let {
            view?.let { _ ->
                it.addView(view)
            }
            val visibility = if (it.childCount > 0) View.VISIBLE else View.GONE
            it.visibility = visibility
            VdsAgent.onSetViewVisibility(it, visibility)
        }
    }

    fun clearToolRightViews() {
        titleRightLl?.let {
            it.removeAllViews()
            it.visibility = View.GONE
            VdsAgent.onSetViewVisibility(it, View.GONE)
        }
    }

    override fun initView() {
        //初始化下标题栏
        initBarView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
