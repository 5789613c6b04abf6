/*
 * Hosts the location search screen, where each edit to the input refreshes the list from the start
 * and reaching the end of the list appends the next page. Both paths go through
 * LocationSelectViewModel.loadData. The view model owns the adapter and the paging offset, while
 * the activity keeps only the current keyword and passes load-more completion back to the recycler
 * view.
 */
package com.pelrotia.moremo.biz.friend.mvvm.view

import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.session.util.ScreenUtils
import com.talvetra.moremo.base.mvvm.BaseMVVMActivity
import com.pelrotia.moremo.biz.friend.mvvm.viewmodel.LocationSelectViewModel
import com.pelrotia.moremo.databinding.ActivityLocationSelectBinding
import com.pelrotia.moremo.view.recyclerview.LoadMoreRecyclerView
import com.pelrotia.moremo.view.recyclerview.layoutmanager.LinearLayoutManagerWithSmoothScroller

class LocationSelectActivity : BaseMVVMActivity<ActivityLocationSelectBinding, LocationSelectViewModel>() {

    /**
     * Holds the keyword from the latest edit, which load-more reuses so that appended pages match
     * the refreshed list.
     */
    private var curKeyword: String = ""

    override fun initListener() {
        mBinding.toolBar.setLeftTitleClickListener { finish() }
        mBinding.etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                curKeyword = s.toString()
                // Every keystroke triggers a refresh (type 0) with the full current text, which
                // resets the view model's offset to 0.
                mViewModel.loadData(0, curKeyword)
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })

        mBinding.ryComments.setOnLoadMoreListener(object : LoadMoreRecyclerView.OnLoadMoreListener {
            override fun loadMore() {
                // Type 1 continues from the view model's current offset with the same keyword.
                mViewModel.loadData(1, curKeyword)
            }
        })
    }

    override fun initView() {
        super.initView()
        mBinding.etInput.clearFocus()
        mBinding.ryComments.layoutManager = LinearLayoutManagerWithSmoothScroller(this)
        mBinding.ryComments.itemAnimator = null
        mBinding.ryComments.adapter = mViewModel.adapter
        // Fires after each page that returned a list and ends the recycler view's load-more state.
        mViewModel.completeLoadMoreLiveData.observe(this, Observer { mBinding.ryComments.setLoadMoreComplete() })

        mBinding.ryComments.setOnLoadMoreListener(object : LoadMoreRecyclerView.OnLoadMoreListener {
            override fun loadMore() {
                mViewModel.loadData(1, curKeyword)
            }
        })

        mBinding.ryComments.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Any scroll state change, including a scroll coming to rest, hides the soft
                // keyboard.
                ScreenUtils.hideInputMethod(this@LocationSelectActivity)
            }
        })
    }

}
