/*
 * Bottom-sheet dialog with a tabbed pager of online room members, plus a mic-up request tab for
 * the room master in model 1. onViewCreated reads the default tab index and model from arguments,
 * builds the tab list, wires the pager, then listens for the red-dot clear event. The first page
 * gets a click callback that dismisses the dialog when no panel callback is set or the panel
 * callback returns true. The second tab's dot is switched on from the controller's pending-message
 * flag and off by the event bus.
 */
package com.pelrotia.moremo.biz.chatroom.view

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import app.ui.tabs.indicator.TabIndicator
import app.session.util.ScreenUtils
import app.dialog.chatroom.ScaleTabItem
import app.tabs.model.BaseTabItem
import app.tabs.model.TextDotTabItem
import app.tabs.pager.TabPagerAdapter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.pelrotia.moremo.biz.chatroom.controller.ChatRoomController
import com.pelrotia.moremo.databinding.FragmentChatroomMembersPanelBinding
import com.pelrotia.moremo.view.MDDBottomSheetViewBindingDialog

/**
 * 聊天室用户列表框
 *
 */
class ChatRoomMembersPanelFragment : MDDBottomSheetViewBindingDialog<FragmentChatroomMembersPanelBinding>() {
    /**
     * 在线用户列表点击回调
     */
    var memberPanelClickCallback: ((id: String) -> Boolean)? = null
    /**
     * Assigned in onViewCreated before setupTabs. Reading it earlier, as refreshOnMicApplyRedFlag
     * does, throws.
     */
    lateinit var tabInfo: Array<BaseTabItem>
    lateinit var pagerAdapter: TabPagerAdapter
    /**
     * -1 means no tab was requested.
     */
    var defaultTabIndex = -1
    /**
     * The default here is 1, but openChatRoomMembersPanel passes 2 unless told otherwise. Only 1
     * can add the request tab.
     */
    var model = 1
    fun setupTabs() {

        // 0: 可滚动的 tab
        mBinding.tablayout.tabMode = 0
        mBinding.tablayout.setSelectedTabSlidingIndicator(TabIndicator())
        mBinding.tablayout.setupWithViewPager(mBinding.pagertabcontent)
        mBinding.tablayout.enableScale = false
        pagerAdapter = object : TabPagerAdapter(childFragmentManager, tabInfo) {
            // The callback is attached each time the adapter builds page 0, so a recreated page
            // also gets it.
            override fun getItem(position: Int): Fragment {
                val instance = super.getItem(position)
                if (position == 0) {
                    val manageFragment = instance as? ChatRoomMemberManageFragment
                    manageFragment?.setItemClickCallback { id ->
                        if (memberPanelClickCallback == null || memberPanelClickCallback?.invoke(id) == true) {
                            dismissAllowingStateLoss()
                        }
                    }
                }
                return instance
            }
        }
        mBinding.pagertabcontent.adapter = pagerAdapter
        for ((i, tab) in tabInfo.withIndex()) {
            mBinding.tablayout.getTabAt(i)?.setTabInfo(tab)
        }
        // Pending requests light the dot. If no tab was requested, the dialog opens on index 1,
        // and the size check below skips this when there is only one tab.
        if (ChatRoomController.getInstance().hasNewManageMsg.value == true) {
            refreshOnMicApplyRedFlag(true)
            if (defaultTabIndex < 0) {
                defaultTabIndex = 1
            }
        }

        //切换到指定tab
        if (defaultTabIndex > 0) {
            if (tabInfo.size > defaultTabIndex) {
                // Posted, so the switch runs after this setup has returned.
                mBinding.pagertabcontent.post {
                    mBinding.pagertabcontent.setCurrentItem(
                        defaultTabIndex, false
                    )
                }
            }
        }
    }

    companion object {

        fun openChatRoomMembersPanel(
            fragmentManager: FragmentManager,
            roomId: String?,
            positionNum: Int?,
            defaultTabIndex: Int?,
            model: Int?= 2
        ): ChatRoomMembersPanelFragment {
            val bundle = Bundle()
            roomId?.let {
                bundle.putString("key_room_id", it)
            }
            positionNum?.let {
                bundle.putInt("key_position_num", it)
            }
            defaultTabIndex?.let {
                bundle.putInt("key_default_tab_index", it)
            }

            model?.let {
                bundle.putInt("key_model", it)
            }
            return ChatRoomMembersPanelFragment().apply {
                arguments = bundle
                // Returns the dialog that has already been shown.
                this.show(fragmentManager, null)
            }
        }
    }

    override fun getDialogHeight(): Int {
        // Three quarters of the screen height, for example 1920 gives 1440.
        return (ScreenUtils.getScreenHeight() * 0.75).toInt()
    }

    fun getTabInfos(): Array<BaseTabItem> {
        val tabs = ArrayList<BaseTabItem>()
        tabs.add(ScaleTabItem("在线房成员", ChatRoomMemberManageFragment::class.java, arguments))
        if (model == 1 && ChatRoomController.getInstance().amIMaster()) {
            tabs.add(ScaleTabItem("上麦申请", ChatRoomOnmicApplyFragment::class.java, arguments))
        }
        return tabs.toTypedArray()
    }


    fun initEvent() {
        LiveEventBus.get<Any>("EVENT_ONMIC_APPLY_RED_FLAG_CLEAN")
            .observe(this, Observer<Any> {
                refreshOnMicApplyRedFlag(false)
            })

    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.getString("key_room_id")
        arguments?.getInt("key_position_num")
        defaultTabIndex = arguments?.getInt("key_default_tab_index", -1) ?: -1
        // A missing key keeps the current value of model.
        model = arguments?.getInt("key_model", model) ?: model
        tabInfo = getTabInfos()
        setupTabs()
        initEvent()
    }



    // 上麦申请 tab 的红点

    fun refreshOnMicApplyRedFlag(hasNewMsg: Boolean) {
        // Index 1 is the request tab only when two tabs exist. The dot changes only if that item
        // is a TextDotTabItem.
        if (tabInfo.size > 1) {
            val dotTab = tabInfo[1] as? TextDotTabItem
            dotTab?.setHasDot(hasNewMsg)
        }
    }

    fun setItemClickCallback(clickEvent: (id: String) -> Boolean) {
        memberPanelClickCallback = clickEvent
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
