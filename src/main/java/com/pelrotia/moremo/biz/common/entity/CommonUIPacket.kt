package com.pelrotia.moremo.biz.common.entity

import java.io.Serializable

/**
 * 公共ui配置
 */
class CommonUIPacket : Serializable {

    // 跳转行为
    var goto: String? = null

    // 主文本
    var text: String? = null

    // 渐变色起始颜色
    var bgStartColor: String? = null

    // 渐变色结束颜色
    var bgEndColor: String? = null

    // 背景图片
    var bgImg: String? = null

    // 额外的icon
    var icon: String? = null

    // 文本颜色
    var textColor: String? = null
}
