/*
 * Holds the moments notification payload: the unread counters and pic inherited from
 * FriendUnReadEntity, plus a jump link, a last-unread time and optional lists of comments and
 * likes. Each class here is Serializable.
 */
package com.pelrotia.moremo.biz.friend.bean.notice

import java.io.Serializable

/**
 * @Description    消息通知返回的数据
 */
class FriendNoticeResponse : FriendUnReadEntity(), Serializable {

    var gotoUrl:String = ""
    var lastUnReadTime:Int = 0
    /**
     * Null means the response carried no list, which is not the same as an empty list, so readers
     * must check for null.
     */
    var commentList:List<CommentBean> ?= null
    var likeList:List<LikeBean> ?= null

    class CommentBean : Serializable{
        var giftId:Int = 0
        var realMan:Boolean = false
        var mid:String = ""
        var owner:String = ""
        var momentContent:String = ""
        var uid:String = ""
        var avatar:String = ""
        var name:String = ""
        var desc:String = ""
        var content:String = ""
        var time:String = ""
        var pic:String = ""
    }

    /**
     * Has the same fields as CommentBean except content.
     */
    class LikeBean : Serializable{
        var giftId:Int = 0
        var realMan:Boolean = false
        var mid:String = ""
        var owner:String = ""
        var momentContent:String = ""
        var uid:String = ""
        var avatar:String = ""
        var name:String = ""
        var desc:String = ""
        var time:String = ""
        var pic:String = ""
    }
}
