package com.pelrotia.moremo.biz.friend.presenter

import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus
import com.talvetra.moremo.entity.ApiResponseEntity
import com.pelrotia.moremo.R
import com.pelrotia.moremo.biz.friend.bean.FriendMomentResponse
import com.pelrotia.moremo.biz.friend.contract.FriendContract
import com.pelrotia.moremo.biz.friend.repository.FriendDetailRepository
import com.pelrotia.moremo.biz.friend.repository.FriendRepository
import com.pelrotia.moremo.biz.friend.view.FriendFragment
import com.pelrotia.moremo.biz.home.main.view.LocationRequestFragment
import app.base.mvp.loading.ApiObserver
import app.friend.comment.item.FriendMomentModel
import app.friend.comment.item.NearbyEmptyItem
import app.friend.footer.LoadMoreFooter
import app.recycler.adapter.ItemAdapter as DefaultItemAdapter
import app.samecity.UserUtils
import app.util3.ResourceUtils

/**
 * Pages the moment feed of FriendFragment: the home feed, or one user's moments on the person
 * page. Rows follow the moments published, changed or deleted on other screens.
 */
class FriendPresenter : FriendContract.Presenter<FriendRepository>() {
    private val adapter: DefaultItemAdapter by lazy { DefaultItemAdapter() }
    private val emptyItem = NearbyEmptyItem()
    private val loadMoreFooter = LoadMoreFooter()
    private var offset = 0
    private val size = 20

    override fun onInit() {
        initAdapter()
        initEvent()
    }

    override fun initAdapter() {
        emptyItem.fragment = mView as? LocationRequestFragment<*, *>
        adapter.setEmptyViewModel(emptyItem)
        adapter.setLoadMoreModel(loadMoreFooter)
        mView.setAdapter(adapter)
    }

    private fun isOwnFeed() = mView.pageType == FriendFragment.PAGE_TYPE_HOME || UserUtils.isMySelf(mView.uid)

    private fun findModel(mid: String?): FriendMomentModel? =
        adapter.dataList.firstOrNull { it is FriendMomentModel && it.itemData.mid == mid } as FriendMomentModel?

    private fun initEvent() {
        // Posted by FriendEditPresenter after a publish: the new moment goes on top of the home
        // feed and of the user's own page.
        LiveEventBus.get("EVENT_LOCAL_MOMENT", FriendMomentResponse.ItemData::class.java).observe(this, Observer { itemData ->
            val activity = if (isViewValid) mView.getHomeActivity() else null
            if (itemData != null && activity != null && isOwnFeed()) {
                adapter.addData(0, FriendMomentModel(itemData, 0, activity))
                offset++
                adapter.checkEmptyView()
                mView.scrollToTop()
            }
        })
        LiveEventBus.get(FriendFragment.DELETE_MOMENT_ID, String::class.java).observe(this, Observer { mid ->
            findModel(mid)?.let {
                adapter.removeData(it)
                offset--
                adapter.checkEmptyView()
            }
        })
        // A like or comment changed the moment elsewhere: its row is reloaded from the server.
        LiveEventBus.get("EVENT_FRIEND_UPDATE", String::class.java).observe(this, Observer { mid ->
            val model = findModel(mid) ?: return@Observer
            subscribe(FriendDetailRepository().loadData(model.itemData.mid),
                object : ApiObserver<ApiResponseEntity<FriendMomentResponse.ItemData>>(null) {
                    override fun onSuccess(t: ApiResponseEntity<FriendMomentResponse.ItemData>?) {
                        t?.data?.let {
                            model.itemData = it
                            adapter.notifyModelChanged(model)
                        }
                    }
                })
        })
    }

    override fun loadData(type: Int) {
        if (!isViewValid) return
        if (type == FriendFragment.LOAD_REFRESH) {
            mView.showRefreshingView()
        } else {
            mView.showLoadMoreStart()
        }
        val start = if (type == FriendFragment.LOAD_REFRESH) 0 else offset
        val request = if (mView.pageType == FriendFragment.PAGE_TYPE_PERSON) {
            mRepository.loadUserMomentData(mView.uid, start, size)
        } else {
            mRepository.loadFriendHomeData(start, size)
        }
        subscribe(request, object : ApiObserver<ApiResponseEntity<FriendMomentResponse>>(null) {
            override fun onSuccess(t: ApiResponseEntity<FriendMomentResponse>?) {
                val activity = if (isViewValid) mView.getHomeActivity() else null
                if (activity == null) return
                val list = t?.data?.list?.filterNotNull() ?: emptyList()
                val remain = t?.data?.remain ?: false
                if (type == FriendFragment.LOAD_REFRESH) offset = 0
                // Each row keeps its position in the whole feed for the exposure event.
                val models = list.mapIndexed { i, item -> FriendMomentModel(item, offset + i, activity) }
                loadMoreFooter.hasMore = remain
                if (type == FriendFragment.LOAD_REFRESH) {
                    emptyItem.locationShow = false
                    emptyItem.hint = ""
                    adapter.updateDataList(models, remain)
                    mView.completeRefresh()
                    mView.scrollToTop()
                } else {
                    adapter.addDataList(models, remain)
                    mView.completeLoadMore()
                }
                offset += list.size
                adapter.checkEmptyView()
            }

            override fun onFailed(errorType: Int, errorCode: Int, errorMessage: String?) {
                super.onFailed(errorType, errorCode, errorMessage)
                if (!isViewValid) return
                if (type == FriendFragment.LOAD_REFRESH) {
                    mView.completeRefresh()
                } else {
                    mView.loadMoreFailed()
                }
            }
        })
    }

    /**
     * ec 1: the location permission was refused; any other code: no location fix. The empty row
     * then offers the location button.
     */
    override fun loadDataLocationFailed(ec: Int) {
        emptyItem.locationShow = true
        emptyItem.hint = ResourceUtils.getString(
            if (ec == 1) R.string.permission_rationale_friend else R.string.same_city_list_no_loc
        )
        adapter.notifyModelChanged(emptyItem)
        adapter.checkEmptyView()
    }
}
