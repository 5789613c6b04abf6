/*
 * Builds a serializable model for a user's large photo view from a profile. The profile's video
 * and avatars become one media list, built once, and the video-only flag and video aspect ratio
 * are read from that list. Online and real-person state come straight from the profile.
 */
package com.pelrotia.moremo.biz.mine.me.bean

import com.pelrotia.moremo.biz.user.profile.bean.CommonMediaBean
import com.pelrotia.moremo.biz.user.profile.bean.ProfileBean
import com.pelrotia.moremo.biz.user.entity.UserEntity
import app.samecity.UserUtils
import java.io.Serializable

data class UserBigPhotoBean(
    // 是否自己
    var isSelf: Boolean = false,

    // 当前页
    var page: Int = 0,

    var userEntity: ProfileBean,
) :
    Serializable {

    /**
     * Built on first access and then kept, so reassigning userEntity later does not rebuild it.
     */
    val videoAvatarList: List<CommonMediaBean> by lazy {
        transAvatarList(userEntity)
    }

    // 是否只有图片头像没有视频
    val isOnlyAvatar: Boolean by lazy {
        // Also true when the list is empty.
        videoAvatarList.all { it.mediaType != 1 }
    }


    /**
     * 视频宽高比例
     */
    val ratio: Float get() =
        (videoAvatarList.firstOrNull { it.mediaType == 1 }?.videoEntity?.videoRatio
            ?.takeIf { it > 0 } ?: 1f
                )

    val isActive: Boolean get() = userEntity.isOnline == 1

    val isRealMan: Boolean get() = UserUtils.isRealman(userEntity)

    /**
     * Puts the profile video first as mediaType 1, then each avatar path as mediaType 0. A profile
     * with a video and two avatars gives three entries, with the video at index 0.
     */
    private fun transAvatarList(userEntity: UserEntity): MutableList<CommonMediaBean> {
        val aList: MutableList<CommonMediaBean> = mutableListOf()
        userEntity.video?.let {
            aList.add(CommonMediaBean().apply {
                mediaType = 1
                videoEntity = it
            })
        }

        userEntity.avatarList.forEach {
            aList.add(CommonMediaBean().apply {
                mediaType = 0
                imageEntity = CommonMediaBean.MediaImageBean(it.path)
            })
        }
        return aList
    }
}
