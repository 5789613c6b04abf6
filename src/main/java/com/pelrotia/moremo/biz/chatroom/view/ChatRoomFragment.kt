/*
 * Shows a tab that lists chat rooms in a two-column grid whose adapter and span rules come from
 * the presenter. Pull-to-refresh calls loadRoomList(0) and load-more calls loadRoomList(1). The
 * presenter reports back through the View methods that start or end the refresh and load-more
 * indicators. The toolbar's right-side icons follow the presenter's chatRoomConfig. Loaded data is
 * treated as stale after 60 seconds, and onDataOverdue then reloads from the start.
 */
package com.pelrotia.moremo.biz.chatroom.view

import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import app.ui.base.BaseActivity
import app.session.util.ScreenUtils
import app.util3.StringUtils
import app.dialog.chatroom.CreateChatRoomDialog
import app.navigation.action.ActionFactory
import app.list.decoration.PaddingDecoration
import com.pelrotia.moremo.R
import com.pelrotia.moremo.biz.chatroom.contract.ChatRoomListMVPContract
import com.pelrotia.moremo.biz.chatroom.controller.ChatRoomController
import com.pelrotia.moremo.biz.chatroom.presenter.ChatRoomListPresenterImpl
import com.pelrotia.moremo.biz.home.main.view.SingleTabFragment
import com.pelrotia.moremo.databinding.FragmentChatroomBinding
import com.pelrotia.moremo.statistics.StasticsUtils
import com.pelrotia.moremo.statistics.entity.GIOParams
import com.pelrotia.moremo.view.pulltorefresh.MomoPullRefreshLayout
import com.pelrotia.moremo.view.recyclerview.LoadMoreRecyclerView
import com.pelrotia.moremo.view.recyclerview.layoutmanager.GridLayoutManagerWithSmoothScroller

class ChatRoomFragment : SingleTabFragment<FragmentChatroomBinding, ChatRoomListPresenterImpl>(),
    ChatRoomListMVPContract.View {

    /**
     * Built on first tap from the context at that moment. If there is no context the lazy value is
     * null, it stays null, and taps do nothing.
     */
    private val createRoomDialog: CreateChatRoomDialog? by lazy {
        context?.let {
            CreateChatRoomDialog(it).apply {
                setOnConfirmCallback { text ->
                    val activity = activity as? BaseActivity ?: return@setOnConfirmCallback
                    ChatRoomController.getInstance().createChatRoom(activity, text)
                }
            }
        }
    }

    /**
     * A single lazily built icon is reused on every refresh, so clearing and re-adding toolbar
     * views never rebuilds it or its listener.
     */
    private val createRoomIv by lazy {
        generateToolRightIv(R.mipmap.ic_chatroom_list_create).apply {
            visibility = View.VISIBLE
            setOnClickListener {
                createRoomDialog?.run {
                    // Guards against stacking a second show() on a dialog already on screen.
                    if (!isShowing) show()
                }
            }
        }
    }

    private val noticeEntryIv by lazy {
        generateToolRightIv(R.mipmap.ic_chatroom_list_notice).apply {
            setOnClickListener {
                // The config is read at tap time, not when the icon is built, so the latest
                // noticeGoto is used.
                val chatRoomConfig = mPresenter.chatRoomConfig
                chatRoomConfig?.noticeGoto?.run {
                    ActionFactory.action(this, this@apply.context).execute()
                }
            }
        }
    }

    override fun getTitle(): String {
        return "语音聊天室"
    }

    /**
     * Gives a square icon, 36 by 36 in ScreenUtils.getPixels units, vertically centred with a
     * start margin. A resId of 0 or less leaves the image empty.
     */
    fun generateToolRightIv(@DrawableRes resId: Int): View {
        return ImageView(context).apply {
            layoutParams = LinearLayout.LayoutParams(ScreenUtils.getPixels(36F), ScreenUtils.getPixels(36F)).apply {
                gravity = Gravity.CENTER_VERTICAL
                marginStart = ScreenUtils.getPixels(10F)
            }
            if (resId > 0) {
                setImageResource(resId)
            }
        }
    }

    override fun refreshToolRightViews() {
        // Clears first so repeated calls never duplicate icons. When the config is null, no icon
        // is shown at all.
        clearToolRightViews()
        mPresenter.chatRoomConfig?.run {
            if ( !StringUtils.isEmpty(noticeGoto) ) {
                addToolRightView(noticeEntryIv)
            }
            // A null canCreateRoom counts as 0, so the create icon shows only for values of 1 or
            // more.
            if ((canCreateRoom ?: 0) > 0) {
                addToolRightView(createRoomIv)
            }
        }
    }

    override fun completeLoadMore() {
        mBinding.recyclerView.setLoadMoreComplete()
    }

    override fun completeRefresh() {
        mBinding.ptrSwipeRefreshLayout.setRefreshing(false)
    }

    override fun initData() {
        // Gives an empty string when the key is missing, and null when there are no arguments.
        mPresenter.source = arguments?.getString("source", "")
    }

    override fun initListener() {
        mBinding.ptrSwipeRefreshLayout.setOnRefreshListener(object : MomoPullRefreshLayout.RefreshListener {
            override fun onRefresh(direction: Int) {
                mPresenter.loadRoomList(0)
            }
        })
        mBinding.recyclerView.setOnLoadMoreListener(object : LoadMoreRecyclerView.LoadMoreListener {
            override fun loadMore() {
                mPresenter.loadRoomList(1)
            }
        })
    }

    /**
     * 60 * 1000 = 60,000 ms, the window before onDataOverdue fires.
     */
    override fun dataValidDuration(): Long {
        return 60 * 1000L
    }

    override fun initView() {
        super.initView()
        // Draws icons from whatever config the presenter holds at this point, which may be none
        // yet.
        refreshToolRightViews()

        mBinding.recyclerView.run {
            layoutManager = GridLayoutManagerWithSmoothScroller(this@ChatRoomFragment.context, 2).apply {
                // Uses the adapter's own lookup so that some items can take both of the grid's 2
                // columns.
                spanSizeLookup = mPresenter.getAdapter().spanSizeLookup
            }
            // Having no animator means list updates redraw in place without change animations.
            itemAnimator = null
            addItemDecoration(PaddingDecoration(
                    ScreenUtils.getPixels(5F),
                    ScreenUtils.getPixels(5F),
                    ScreenUtils.getPixels(5F),
                    ScreenUtils.getPixels(5F)
            ))
            adapter = mPresenter.getAdapter()
        }
    }

    /**
     * Does nothing when the host activity is not a BaseActivity.
     */
    override fun joinRoom(roomId: String?, source: String?) {
        (activity as? BaseActivity)?.run {
            ChatRoomController.getInstance().joinChatRoom(this, roomId, source)
        }
    }

    override fun loadMoreFailed() {
        mBinding.recyclerView.setLoadMoreFailed()
    }

    override fun onDataOverdue() {
        mPresenter.loadRoomList(0)
    }

    override fun onLazyInit() {
        GIOParams().apply {
            // Sends the join_chat_square event with the source that initData stored.
            StasticsUtils.track("join_chat_square", put("source", mPresenter?.source))
        }
    }

    override fun onLoadMoreComplete() {
        mBinding.recyclerView.setLoadMoreComplete()
    }

    override fun scrollTop() {
        mBinding.recyclerView.scrollToPosition(0)
    }

    override fun showLoadMoreStart() {
        mBinding.recyclerView.setLoadMoreStart()
    }

    override fun showRefreshingView() {
        mBinding.ptrSwipeRefreshLayout.setRefreshing(true)
    }

    /**
     * Clicks are handled by each view's own listener, so this is empty.
     */
    override fun onClick(view: View?) {
    }
}
