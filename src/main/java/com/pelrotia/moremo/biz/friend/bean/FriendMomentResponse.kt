/*
 * Holds a page of moments. Each ItemData carries content, images as FriendMessagePictureBean,
 * counts, the viewer's like state, a nested comment page and the poster's SimpleUserEntity.
 * FriendDetailResponse reuses ItemData for a single moment.
 */
package com.pelrotia.moremo.biz.friend.bean

import com.pelrotia.moremo.biz.user.entity.SimpleUserEntity
import java.io.Serializable

class FriendMomentResponse : Serializable {
    var list: List<ItemData>? = null
    /**
     * Inferred as Boolean from its false initializer.
     */
    var remain = false

    class ItemData : Serializable {
        var mid: String = ""        // 唯一ID
        var content: String = ""
        var giftId: Int = 0
        var time: String = ""               // 时间
        var location: String = ""       // 地点
        var imageList: List<FriendMessagePictureBean>? = null           // 图片
        var mediaType: Int = 0

        var commentCount: Int = 0           // 评论数量
        var likeCount: Int = 0              // 点赞数量

        // 自己相关
        var liked: Boolean = false       // 自己是否点赞

        // 评论列表
        var commentList: CommentListBean? = null

        // 用户信息
        var userProfile: SimpleUserEntity? = null
    }

    /**
     * Holds the comment page embedded in a moment, with the same shape as
     * FriendCommentListResponse.
     */
    class CommentListBean : Serializable {
        var list: List<FriendCommentBean>? = null
        var remain: Boolean = false
    }
}
