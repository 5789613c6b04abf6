/*
 * Base for a main tab with a single title: initTitle shows getTitle's text, and the hide and
 * resume callbacks time how long the page was away, calling onDataOverdue when that exceeds
 * dataValidDuration.
 */
package com.pelrotia.moremo.biz.home.main.view

import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.util3.ResourceUtils
import com.galravan.mdlog.MDLog
import com.talvetra.moremo.base.mvp.BasePresenter
import com.pelrotia.moremo.R

/**
 * 一级tab只有单个子项的Fragment
 */
abstract class SingleTabFragment<Binding : ViewBinding, Presenter : BasePresenter<*, *>> :
    BaseMainTabFragment<Binding, Presenter>() {
    var titleTv: TextView? = null
    private var lastHiddenTime: Long = 0

    override fun initTitle() {
        titleTv = mRootView?.findViewById(R.id.tv_title)

        titleTv?.text = ResourceUtils.checkValue(getTitle())
    }

    open fun getTitle(): String? {
        return null
    }

    override fun onPageHidden() {
        super.onPageHidden()
        lastHiddenTime = System.currentTimeMillis()
    }

    override fun onPageResume() {
        super.onPageResume()
        // With the default Long.MAX_VALUE this never passes; since lastHiddenTime starts at 0, a
        // subclass with a short duration also gets onDataOverdue on its first resume.
        if (System.currentTimeMillis() - lastHiddenTime > dataValidDuration()) {
            MDLog.d("SingleTabFragment", "${javaClass.simpleName}:onDataOverdue")
            onDataOverdue()
        }
    }

    open fun dataValidDuration(): Long {
        return Long.MAX_VALUE
    }

    open fun onDataOverdue() {
    }
}
