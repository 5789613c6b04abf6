/*
 * Video feed item for the user's own page: it makes sure the "mine" view stub is inflated and
 * otherwise binds like the base item.
 */
package app.videofeed.mine

import app.videofeed.item.view.BaseVideoFeedItem
import app.videofeed.item.view.BaseVideoFeedItem.VideoFeedViewHolder
import com.pelrotia.moremo.biz.videofeed.bean.VideoFeedBean
import com.pelrotia.moremo.databinding.ItemVideoFeedBinding

class MineVideoFeedBinder(videoBean: VideoFeedBean): BaseVideoFeedItem(videoBean) {


    override fun inflateLayoutByPage(binding: ItemVideoFeedBinding) {
        // A ViewStub inflates only once, so this check stops a rebound holder from inflating it
        // again.
        if (!binding.vsMine.isInflated) {
            binding.vsMine.viewStub?.inflate()
        }
    }

    override fun bindData(holder: VideoFeedViewHolder) {
        super.bindData(holder)
        val mineView = holder.binding.vsMine.root

    }

}
