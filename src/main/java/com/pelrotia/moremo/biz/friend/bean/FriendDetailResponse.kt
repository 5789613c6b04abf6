/*
 * Holds moment detail by reusing FriendMomentResponse.ItemData, plus a flag for more comment
 * pages.
 */
package com.pelrotia.moremo.biz.friend.bean

import java.io.Serializable

class FriendDetailResponse : Serializable {
    var commentPaging: FriendMomentResponse.ItemData? = null // 动态详情信息
    var remain: Boolean = false // 评论翻页时有无下一页评论数据
}
