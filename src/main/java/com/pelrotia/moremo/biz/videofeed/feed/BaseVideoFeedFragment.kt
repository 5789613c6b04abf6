/*
 * Hosts the video feed list inside a pull-to-refresh layout and implements the view side of the
 * feed contract for presenter P. A pull calls the presenter's loadData with LOAD_REFRESH and jumps
 * to the top, and reaching the end of the list calls it with LOAD_MORE. The presenter answers
 * through the show, complete and failed methods here. Data counts as stale after three minutes,
 * which triggers another refresh.
 */
package com.pelrotia.moremo.biz.videofeed.feed

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.pelrotia.moremo.biz.home.main.view.SingleTabFragment
import com.pelrotia.moremo.biz.videofeed.bean.VideoFeedBean
import com.pelrotia.moremo.biz.videofeed.feed.recyclerview.VideoPlayRecyclerView
import com.pelrotia.moremo.databinding.FragmentVideoFeedBinding
import com.pelrotia.moremo.view.pulltorefresh.MomoPullRefreshLayout
import com.pelrotia.moremo.view.recyclerview.LoadMoreRecyclerView

open class BaseVideoFeedFragment<P : BaseVideoFeedPresenter> :
    SingleTabFragment<FragmentVideoFeedBinding, P>(), VideoFeedContract.View {

    /**
     * Copied into the adapter only inside setAdapter, so it must be set before the presenter hands
     * over the adapter.
     */
    var videoStatusCallback: VideoStatusCallback? = null

    companion object {
        const val LOAD_REFRESH = 0
        const val LOAD_MORE = 1
    }

    override fun initListener() {
        mBinding.refreshLayout.setOnRefreshListener(object : MomoPullRefreshLayout.RefreshListener {
            override fun onRefresh(direction: Int) {
                // The cast skips the scroll when ryVideo is not a VideoPlayRecyclerView.
                mPresenter?.loadData(LOAD_REFRESH)
                (mBinding.ryVideo as? VideoPlayRecyclerView)?.scrollToPosition(0)
            }
        })
        mBinding.ryVideo.setOnLoadMoreListener(object : LoadMoreRecyclerView.OnLoadMoreListener {
            override fun loadMore() {
                mPresenter?.loadData(LOAD_MORE)
            }
        })
    }

    override fun initView() {
        super.initView()
        // With no item animator, list updates appear without change animations.
        mBinding.ryVideo.itemAnimator = null
    }

    override fun showRefreshingView() {
        mBinding.refreshLayout.setRefreshing(true)
    }

    override val baseActivity: FragmentActivity?
        get() = activity

    override fun completeLoadMore() {
        mBinding.ryVideo.setLoadMoreComplete()
    }

    override fun loadMoreFailed() {
        mBinding.ryVideo.setLoadMoreFailed()
    }

    override fun showLoadMoreStart() {
        mBinding.ryVideo.setLoadMoreStart()
    }

    override fun scrollToTop() {
        mBinding.ryVideo.scrollToPosition(0)
    }

    override fun scrollBy(offset: Int) {
        mBinding.ryVideo.smoothScrollBy(0, offset)
    }

    override fun setAdapter(adapter: VideoFeedAdapter?) {
        mBinding.ryVideo.adapter = adapter
        adapter?.videoStatusCallback = videoStatusCallback
    }

    override fun completeRefresh() {
        mBinding.refreshLayout.setRefreshing(false)
    }

    override fun dataValidDuration(): Long {
        // 3 * 60 * 1000 = 180000 ms.
        return (3 * 60 * 1000).toLong()
    }

    override fun onDataOverdue() {
        super.onDataOverdue()
        mPresenter.loadData(BaseVideoFeedFragment.LOAD_REFRESH)
    }

    // 此页面不处理点击
    override fun onClick(view: View?) {
    }

    /**
     * Receives a feed item when it is selected, resumed or paused; setAdapter passes it on to the
     * adapter.
     */
    interface VideoStatusCallback {
        fun onVideoSelected(item: VideoFeedBean?)
        fun resume(item: VideoFeedBean?)
        fun pause(item: VideoFeedBean?)
    }
}
