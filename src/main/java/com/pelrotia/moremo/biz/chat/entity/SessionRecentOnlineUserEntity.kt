package com.pelrotia.moremo.biz.chat.entity

import com.pelrotia.moremo.biz.user.entity.UserEntity
import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

/**
 * extraInfo is read from the recommendExtraInfo field.
 */
data class SessionRecentOnlineUserEntity(
        var userProfile: UserEntity? = null,
        @b(name = "recommendExtraInfo")
        var extraInfo: RecentOnlineExtraInfo? = null) : Serializable {

    /**
     * The annotations map server field names onto these properties, so title holds
     * recommendOnlineTime, subTitle holds recommendReasonTag and goto holds gotoUrlCons.
     */
    data class RecentOnlineExtraInfo(
        @b(name = "recommendOnlineTime")
        var title: String? = null,
        @b(name = "recommendReasonTag")
        var subTitle: String? = null,
        @b(name = "gotoUrlCons")
        var goto: String? = null
    ) : Serializable
}
