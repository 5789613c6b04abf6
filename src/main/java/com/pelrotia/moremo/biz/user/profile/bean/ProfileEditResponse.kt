package com.pelrotia.moremo.biz.user.profile.bean

import java.io.Serializable

/**
 * 用户资料编辑的返回信息
 */
data class ProfileEditResponse(var toast: String? = null) : Serializable
