package com.pelrotia.moremo.biz.media.enitity

import java.io.Serializable

/**
 * description ：订单信息
 */
data class VideoChatOrderInfoEntity(
    var fr: String?, // 类型｜收益
    var to: String?, // 标题 | 主播
    var remoteAvatar: String?, // 头像
    var duration: Long? = 0, // 时长:10s
    var roomFee: String? = null, // 房费
    var roomPrice: String? = null, // 房费价格:5
    var roomIncome: String? = null, // 房费收益
    var desc: String?, // 底部描述
    var tips: String?, // tips
    var giftList: List<VideoChatGiftEntity>?, // 礼物列表
    var giftIncome: String? = null, // 礼物总收益
    var haveRoomFeeIncome: Boolean? = false // to=购买 是否是房费购买
) : Serializable
