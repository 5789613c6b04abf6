package com.pelrotia.moremo.biz.ads.entity

import com.alibaba.fastjson.annotation.JSONField

import java.io.Serializable

data class CampaignRecommendResponse(
    @b(name = "cacheTime")
    var period: Long? = 5 * 60 * 1000L,

    @b(name = "activity")
    var campaigns: Map<String, CampaignEntity>?,

    var timeStamp: Long? = System.currentTimeMillis(),
): Serializable
