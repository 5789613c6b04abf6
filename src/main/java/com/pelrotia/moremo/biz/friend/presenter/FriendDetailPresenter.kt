/*
 * Drives a moment's detail screen. It loads the moment and its comments through the repository,
 * shows the moment as a header item and each comment as a CommentItem in one shared adapter, and
 * opens reply and delete dialogs from taps on those rows. preLoadData can show a header before
 * loadData returns. loadData then replaces that header and resets the comment rows and paging
 * offset, while loadCommentList appends later pages from the current offset. After comment rows
 * are inserted or loaded, updateUIOfPosition re-marks which row is first and last. momentInfo, set
 * by either loader, gates replies and deletion, and masterUid, set only by loadData, is passed
 * into every CommentItem.
 */
package com.pelrotia.moremo.biz.friend.presenter

import android.app.Activity
import android.view.View

import com.growingio.android.sdk.autoburry.VdsAgent
import com.talvetra.moremo.base.mvp.BaseMVPActivity
import com.talvetra.moremo.entity.ApiResponseEntity
import com.jeremyliao.liveeventbus.LiveEventBus
import com.pelrotia.moremo.biz.friend.bean.FriendCommentBean
import com.pelrotia.moremo.biz.friend.bean.FriendCommentListResponse
import com.pelrotia.moremo.biz.friend.bean.FriendMomentResponse
import com.pelrotia.moremo.biz.friend.contract.FriendDetailContract
import com.pelrotia.moremo.biz.friend.repository.FriendDetailRepository

import app.dialog.multichoice.MultiChoiceDialog
import app.friend.comment.CommentItem
import app.friend.comment.DetailCommentItem
import app.friend.moment.MomentActions
import app.friend.publish.condition.ReplyDialog
import app.samecity.UserUtils
import i.z.a.c.o.samecity.item.LoadMoreItem
import app.ui.base.BaseActivity
import app.base.mvp.loading.ApiObserver
import app.recycler.adapter.BaseItem
import app.recycler.adapter.ItemAdapter as DefaultItemAdapter
import app.recycler.adapter.event.ClickEventHook

class FriendDetailPresenter : FriendDetailContract.Presenter<FriendDetailRepository>() {
    private var masterUid: String? = null
    private var headerContent: DetailCommentItem? = null // content
    private var momentInfo: FriendMomentResponse.ItemData? = null // 朋友圈主体信息
    /**
     * Count of comments received so far, sent as the start of the next page. loadData resets it to
     * the size of the embedded comment list, and each loadCommentList success adds the size of the
     * returned list, nulls included. For example, 20 embedded comments followed by a page of 20
     * gives 40.
     */
    private var offset = 0
    /**
     * Page size sent by loadCommentList; nothing in this class changes it.
     */
    private var size = 20
    private val adapter: DefaultItemAdapter by lazy { DefaultItemAdapter() }

    /**
     * 局部打开评论
     */
    private fun showReplyDialog(
        objectType: Int,
        hint: String,
        itemData: FriendMomentResponse.ItemData,
        toUid: String?
    ) {
        // The view is cast to Activity to host the dialog, so this presenter needs an Activity
        // view.
        val replyDialog = ReplyDialog(mView as Activity)
        replyDialog.setHint(hint)
        replyDialog.setOnSendMsgCallback {
            MomentActions.sendReplyMsg(
                objectType,
                itemData,
                it,
                toUid,
                mView,
                mCompositeDisposable
            ) { commentMsgBean ->
                if (commentMsgBean != null) {
                    // A sent reply goes to the top of the list, so the former first row must lose
                    // its first mark. updateUIOfPosition fixes the flags, and the header's count
                    // is raised to match. A null result changes nothing.
                    adapter.insertModel(
                        0,
                        CommentItem(
                            commentMsgBean,
                            masterUid,
                            mView as BaseActivity
                        )
                    )
                    updateUIOfPosition()
                    headerContent?.addCommentCount()
                }
            }
        }
        replyDialog.setOnLocationChangedListener { }
        replyDialog.show()
        VdsAgent.showDialog(replyDialog)
    }

    /**
     * 删除评论的弹框
     */
    private fun showDeleteCommentDialog(commentBean: FriendCommentBean, sucCall: () -> Unit) {
        // Only the comment's author or the moment's owner gets the dialog; for anyone else the
        // long press shows nothing. While momentInfo is null, only the author check can pass.
        if (UserUtils.isMySelf(commentBean.uid) || UserUtils.isMySelf(momentInfo?.userProfile?.userId)) {
            val multiChoiceDialog = MultiChoiceDialog(mView as Activity)
            multiChoiceDialog.addChoice("删除评论")
            multiChoiceDialog.setOnChoiceListener { _, _ ->
                subscribe(
                    mRepository.deleteComment(
                        mid = commentBean.mid,
                        cid = commentBean.cid
                    ), object : ApiObserver<ApiResponseEntity<String>>(null) {
                        override fun onSuccess(t: ApiResponseEntity<String>?) {
                            sucCall()
                        }

                    })
                // Dismissed as soon as the request starts, not when it finishes.
                multiChoiceDialog.dismiss()
            }
            multiChoiceDialog.show()
            VdsAgent.showDialog(multiChoiceDialog)
        }
    }

    /**
     * Sets isFirst only on index 0 and isLast only on the last index, clearing both on middle
     * rows. It collects just the rows whose flags changed and notifies those. For example,
     * inserting N above [A(first), B(last)] makes N first and clears A, so N and A are refreshed
     * and B is not. A single row ends up both first and last, and an empty list does nothing.
     */
    private fun updateUIOfPosition() {
        val dataList = adapter.dataList as List<CommentItem>
        val collect = mutableSetOf<CommentItem>()
        for ((index, value) in dataList.withIndex()) {
            if (index == 0) {
                //需要刷新第0个！！
                if (!value.isFirst) {
                    collect.add(value)
                }
                value.isFirst = true
            }
            if (index == dataList.size - 1) {
                //需要刷新最后一个！！
                if (!value.isLast) {
                    collect.add(value)
                }
                value.isLast = true
            }
            if (index != 0 && index != dataList.size - 1) {
                if (value.isFirst || value.isLast) {
                    collect.add(value)
                }
                value.isFirst = false
                value.isLast = false
            }
        }
        collect.forEach { adapter.notifyModelChanged(it) }
    }

    override fun initAdapter() {
        adapter.setOnItemClickListener { view, viewHolder, position, model ->
            if (model is CommentItem) {
                val commentBean = model.commentBean
                if (momentInfo != null) {
                    showReplyDialog(
                        3,
                        String.format("回复 %s", commentBean.name),
                        momentInfo!!,
                        commentBean.uid
                    )
                }
            }
        }
        adapter.setOnItemLongClickListener { view, viewHolder, position, model ->
            if (model is CommentItem) {
                // On a successful delete the row is removed locally and the comment's mid is
                // posted on EVENT_FRIEND_UPDATE for other listeners.
                showDeleteCommentDialog(model.commentBean) {
                    adapter.removeData(model)
                    LiveEventBus.get<String>("EVENT_FRIEND_UPDATE").post(model.commentBean.mid)
                }
            }
            // Returning true consumes the long press.
            true
        }
        // Only the header holder's tvToComment view is wired. A tap there comments on the moment
        // itself with type 2, addressed to the moment's owner.
        adapter.addEventHook(object :
            ClickEventHook<DetailCommentItem.DetailCommentViewHolder>(DetailCommentItem.DetailCommentViewHolder::class.java) {
            override fun onBindMany(viewHolder: DetailCommentItem.DetailCommentViewHolder): MutableList<View> {
                return mutableListOf(viewHolder.binding.tvToComment)
            }

            override fun onClick(
                view: View,
                viewHolder: DetailCommentItem.DetailCommentViewHolder,
                position: Int,
                rawModel: BaseItem<*>
            ) {
                if (rawModel is DetailCommentItem) {
                    val itemData = rawModel.itemData
                    if (view == viewHolder.binding.tvToComment) {
                        showReplyDialog(
                            2,
                            "评论",
                            itemData,
                            itemData.userProfile?.userId
                        )
                    }
                }
            }
        })
        adapter.setLoadMoreModel(LoadMoreItem())
        mView.setAdapter(adapter)
    }

    override fun loadCommentList(mid: String) {
        subscribe(
            mRepository.loadCommentList(
                mid = mid,
                offset = offset,
                size = size
            ), object : ApiObserver<ApiResponseEntity<FriendCommentListResponse>>(null) {
                override fun onSuccess(t: ApiResponseEntity<FriendCommentListResponse>?) {
                    // A response without a list leaves offset, rows and the load-more state
                    // unchanged. A missing remain is read as no further pages.
                    t?.data?.list?.let {
                        offset += it.size
                        adapter.addDataList(it.filterNotNull().map { comment ->
                            CommentItem(
                                comment,
                                masterUid,
                                mView as BaseActivity
                            )
                        }, t.data?.remain ?: false)
                        updateUIOfPosition()
                        mView.completeLoadMore()
                    }
                }
            }
        )
    }

    override fun loadData(mid: String) {
        subscribe(
            mRepository.loadData(mid),
            object : ApiObserver<ApiResponseEntity<FriendMomentResponse.ItemData>>(
                mView,
                true
            ) {
                override fun onSuccess(t: ApiResponseEntity<FriendMomentResponse.ItemData>?) {
                    t?.data?.let {
                        momentInfo = it
                        // Removing the old header first keeps a single header when preLoadData
                        // already added one or when loadData runs again.
                        if (headerContent != null) {
                            adapter.removeHeader(headerContent!!)
                        }
                        headerContent = DetailCommentItem(it, mView as BaseMVPActivity<*, *>)
                        adapter.addHeader(headerContent!!)
                        val commentList = it.commentList
                        // The offset restarts after the embedded comments, so the next
                        // loadCommentList continues from there.
                        offset = commentList?.list?.size ?: 0
                        masterUid = it.userProfile?.userId

                        // Replaces all comment rows rather than appending, so a reload drops
                        // earlier pages.
                        adapter.updateDataList(
                            commentList?.list?.filterNotNull()
                                ?.map { comment -> CommentItem(comment, masterUid, mView as BaseActivity) }
                                ?: emptyList()
                            , commentList?.remain ?: false
                        )
                        updateUIOfPosition()
                        mView.completeLoadMore()
                    }
                }

                override fun onError(type: Int, code: Int, msg: String?) {
                    super.onError(type, code, msg)
                    // For this one code the screen is closed after the default error handling.
                    if (code == 480004) {
                        (mView as Activity).finish()
                    }
                }
            }
        )
    }

    /**
     * Shows the header from data already at hand before loadData finishes. It leaves offset,
     * masterUid and the comment rows alone, and it adds a header without removing an existing one,
     * so it must run before loadData.
     */
    override fun preLoadData(itemData: FriendMomentResponse.ItemData) {
        momentInfo = itemData
        headerContent = DetailCommentItem(itemData, mView as BaseMVPActivity<*, *>)
        adapter.addHeader(headerContent!!)
    }
}
