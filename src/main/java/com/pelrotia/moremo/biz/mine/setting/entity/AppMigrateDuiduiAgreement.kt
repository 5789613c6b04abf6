/*
 * Pairs a text with an optional mutable list of agreement items.
 */
package com.pelrotia.moremo.biz.mine.setting.entity

import java.io.Serializable

data class AppMigrateDuiduiAgreement(
    var text: String? = null,
    var agreements: MutableList<AppMigrateDuiduiAgreementItem>? = null
) :
    Serializable
