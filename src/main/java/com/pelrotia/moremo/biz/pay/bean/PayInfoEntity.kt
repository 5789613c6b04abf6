/*
 * Serializable bean pairing a title, icon and nullable amount with a nullable channel list and an
 * extra string.
 */
package com.pelrotia.moremo.biz.pay.bean

import java.io.Serializable

class PayInfoEntity(
    var title: String?,
    var icon: String?,
    var money: Double?,
    var channels: List<PayChanel?>?,
    var extra: String?
) : Serializable
