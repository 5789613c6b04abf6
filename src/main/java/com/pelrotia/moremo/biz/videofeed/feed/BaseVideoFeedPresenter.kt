/*
 * Loads the paged video feed into the adapter; subclasses supply the request Flowable and the
 * adapter. onInit must run first: it creates the adapter, gives it its empty and load-more items
 * and hands it to the view, while the load callbacks skip a null adapter. loadData drops any
 * pending request, shows the loading state and subscribes a cached observer. That observer's
 * onSuccess replaces or appends the list and queues video preloads, and its onFinish ends the
 * spinners.
 */
package com.pelrotia.moremo.biz.videofeed.feed

import app.base.mvp.loading.ApiObserver
import app.util3.StringUtils
import app.player.PlayerConfig
import i.z.a.c.o.samecity.item.LoadMoreItem
import app.videofeed.item.view.EmptyVideoFeedItem
import com.talvetra.moremo.entity.ApiResponseEntity
import com.talvetra.moremo.entity.PageEntity
import com.pelrotia.moremo.biz.videofeed.bean.VideoFeedBean
import io.reactivex.Flowable

abstract class BaseVideoFeedPresenter : VideoFeedContract.Presenter<VideoFeedRepository>() {
    /**
     * Updated from each response's index and pageSize; a missing field keeps the previous value.
     */
    var index = 0
    var count = 10
    var adapter: VideoFeedAdapter? = null
    var loadDataDisposer: ApiObserver<ApiResponseEntity<PageEntity<VideoFeedBean>>>? = null
    abstract fun getLoadDataFlowable(): Flowable<ApiResponseEntity<PageEntity<VideoFeedBean>>>
    abstract fun initAdapter(): VideoFeedAdapter?

    override fun loadData(loadType: Int) {
        if (mView == null) {
            return
        }

        // Cancelling the previous request keeps an older refresh or load-more from writing its
        // list after this one.
        unsubscribe(loadDataDisposer)
        if (loadType == BaseVideoFeedFragment.LOAD_REFRESH) {
            mView.showRefreshingView()
            // A refresh drops all queued preloads and cached media before the new page arrives.
            PlayerConfig.getMediaPreLoader().clearAllTask()
            PlayerConfig.getMediaPreLoader().clearAllCache()
        } else if (loadType == BaseVideoFeedFragment.LOAD_MORE) {
            mView.showLoadMoreStart()
        }
        loadDataDisposer =
            object : ApiObserver<ApiResponseEntity<PageEntity<VideoFeedBean>>>(null) {
                override fun onFinish() {
                    if (mView == null) {
                        return
                    }
                    if (loadType == BaseVideoFeedFragment.LOAD_REFRESH) {
                        mView.completeRefresh()
                    } else if (loadType == BaseVideoFeedFragment.LOAD_MORE) {
                        mView.completeLoadMore()
                    }
                    // Runs after success or failure, so the empty view reflects the final list.
                    adapter?.checkEmptyView()
                }

                // When a refresh fails, the cached list goes through the same path as network data;
                // a load-more does not take it, as appending it would repeat items.
                override fun onCache(t: ApiResponseEntity<PageEntity<VideoFeedBean>>?) {
                    super.onCache(t)
                    if (loadType == BaseVideoFeedFragment.LOAD_REFRESH) {
                        this.onSuccess(t)
                    }
                }

                override fun onSuccess(t: ApiResponseEntity<PageEntity<VideoFeedBean>>?) {
                    if (t == null) {
                        return
                    }
                    if (mView == null) {
                        return
                    }
                    // A null list returns before index and count change; an empty list returns
                    // after they change, leaving the old items in place even on a refresh.
                    if (t.data?.list == null) {
                        return
                    }

                    index = t.data?.index ?: index
                    count = t.data?.pageSize ?: count

                    val list = t.data?.list
                    if (list.isNullOrEmpty()) {
                        return
                    }
                    if (loadType == BaseVideoFeedFragment.LOAD_REFRESH) {
                        // A missing isMorePage counts as no further page.
                        adapter?.updateDataList(list, t.data?.isMorePage ?: false)
                        mView.scrollToTop()
                        adapter?.checkEmptyView()
                    } else if (loadType == BaseVideoFeedFragment.LOAD_MORE) {
                        adapter?.addDataList(list, t.data?.isMorePage ?: false)
                    }

                    // Each page replaces the preload queue; a page of 10 items with two empty
                    // video paths queues 8 tasks.
                    PlayerConfig.getMediaPreLoader().apply {
                        clearAllTask()
                        list.map { it.videoInfo?.videoPath }.forEach {
                            if (StringUtils.isEmpty(it)) {
                                return@forEach
                            }
                            addTask(it)
                        }
                    }

                }
            }
        // Refresh and load-more share this cache key.
        loadDataDisposer?.setCache(
            VideoFeedCacheType().type,
            "KEY_API_CACHE_VIDEO_FEED_LIST"
        )
        subscribe(getLoadDataFlowable(), loadDataDisposer)
    }

    override fun onInit() {
        super.onInit()
        adapter = initAdapter()
        adapter?.setEmptyViewModel(EmptyVideoFeedItem())
        adapter?.setLoadMoreModel(LoadMoreItem())
        mView.setAdapter(adapter)
    }
}
