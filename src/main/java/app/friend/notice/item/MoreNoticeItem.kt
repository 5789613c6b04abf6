/*
 * A "see more" row in the notice list that carries no data. It does not override bindData, so the
 * base item's binding is all that runs. Its look comes only from the item_friend_notice_more
 * layout, wrapped by the factory object's holder.
 */
package app.friend.notice.item

import android.view.View
import com.pelrotia.moremo.R
import com.pelrotia.moremo.databinding.ItemFriendNoticeMoreBinding
import app.friend.footer.BaseFriendItem
import app.recycler.adapter.BaseViewHolder
import app.recycler.adapter.ItemAdapter.ViewHolderCreator

/**
 * 查看更多
 */
class MoreNoticeItem : BaseFriendItem<MoreNoticeItem.MoreNoticeViewHolder>() {

    class MoreNoticeViewHolder(itemView: View) : BaseViewHolder(itemView) {

        val binding: ItemFriendNoticeMoreBinding = ItemFriendNoticeMoreBinding.bind(itemView)
    }

    override fun getViewHolderCreator(): ViewHolderCreator<MoreNoticeViewHolder> {
        return MoreNoticeHolderFactory
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_friend_notice_more
    }

    /**
     * The factory is a single shared object because creating a holder needs nothing but the
     * inflated view.
     */
    object MoreNoticeHolderFactory :
        ViewHolderCreator<MoreNoticeViewHolder> {
        override fun create(view: View): MoreNoticeViewHolder {
            return MoreNoticeViewHolder(view)
        }
    }
}
