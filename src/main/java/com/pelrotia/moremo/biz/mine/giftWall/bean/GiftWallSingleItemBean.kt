package com.pelrotia.moremo.biz.mine.giftWall.bean

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

/**
 * 单个礼物,Bean
 */
data class GiftWallSingleItemBean(
    @b(name = "pic") var giftImgUrl: String?,
    @b(name = "name") var giftName: String?,
    var count: Int = 1,
    @b(name = "avatar") var sendUserAvatar: String?,
) : Serializable
