/*
 * Serializable holder for nullable bizId and verifyToken strings, both null until set.
 */
package com.pelrotia.moremo.biz.user.realName.bean

import java.io.Serializable

class StartVerifyResponse : Serializable{
    var bizId: String? = null
    var verifyToken: String? = null
}
