package com.pelrotia.moremo.biz.mine.setting.entity

import java.io.Serializable

/**
 * 对对APP跳转
 */
data class AppMigrateDuiduiResp(
    var status: Int? = 0,
    var title: String? = null,
    var content: String? = null,
    var btnText: String? = null,
    var agreement: AppMigrateDuiduiAgreement? = null,
    var packageInfo: AppMigrateDuiduiPkgInfo? = null
) : Serializable
