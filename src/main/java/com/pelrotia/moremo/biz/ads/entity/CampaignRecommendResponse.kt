package com.pelrotia.moremo.biz.ads.entity

import i.b.a.j.b

import java.io.Serializable

data class CampaignRecommendResponse(
    @b(name = "cacheTime")
    var period: Long? = 5 * 60 * 1000L,

    @b(name = "activity")
    var campaigns: Map<String, CampaignEntity>?,

    var timeStamp: Long? = System.currentTimeMillis(),
): Serializable
