/*
 * A serializable chat message record with mention data; fastjson maps type, content and sender to
 * the msgType, msgContent and senderInfo keys.
 */
package com.pelrotia.moremo.biz.chat.entity

import com.pelrotia.moremo.biz.user.entity.UserEntity
import com.alibaba.fastjson.annotation.JSONField
import me.sunhapper.spcharedittool.data.MentionUser
import java.io.Serializable

class AtHistoryEntity : Serializable {
    @JSONField(name = "msgType")
    var type = 1

    @JSONField(name = "msgContent")
    var content: String? = null

    @JSONField(name = "senderInfo")
    var sender: UserEntity? = null

    var atInfo: List<MentionUser.a>? = null

    /**
     * Defaults to creation time in whole seconds.
     */
    var time: Long = System.currentTimeMillis()/1000

    var isShowTime = true

    var giftInfo:GiftMessageEntity?=null
}
