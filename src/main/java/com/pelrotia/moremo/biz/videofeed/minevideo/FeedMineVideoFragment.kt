/*
 * Hosts the own-video feed. It forwards delete requests to its presenter and turns pull-to-refresh
 * off.
 */
package com.pelrotia.moremo.biz.videofeed.minevideo

import com.pelrotia.moremo.biz.videofeed.feed.BaseVideoFeedFragment

class FeedMineVideoFragment : BaseVideoFeedFragment<FeedMineVideoPresenter>(),
    FeedMineVideoContract.View {

    fun deleteCurVideo(){
        mPresenter.deleteCurVideo()
    }

    override fun initView() {
        super.initView()
        // Runs after the base setup so it overrides whatever refresh state that setup left; the
        // other-user feed turns refresh on instead.
        mBinding.refreshLayout.isEnabled = false
    }

}
