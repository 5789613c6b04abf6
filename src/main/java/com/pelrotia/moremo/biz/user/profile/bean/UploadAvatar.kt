/*
 * Serializable photo entry with path, key, audit status and file flag.
 */
package com.pelrotia.moremo.biz.user.profile.bean

import java.io.Serializable

class UploadAvatar(
    var path: String? = null,
    var key: String? = null,
    var auditStatus: Int = 0,
    var isFile: Boolean = false
) : Serializable
