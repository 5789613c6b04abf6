/*
 * Serializable request body; client defaults to android and type to zero.
 */
package com.pelrotia.moremo.biz.user.login.bean

import com.alibaba.fastjson.annotation.JSONField
import app.api.GiftSecurityHelper
import java.io.Serializable

class LoginBean:Serializable {
    var phone: String? = null
    var vcode: String? = null
    var smscode: String? = null
    /**
     * Set from GiftSecurityHelper.getLoginCrypto() each time an instance is constructed.
     */
    var skey: String? = GiftSecurityHelper.getLoginCrypto()
    /**
     * fastjson reads and writes these fields under the snake_case names, not the property names.
     */
    @JSONField(name = "key_token")
    var keytoken: String? = null
    @JSONField(name = "key_auth_code")
    var keyAuthCode: String? = null
    @JSONField(name = "key_access_code")
    var keyAccessCode: String? = null
    @JSONField(name = "key_source")
    var keySource: String? = null
    var type: Int = 0
    var client: String = "android"
}
