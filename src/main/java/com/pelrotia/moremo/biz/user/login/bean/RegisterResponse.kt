/*
 * Serializable holder for uid and token strings, both null until assigned.
 */
package com.pelrotia.moremo.biz.user.login.bean

import java.io.Serializable

class RegisterResponse : Serializable {
    var uid: String? = null
    var token: String? = null
}
