/*
 * Builds a profile header view that shows a banner of avatar photos and videos, the user's name,
 * age, online status, verification, voice clip and guard box from a UserBigPhotoBean. fillViewData
 * is the entry point: it fills the text fields, then calls setupBanner, which sizes the banner and
 * wires page changes to bindPage. For users who are not system users, it then runs updateAudioPlay
 * and setGuardAngelView. The banner and the audio player stop each other when one starts, so only
 * one plays sound at a time.
 */
package com.pelrotia.moremo.biz.user.profile.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import com.pelrotia.moremo.R
import com.pelrotia.moremo.biz.mine.me.bean.UserBigPhotoBean
import com.pelrotia.moremo.biz.user.profile.bean.CommonMediaBean
import com.pelrotia.moremo.biz.user.profile.bean.ProfileBean
import com.pelrotia.moremo.databinding.ItemUserBigPhotoBinding
import com.pelrotia.moremo.utils.ImageLoaderHelper
import app.home.config.HomeConfigManager
import app.util3.StringUtils
import com.talvetra.mmdns.MomoMainThreadExecutor
import app.ui.base.BaseActivity
import app.samecity.UserUtils
import app.util3.ResourceUtils
import app.navigation.AppNavigator
import java.util.Locale

/**
 * Des:用户大头像UI
 */
class ItemUserBigPhoto @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {
    /**
     * The cast throws ClassCastException unless the view is created with a BaseActivity context.
     */
    private val mContext = context as BaseActivity
    private lateinit var mBinding: ItemUserBigPhotoBinding

    /**
     * initView must run first because it assigns the lateinit binding that initClickListeners
     * reads.
     */
    init {
        initView(attrs)
        initClickListeners()
    }

    /**
     * With no topSpot, only the headwear image is reset to the waiting placeholder, and the guard
     * avatar keeps whatever it showed before.
     */
    private fun setGuardAngelView(bean: ProfileBean){
        if (bean.topSpot != null) {
            ImageLoaderHelper.loadAvatar(
                bean.topSpot.avatar,
                mBinding.ivGuardAvatar
            )
            ImageLoaderHelper.loadImage(
                bean.topSpot.headwear,
                mBinding.ivAngelWear
            )
        } else {
            mBinding.ivAngelWear.setImageResource(R.mipmap.ic_wait_angel)
        }
    }

    /**
     * The position must be a valid index into videoAvatarList, and the element must be a
     * CommonMediaBean, or this throws. The audit label is cleared first and then shown if any
     * avatar in avatarList has the same path as this page's image URL and an auditStatus of 0.
     */
    fun bindPage(bean: UserBigPhotoBean, position: Int) {
        val avatarEntity = bean.videoAvatarList[position] as CommonMediaBean
        mBinding.icVideoMute.visibility = if (avatarEntity.mediaType == 1) VISIBLE else GONE
        //头像审核中
        mBinding.tvAudit.isVisible = false
        for (userPhotoListBean in bean.userEntity.avatarList) {
            if (userPhotoListBean.path == avatarEntity.imageEntity?.imageUrl && userPhotoListBean.auditStatus == 0
            ) {
                mBinding.tvAudit.isVisible = true
            }
        }
    }

    fun updateAudioPlay(bean: UserBigPhotoBean) {
        val voiceInfo = bean.userEntity.getVoiceInfo()
        val isSelf = bean.isSelf

        // The player is shown only for a non-null URL with auditStatus 2. Autoplay also needs page
        // 1, someone else's profile, the home config flag and isOnlyAvatar, and it starts after
        // 500 ms.
        if (voiceInfo != null && voiceInfo.voiceUrl != null && voiceInfo.auditStatus == 2) {
            mBinding.itemAudioPlay.isVisible = true
            mBinding.tvToRecording.isVisible = false
            mBinding.itemAudioPlay.initAudioPlayer(voiceInfo.voiceDuration, voiceInfo.voiceUrl)
            if (bean.page == 1 && !isSelf && HomeConfigManager.getInstance().isAutoVoicePlay && bean.isOnlyAvatar) {
                MomoMainThreadExecutor.postDelayed("audioPlay",
                    { mBinding.itemAudioPlay.startPlay() },
                    500)
            }
            mBinding.itemAudioPlay.setOnStartListener { mBinding.bannerUserAvatar.stopPlay() }
        } else {
            // When there is no approved clip, only the profile owner sees the recording prompt.
            mBinding.itemAudioPlay.isVisible = false
            mBinding.tvToRecording.isVisible = isSelf
        }
    }

    fun setupBanner(bean: UserBigPhotoBean) {
        val data = bean.videoAvatarList
        // Returning early also avoids the bindPage(bean, 0) call below, which would fail on an
        // empty list.
        if (data.isEmpty()) {
            return
        }
        val constraintSet = ConstraintSet()
        constraintSet.clone(this)
        var ratio = bean.ratio
        // The ratio is clamped to 0.75..1. For example, 1.3 becomes 1, 0.5 becomes 0.75 and 0.9
        // stays 0.9.
        ratio = if (ratio > 1) {
            1f
        } else if (ratio < 0.75) {
            0.75f
        } else {
            ratio
        }
        // Locale.US keeps a dot as the decimal separator, so 0.75 is written as "0.750000:1".
        constraintSet.setDimensionRatio(R.id.banner_user_avatar, String.format(Locale.US, "%f:1", ratio))
        constraintSet.applyTo(this)
        // The first page is bound right away, and every later page selection rebinds the labels
        // for that index.
        bindPage(bean, 0)
        mBinding.bannerUserAvatar.setOnBannerPageSelected { index: Int, _: Boolean -> bindPage(bean, index) }
        mBinding.bannerUserAvatar.fillData(data)
        mBinding.bannerUserAvatar.setIndicatorLocation(50f)
        // This overrides the per-page mute visibility that bindPage(0) just set.
        mBinding.icVideoMute.visibility = if (bean.isOnlyAvatar) GONE else VISIBLE
        mBinding.bannerUserAvatar.setOnReplayListener { mBinding.itemAudioPlay.stopPlay() }
    }

    fun initClickListeners() {
        mBinding.tvToRecording.setOnClickListener { AppNavigator.startRecordAudioActivity(mContext) }
        mBinding.icVideoMute.setOnClickListener {
            // The flag returned by switchMuteMode picks which mute icon is shown.
            val mute = mBinding.bannerUserAvatar.switchMuteMode()
            mBinding.icVideoMute.setImageDrawable(ResourceUtils.getDrawable(if (mute) R.mipmap.ic_video_mute else R.mipmap.ic_video_no_mute))
        }
    }

    fun initView(attrs: AttributeSet?) {
        mBinding = ItemUserBigPhotoBinding.inflate(LayoutInflater.from(context), this)
        // The array must be recycled after reading.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ItemUserBigPhoto)
        // The color falls back to C02 when the attribute is not set.
        val background =
            typedArray.getColor(R.styleable.ItemUserBigPhoto_bigPhotoBackgroundColor, resources.getColor(R.color.C02))
        mBinding.getRoot().setBackgroundColor(background)
        (mBinding.getRoot() as? ViewGroup)?.apply { clipChildren = false }
        typedArray.recycle()
    }

    fun fillViewData(bean: UserBigPhotoBean) {

        // A null nickname leaves the previous name text in place.
        if (bean.userEntity.nickName != null) {
            mBinding.tvUserName.text = bean.userEntity.nickName
        }
        // Any gender value other than "M", including null, gets the second label.
        val gender = if ("M" == bean.userEntity.gender) "男" else "女"
        mBinding.ivRealMan.setImageResource(if (bean.isRealMan) R.mipmap.ic_real_man else R.mipmap.ic_not_real_man)
        mBinding.tvRealMan.setTextColor(ResourceUtils.getColor(if (bean.isRealMan) R.color.common_text_green else R.color.common_text_A6))
        mBinding.boxRealMan.setBackgroundColor(ResourceUtils.getColor(if (bean.isRealMan) R.color.common_text_green_A2 else R.color.color_f5f5f5))
        mBinding.tvUserStatus.isVisible = bean.isActive
        mBinding.nameAndLabel.setUserData(bean.userEntity)
        if (bean.isActive) {
            // When distance is non-empty, it is appended after the status, for example "在线 · 2km".
            var statusStr = "在线"
            if (!StringUtils.isEmpty(bean.userEntity.distance)) {
                statusStr = "在线 · " + bean.userEntity.distance
            }
            mBinding.tvUserStatus.text = statusStr
        }
        mBinding.tvAge.text = String.format("%s %d岁", gender, bean.userEntity.age)
        // The banner is set up for every user, including system users.
        setupBanner(bean)

        /**
         *  系统用户需要
         * 1、隐藏在线状态
         * 2、隐藏语音录制
         * 3、隐藏语音播放
         * 4、隐藏真人认证
         * 5、隐藏性别、年龄
         * 6、隐藏魔法阵
         * 7、隐藏标签入口
         */
        if (UserUtils.isSystemUser(bean.userEntity.userType)) {
            // This overrides the active-status visibility set earlier in this method.
            mBinding.tvUserStatus.isVisible = false
            mBinding.tvToRecording.isVisible = false
            mBinding.itemAudioPlay.isVisible = false
            mBinding.boxRealMan.isVisible = false
            mBinding.tvAge.isVisible = false
            mBinding.boxGuardAngel.isVisible = false
            mBinding.nameAndLabel.isVisible = false
        } else {
            updateAudioPlay(bean)
            setGuardAngelView(bean.userEntity)
        }
    }

    /**
     * Passing null removes the listener from the guard box.
     */
    fun setOnGuardClickListener(listener: OnClickListener?) {
        mBinding.boxGuardAngel.setOnClickListener(listener)
    }
}
