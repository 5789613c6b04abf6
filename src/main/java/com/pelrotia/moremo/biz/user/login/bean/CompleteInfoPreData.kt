/*
 * Holds the data from a login error reply: uid, security token, wxid and the Wx profile carried to
 * the registration screen.
 */
package com.pelrotia.moremo.biz.user.login.bean

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

class CompleteInfoPreData:Serializable {
    var uid:String? = null

    /**
     * The JSON key token fills secToken.
     */
    @JSONField(name = "token")
    var secToken:String? = null


    var wxid: String? = null

    @JSONField(name = "wxData")
    var wxBeanForRegister: WxBean? = null //带入基本信息页用

    var ab: List<String>? = null

    class WxBean : Serializable {
        /** 用户名 */
        @JSONField(name = "nickname")
        var name: String? = null

        /** 头像 */
        var avatar: String? = null

        /** 性别 */
        var sex: String? = null
    }
}
