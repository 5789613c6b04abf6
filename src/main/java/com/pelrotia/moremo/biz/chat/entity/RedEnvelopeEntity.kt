/*
 * Serializable red envelope details; fastjson maps redEnvelopeId to the fatherId key.
 */
package com.pelrotia.moremo.biz.chat.entity

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

data class RedEnvelopeEntity(
    @JSONField(name = "fatherId")
    var redEnvelopeId: String?,
    var desc: String?,
    var title: String?
) : Serializable
