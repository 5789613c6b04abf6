/*
 * Recycler item for one gift on the gift wall. bindData fills the gift name, a count badge, the
 * sender's avatar and the gift image from one GiftWallSingleItemBean. The image is loaded through
 * loadGiftBitmap, with a flag derived from style.
 */
package app.gift.wall.ui

import android.view.View
import androidx.core.view.isInvisible
import app.gift.wall.loadGiftBitmap
import app.recycler.adapter.BaseItem
import app.recycler.adapter.BaseViewHolder
import app.recycler.adapter.ItemAdapter.ViewHolderCreator
import com.pelrotia.moremo.R
import com.pelrotia.moremo.biz.mine.giftWall.bean.GiftWallSingleItemBean
import com.pelrotia.moremo.databinding.ItemGiftWallBinding
import com.pelrotia.moremo.utils.ImageLoaderHelper
import java.lang.ref.WeakReference

class GiftWallItem(val data: GiftWallSingleItemBean, val style: Int) :
    BaseItem<GiftWallItem.ItemViewHolder>() {

    override fun getViewHolderCreator(): ViewHolderCreator<ItemViewHolder> {
        return ViewHolderCreator {
            ItemViewHolder(
                it
            )
        }
    }

    override fun bindData(holder: ItemViewHolder) {
        super.bindData(holder)
        holder.itemBinding.apply {
            tvGiftName.text = data.giftName
            // The badge shows only for counts above 1; it is made invisible rather than gone, so
            // the layout keeps the same spacing. The text is still set, so a count of 1 writes
            // "x1" into the hidden badge.
            tvGiftCount.isInvisible = !(data.count > 1)
            tvGiftCount.text = String.format("x%d", data.count)
            // A null or blank avatar URL hides the avatar view, but loadAvatar is still called
            // with that value.
            ivSenderAvatar.isInvisible = data.sendUserAvatar.isNullOrBlank()
            ImageLoaderHelper.loadAvatar(
                data.sendUserAvatar,
                ivSenderAvatar

            )
            // The image view is passed through a WeakReference, so a load that finishes late does
            // not keep the view alive. The third argument is true only when style is 0.
            loadGiftBitmap(
                data.giftImgUrl,
                WeakReference(ivGiftUrl),
                style == 0
            )
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_gift_wall

    }
    inner class ItemViewHolder(itemView: View) :
        BaseViewHolder(itemView) {
        val itemBinding: ItemGiftWallBinding =
            ItemGiftWallBinding.bind(this.itemView)
    }
}
