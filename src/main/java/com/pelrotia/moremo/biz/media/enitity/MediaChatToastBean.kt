package com.pelrotia.moremo.biz.media.enitity

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

/**
 * description ：顶部Toast的类
 */
data class MediaChatToastBean(
    @JSONField(name = "img")
    var leftImg: String? = null,
    @JSONField(name = "toast")
    var content: String? = null,
    var showTime: Int? = null
) : Serializable
