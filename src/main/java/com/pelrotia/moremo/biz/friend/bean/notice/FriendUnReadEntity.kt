/*
 * Base class for notification responses: total, comment and like counts, each 0 until set, and a
 * nullable pic.
 */
package com.pelrotia.moremo.biz.friend.bean.notice

import java.io.Serializable

/**
 * @Description    消息通知返回的数据  基类
 */
open class FriendUnReadEntity : Serializable {

    var total:Int = 0
    var commentCount:Int = 0
    var likeCount:Int = 0
    var pic : String? = null
}
