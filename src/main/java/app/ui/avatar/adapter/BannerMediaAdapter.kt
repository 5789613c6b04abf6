/*
 * Feeds a profile banner that mixes photos and videos, picking the layout from each item's
 * mediaType. A type of 0 gets an image holder, and its picture is loaded again on every bind. A
 * type of 1 gets a video holder, which is handed to onCreateVideoView once, at creation, and bind
 * then does nothing for it. Any other type falls back to the image layout. So the callback must be
 * set before the banner creates its first video holder, and all video setup happens inside that
 * callback.
 */
package app.ui.avatar.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.youth.banner.adapter.BannerAdapter
import image.glide.ImageLoader2
import com.pelrotia.moremo.biz.common.widget.video.MDDVideoView
import com.pelrotia.moremo.biz.user.profile.bean.CommonMediaBean
import com.pelrotia.moremo.databinding.ItemProfileBannerImageBinding
import com.pelrotia.moremo.databinding.ItemProfileBannerVideoBinding
import com.pelrotia.moremo.utils.ImageLoaderHelper

class BannerMediaAdapter(dataList: MutableList<CommonMediaBean>) : BannerAdapter<CommonMediaBean, RecyclerView.ViewHolder>(dataList) {

    /**
     * Receives the video view and its play-status icon for each new video holder; while null,
     * video holders get no setup.
     */
    var onCreateVideoView: ((MDDVideoView, ImageView) -> Unit)? = null

    /**
     * 返回item类型
     */
    override fun getItemViewType(position: Int): Int {
        // mediaType becomes the view type as is, so values other than 0 and 1 reach the else
        // branch of onCreateHolder.
        return getRealData(position).mediaType
    }

    inner class BannerImageViewHolder(var imageBinding: ItemProfileBannerImageBinding) : RecyclerView.ViewHolder(imageBinding.root)

    inner class BannerVideoViewHolder(var videoBinding: ItemProfileBannerVideoBinding) : RecyclerView.ViewHolder(videoBinding.root)

    override fun onBindView(holder: RecyclerView.ViewHolder?, data: CommonMediaBean?, position: Int, realCount: Int) {
        /**
         * A holder whose view type is neither 0 nor 1 matches no branch, so the fallback image
         * layout stays empty.
         */
        when(holder?.itemViewType) {
            0 -> {
                holder as BannerImageViewHolder
                val mediaEntity = data?.imageEntity
                // A missing image entity passes a null URL through rather than skipping the load.
                val url = ImageLoaderHelper.generateRealUrlByString(true, mediaEntity?.imageUrl, ImageLoaderHelper.LEVEL.L)
                // The memory cache is skipped, so each rebind fetches the image again instead of
                // reusing an in-memory copy.
                ImageLoader2.load(holder.imageBinding.ivProfileBannerAvatar, url, ImageLoader2.configureLoadImage(3).skipMemoryCache(true),null)
            }
            1 -> {
                // Video content is not bound per position here; only the creation callback
                // configures it.
                holder as BannerVideoViewHolder
            }
        }
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when(viewType) {
            0 -> {
                val imageBinding = ItemProfileBannerImageBinding.inflate(inflater, parent, false)
                BannerImageViewHolder(imageBinding)
            }
            1 -> {
                val videoBinding = ItemProfileBannerVideoBinding.inflate(inflater, parent, false)
                BannerVideoViewHolder(videoBinding).also {
                    // Runs once per holder, so a recycled video holder keeps the setup from when
                    // it was created.
                    onCreateVideoView?.invoke(it.videoBinding.videoProfile, it.videoBinding.ivPlayStatus)
                }
            }
            else -> {
                // Inflated without a parent, unlike the other branches, so the root's layout
                // attributes are not resolved against the banner.
                val imageBinding = ItemProfileBannerImageBinding.inflate(inflater)
                BannerImageViewHolder(imageBinding)
            }
        }
    }

}
