/*
 * Wraps a nullable, mutable list of same-city public messages with a url.
 */
package com.pelrotia.moremo.biz.chat.entity

import java.io.Serializable

data class SameCityPublicMsgBean(
    var list: MutableList<SameCityPublicMsgEntity>? = null,
    var url: String? = null) : Serializable
