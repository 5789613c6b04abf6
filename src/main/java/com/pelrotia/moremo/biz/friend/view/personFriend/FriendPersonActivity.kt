/*
 * Hosts a FriendFragment that shows one user's moments feed, chosen by the MOMENT_UID extra, and
 * adjusts the toolbar depending on whether that user is the current one.
 */
package com.pelrotia.moremo.biz.friend.view.personFriend

import android.os.Bundle

import com.talvetra.moremo.base.activity.BaseSimpleActivity
import com.pelrotia.moremo.R
import com.pelrotia.moremo.biz.friend.view.FriendFragment
import com.pelrotia.moremo.databinding.ActivityPersonFriendBinding

import app.samecity.UserUtils
import app.navigation.AppNavigator

/**
 * 个人动态
 */
class FriendPersonActivity : BaseSimpleActivity<ActivityPersonFriendBinding>() {
    private var uid: String? = null
    private lateinit var friendFragment: FriendFragment

    override fun initView() {
        super.initView()

        uid = intent.getStringExtra("MOMENT_UID")

        // The fragment gets page type 1 and the same uid, which may be null if the extra is
        // absent.
        friendFragment = FriendFragment()
        friendFragment.arguments = Bundle().apply {
            putInt("PAGE_TYPE", 1)
            putString("MOMENT_UID", uid)
        }
        supportFragmentManager.beginTransaction().replace(R.id.box_fragment, friendFragment).commit()

        if (!UserUtils.isMySelf(uid)) {
            mBinding.toolBar.setCenterTitle("ta的朋友圈")
        }
    }

    override fun initListener() {
        mBinding.toolBar.setOnLeftIconClickListener {
            finish()
        }
        // Uses the uid stored by initView. Long-pressing the centre title opens the notice screen
        // only on one's own page, and the handler returns false.
        if (UserUtils.isMySelf(uid)) {
            mBinding.toolBar.setOnCenterLongClickListener {
                AppNavigator.startFriendNoticeActivity(this, 0)
                false
            }
        }
    }
}
