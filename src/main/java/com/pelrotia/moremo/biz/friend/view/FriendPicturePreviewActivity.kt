/*
 * Shows a full-screen, swipeable preview of the picture list passed in the intent, starting at a
 * given index, with an "n / total" title. When a user entity is passed, a bottom panel shows that
 * user's profile and a strike-up button; otherwise the panel is hidden. init reads the extras into
 * fields that initView and initEvent then use. Back and the toolbar icon start the root layout's
 * exit animation, and the activity finishes from the root's scroll listener.
 */
package com.pelrotia.moremo.biz.friend.view

import android.graphics.Color
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import app.util3.StatusBarUtils
import app.util3.StringUtils
import app.fate.MomentConstants
import app.picture.edit.PictureAdapter
import app.samecity.UserUtils
import com.talvetra.moremo.base.activity.BaseSimpleActivity
import com.pelrotia.moremo.biz.user.entity.UserEntity
import com.pelrotia.moremo.databinding.ActivityFriendPicturePreviewBinding
import com.pelrotia.moremo.utils.ImageLoaderHelper

class FriendPicturePreviewActivity : BaseSimpleActivity<ActivityFriendPicturePreviewBinding>() {

    private var defaultIndex = 0
    private var maxPictureCount = 0
    private lateinit var pictureList: ArrayList<String>
    private var userEntity: UserEntity? = null

    /**
     * Passing 0, 0 turns off the exit transition animation.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

    override fun init() {
        pictureList = intent.getStringArrayListExtra(PREVIEW_PICTURE_LIST) ?: ArrayList()
        userEntity = intent.getSerializableExtra(PREVIEW_USER_ENTITY) as? UserEntity
        maxPictureCount = pictureList.size
        // A missing extra keeps 0; larger values are clamped to the last page, e.g. 3 pictures and
        // index 5 give 2.
        defaultIndex = intent.getIntExtra(DEFAULT_INDEX, defaultIndex).coerceAtMost(maxPictureCount - 1)
    }

    override fun initEvent() {
        mBinding.vpPicture.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                // Refreshes the 1-based counter on each scroll callback, e.g. position 0 of 4
                // pictures shows "1 / 4".
                mBinding.toolBar.setCenterTitle(String.format("%d / %d", position + 1, maxPictureCount))
            }
        })
        // The activity finishes here, not from back press or the left icon, which only start
        // layoutExitAnim.
        mBinding.root.setLayoutScrollListener { finish() }
        mBinding.toolBar.setOnLeftIconClickListener { mBinding.root.layoutExitAnim(false) }
        mBinding.tvStrikeUp.setStrikeUpParams(this, MomentConstants.STRIKE_UP_TYPE, userEntity?.userId)
    }

    override fun initView() {
        StatusBarUtils.setColor(this, Color.BLACK)
        val adapter = PictureAdapter().also { it.pictureList = pictureList }
        mBinding.vpPicture.adapter = adapter
        // Jumps without smooth scrolling; the next line sets the title for this first page.
        mBinding.vpPicture.setCurrentItem(defaultIndex, false)
        mBinding.toolBar.setCenterTitle(String.format("%d / %d", defaultIndex + 1, maxPictureCount))
        // A tap on a picture calls super.finish, which skips the override and its
        // overridePendingTransition call.
        adapter.setOnClickListener { super.finish() }
        // Own pictures hide the strike-up button; INVISIBLE keeps its layout space.
        if (UserUtils.isMySelf(userEntity?.userId)) {
            mBinding.tvStrikeUp.visibility = View.INVISIBLE
        }
        userEntity?.let {
            mBinding.tvNickName.text = it.nickName
            ImageLoaderHelper.loadAvatar(it.avatarUrl, mBinding.ivAvatar)
            mBinding.viewOnline.visibility = if (it.isOnline > 0) View.VISIBLE else View.GONE
            // Shows age and height, adding job only when it is not empty; the unused job argument
            // is ignored by the shorter format.
            val status = String.format(if (StringUtils.isEmpty(it.job)) "%d岁 | %dcm" else "%d岁 | %dcm | %s", it.age, it.height, it.job)
            mBinding.tvUserStatus.text = status
            mBinding.tvManifesto.text = it.manifesto
        } ?: run { mBinding.boxBottom.visibility = View.GONE }
    }

    override fun onBackPressed() {
        mBinding.root.layoutExitAnim(false)
    }

    /**
     * Intent extra keys read in init.
     */
    companion object {
        const val PREVIEW_PICTURE_LIST = "preview_picture_list"
        const val PREVIEW_USER_ENTITY = "preview_user_entity"
        const val DEFAULT_INDEX = "default_index"
    }

}
