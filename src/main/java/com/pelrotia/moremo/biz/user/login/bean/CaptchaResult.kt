package com.pelrotia.moremo.biz.user.login.bean

import java.io.Serializable

/**
 * The answer of /login/sms/send: the phone the code went to (for a logoff code, the account's own).
 */
class CaptchaResult : Serializable {
    var phone: String? = null
}
