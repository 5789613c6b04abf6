/*
 * Supplies a placeholder list item for the video feed from item_empty_video_feed that binds no
 * data. Its view holder only wraps the binding, and all instances share one stateless creator
 * object.
 */
package app.videofeed.item.view

import android.view.View
import app.recycler.adapter.BaseItem
import app.recycler.adapter.BaseViewHolder
import app.recycler.adapter.ItemAdapter.ViewHolderCreator
import com.pelrotia.moremo.R
import com.pelrotia.moremo.databinding.ItemEmptyVideoFeedBinding

class EmptyVideoFeedItem : BaseItem<EmptyVideoFeedItem.EmptyVideoFeedViewHolder>() {
    class EmptyVideoFeedViewHolder(val binding: ItemEmptyVideoFeedBinding) : BaseViewHolder(binding.root)

    /**
     * A singleton is enough because create keeps no state between calls.
     */
    object EmptyVideoFeedViewHolderCreator : ViewHolderCreator<EmptyVideoFeedViewHolder> {
        override fun create(itemView: View): EmptyVideoFeedViewHolder {
            val binding = ItemEmptyVideoFeedBinding.bind(itemView)
            return EmptyVideoFeedViewHolder(binding)
        }
    }

    override fun getViewHolderCreator(): ViewHolderCreator<EmptyVideoFeedViewHolder> {
        return EmptyVideoFeedViewHolderCreator
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_empty_video_feed
    }
}
