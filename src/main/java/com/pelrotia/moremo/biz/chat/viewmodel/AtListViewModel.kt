/*
 * Loads pages of mention history for one group and turns each entry into a list row. initData
 * reads the group id from the intent and requests the first page. loadData fetches 20 entries from
 * the current offset, and transModes converts them into rows and marks which ones show a
 * timestamp. The rows either replace or extend the adapter's contents. LiveData events tell the
 * view when loading finished, when to scroll to the bottom, and whose menu to open after an avatar
 * tap.
 */
package com.pelrotia.moremo.biz.chat.viewmodel

import com.talvetra.moremo.base.mvvm.BaseViewModel
import com.talvetra.moremo.entity.ApiResponseEntity
import com.talvetra.moremo.entity.PageEntity
import com.pelrotia.moremo.R
import com.pelrotia.moremo.biz.chat.entity.AtHistoryEntity
import com.pelrotia.moremo.biz.chat.itemmodel.mentionlist.ItemGiftMentionModel
import com.pelrotia.moremo.biz.chat.itemmodel.mentionlist.ItemTextMentionModel
import com.pelrotia.moremo.biz.chat.model.AtListModel
import app.chat.mention.AtMessageItem
import app.list.item.EmptyContentItem
import app.base.mvp.viewmodel.ObserverBase
import app.base.mvp.viewmodel.UiEventLiveData
import app.session.util.CollectionUtils
import app.session.util.ScreenUtils
import app.util3.ResourceUtils
import app.recycler.adapter.BaseItem
import app.recycler.adapter.BaseViewHolder
import app.recycler.adapter.ItemAdapter
import kotlin.math.absoluteValue

class AtListViewModel : BaseViewModel<AtListModel>() {

    var groupId: String = ""
    /**
     * Count of entries loaded so far; it is the start position of the next request and resets to
     * zero on a mode 0 load.
     */
    private var offset = 0
    var preMessage: AtHistoryEntity? = null
    val completeLoadMoreLiveData = UiEventLiveData<Boolean>()
    val scrollToBottomLiveData = UiEventLiveData<Any>()
    val showMenuLiveData = UiEventLiveData<String>()

    var emptyItemModel: EmptyContentItem =
        EmptyContentItem(ResourceUtils.getString(R.string.chat_mention_list_empty)).apply {
            height = ScreenUtils.getScreenHeight()
        }

    val adapter = ItemAdapter().apply {
        setEmptyViewModel(emptyItemModel)
        addEventHook(AtMentionClickListener(AtMessageItem.AtMessageViewHolder::class.java, this@AtListViewModel))
    }

    /**
     * The time is shown when there is no neighbour, or when the two times differ by at least five
     * minutes, with time treated as seconds. For example, 1000 and 1299 give 299000, which is
     * under 300000, so the time is hidden; 1000 and 1300 show it.
     */
    private fun judgeTimeStamp(preMessage: AtHistoryEntity?, message: AtHistoryEntity) {
        if (preMessage == null) {
            message.isShowTime = true
            return
        }
        message.isShowTime = (message.time - preMessage.time).absoluteValue * 1000 >= 5 * 60 * 1000
    }

    override fun initData() {
        // Same literal value as SessionPickerActivity.RESULT_KEY_SELECTED_USER_ID.
        groupId = ResourceUtils.checkValue(getStringFromIntent("RESULT_KEY_SELSCTED_USERID"))
        adapter.checkEmptyView()
        loadData(0)
    }

    fun loadData(mode: Int) {
        // Mode 0 reloads from the start, replaces the rows and scrolls to the bottom; mode 1
        // appends the next page.
        if (mode == 0) {
            offset = 0
        }
        subscribe(mModel.atListRequest(offset, 20, groupId), object :
            ObserverBase<ApiResponseEntity<PageEntity<AtHistoryEntity>>>(this) {
            override fun onSuccess(t: ApiResponseEntity<PageEntity<AtHistoryEntity>>?) {

                var morePage = false
                // A null or empty page leaves the rows unchanged and reports that there are no
                // more pages.
                if (t?.data != null && !CollectionUtils.isEmpty(t.data.list)) {
                    val list = transModes(t.data.list)
                    morePage = t.data?.isMorePage ?: false
                    offset += list.size
                    when (mode) {
                        0 -> {
                            adapter.updateDataList(list)
                            scrollToBottomLiveData.call()
                        }
                        1 -> {
                            adapter.addDataList(list)
                        }
                    }
                }
                adapter.checkEmptyView()
                completeLoadMoreLiveData.value = morePage
            }

            override fun onError(errorCode: Int, errorType: Int, msg: String?) {
                super.onError(errorCode, errorType, msg)
                adapter.checkEmptyView()
                // Failure reports true, telling the view that more pages may exist.
                completeLoadMoreLiveData.value = true
            }
        })
    }

    fun transModes(list: List<AtHistoryEntity>?): MutableList<BaseItem<out BaseViewHolder>> {
        val models = ArrayList<BaseItem<out BaseViewHolder>>()
        list?.forEachIndexed { index, entity ->
            // the following entry is compared with this one to decide whether the time is shown
            if (index < list.size - 1) {
                preMessage = list[index + 1]
            } else {
                // The last entry has no neighbour, so its time is always shown.
                preMessage = null
            }
            judgeTimeStamp(preMessage, entity)
            when (entity.type) {
                1 -> {
                    models.add(ItemTextMentionModel(entity))
                }
                2 -> {
                    models.add(ItemGiftMentionModel(entity))
                }
                else -> {
                    // Unknown types become text rows whose content is overwritten with a
                    // placeholder string; this changes the entity itself.
                    entity.content = ResourceUtils.getString(R.string.chat_message_unknow_type)
                    models.add(ItemTextMentionModel(entity))
                }
            }
        }
        return models
    }

}
