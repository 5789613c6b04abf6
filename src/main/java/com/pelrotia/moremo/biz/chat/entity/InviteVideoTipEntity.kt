/*
 * Serializable strings for a video invite tip, all optional.
 */
package com.pelrotia.moremo.biz.chat.entity

import java.io.Serializable

data class InviteVideoTipEntity(
    var chatWith: String? = null,
    var tip: String? = null,//小tip
    var action: String? = null,// schema
    var popText: String? = null // 弹窗文案
) : Serializable
