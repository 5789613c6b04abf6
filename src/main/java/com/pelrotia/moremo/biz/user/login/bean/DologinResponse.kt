/*
 * Serializable holder for uid, token and wxid strings, each null until assigned.
 */
package com.pelrotia.moremo.biz.user.login.bean

import java.io.Serializable

class DologinResponse : Serializable {
    var uid: String? = null
    var token: String? = null
    var wxid: String? = null
}
