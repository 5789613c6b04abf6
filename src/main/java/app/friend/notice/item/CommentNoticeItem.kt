/*
 * A notice row for a comment on a moment. It shows the commenter's avatar, nickname, ivRealMan
 * badge, description, time and comment body. It also shows the moment's picture, or the moment's
 * text when the picture is empty. Holders come from the factory object and bind
 * item_friend_notice_comment once, and bindData refills them from the immutable bean on every
 * bind.
 */
package app.friend.notice.item

import android.view.View
import com.pelrotia.moremo.R
import com.pelrotia.moremo.biz.friend.bean.notice.FriendNoticeResponse
import com.pelrotia.moremo.databinding.ItemFriendNoticeCommentBinding
import com.pelrotia.moremo.utils.ImageLoaderHelper
import app.friend.footer.BaseFriendItem
import app.recycler.adapter.BaseViewHolder
import app.recycler.adapter.ItemAdapter.ViewHolderCreator

/**
 * 动态提醒评论
 */
class CommentNoticeItem(val bean: FriendNoticeResponse.CommentBean) : BaseFriendItem<CommentNoticeItem.CommentNoticeViewHolder>() {

    class CommentNoticeViewHolder(itemView: View) : BaseViewHolder(itemView) {

        val binding: ItemFriendNoticeCommentBinding = ItemFriendNoticeCommentBinding.bind(itemView)
    }

    override fun getViewHolderCreator(): ViewHolderCreator<CommentNoticeViewHolder> {
        return CommentNoticeHolderFactory
    }

    override fun bindData(holder: CommentNoticeViewHolder) {
        super.bindData(holder)
        holder.binding.run {
            ImageLoaderHelper.loadAvatar(bean.avatar, avatar)
            // An empty pic string selects the text-only case. The moment's text shows in
            // tvCommentWord. Otherwise that view is hidden and the picture loads into ivMomentPic.
            if(bean.pic.isEmpty()) {
                tvCommentWord.visibility = View.VISIBLE
                tvCommentWord.text = bean.momentContent
            } else {
                tvCommentWord.visibility = View.GONE
                ImageLoaderHelper.loadAvatar(bean.pic, ivMomentPic)
            }
            ImageLoaderHelper.loadAvatar(bean.pic, ivMomentPic)
            tvNickName.text = bean.name
            // When realMan is false the badge is GONE, so it takes no space. When it is true the
            // badge is shown.
            ivRealMan.visibility = if (!bean.realMan) View.GONE else View.VISIBLE
            tvLikeTip.text = bean.desc
            tvDate.text = bean.time
            // The comment body is set last, after the moment preview and the header fields.
            tvComment.text = bean.content
        }

    }

    override fun getLayoutRes(): Int {
        return R.layout.item_friend_notice_comment
    }

    object CommentNoticeHolderFactory :
        ViewHolderCreator<CommentNoticeViewHolder> {
        override fun create(view: View): CommentNoticeViewHolder {
            return CommentNoticeViewHolder(view)
        }
    }
}
