/*
 * One feed item: a video id, the uploader read from the JSON key userInfo, and the video details.
 * The activity reads userProfile.userId from it to open the recommend dialog.
 */
package com.pelrotia.moremo.biz.videofeed.bean

import com.alibaba.fastjson.annotation.JSONField
import com.pelrotia.moremo.biz.user.entity.SimpleUserEntity
import java.io.Serializable

data class VideoFeedBean(var videoId: String? = null,
                         @JSONField(name = "userInfo")
                         var userProfile: SimpleUserEntity? = null,
                         var videoInfo: MediaVideoFeedEntity? = null,
                         var ifShowChatVideo: Boolean? = null) : Serializable {
}
