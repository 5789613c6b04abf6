/*
 * Holds one agreement entry's text and URL, both null by default.
 */
package com.pelrotia.moremo.biz.mine.setting.entity

import java.io.Serializable

data class AppMigrateDuiduiAgreementItem(
    var text: String? = null,
    var gotoUrl: String? = null
) : Serializable
