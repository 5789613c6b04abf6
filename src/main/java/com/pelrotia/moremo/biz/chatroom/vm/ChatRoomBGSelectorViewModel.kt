/*
 * Loads the room's background images in pages of 20 into a three-column adapter and marks the one
 * whose image matches the current background URL. initData reads roomId and currImg from the
 * bundle, then fetches the first page. Later, BgItemClickListener calls getBgList for more pages
 * and updateBg when a choice is made; it reads and writes currSelectedModel and currImg here.
 * offset grows by the number of items added, so each call continues after the last page.
 */
package com.pelrotia.moremo.biz.chatroom.vm

import app.util3.StringUtils
import app.recycler.adapter.BaseItem
import app.recycler.adapter.ItemAdapter
import app.base.mvp.viewmodel.BundleValueReader
import app.base.mvp.viewmodel.ObserverBase
import app.session.util.CollectionUtils
import app.session.util.ScreenUtils
import chatroom.bg.entity.ChatRoomBgEntity
import app.chatroom.item.BgSelectorAdapter
import i.z.a.c.o.samecity.item.LoadMoreItem
import app.list.item.EmptyContentItem
import app.util3.ResourceUtils
import com.talvetra.moremo.base.mvvm.BaseViewModel
import com.talvetra.moremo.entity.ApiResponseEntity
import com.talvetra.moremo.entity.ApiResponseNonDataWareEntity
import com.talvetra.moremo.entity.PageEntity
import com.pelrotia.moremo.R
import com.pelrotia.moremo.biz.chatroom.model.ChatRoomModel

/**
 * @Description: 聊天室背景选择VM
 */


class ChatRoomBGSelectorViewModel : BaseViewModel<ChatRoomModel>() {
    private val emptyItemModel: EmptyContentItem


    val adapter: ItemAdapter


    private var offset = 0

    private var roomId: String? = null

    /**
     * Image of the currently applied background; transModes compares incoming entries against it.
     */
    var currImg: String? = null

    /**
     * Item shown as selected; the click listener swaps it when the user picks another.
     */
    var currSelectedModel: BgSelectorAdapter? = null

    init {
        emptyItemModel = EmptyContentItem(ResourceUtils.getString(R.string.chat_session_intimate_list)).apply {
            hint = "暂无图片"
            titleMarginTop = ScreenUtils.getPixels(120F)
            // Empty view height is 60% of the screen, so a 2000 px screen gives 1200.
            height = (ScreenUtils.getScreenHeight() * 0.6).toInt()
        }

        adapter = ItemAdapter().apply {
            setEmptyViewModel(emptyItemModel)
            setLoadMoreModel(LoadMoreItem())
            setOnItemClickListener(BgItemClickListener(this, this@ChatRoomBGSelectorViewModel))
            // Three backgrounds are shown per row.
            spanCount = 3
        }
    }


    private fun transModes(list: List<ChatRoomBgEntity?>): Collection<BaseItem<*>> {
        val newData = mutableListOf<BaseItem<*>>()
        for (imgModel in list) {
            // A null entry counts as not selected.
            var isCurr = imgModel?.selected(currImg) ?: false
            val item = BgSelectorAdapter(imgModel, isCurr)
            if (isCurr) {
                // If several entries match currImg, the last one matched becomes
                // currSelectedModel.
                currSelectedModel = item
            }
            newData.add(item)
        }
        return newData
    }


    fun getBgList() {
        subscribe(mModel.getRoomBGList(roomId, offset, 20),
            object : ObserverBase<ApiResponseEntity<PageEntity<ChatRoomBgEntity>>>(this, true) {
                override fun onErrorMessage(msg: String?) {
                    super.onErrorMessage(msg)
                    adapter.checkEmptyView()
                }

                override fun onSuccess(resp: ApiResponseEntity<PageEntity<ChatRoomBgEntity>>?) {
                    var hasMore = false
                    resp?.data?.let { data ->
                        if (!CollectionUtils.isEmpty(data.list)) {
                            val newData = transModes(data.list)
                            hasMore = data.isMorePage
                            // Offset advances by the items added, so the next call starts after
                            // them.
                            offset += newData.size
                            adapter.addDataList(newData)
                        }
                    }
                    // hasMore stays false when data is null or the list is empty.
                    adapter.setHasMore(hasMore)
                    adapter.checkEmptyView()
                }
            }
        )
    }

    override fun initData() {
        roomId = BundleValueReader.getStringFromBundle(this, "key_room_id")
        currImg = BundleValueReader.getStringFromBundle(this, "key_curr_bg_url")
        getBgList()
    }


    /**
     * 更新背景
     */
    fun updateBg(picUrl:String?){
        // Without a room id no request is made.
        if(StringUtils.isEmpty(roomId)){
            return
        }
        subscribe(mModel.updateBg(roomId,picUrl), object :ObserverBase<ApiResponseNonDataWareEntity>(this, true) {

            // The result is ignored; the new selection is already shown locally by the click
            // listener.
            override fun onSuccess(t: ApiResponseNonDataWareEntity?) {
            }
        });
    }



}
