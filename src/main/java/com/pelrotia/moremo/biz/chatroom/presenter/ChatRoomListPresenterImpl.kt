/*
 * Presenter for the paged grid of chat rooms, which owns the ItemAdapter, the paging offset and
 * the cached room configuration. onInit fetches the configuration, stores it in the user's KV
 * store and refreshes the toolbar. It also registers two LiveEventBus listeners, and both trigger
 * a refresh. loadRoomList(0) resets offset and replaces the adapter data. loadRoomList(1)
 * continues from offset and appends. The load-more footer calls loadRoomList(1) on click. Every
 * result ends by updating hasMore and the empty view, and onComplete closes whichever indicator
 * the load type opened.
 */
package com.pelrotia.moremo.biz.chatroom.presenter

import android.view.View
import androidx.lifecycle.Observer
import app.chatroom.item.ChatRoomListItem
import i.z.a.c.o.samecity.item.LoadMoreItem
import app.list.item.EmptyContentItem
import app.list.item.LoadMoreFooter
import app.util3.ResourceUtils
import app.recycler.adapter.BaseItem
import app.recycler.adapter.BaseViewHolder
import app.recycler.adapter.ItemAdapter
import app.recycler.adapter.ItemAdapter.OnItemClickListener
import app.session.AppSession
import app.base.mvp.loading.ApiObserver
import app.session.util.CollectionUtils
import app.session.util.JsonUtils
import app.session.util.ScreenUtils
import app.util3.StatusBarUtils
import com.talvetra.moremo.entity.ApiResponseEntity
import com.talvetra.moremo.entity.PageEntity
import com.jeremyliao.liveeventbus.LiveEventBus
import com.pelrotia.moremo.R
import com.pelrotia.moremo.biz.chatroom.contract.ChatRoomListMVPContract
import com.pelrotia.moremo.biz.chatroom.entity.ChatRoomConfigEntity
import com.pelrotia.moremo.biz.chatroom.entity.ChatRoomItemEntity
import com.pelrotia.moremo.biz.chatroom.model.ChatRoomModel

class ChatRoomListPresenterImpl :
    ChatRoomListMVPContract.ChatRoomListPresenter<ChatRoomModel>() {

    /**
     * Starts from the JSON cached under "cache_chat_room_config" by an earlier onInit, so a
     * configuration can be available before the network reply arrives.
     */
    var chatRoomConfig: ChatRoomConfigEntity? =
        JsonUtils.fromJson(
            AppSession.getCurrentUserKVStore().getString("cache_chat_room_config"),
            ChatRoomConfigEntity::class.java
        )

    private val emptyItemModel = EmptyContentItem(
        ResourceUtils.getString(R.string.chat_session_intimate_list)
    ).apply {
        // Fills the space left below the bars. For example, a 2000px screen minus a 150px action
        // bar, a 60px status bar and a 140px tab layout gives 1650px.
        height =
            ScreenUtils.getScreenHeight() - ResourceUtils.getDimensionPixelSize(R.dimen.actionbar_height) - StatusBarUtils.getStatusBarHeight(
                AppSession.getContext()
            ) - ResourceUtils.getDimensionPixelSize(R.dimen.main_tab_layout_height)
        titleMarginTop = ScreenUtils.getPixels(20f)
        imageUrl =
            "https://cdn.example/image/bg_intimate_list_empty.png";
        // This is read only once, when the item is built. A configuration that onInit loads later
        // does not change the hint.
        hint = chatRoomConfig?.emptyHint ?: "今日已打烊了，明日再来吧"
    }
    private val adapter: ItemAdapter =
        ItemAdapter().apply {
            emptyViewModel = emptyItemModel
            loadMoreModel = LoadMoreItem()
            onItemClickListener = object : OnItemClickListener {
                override fun onClick(
                    itemView: View,
                    viewHolder: BaseViewHolder,
                    position: Int,
                    model: BaseItem<*>
                ) {
                    // A room item opens that room with the source "chat_room_square". The footer
                    // loads the next page.
                    if (model is ChatRoomListItem) {
                        if (isViewValid) {
                            mView.joinRoom(model.roomInfo?.roomId, "chat_room_square")
                        }
                    } else if (model is LoadMoreFooter) {
                        loadRoomList(
                            1
                        )
                    }
                }
            }
            spanCount = LIST_SPAN_COUNT
        }

    fun getAdapter(): ItemAdapter {
        return adapter
    }

    companion object {
        const val LIST_SPAN_COUNT: Int = 2
    }

    /**
     * The number of items loaded so far. It is sent as the next request's offset.
     */
    private var offset = 0

    var source: String? = null

    private fun transModes(list: List<ChatRoomItemEntity>): Collection<BaseItem<*>> {
        return ArrayList<BaseItem<*>>().also {
          for(entity in list) {
              val item = ChatRoomListItem(entity)
              it.add(item)
          }
      }
    }

    override fun onInit() {
        subscribe(mRepository.getConfig(), object : ApiObserver<ApiResponseEntity<ChatRoomConfigEntity>>(mView) {
            override fun onSuccess(t: ApiResponseEntity<ChatRoomConfigEntity>?) {
                // A response without data returns here, which keeps the old configuration and
                // skips both the cache write and the toolbar refresh.
                chatRoomConfig = t?.data ?: return
                AppSession.getCurrentUserKVStore().put("cache_chat_room_config", JsonUtils.toJson(chatRoomConfig))
                if (isViewValid) mView.refreshToolRightViews()
            }
        })
        // Each event on this bus key reloads the list from the start.
        LiveEventBus.get<Any>("EVENT_CAHTROOM_LIST_REFRESH").observe(this, {
            loadRoomList(0)
        })
        LiveEventBus.get("EVENT_HOME_TAB_CLICK_SAME", Int::class.java)
            .observe(this, Observer {
                // Only an event with the value 1 causes a refresh, and only while the view is
                // valid.
                if (it == 1 && isViewValid) {
                    loadRoomList(0)
                }
            })
    }

    // loadType：0 为刷新，1 为加载更多
    override fun loadRoomList(loadType: Int) {
        if (loadType == 0) {
            // Resetting offset before the request makes a refresh fetch the first page again.
            offset = 0
            if (isViewValid) {
                mView.scrollTop()
                mView.showRefreshingView()
            }
        } else {
            if (isViewValid) {
                mView.showLoadMoreStart()
            }
        }
        // Pages are fixed at 20 items.
        subscribe(
            mRepository.getRoomList(offset, 20, source),
            object : ApiObserver<ApiResponseEntity<PageEntity<ChatRoomItemEntity>>>(mView) {
                override fun onSuccess(t: ApiResponseEntity<PageEntity<ChatRoomItemEntity>>?) {
                    var hasMore = false
                    var data: Collection<BaseItem<*>>? = null
                    val page = t?.data
                    if (page != null) {
                        if (!CollectionUtils.isEmpty(page.list)) {
                            data = transModes(page.list)
                            hasMore = page.isMorePage
                            // The offset moves forward by the number of items actually received.
                            // For example, a refresh that returns 20 leaves offset at 20. A
                            // load-more that then returns 7 brings it to 27.
                            offset += data.size
                            if (loadType == 0) {
                                adapter.updateDataList(data)
                            } else if (loadType == 1) {
                                adapter.addDataList(data)
                            }
                        } else {
                            // An empty page clears the list only on refresh. On load-more, the
                            // rows already shown stay.
                            if (loadType == 0) {
                                adapter.clearData()
                            }
                        }
                    }
                    // hasMore stays false when the page is null or empty, which stops further
                    // load-more.
                    adapter.setHasMore(hasMore)
                    adapter.checkEmptyView()
                }

                override fun onRequestFailed(mode: Int, code: Int, message: String?) {
                    super.onRequestFailed(mode, code, message)
                    // The empty view is re-checked even on failure. Only a failed load-more gets
                    // its own view callback.
                    adapter.checkEmptyView()
                    if (isViewValid) {
                        if (loadType != 0) {
                            mView.loadMoreFailed()
                        }
                    }
                }

                // Closes the indicator that the start of loadRoomList opened for this loadType:
                // refresh for 0, load-more otherwise.
                override fun onComplete() {
                    if (isViewValid) {
                        if (loadType == 0) {
                            mView.completeRefresh()
                        } else {
                            mView.onLoadMoreComplete()
                        }
                    }
                }
            })
    }
}
