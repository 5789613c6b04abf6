/*
 * Generic base for chat room member lists that binds the view model's adapter to a linear list and
 * drives paging: loadData(false) loads the first page on lazy init, and loadData(true) runs when
 * the list asks for more.
 */
package com.pelrotia.moremo.biz.chatroom.view

import androidx.lifecycle.Observer
import com.talvetra.moremo.base.mvvm.BaseSimpleMVVMFragment
import com.pelrotia.moremo.biz.chatroom.vm.BaseChatRoomMemberViewModel
import com.pelrotia.moremo.databinding.FragmentChatroomMemberListBinding
import com.pelrotia.moremo.view.recyclerview.layoutmanager.LinearLayoutManagerWithSmoothScroller

open class ChatRoomBaseMembersFragment<VM: BaseChatRoomMemberViewModel> : BaseSimpleMVVMFragment<FragmentChatroomMemberListBinding, VM>() {
    override fun onLazyInit() {
        mViewModel.loadData(false) // 懒加载数据
    }

    override fun initView() {
        mBinding.recyclerView.layoutManager = LinearLayoutManagerWithSmoothScroller(context)
        mBinding.recyclerView.itemAnimator = null
        mBinding.recyclerView.adapter = mViewModel.adapter
    }

    override fun initListener() {
        mBinding.recyclerView.setOnLoadMoreListener { mViewModel.loadData(true) }
    }

    override fun initEvent() {
        mViewModel.loadMoreStatus.observe(this, Observer {
            // true marks a page load as in progress on the list, and false ends it.
            with(mBinding.recyclerView) { if (it) setLoadMoreStart() else setLoadMoreComplete() }
        })
    }
}
