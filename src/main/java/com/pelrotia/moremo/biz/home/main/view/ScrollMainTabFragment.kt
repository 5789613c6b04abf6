/*
 * Extends the tab base with a tab strip bound to a ViewPager. initTitle, run during view setup,
 * links the MomoTabLayout to the pager, builds a TabPagerAdapter from getTabInfos, registers this
 * fragment as page listener and hands each tab item to its matching tab. currentTab follows the
 * page through onPageSelected and scrollToTab.
 */
package com.pelrotia.moremo.biz.home.main.view

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import androidx.viewpager.widget.ViewPager
import app.tabs.model.BaseTabItem
import app.tabs.pager.TabPagerAdapter
import app.ui.tabs.indicator.TabIndicator
import com.google.android.material.tabs.MomoTabLayout
import com.talvetra.framework.view.viewpager.ScrollViewPager
import com.talvetra.moremo.base.mvp.BasePresenter
import com.pelrotia.moremo.R
import java.util.HashMap

/**
 * 支持ViewPager滑动的一级tab的基类
 *
 */
abstract class ScrollMainTabFragment<Binding : ViewBinding, Presenter : BasePresenter<*, *>> :
    BaseMainTabFragment<Binding, Presenter>(), ViewPager.OnPageChangeListener {

    var tabLayout: MomoTabLayout? = null
    var viewPager: ScrollViewPager? = null

    //当前tab index
    private var currentTab: Int = 0
    var tabs: Array<BaseTabItem>? = null

    //当前tab index
    val currTabIndex: Int get() = currentTab

    private var tabsAdapter: TabPagerAdapter? = null
    var fragments: MutableMap<Int, Fragment> = HashMap(2)

    override fun initTitle() {
        tabLayout = mRootView?.findViewById(R.id.tablayout_id)
        viewPager = mRootView?.findViewById(R.id.pagertabcontent)
        tabLayout?.setTabMode(0)
        tabLayout?.setSelectedTabSlidingIndicator(TabIndicator())
        tabLayout?.setupWithViewPager(viewPager)
        //设置ViewPager的滑动事件的监听器
        tabs = getTabInfos()?.let {
            tabsAdapter = TabPagerAdapter(childFragmentManager, it)
            viewPager?.adapter = tabsAdapter
            viewPager?.addOnPageChangeListener(this)
            it
        }
        //设置tab数据
        tabs?.forEachIndexed { index, tabItem ->
            tabLayout?.getTabAt(index)?.setTabInfo(tabItem)
        }
    }

    abstract fun getTabInfos(): Array<BaseTabItem>?

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageSelected(position: Int) {
        currentTab = position
    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    fun scrollToTab(index: Int) {
        val count = tabs?.size ?: 0
        // Out-of-range indices are ignored: with 3 tabs, index 3 returns here while 2 proceeds;
        // currentTab changes at once, before the posted jump runs.
        if (index < 0 || count <= index) return
        currentTab = index
        // Posting runs the unanimated page switch after work already queued on the UI thread.
        viewPager?.post {
            viewPager?.setCurrentItem(index, false)
        }
    }
}
