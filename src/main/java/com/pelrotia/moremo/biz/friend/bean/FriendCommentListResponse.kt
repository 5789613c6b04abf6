/*
 * Holds one page of comments; list may be null, and remain flags another page.
 */
package com.pelrotia.moremo.biz.friend.bean

import java.io.Serializable

class FriendCommentListResponse : Serializable {
    var list: List<FriendCommentBean>? = null
    var remain: Boolean = false // 是否有下一页
}
