/*
 * Serializable holder for the nullable protocol selection switch flag.
 */
package com.pelrotia.moremo.biz.home.splash.bean

import java.io.Serializable

data class MoOpenEntity(
    // 是否开启协议选择开关
    var protocolSelectSwitch: Boolean? = null
) : Serializable
