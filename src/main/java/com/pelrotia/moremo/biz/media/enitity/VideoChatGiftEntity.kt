package com.pelrotia.moremo.biz.media.enitity

import java.io.Serializable

/**
 * description ：1v1 礼物
 */
data class VideoChatGiftEntity(
        var pic: String?,
        var count: Int? = 0,
        var name:String?) : Serializable
