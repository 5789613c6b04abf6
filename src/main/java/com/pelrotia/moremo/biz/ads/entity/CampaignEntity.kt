package com.pelrotia.moremo.biz.ads.entity

import java.io.Serializable

// 一个运营活动：id、名称、跳转地址，以及它在各推荐位上的展示（key 为推荐位）
data class CampaignEntity(
        var id: String? = null,

        var name: String? = null,

        var action: String? = null,

        var recommendLocations: Map<String, CampaignRecommendLocationEntity?>? = null
): Serializable
