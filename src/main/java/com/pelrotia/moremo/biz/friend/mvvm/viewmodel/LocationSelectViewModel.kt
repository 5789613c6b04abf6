/*
 * Loads location search results page by page and feeds them to an item adapter. Choosing a
 * location finishes the screen with that location as the result. loadData either resets the offset
 * (type 0) or continues from it (type 1), and each page that returns a list moves the offset
 * forward by its item count and posts a completion event for the view.
 */
package com.pelrotia.moremo.biz.friend.mvvm.viewmodel

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.lifecycle.LifecycleOwner
import app.friend.location.item.LocationItemModel
import app.recycler.adapter.BaseItem
import app.recycler.adapter.BaseViewHolder
import app.recycler.adapter.ItemAdapter
import app.recycler.adapter.ItemAdapter.OnItemClickListener
import i.z.a.c.o.samecity.item.LoadMoreItem
import app.base.mvp.viewmodel.ObserverBase as DisposableApiObserver
import app.base.mvp.viewmodel.ObserverBase
import app.base.mvp.viewmodel.UiEventLiveData
import com.talvetra.moremo.base.mvvm.BaseViewModel
import com.talvetra.moremo.entity.ApiResponseEntity
import com.pelrotia.moremo.biz.friend.bean.FriendLocationResponse
import com.pelrotia.moremo.biz.friend.mvvm.model.LocationSelectModel

class LocationSelectViewModel: BaseViewModel<LocationSelectModel>() {

    private val one_page_count = 20
    /**
     * Counts the items already loaded and is sent as the index of the next request. For example, a
     * refresh that returns 20 items sets the offset to 20; load more then asks for 20 items from
     * index 20, and if 15 come back the offset becomes 35.
     */
    private var offset = 0
    var curKeyword : String? = null

    val completeLoadMoreLiveData = UiEventLiveData<Any>()

    val adapter = ItemAdapter().apply {
        setOnItemClickListener(object : OnItemClickListener {
            override fun onClick(view: View, holder: BaseViewHolder, position: Int, model: BaseItem<*>) {
                if(model is LocationItemModel) {
                    finishWithResult(Activity.RESULT_OK, Intent().putExtra("location_select", model.locationItem))
                }else if(model is LoadMoreItem){
                    // Tapping the load-more footer requests the next page with the last keyword
                    // used.
                    loadData(1, curKeyword)
                }
            }
        })
    }

    private var loadDataDisposer: DisposableApiObserver<ApiResponseEntity<String>>? = null
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        initAdapter()
        // The first page is loaded with no keyword.
        loadData(0)
    }

    private fun initAdapter() {
        adapter.setLoadMoreModel(LoadMoreItem())
    }
    /**
     * loadType -- 0 刷新列表
     * loadType -- 1 加载更多列表
     */
    fun loadData(loadType: Int, location: String? = null) {
        // Disposes the previous call's observer before starting a new one, so fast typing does not
        // leave earlier requests subscribed.
        loadDataDisposer?.dispose()
        if (loadType == 0) {
            offset = 0
        }
        curKeyword = location
        subscribe(
            mModel.locationRequest(offset, one_page_count, location),
            object : ObserverBase<ApiResponseEntity<FriendLocationResponse>>(this){

                override fun onSuccess(t: ApiResponseEntity<FriendLocationResponse>?) {
                    val list = t?.data?.list
                    // A response without a list leaves the offset and the adapter unchanged and
                    // posts no completion event.
                    if(list !=null){
                        var dataList = mutableListOf<LocationItemModel>()
                        for ((index, item) in list.withIndex()) {
                            dataList.add(index, LocationItemModel(item, location))
                        }
                        // A missing remain flag is passed to the adapter as false, meaning no
                        // further pages.
                        val remain = t?.data?.remain ?: false
                        offset += dataList.size
                        when (loadType) {
                            0 -> adapter.updateDataList(dataList, remain)
                            1 -> adapter.addDataList(dataList, remain)
                        }
                        completeLoadMoreLiveData.call()
                    }
                }

            }.also { loadDataDisposer = it as DisposableApiObserver<ApiResponseEntity<String>> }
        )

    }
}
