/*
 * Callback that fills the remote user's avatar, name and status line on the video chat activity
 * once a user entity arrives, branching on the config's chat role; roles other than 1 and 2 set
 * only avatar and name.
 */
package com.pelrotia.moremo.biz.media.view

import android.view.View
import app.common.Callback2.ResultCallback
import com.growingio.android.sdk.autoburry.VdsAgent
import com.pelrotia.moremo.biz.media.enitity.SingleChatConfigEntity
import com.pelrotia.moremo.biz.user.entity.UserEntity

/**
 *  用户信息回调
 */
class UserInfoCallback(
    private val activity: VideoChatActivity,
    private val config: SingleChatConfigEntity
) : ResultCallback<UserEntity> {

    override fun onCall(it: UserEntity) {
        activity.remoteUserAvatar?.setAvatar(it.avatarUrl)
        activity.remoteUserName?.text = it.nickName

        // Role 1 shows the waiting text and makes the banner description label visible even if no
        // banner follows.
        if (config.chatRole == 1) {
            activity.remoteUserDesc?.text = "正在等待对方接受邀请..."

            activity.tvAvatarBannerDesc?.let { desc ->
                desc.visibility = View.VISIBLE
                VdsAgent.onSetViewVisibility(desc, View.VISIBLE)
            }
            activity.avatarBanner?.let { banner ->
                banner.setMuteMode(true)
                // Null entries are dropped first, so a list of only nulls counts as empty and
                // keeps the banner hidden.
                activity.mMediaChatController.videoImageList?.filterNotNull()
                    ?.let { list ->
                        if (list.isNotEmpty()) {
                            banner.visibility = View.VISIBLE
                            VdsAgent.onSetViewVisibility(banner, View.VISIBLE)
                            banner.fillData(list)
                            banner.setIndicatorLocation(15.0f)
                            // The position indexes the same filtered list, so each selected page
                            // shows its own entry's desc.
                            banner.setOnBannerPageSelected { position, _ ->
                                activity.tvAvatarBannerDesc?.text = list[position].desc
                            }
                        }
                    }
            }

        } else if (config.chatRole == 2) {
            // Chat type 2 picks the video request text; any other type gets the voice text.
            activity.remoteUserDesc?.text = if (config.chatType == 2)
                "请求与你进行视频通话..."
            else
                "请求与你进行语音通话..."
        }
    }
}
