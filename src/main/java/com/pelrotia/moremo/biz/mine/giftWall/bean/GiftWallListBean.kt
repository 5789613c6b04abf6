/*
 * Holds one page of gift-wall items read with fastjson: the JSON "list" field fills dataList,
 * alongside index, count (default 20), remain and totalCount.
 */
package com.pelrotia.moremo.biz.mine.giftWall.bean

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

/**
 * 礼物墙，Bean
 */
data class GiftWallListBean(var pageInfo: PageInfoBean?, var totalCount: Int = 0) : Serializable {

    data class PageInfoBean(
        @JSONField(name = "list") var dataList: List<GiftWallSingleItemBean>,
        var index: Int = 0,
        var count: Int = 20,
        var remain: Boolean
    ) : Serializable
}
