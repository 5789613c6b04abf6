/*
 * Serializable WeChat exchange data with empty-string defaults and status 0.
 */
package com.pelrotia.moremo.biz.user.profile.bean

import java.io.Serializable

data class ExchangeWechatBean(
    var avatar: String = "",
    var status: Int = 0,
    var text: String = "",
    var weChat: String = ""
) : Serializable
