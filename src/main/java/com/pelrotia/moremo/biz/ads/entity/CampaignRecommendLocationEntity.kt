/*
 * Holds one recommended-location slot as parsed from JSON, with fastjson renaming some keys, and
 * works out where tapping it leads. getAction prefers a non-empty subAction and otherwise takes
 * the campaign's action, rewriting its placeholders from gotoPlaceHolders.
 */
package com.pelrotia.moremo.biz.ads.entity

import app.util3.StringUtils
import app.session.util.CollectionUtils
import app.util3.ResourceUtils
import com.alibaba.fastjson.annotation.JSONField

import java.io.Serializable

data class CampaignRecommendLocationEntity(
        var img: String? = null,

        @JSONField(name = "colorStart")
        var bgColorStart: String? = null,
        @JSONField(name = "colorEnd")
        var bgColorEnd: String? = null,

        var title: String? = null,

        var content: String? = null,

        var titleColor: String? = null,

        var campaignInfo: CampaignEntity? = null,

        var sort: Int? = 0,

        @JSONField(name = "tabs")
        var subTabs: String? = null,

        var extra: String? = null,

        var location: String? = null,

        // 替换活动跳转地址中的占位符：key 为占位符，value 为替换内容
        var gotoPlaceHolders: Map<String, String>? = null,

        // 非空时直接作为跳转地址
        @JSONField(name = "subGoto")
        var subAction: String? = null
): Serializable {

    // subAction 为空时取活动的跳转地址，并替换其中的占位符
    fun getAction(): String? {
        return if (!StringUtils.isEmpty(subAction)) {
            subAction
        } else {
            var act = campaignInfo?.action
            // Both must be non-empty for substitution; otherwise the campaign action is returned
            // as is, or null when there is no campaign.
            if (!CollectionUtils.isEmpty(gotoPlaceHolders) && !StringUtils.isEmpty(act)) {
                gotoPlaceHolders!!.run{
                    for ((key, value) in this) {
                        // An empty key would match at every position, so it is skipped.
                        if (StringUtils.isEmpty(key)) {
                            continue
                        }
                        // Keys are replaced in map order, e.g. act "p?u={uid}" with {"{uid}":
                        // "42"} becomes "p?u=42".
                        act = act?.replace(key, ResourceUtils.checkValue(value))
                    }
                }
            }
            act
        }
    }
}
