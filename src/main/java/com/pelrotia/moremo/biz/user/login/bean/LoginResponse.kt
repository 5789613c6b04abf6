/*
 * Reply from a successful login; goHome stops unless both uid and the token field are present.
 */
package com.pelrotia.moremo.biz.user.login.bean

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

class LoginResponse : Serializable {
    var uid: String? = null

    @JSONField(name = "token")
    var userToken: String? = null

}
