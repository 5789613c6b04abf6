package com.pelrotia.moremo.biz.mine.giftWall.bean

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

/**
 * 单个礼物,Bean
 */
data class GiftWallSingleItemBean(
    @JSONField(name = "pic") var giftImgUrl: String?,
    @JSONField(name = "name") var giftName: String?,
    var count: Int = 1,
    @JSONField(name = "avatar") var sendUserAvatar: String?,
) : Serializable
