/*
 * Serializable reply of the create check, in which authorized defaults to false.
 */
package com.pelrotia.moremo.biz.family.checkCreate.bean

import java.io.Serializable

data class FamilyCreateCheckResponse(
    var authorized: Boolean = false,
    var info: String?,
    var tip: String?,
    var masterProfitDesc: String?
) : Serializable
