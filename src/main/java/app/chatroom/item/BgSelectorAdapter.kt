/*
 * Describes one row in the chat room background picker. bindData loads the entity's thumbnail into
 * the row's image with corner radius 8, and shows the tick view only when selected is true. The
 * adapter machinery uses the shared BgViewHolderCreator to build a BgViewHolder around each
 * inflated layout.
 */
package app.chatroom.item

import android.view.View

import com.pelrotia.moremo.R
import com.pelrotia.moremo.databinding.ItemChatroomBgSelectorBinding

import chatroom.bg.entity.ChatRoomBgEntity

import image.glide.ImageLoader2.loadRadiusCenterCrop

import app.recycler.adapter.BaseItem
import app.recycler.adapter.BaseViewHolder
import app.recycler.adapter.ItemAdapter.ViewHolderCreator

class BgSelectorAdapter(var pic: ChatRoomBgEntity?, var selected: Boolean) :
    BaseItem<BgSelectorAdapter.BgViewHolder>() {

    override fun getLayoutRes(): Int = R.layout.item_chatroom_bg_selector
    override fun getViewHolderCreator(): ViewHolderCreator<BgViewHolder> {
        return BgViewHolderCreator
    }

    /**
     * Both fields are var, so the caller can change pic or selected and rebind the row to update
     * it. A null pic or thumb is passed to the loader as null.
     */
    override fun bindData(holder: BgViewHolder) {
        loadRadiusCenterCrop(8, holder.binding.ivImg, pic?.thumb)
        holder.binding.ivSelected.visibility = if (selected) View.VISIBLE else View.GONE
    }

    object BgViewHolderCreator : ViewHolderCreator<BgViewHolder> {
        override fun create(view: View): BgViewHolder {
            return BgViewHolder(view)
        }
    }

    /**
     * The binding is made once per holder, and each bindData call reuses it.
     */
    class BgViewHolder(view: View) : BaseViewHolder(view) {
        var binding: ItemChatroomBgSelectorBinding = ItemChatroomBgSelectorBinding.bind(view)
    }
}
