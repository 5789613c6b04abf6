/*
 * Maps the JSON keys accountId and tradeNo onto the fields gt and challenge.
 */
package com.pelrotia.moremo.biz.user.login.bean

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

class GeetestApi1Response : Serializable {
    @JSONField(name = "accountId")
    var gt: String? = null

    @JSONField(name = "tradeNo")
    var challenge: String? = null
}
