package com.pelrotia.moremo.biz.user.login.bean

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

/**
 * The annotations map the server fields accountId and tradeNo onto gt and challenge.
 */
class GeetestApi1Response : Serializable {
    @b(name = "accountId")
    var gt: String? = null

    @b(name = "tradeNo")
    var challenge: String? = null
}
