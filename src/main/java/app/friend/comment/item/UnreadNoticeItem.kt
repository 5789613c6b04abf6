/*
 * A list row that announces unread notices. It shows the avatar and count from unreadBean, which
 * the caller assigns before the row is bound. The factory object wraps the inflated view in a
 * holder that binds the layout once, and bindData fills that binding each time.
 */
package app.friend.comment.item

import android.view.View
import com.pelrotia.moremo.R
import com.pelrotia.moremo.biz.friend.bean.notice.FriendUnReadEntity
import com.pelrotia.moremo.databinding.ItemFriendNotReadNoticeBinding
import com.pelrotia.moremo.utils.ImageLoaderHelper
import app.friend.footer.BaseFriendItem
import app.recycler.adapter.BaseViewHolder
import app.recycler.adapter.ItemAdapter.ViewHolderCreator

/**
 * 新消息提醒
 */
class UnreadNoticeItem : BaseFriendItem<UnreadNoticeItem.UnreadNoticeViewHolder>() {

    /**
     * It is null until assigned. bindData reads it only through safe calls, so a missing bean does
     * not throw.
     */
    var unreadBean: FriendUnReadEntity? = null

    class UnreadNoticeViewHolder(itemView: View) : BaseViewHolder(itemView) {
        val binding: ItemFriendNotReadNoticeBinding = ItemFriendNotReadNoticeBinding.bind(itemView)
    }

    override fun getViewHolderCreator(): ViewHolderCreator<UnreadNoticeViewHolder> {
        return UnreadNoticeHolderFactory
    }


    object UnreadNoticeHolderFactory :
        ViewHolderCreator<UnreadNoticeViewHolder> {

        override fun create(view: View): UnreadNoticeViewHolder {

            return UnreadNoticeViewHolder(view)
        }

    }

    override fun bindData(holder: UnreadNoticeViewHolder) {

        ImageLoaderHelper.loadAvatar(unreadBean?.pic, holder.binding.ivAvatar)
        // The total is placed into a fixed "%d new messages" text. For example, a total of 5 gives
        // 5条新消息.
        holder.binding.tvUnreadCount.text = String.format("%d条新消息", unreadBean?.total)
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_friend_not_read_notice
    }
}
