package com.pelrotia.moremo.biz.friend.view.notice

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.talvetra.moremo.base.activity.BaseSimpleActivity
import com.pelrotia.moremo.biz.friend.bean.notice.FriendNoticeResponse
import com.pelrotia.moremo.databinding.ActivityFriendNoticeBinding

/**
 * The notices on the user's moments: comments (page 0) and likes (page 1). INDEX picks the page
 * shown first; a red dot marks the other page while it has unread notices.
 */
class FriendNoticeActivity : BaseSimpleActivity<ActivityFriendNoticeBinding>() {

    override fun initView() {
        super.initView()
        mBinding.vpNotice.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = 2

            override fun createFragment(position: Int): Fragment =
                if (position == PAGE_COMMENT) FriendNoticeCommentFragment() else FriendNoticeLikeFragment()
        }
        mBinding.commentRedDot.visibility = View.GONE
        mBinding.likeRedDot.visibility = View.GONE
        val index = intent.getIntExtra(INDEX, PAGE_COMMENT)
        mBinding.vpNotice.setCurrentItem(index, false)
        selectTab(index)
    }

    override fun initListener() {
        mBinding.toolBar.setOnLeftIconClickListener { finish() }
        mBinding.tvComment.setOnClickListener { mBinding.vpNotice.currentItem = PAGE_COMMENT }
        mBinding.tvLike.setOnClickListener { mBinding.vpNotice.currentItem = PAGE_LIKE }
        mBinding.vpNotice.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                selectTab(position)
            }
        })
    }

    private fun selectTab(position: Int) {
        mBinding.tvComment.isSelected = position == PAGE_COMMENT
        mBinding.tvLike.isSelected = position == PAGE_LIKE
        // The page being shown reads its unread notices, so its dot goes.
        (if (position == PAGE_COMMENT) mBinding.commentRedDot else mBinding.likeRedDot).visibility = View.GONE
    }

    /** Called by the pages with the unread counts they got. */
    fun showUnreadDots(data: FriendNoticeResponse?) {
        val page = mBinding.vpNotice.currentItem
        mBinding.commentRedDot.visibility =
            if (page != PAGE_COMMENT && (data?.commentCount ?: 0) > 0) View.VISIBLE else View.GONE
        mBinding.likeRedDot.visibility =
            if (page != PAGE_LIKE && (data?.likeCount ?: 0) > 0) View.VISIBLE else View.GONE
    }

    companion object {
        const val INDEX = "INDEX"
        const val PAGE_COMMENT = 0
        const val PAGE_LIKE = 1
    }
}
