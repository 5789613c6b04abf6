/*
 * Holds download URL, package name and page name, all null by default.
 */
package com.pelrotia.moremo.biz.mine.setting.entity

import java.io.Serializable

data class AppMigrateDuiduiPkgInfo(
    var downloadUrl: String? = null,
    var packageName: String? = null,
    var pageName: String? = null
) :
    Serializable
