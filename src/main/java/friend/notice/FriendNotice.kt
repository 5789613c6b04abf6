/*
 * Mutable holder: a remain flag defaulting to true, plus nullable like and comment lists with
 * nullable elements.
 */
package friend.notice

import com.pelrotia.moremo.biz.friend.bean.notice.FriendNoticeResponse

class FriendNotice() {
    var remain: Boolean = true
    var likeList: List<FriendNoticeResponse.LikeBean?>? = null
    var commentList: List<FriendNoticeResponse.CommentBean?>? = null
}
