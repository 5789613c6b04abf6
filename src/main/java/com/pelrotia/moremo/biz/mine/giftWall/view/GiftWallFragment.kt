/*
 * Shows one gift-wall tab as a three-column grid whose pages are loaded from the server.
 * onViewCreated reads the style and uid, wires the adapter and grid, and starts the first
 * loadData. Later pages come from the load-more listener or from a tap on the load-more item. Each
 * reply appends items and moves the paging cursor. While the activity's totals are unset, it also
 * reports this tab's total to GiftWallActivity.
 */
package com.pelrotia.moremo.biz.mine.giftWall.view

import android.os.Bundle
import android.view.View
import com.talvetra.moremo.base.fragment.BaseSimpleFragment
import com.talvetra.moremo.entity.ApiResponseEntity
import com.pelrotia.moremo.biz.mine.giftWall.bean.GiftWallListBean
import com.pelrotia.moremo.databinding.FragmentGiftWallBinding
import com.pelrotia.moremo.view.recyclerview.LoadMoreRecyclerView
import com.pelrotia.moremo.view.recyclerview.layoutmanager.GridLayoutManagerWithSmoothScroller
import app.user.UserApi
import app.gift.wall.showStrikeUpDialogFromGiftWall
import app.gift.wall.ui.GiftWallEmptyItem
import app.gift.wall.ui.GiftWallItem
import i.z.a.c.o.samecity.item.LoadMoreItem
import app.api.HttpClientFactory
import app.base.mvp.loading.ApiObserver
import app.recycler.adapter.BaseItem
import app.recycler.adapter.BaseViewHolder
import app.recycler.adapter.ItemAdapter
import app.recycler.adapter.event.ClickEventHook
import app.recycler.adapter.ItemAdapter.OnItemClickListener

class GiftWallFragment: BaseSimpleFragment<FragmentGiftWallBinding>() {

    private var style = 0
    private var remoteUid: String? = null
    private val mAdapter = ItemAdapter()
    private var index = 0;
    /**
     * This is the page size. A reply may replace it, and may also replace index.
     */
    private var count = 21
    private val spanCount: Int = 3

     /**
      * Fetches the page at index with size count. Styles 1 and 2 both request type 1; only style 0
      * requests type 0.
      */
     private fun loadData() {
        mBinding.giftList.setLoadMoreStart()

        val observable = HttpClientFactory.getLoggedInHttpClient(UserApi::class.java)
            .queryGiftWall(remoteUid,if(style == 0) 0 else 1, index, count)

        subscribe(observable, object : ApiObserver<ApiResponseEntity<GiftWallListBean>>(this, false) {
            override fun onFinish() {
                super.onFinish()
                // Ends the load-more state that loadData started.
                mBinding.giftList.setLoadMoreComplete()
            }

            override fun onSuccess(t: ApiResponseEntity<GiftWallListBean>?) {
                // A reply without a data list adds nothing and keeps the cursor. The hasMore flag
                // is still set below, and it becomes false when remain is missing.
                t?.data?.pageInfo?.dataList?.let {
                    val list = it.map {bean ->
                        return@map GiftWallItem(bean, style)
                    }
                    mAdapter.addDataList(list, t.data?.pageInfo?.remain ?: false)

                    // The next request continues from the server's index and count, or from the
                    // current values if these are absent.
                    index = t.data?.pageInfo?.index ?: index
                     count = t.data?.pageInfo?.count ?: count
                }
                mAdapter.setHasMore(t?.data?.pageInfo?.remain ?: false)

                (activity as? GiftWallActivity)?.let {
                    // Only the first replies set the totals; once both are set, later pages leave
                    // the summary alone. For example, if the unlit tab reports 12 first,
                    // unLightCount becomes 12 and lightCount stays -1 until the lit tab replies.
                    if(it.lightCount == -1 || it.unLightCount == -1){
                        // A missing totalCount is stored as 0, which still ends the -1 state for
                        // this tab.
                        val totalCount = t?.data?.totalCount ?: 0
                        if(style == 0) {//未点亮
                            it.unLightCount = totalCount
                        } else {
                            it.lightCount = totalCount
                        }
                        it.setGiftCountInfo()
                    }
                }

            }
        })
    }

    override fun initListener() {
        super.initListener()
        mBinding.giftList.setOnLoadMoreListener(object : LoadMoreRecyclerView.OnLoadMoreListener {
            override fun loadMore() {
                loadData()
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The arguments must be read before the empty-view model and the first request, because
        // both use style and remoteUid.
        style = arguments?.getInt("gift_wall_style", style) ?: style
        remoteUid = arguments?.getString("gift_wall_uid", remoteUid) ?: remoteUid

        mAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onClick(view: View, holder: BaseViewHolder, pos: Int, model: BaseItem<*>) {
                if (model is LoadMoreItem) {
                    loadData()
                }
            }
        })

        mAdapter.addEventHook(object : ClickEventHook<GiftWallItem.ItemViewHolder>(GiftWallItem.ItemViewHolder::class.java) {
            override fun onBind(viewHolder: GiftWallItem.ItemViewHolder) = viewHolder.itemView

            override fun onClick(view: View, viewHolder: GiftWallItem.ItemViewHolder, pos: Int, rawModel: BaseItem<*>) {
                // A tap anywhere on a gift cell opens the strike-up dialog for the wall's owner
                // (remoteUid).
                if (view == viewHolder.itemView) {
                    activity?.let {
                        showStrikeUpDialogFromGiftWall(it,remoteUid)
                    }
                }
            }
        })
        mBinding.giftList.setAdapter(mAdapter)
        mAdapter.setLoadMoreModel(LoadMoreItem())
        mAdapter.setEmptyViewModel(GiftWallEmptyItem(style, remoteUid))
        mAdapter.setSpanCount(spanCount)
        val layoutManager = GridLayoutManagerWithSmoothScroller(context, spanCount)
        // Span sizes come from the adapter, which was given the same spanCount, so the adapter and
        // the grid agree on three columns.
        layoutManager.spanSizeLookup = mAdapter.getSpanSizeLookup()
        mBinding.giftList.layoutManager = layoutManager

        mBinding.giftList.itemAnimator = null

        loadData()
    }

}
