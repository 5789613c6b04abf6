/*
 * Carries string-keyed campaigns plus a cache period, defaulting to five minutes in milliseconds,
 * and a timestamp defaulting to creation time.
 */
package com.pelrotia.moremo.biz.ads.entity

import com.alibaba.fastjson.annotation.JSONField

import java.io.Serializable

data class CampaignRecommendResponse(
    @JSONField(name = "cacheTime")
    var period: Long? = 5 * 60 * 1000L,

    @JSONField(name = "activity")
    var campaigns: Map<String, CampaignEntity>?,

    var timeStamp: Long? = System.currentTimeMillis(),
): Serializable
