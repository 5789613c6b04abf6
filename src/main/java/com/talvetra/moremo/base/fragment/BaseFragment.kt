/*
 * Base fragment that forwards lifecycle and visibility changes to VdsAgent, tracks whether it is
 * resumed, and runs onLazyInit once on the first resume while not hidden. It supplies default
 * PVEvent.PageHelper data: a page node named after the concrete class, no extras, and neither
 * container nor custom lifecycle.
 */
package com.talvetra.moremo.base.fragment

import android.view.WindowManager
import androidx.annotation.CallSuper
import androidx.fragment.app.Fragment
import stats.event.BaseEvent
import com.galravan.mdlog.MDLog
import com.growingio.android.sdk.autoburry.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented
import com.talvetra.mmstatistics.event.PVEvent

/**
 * fragment基类
 */
@Instrumented
abstract class BaseFragment : Fragment(), PVEvent.PageHelper {

    /**
     * True between onResume and onPause. It does not follow onHiddenChanged.
     */
    @JvmField
    var isVisiable: Boolean = false
    /**
     * Ensures onLazyInit runs at most once per instance.
     */
    private var isLoaded = false

    open fun onLazyInit() { // 懒加载
    }

    override fun onResume() {
        VdsAgent.onFragmentResume(this)
        super.onResume()
        isVisiable = true
        onPageResume()
        // A hidden fragment that resumes skips lazy init. It only runs on a later resume while
        // shown, since onHiddenChanged never triggers it.
        if (!isLoaded && !isHidden) {
            onLazyInit()
            isLoaded = true
        }
    }

    override fun onPause() {
        VdsAgent.onFragmentPause(this)
        super.onPause()
        isVisiable = false
        onPageHidden()
    }

    @CallSuper
    open fun onPageResume() {
        MDLog.d("BaseFragment", "onPageResume:" + getTaskTag())
    }

    @CallSuper
    open fun onPageHidden() {
        MDLog.d("BaseFragment", "onPageHidden:" + getTaskTag())
    }

    /**
     * Changes the whole activity window's alpha, e.g. 0.5f dims it to half and 1f restores it.
     * Does nothing when the fragment is not attached.
     */
    fun backgroundAlpha(bgAlpha: Float) {
        val lp: WindowManager.LayoutParams? = activity?.window?.attributes
        lp?.alpha = bgAlpha
        activity?.window?.attributes = lp
    }

    override fun getPVPage(): BaseEvent.PageNode = BaseEvent.PageNode(javaClass.simpleName, null, null)

    override fun getPVExtra(): Map<String, String>? = null

    override fun isContainer(): Boolean {
        return false
    }

    override fun isCustomLifecycle(): Boolean {
        return false
    }

    /**
     * Class name plus hashCode, e.g. "pkg.MyFragment:12345678", so two instances of one class log
     * apart.
     */
    fun getTaskTag(): Any {
        return this.javaClass.name + ":" + this.hashCode();
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        VdsAgent.onFragmentHiddenChanged(this, hidden)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser)
    }
}
