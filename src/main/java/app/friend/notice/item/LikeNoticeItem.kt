/*
 * A notice row for a like on a moment. It shows the liker's avatar, nickname, ivRealMan badge,
 * description and time, plus either the moment's picture or its text. Holders come from the
 * factory object and bind item_friend_notice_like once, and bindData refills all these fields from
 * the bean on every bind.
 */
package app.friend.notice.item

import android.view.View
import com.pelrotia.moremo.R
import com.pelrotia.moremo.biz.friend.bean.notice.FriendNoticeResponse
import com.pelrotia.moremo.databinding.ItemFriendNoticeLikeBinding
import com.pelrotia.moremo.utils.ImageLoaderHelper
import app.friend.footer.BaseFriendItem
import app.recycler.adapter.BaseViewHolder
import app.recycler.adapter.ItemAdapter.ViewHolderCreator

/**
 * 动态提醒喜欢
 */
class LikeNoticeItem(val bean: FriendNoticeResponse.LikeBean) : BaseFriendItem<LikeNoticeItem.LikeNoticeViewHolder>() {

    class LikeNoticeViewHolder(itemView: View) : BaseViewHolder(itemView) {

        val binding: ItemFriendNoticeLikeBinding = ItemFriendNoticeLikeBinding.bind(itemView)
    }

    override fun getViewHolderCreator(): ViewHolderCreator<LikeNoticeViewHolder> {
        return LikeNoticeHolderFactory
    }

    override fun bindData(holder: LikeNoticeViewHolder) {
        super.bindData(holder)
        holder.binding.run {
            ImageLoaderHelper.loadAvatar(bean.avatar, avatar)
            // An empty pic string means the moment's text is shown in tvCommentWord. A non-empty
            // pic hides that view and loads the image into ivMomentPic through the avatar loader.
            if(bean.pic.isEmpty()) {
                tvCommentWord.visibility = View.VISIBLE
                tvCommentWord.text = bean.momentContent
            } else {
                tvCommentWord.visibility = View.GONE
                ImageLoaderHelper.loadAvatar(bean.pic, ivMomentPic)
            }
            tvNickName.text = bean.name
            // The badge is GONE unless realMan is true, so rows without it don't keep empty space.
            ivRealMan.visibility = if (!bean.realMan) View.GONE else View.VISIBLE
            tvLikeTip.text = bean.desc
            tvDate.text = bean.time
        }

    }

    override fun getLayoutRes(): Int {
        return R.layout.item_friend_notice_like
    }

    object LikeNoticeHolderFactory :
        ViewHolderCreator<LikeNoticeViewHolder> {
        override fun create(view: View): LikeNoticeViewHolder {
            return LikeNoticeViewHolder(view)
        }
    }
}
