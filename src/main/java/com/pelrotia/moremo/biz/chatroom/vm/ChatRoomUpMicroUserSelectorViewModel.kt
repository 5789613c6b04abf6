/*
 * Lists the members currently on the mic so the user can pick one, then reports the pick and
 * closes. getUpMicroList gets the mic-on members from ChatRoomController and narrows them with the
 * optional filter. It then wraps each member in an UpMicSelectorItem and hands the list to the
 * adapter; if no member is left, it shows a toast and finishes instead. A click on a row passes
 * that member's userId to callback and finishes, so filter and callback must be set before the
 * list is loaded or clicked.
 */
package com.pelrotia.moremo.biz.chatroom.vm

import android.view.View
import com.talvetra.moremo.base.mvvm.BaseViewModel
import com.pelrotia.moremo.R
import com.pelrotia.moremo.biz.chatroom.controller.ChatRoomController
import com.pelrotia.moremo.biz.chatroom.entity.ChatRoomUserInfo
import com.pelrotia.moremo.biz.chatroom.model.ChatRoomModel
import app.chatroom.item.UpMicSelectorItem
import app.list.item.EmptyContentItem
import app.util3.ResourceUtils
import app.recycler.adapter.BaseItem
import app.recycler.adapter.ItemAdapter as BaseListAdapter
import app.recycler.adapter.BaseViewHolder
import app.recycler.adapter.ItemAdapter.OnItemClickListener
import toast.ToastUtils
import app.session.util.CollectionUtils

class ChatRoomUpMicroUserSelectorViewModel : BaseViewModel<ChatRoomModel>()  {

    private var roomId: String? = null

    /**
     * 成员过滤器
     */
    var filter:((user:ChatRoomUserInfo)->Boolean)? = null
    /**
     * 用户选择回调
     */
    var callback : ((String?)->Unit)? = null

    val adapter = BaseListAdapter()

    private var offset = 0

    private val emptyItemModel = EmptyContentItem(ResourceUtils.getString(R.string.chat_session_intimate_list))

    init {
       adapter.setEmptyViewModel(emptyItemModel)
        // The whole list arrives in one call, so the adapter does not ask for more pages.
        adapter.hasMore = false

        adapter.setOnItemClickListener(
            object : OnItemClickListener {
                override fun onClick(itemView: View, viewHolder: BaseViewHolder, itemPosition: Int, model:BaseItem<*>) {
                    // Only selector rows react; other items, such as the empty placeholder, do
                    // nothing on click.
                    if(model is UpMicSelectorItem){
                       callback?.let { it(model.user?.userInfo?.userId) }
                        finish()
                    }
                }
            }
        )
    }


    override fun initData() {

        roomId = getStringFromBundle("key_room_id")

    }

    /**
     * Builds one UpMicSelectorItem per member in input order; an empty list gives an empty
     * collection.
     */
    private fun transModes(list:List<ChatRoomUserInfo>): Collection<BaseItem<*>>? {
        val arrayList = ArrayList<BaseItem<*>>()
        list.forEach {
          arrayList.add(UpMicSelectorItem(it))
        }
       return arrayList
    }

    fun getUpMicroList() {
       var upMicroOnUser = ChatRoomController.getInstance().getMicroOnMemberList()
        // Copied into a local val so the nullable property can be smart-cast and called inside the
        // lambda.
        val filter = this.filter
        if (filter!=null){
            upMicroOnUser = upMicroOnUser.filter {
                filter(it)
            }
        }
        // An empty result never reaches the adapter, so the screen closes rather than showing the
        // empty placeholder.
        if (!CollectionUtils.isEmpty(upMicroOnUser)) {
            adapter.updateDataList(transModes(upMicroOnUser))
            adapter.checkEmptyView()
        }else{
            ToastUtils.show("暂无可选成员")
            finish()
        }
    }
}
