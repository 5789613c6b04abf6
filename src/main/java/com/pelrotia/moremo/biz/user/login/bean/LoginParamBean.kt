/*
 * Request fields for doLogin, which sets skey and converts the bean to a map; doLoginByWX sets
 * type 4 and vcode.
 */
package com.pelrotia.moremo.biz.user.login.bean

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

class LoginParamBean : Serializable {
    var phone: String? = null
    var smscode: String? = null
    var type // 4 微信登陆
            = 0

    /** 用于三方登陆的地方 */
    var vcode: String? = null

    /**
     * The JSONField annotations give these fields their key_ names in JSON.
     */
    @JSONField(name = "key_access_code")
    var keyAccessCode: String? = null
    @JSONField(name = "key_auth_code")
    var keyAuthCode: String? = null
    @JSONField(name = "key_source")
    var keySource: String? = null
    @JSONField(name = "key_token")
    var keytoken: String? = null

    /**
     * Preset to android on every new bean.
     */
    var client = "android"

    //sec
    var skey: String? = null
}
