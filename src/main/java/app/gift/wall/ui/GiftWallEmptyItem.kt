/*
 * Recycler item shown in place of the gift wall when it has no gifts to show. The style value
 * picks the icon and texts. Style 0 also checks remoteUid against the current user to choose
 * between "you" and "TA" wording. The item always fills a whole row of the grid.
 */
package app.gift.wall.ui

import android.view.View
import app.samecity.UserUtils
import app.recycler.adapter.BaseItem
import app.recycler.adapter.BaseViewHolder
import app.recycler.adapter.ItemAdapter.ViewHolderCreator
import com.pelrotia.moremo.R
import com.pelrotia.moremo.databinding.ItemGiftWallEmptyBinding

class GiftWallEmptyItem(val style: Int, val remoteUid: String?) :
    BaseItem<GiftWallEmptyItem.EmptyViewHolder>() {


    override fun getViewHolderCreator(): ViewHolderCreator<EmptyViewHolder> {
        return ViewHolderCreator {
            EmptyViewHolder(
                it
            )
        }
    }

    override fun bindData(holder: EmptyViewHolder) {
        super.bindData(holder)
        // Styles other than 0, 1 and 2 leave the views exactly as the layout defines them.
        when (style) {
            0 -> {
                holder.itemBinding.ivIcon.setImageResource(R.mipmap.ic_gift_wall_empty)
                holder.itemBinding.tvTitle.text =
                    if (UserUtils.isMySelf(remoteUid)) "你已经点亮平台所有的礼物" else "TA已经点亮平台所有的礼物"
                // Only style 0 hides the subtitle; styles 1 and 2 fill it with text.
                holder.itemBinding.tvSubTitle.visibility = View.GONE
            }
            1 -> {
                holder.itemBinding.ivIcon.setImageResource(R.mipmap.ic_gift_wall_full)
                holder.itemBinding.tvTitle.text = "你暂时还没点亮礼物"
                holder.itemBinding.tvSubTitle.text = "快去聊天获得吧"
            }
            2 -> {
                holder.itemBinding.ivIcon.setImageResource(R.mipmap.ic_gift_wall_full)
                holder.itemBinding.tvTitle.text = "你还没有送过 TA 礼物"
                holder.itemBinding.tvSubTitle.text = "快去聊天页面送 TA 礼物吧"
            }
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_gift_wall_empty
    }

    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        // Returning the total span count makes this item take the full width of the grid.
        return totalSpanCount
    }

    inner class EmptyViewHolder(itemView: View) :
        BaseViewHolder(itemView) {
        /**
         * The binding is created once for each holder and reused each time the holder is bound
         * again.
         */
        val itemBinding: ItemGiftWallEmptyBinding =
            ItemGiftWallEmptyBinding.bind(this.itemView)
    }

}
