/*
 * Abstract base view model for a paged chat-room member list. initData reads the room id and the
 * mic-position count from the bundle, and loadData then pulls pages of 20 users through the
 * subclass's fetcher and appends them to a shared adapter. Subclasses supply three things: the
 * fetcher, the mapping from one user to a list item, and the empty-list text. The adapter, its
 * load-more footer and the avatar click hook are all built in init. loadMoreStatus is true while a
 * request is in flight, and offset moves forward by the number of items added, so loadData(true)
 * continues after the rows already shown.
 */
package com.pelrotia.moremo.biz.chatroom.vm

import android.view.View
import androidx.lifecycle.MutableLiveData
import app.recycler.adapter.BaseItem
import app.recycler.adapter.ItemAdapter.OnItemClickListener as ItemClickListener
import app.recycler.adapter.BaseViewHolder
import app.recycler.adapter.ItemAdapter
import app.base.mvp.viewmodel.BundleValueReader
import app.base.mvp.viewmodel.ObserverBase
import app.session.util.CollectionUtils
import app.session.util.ScreenUtils
import app.chatroom.item.ChatRoomUserAdapter.UserViewHolder
import i.z.a.c.o.samecity.item.LoadMoreItem
import app.list.item.EmptyContentItem
import app.util3.ResourceUtils
import com.talvetra.moremo.base.mvvm.BaseViewModel
import com.talvetra.moremo.entity.ApiResponseEntity
import com.talvetra.moremo.entity.PageEntity
import com.pelrotia.moremo.R
import com.pelrotia.moremo.biz.chatroom.entity.ChatRoomListUserInfo
import com.pelrotia.moremo.biz.chatroom.model.ChatRoomModel
import reactive.core.ApiObservable

/**
 * @Description: 聊天室成员列表基类
 */
abstract class BaseChatRoomMemberViewModel : BaseViewModel<ChatRoomModel>() {
    var roomId: String? = null
    var micNum: Int = 0
    /**
     * Set to true before each request and back to false in onFinish.
     */
    val loadMoreStatus = MutableLiveData<Boolean>()
    /**
     * Start index for the next page request; it counts the rows appended so far.
     */
    var offset = 0
    private val emptyItemModel: EmptyContentItem
    val adapter: ItemAdapter
    /**
     * The returned function takes roomId, offset and page size, in that order.
     */
    abstract fun dataFetcher(): (String?, Int, Int) -> ApiObservable<ApiResponseEntity<PageEntity<ChatRoomListUserInfo>>>
    abstract fun transModes(user: ChatRoomListUserInfo?):BaseItem<*>
    abstract fun getEmptyText():String?

    init {
        val emptyText = getEmptyText()
        // When getEmptyText returns null, the shared common empty-list string is used instead.
        emptyItemModel = EmptyContentItem(if (emptyText == null) ResourceUtils.getString(R.string.common_empty_list) else emptyText).apply {
            titleMarginTop = ScreenUtils.getPixels(120F)
        }
        adapter = ItemAdapter().apply {
            setEmptyViewModel(emptyItemModel)
            setLoadMoreModel(LoadMoreItem())
            setOnItemClickListener(object : ItemClickListener {
                override fun onClick(itemView: View, viewHolder: BaseViewHolder, position: Int, model: BaseItem<*>) {
                    // Row clicks matter here only for the load-more footer, and tapping it
                    // requests the next page.
                    if (model is LoadMoreItem) {
                        loadData(true)
                    }
                }
            })
            // Avatar taps on UserViewHolder rows are handled separately by the hook, not by the
            // row listener.
            addEventHook(UserProfileClickHandler(UserViewHolder::class.java))
        }
    }


    /**
     * Maps each user in input order through the subclass's single-user transModes.
     */
    private fun transModes(list: List<ChatRoomListUserInfo>): Collection<BaseItem<*>> {
        val newData = mutableListOf<BaseItem<*>>()
        for (user in list) {
            val userModel = transModes(user)
            newData.add(userModel)
        }
        return newData
    }

    override fun initData() {
        roomId = BundleValueReader.getStringFromBundle(this, "key_room_id")
        micNum = BundleValueReader.getIntFromBundle(this, "key_position_num")
    }

    /**
     * A fresh load resets offset to 0, while loadMore keeps the current offset, so it continues
     * from the rows already fetched.
     */
    fun loadData(loadMore: Boolean) {
        if (!loadMore) {
            offset = 0
        }
        loadMoreStatus.value = true

        // The page size is fixed at 20, so the first load asks for offset 0 and the next load asks
        // for offset 20 when 20 rows came back.
        subscribe(dataFetcher().invoke(roomId, offset, 20),
            object : ObserverBase<ApiResponseEntity<PageEntity<ChatRoomListUserInfo>>>(this, true) {
                override fun onErrorMessage(msg: String?) {
                    super.onErrorMessage(msg)
                    // The empty view is rechecked on error, so the empty item appears when nothing
                    // has been loaded.
                    adapter.checkEmptyView()
                }

                override fun onFinish() {
                    loadMoreStatus.setValue(false)
                }

                override fun onSuccess(resp: ApiResponseEntity<PageEntity<ChatRoomListUserInfo>>?) {
                    var hasMore = false
                    resp?.data?.let { data ->
                        if (!CollectionUtils.isEmpty(data.list)) {
                            val newData = transModes(data.list)
                            hasMore = data.isMorePage
                            // Offset grows by the mapped item count: 20 rows at offset 20 gives
                            // 40.
                            offset += newData.size
                            adapter.addDataList(newData)
                        }
                    }
                    // hasMore stays false when data is null or the list is empty, which hides
                    // further loading.
                    adapter.setHasMore(hasMore)
                    adapter.checkEmptyView()
                    // Subclasses get the raw response after the adapter has been updated.
                    onDataResp(resp)
                }
            }
        )
    }

    open fun onDataResp(resp: ApiResponseEntity<PageEntity<ChatRoomListUserInfo>>?){}
}
