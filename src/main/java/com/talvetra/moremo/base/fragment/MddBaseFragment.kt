/*
 * Fragment base that turns hidden changes, visibility hints, resume and stop into onPageResume and
 * onPageHidden callbacks. It calls onLazyInit once, on the first onResume while the fragment is
 * not hidden. isVisiable holds the last hidden or hint state and decides whether onResume repeats
 * onPageResume. Default page-view data is named after the runtime class.
 */
package com.talvetra.moremo.base.fragment

import androidx.fragment.app.Fragment
import com.talvetra.mmstatistics.event.PVEvent
import common.kit.stats.page.PVHelper

/**
 * fragment 的基类，目前有个重要的用法，重写了懒加载的方法，只在第一个 view 显示的时候显示
 */
abstract class MddBaseFragment : Fragment(), PVEvent.PVPageProvider {

    /**是否对当前用户可见*/
    var isVisiable: Boolean = false

    /**是否已经加载过数据*/
    private var isLoaded: Boolean = false

    /**子类可以用此方法，当第一次 view 显示的时候加载数据*/
    open fun onLazyInit() {

    }

    open fun onPageResume() {
    }

    open fun onPageHidden() {
    }

    fun backgroundAlpha(bgAlpha: Float) {
        val lp = activity?.window?.attributes
        lp?.alpha = bgAlpha // 0.0 全透明 1.0 不透明

        activity?.window?.attributes = lp
    }

    override fun getPVExtra(): Map<String, String>? {
        return null
    }

    override fun isContainer(): Boolean {
        return false
    }

    override fun isCustomLifecycle(): Boolean {
        return false
    }

    override fun getPVPage(): PVHelper.PVPage {
        return PVHelper.PVPage(javaClass.simpleName, null, null)
    }

    fun getTaskTag(): Any {
        // The class name joined with the instance hash code.
        return javaClass.name + hashCode()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            isVisiable = true
            onPageResume()
        } else {
            isVisiable = false
            onPageHidden()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs only after a show event has set isVisiable; it starts false, so a fragment that was
        // never hidden or hinted gets no onPageResume from resume.
        if (isVisiable) {
            onPageResume()
        }
        if (!isLoaded && !isHidden) {
            onLazyInit()
            isLoaded = true
        }
    }

    override fun onStop() {
        super.onStop()
        // Called on every stop, whatever isVisiable holds.
        onPageHidden()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            isVisiable = true
            onPageResume()
        } else {
            isVisiable = false
            onPageHidden()
        }
    }
}
