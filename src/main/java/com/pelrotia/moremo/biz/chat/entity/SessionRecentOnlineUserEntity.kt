/*
 * Pairs a user profile with recommendation extras, using fastjson key renames so the JSON field
 * names differ from the Kotlin properties.
 */
package com.pelrotia.moremo.biz.chat.entity

import com.pelrotia.moremo.biz.user.entity.UserEntity
import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

data class SessionRecentOnlineUserEntity(
        var userProfile: UserEntity? = null,
        @JSONField(name = "recommendExtraInfo")
        var extraInfo: RecentOnlineExtraInfo? = null) : Serializable {

    /**
     * Each property reads from the JSON key in its annotation, for example recommendReasonTag
     * fills subTitle.
     */
    data class RecentOnlineExtraInfo(
        @JSONField(name = "recommendOnlineTime")
        var title: String? = null,
        @JSONField(name = "recommendReasonTag")
        var subTitle: String? = null,
        @JSONField(name = "gotoUrlCons")
        var goto: String? = null
    ) : Serializable
}
