package com.pelrotia.moremo.biz.media.enitity

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

/**
 * description ：进入视频房间获取的数据
 */
data class MediaChatEnterRoomBean(
    var chatRoomLoveThreshold: Int? = null,
    @JSONField(name = "roomInfo")
    var roomEntity: SingleChatConfigEntity? = null,
    @JSONField(name = "ab")
    var abTestList: MutableList<String>? = null
) : Serializable {
}
