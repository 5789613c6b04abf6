/*
 * Holds one comment on a moment, mapped by fastjson; the reply-target fields read the JSON keys
 * replyUid and replyName.
 */
package com.pelrotia.moremo.biz.friend.bean

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

class FriendCommentBean : Serializable {
    var mid: String = ""
    var cid: String = ""        // 评论Id
    var uid: String = ""        // 评论者id
    var name: String = ""       // 评论者名字
    @JSONField(name = "replyUid")
    var toUid: String = ""    // 某人回复的人的uid
    @JSONField(name = "replyName")
    var toName: String = ""     // 某人回复的人的名字
    var content: String = ""            // 评论内容
    var avatar: String = ""         // 评论者头像
    var time: String = ""           // 评论时间
    /**
     * Defaults to 2, so a comment whose payload lacks type reads as the plain-comment case.
     */
    var type: Int = 2                   // 0: 谁回复了谁
                                            // 1: 回复了自己
                                            // 2：普通评论
}
