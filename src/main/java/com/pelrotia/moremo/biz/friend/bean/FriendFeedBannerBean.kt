/*
 * Holds feed banner data: a show flag, Long start and end times, text, an image and a goto target.
 */
package com.pelrotia.moremo.biz.friend.bean

import java.io.Serializable

class FriendFeedBannerBean : Serializable {
    var show: Boolean = false
    var startTime: Long = 0
    var endTime: Long = 0
    var name: String = ""
    var content: String = ""
    var bgPic: String = ""
    var goto: String = ""
}
