package com.pelrotia.moremo.biz.chat.entity

import i.b.a.j.b
import java.io.Serializable

/**
 * The serialized name fatherId maps onto redEnvelopeId.
 */
data class RedEnvelopeEntity(
    @b(name = "fatherId")
    var redEnvelopeId: String?,
    var desc: String?,
    var title: String?
) : Serializable
