/*
 * Shows one moment together with its comments. The moment is identified by the MID extra, or by
 * the mid of the serialized MOMENT_DATA item when MID is absent. With a blank id, the screen shows
 * a toast and closes. Otherwise, any passed item goes to the presenter for preloading before
 * loadData fetches the moment by id. Scrolling to the end asks the presenter for more comments,
 * and the outcome comes back through the load-more callbacks.
 */
package com.pelrotia.moremo.biz.friend.view

import com.talvetra.moremo.base.mvp.BaseMVPActivity
import com.pelrotia.moremo.biz.friend.bean.FriendMomentResponse
import com.pelrotia.moremo.biz.friend.contract.FriendDetailContract
import com.pelrotia.moremo.biz.friend.presenter.FriendDetailPresenter
import com.pelrotia.moremo.databinding.ActivityFriendDetailBinding
import com.pelrotia.moremo.view.recyclerview.layoutmanager.LinearLayoutManagerWithSmoothScroller
import app.util3.StringUtils
import toast.ToastUtils
import app.recycler.adapter.ItemAdapter as RecyclerAdapter

class FriendDetailActivity : BaseMVPActivity<ActivityFriendDetailBinding, FriendDetailPresenter>(), FriendDetailContract.View {
    private var itemData: FriendMomentResponse.ItemData? = null
    private var mid: String? = null

    override fun init() {
        itemData = intent.getSerializableExtra(MOMENT_DATA) as FriendMomentResponse.ItemData?
        mid = intent.getStringExtra(MID)
        // An explicit MID takes priority over the item's own mid.
        if (mid == null) {
            mid = itemData?.mid
        }
    }

    override fun setAdapter(adapter: RecyclerAdapter) {
        mBinding.ryContent.adapter = adapter
    }

    override fun loadMoreFailed() {
        mBinding.ryContent.setLoadMoreFailed()
    }

    override fun completeLoadMore() {
        mBinding.ryContent.setLoadMoreComplete()
    }

    override fun showLoadMoreStart() {
        mBinding.ryContent.setLoadMoreStart()
    }

    override fun initListener() {
        // No request is made while mid is null.
        mBinding.ryContent.setOnLoadMoreListener {
            mid?.let {
                mPresenter.loadCommentList(it)
            }
        }

        mBinding.toolBar.setOnLeftIconClickListener {
            finish()
        }
    }

    override fun initView() {
        super.initView()
        if (StringUtils.isBlank(mid)) {
            ToastUtils.show("该朋友圈暂时不可见")
            finish()
        } else {
            itemData?.let {
                mPresenter.preLoadData(it)
            }
            mid?.let {
                mPresenter.loadData(it)
            }
        }
        mBinding.ryContent.layoutManager = LinearLayoutManagerWithSmoothScroller(this)
        // Clearing the item animator means adapter updates appear without change animations.
        mBinding.ryContent.itemAnimator = null

        mPresenter.initAdapter()
    }


    companion object {

        //点击Item传的实体
        const val MOMENT_DATA: String = "MOMENT_DATA"
        const val MID: String = "MID"
    }
}
