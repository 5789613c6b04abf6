/*
 * Shows a user's gift wall as two pager tabs, lit and unlit gifts, under the user's avatar and
 * nickname. initView reads the target uid and starting tab from the intent, attaches
 * GiftWallPagerAdapter, then relabels the tabs and loads the profile. The adapter builds a
 * GiftWallFragment for each tab, passing a style and the uid in its arguments. Each fragment
 * writes its gift total into lightCount or unLightCount and calls setGiftCountInfo to refresh the
 * summary line.
 */
package com.pelrotia.moremo.biz.mine.giftWall.view

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import com.talvetra.moremo.base.activity.BaseSimpleActivity
import com.pelrotia.moremo.biz.user.entity.UserEntity
import com.pelrotia.moremo.databinding.ActivityGiftWallBinding
import com.pelrotia.moremo.utils.ImageLoaderHelper
import app.user.profile.ProfileManager
import app.tabs.model.TextTabItem
import app.samecity.UserUtils
import app.common.Callback2.ResultCallback
import app.ui.tabs.indicator.TabIndicator

class GiftWallActivity : BaseSimpleActivity<ActivityGiftWallBinding>() {


    var uid: String = ""
    var tabIndex = 0
    var mFragmentAdapter: GiftWallPagerAdapter? = null
    /**
     * Caches fragments by pager position, so getItem returns the same instance when it is asked
     * for that position again.
     */
    var fragments: MutableMap<Int, Fragment> = HashMap(2)


    val tabs = arrayOf(
        TextTabItem("已点亮", GiftWallFragment::class.java),
        TextTabItem("未点亮", GiftWallFragment::class.java)
    )

    /**
     * -1 means the total has not been reported yet. Fragments write a total only while either
     * field is still -1.
     */
    var unLightCount: Int = -1
    var lightCount: Int = -1

    private fun initTitle() {
        // On another user's wall the first tab lists gifts sent to them, so its label is replaced
        // before the tabs are bound.
        if (!isSelf()) {
            tabs[0] = TextTabItem("送TA的", GiftWallFragment::class.java)
        }
        mBinding.tabIndicator.setTabMode(0)
        mBinding.tabIndicator.setSelectedTabSlidingIndicator(TabIndicator())
        mBinding.tabIndicator.setupWithViewPager(mBinding.vpGiftTabs)

        tabs.forEachIndexed { index, textTabItem ->
            val tab = mBinding.tabIndicator.getTabAt(index)
            // getTabAt can return null, and that tab then keeps its default look.
            tab?.setTabInfo(textTabItem)
        }

    }


    private fun isSelf(): Boolean {
        return UserUtils.isMySelf(uid)
    }

    override fun initView() {
        uid = intent.getStringExtra("gift_wall_uid") ?: uid
        tabIndex = intent.getIntExtra("gift_wall_tabIndex", tabIndex)

        mFragmentAdapter = GiftWallPagerAdapter()
        mBinding.vpGiftTabs.adapter = mFragmentAdapter

        // Posted so the jump to the requested tab runs after the pager is set up. The jump has no
        // smooth-scroll animation.
        mBinding.vpGiftTabs.post {
            mBinding.vpGiftTabs.setCurrentItem(tabIndex, false)
        }

        initTitle()
        ProfileManager.of().getUserWithCallback(uid, object : ResultCallback<UserEntity> {
            override fun onCall(entity: UserEntity?) {
                ImageLoaderHelper.loadAvatar(entity?.avatarId, mBinding.ivAvatar)
                mBinding.tvNickName.text = entity?.nickName
            }
        })

    }

    fun setGiftCountInfo() {
        // Until both totals arrive, the missing one prints as -1. For example, the text reads "5 /
        // -1" when only the lit tab has reported 5.
        val info = if(isSelf()) "已点亮 / 未点亮     %d / %d" else "送TA的 / 未点亮     %d / %d"
        mBinding.tvGiftCount.text = String.format(info,lightCount, unLightCount)
    }


    inner class GiftWallPagerAdapter :
        FragmentStatePagerAdapter(supportFragmentManager) {
        override fun getCount(): Int {
            return tabs.size
        }

        override fun getItem(position: Int): Fragment {
            if (fragments[position] != null) {
                return fragments[position]!!
            }
            val fragment = supportFragmentManager.fragmentFactory.instantiate(
                this@GiftWallActivity.classLoader,
                tabs[position].fragmentClazz.name
            )
            // 0: unlit gifts, 1: own lit gifts, 2: gifts sent to the viewed user
            val style = when {
                position == 0 -> if(isSelf()) 1 else 2
                else -> 0
            }
            val bundle = Bundle()
            bundle.putInt("gift_wall_style", style)
            bundle.putString("gift_wall_uid", uid)
            fragment.arguments = bundle
            fragments[position] = fragment
            return fragment
        }

    }

}
