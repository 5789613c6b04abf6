/*
 * Binds one video feed entry into a list item and starts playback when its page is selected.
 * bindData fills the cover thumbnail, nickname, badges, a status line and a collapsible
 * description from the VideoFeedBean. onPageSelected moves a VideoViewWithStatus that the caller
 * passes in into this item's box_video container and plays the item's video. Because that view can
 * be moved from one item to another, the item it leaves gets its thumbnail back. Subclasses adjust
 * the layout through inflateLayoutByPage.
 */
package app.videofeed.item.view

import android.annotation.SuppressLint
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import app.util3.StringUtils
import app.player.BasePlayer.OnStateChangedListener
import app.recycler.adapter.BaseItem
import app.recycler.adapter.BaseViewHolder
import app.recycler.adapter.ItemAdapter.ViewHolderCreator
import image.glide.ImageLoader2
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.pelrotia.moremo.R
import com.pelrotia.moremo.biz.videofeed.bean.VideoFeedBean
import com.pelrotia.moremo.biz.videofeed.widget.VideoViewWithStatus
import com.pelrotia.moremo.databinding.ItemVideoFeedBinding

private const val TAG = "BaseVideoFeedItemModel"

abstract class BaseVideoFeedItem(val videoBean: VideoFeedBean) : BaseItem<BaseVideoFeedItem.VideoFeedViewHolder>() {

    class VideoFeedViewHolder(val binding: ItemVideoFeedBinding) : BaseViewHolder(binding.root)

    abstract fun inflateLayoutByPage(binding: ItemVideoFeedBinding)

    fun onPageSelected(itemView: View?, videoView: VideoViewWithStatus?) {
        if (itemView == null || videoView == null) {
            return
        }
        val fl = itemView.findViewById<FrameLayout>(R.id.box_video)
        /**
         * Reparents only when the view is not already in this item's container.
         */
        if (videoView.parent != fl) {
            val parent = videoView.parent
            if (parent is FrameLayout) {
                parent.removeView(videoView)
                // Shows the cover again in the item being left, since it no longer holds a playing
                // view.
                parent.findViewById<ImageView>(R.id.iv_thumb)?.visibility = View.VISIBLE
            }
            fl?.addView(videoView)
        }
        val thumb = itemView.findViewById<ImageView>(R.id.iv_thumb)
        /**
         * Keeps the thumbnail over the video until the player reports state 5, then hides it.
         */
        videoView.addOnStateChangedListener(TAG, object : OnStateChangedListener {
            override fun onStateChanged(state: Int) {
                // 播放器进入状态 5 后隐藏缩略图
                if (state == 5) {
                    thumb?.visibility = View.GONE
                }
            }
        })
        /**
         * Releases any current video before playing this item's path.
         */
        videoView.releaseVideo()
        videoView.playVideo(videoBean.videoInfo?.videoPath)
    }

    @SuppressLint("CheckResult")
    override fun bindData(viewHolder: VideoFeedViewHolder) {
        super.bindData(viewHolder)
        val profile = videoBean.userProfile
        viewHolder.binding.apply {
            // 显示视频的时候先显示缩略图
            val options = RequestOptions().placeholder(R.drawable.video_feed_place_holder).error(R.drawable.video_feed_place_holder)
            options.dontAnimate().diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            ImageLoader2.load(ivThumb, videoBean.videoInfo?.videoCoverPath, options)
            tvNickName.text = "@${profile?.nickName}"
            // 设置在线状态
            tvOnline.setVisibility(if (profile?.isOnline == 0) View.GONE else View.VISIBLE)
            ivRealMan.setVisibility(if (profile?.realmanAuthStatus == 1) View.VISIBLE else View.GONE)
            val info = videoBean.videoInfo
            // Any gender other than "M", including null, shows 女; null age or time is formatted as
            // "null".
            tvStatus.text = String.format("%s %s岁 · %s", if (profile?.gender == "M") "男" else "女", profile?.age, info?.publishVideoTime)
        }
        val info = videoBean.videoInfo
        // With no description, the method returns before touching the description views.
        var content = info?.publishVideoDesc ?: return
        if (StringUtils.isEmpty(content)) {
            viewHolder.binding.tvContent.setVisibility(View.GONE)
            viewHolder.binding.tvExpandContent.setVisibility(View.GONE)
        } else {
            viewHolder.binding.tvContent.setVisibility(View.VISIBLE)
            val fullContent: String = content
            // Texts over 40 characters are cut: a 50-character text becomes its first 38
            // characters plus "...", and the expand link appears.
            if (fullContent.length > 40) {
                content = content.substring(0, 38)
                content = "$content..."
                viewHolder.binding.tvExpandContent.setVisibility(View.VISIBLE)
                viewHolder.binding.tvExpandContent.text = "全文"
            }
            viewHolder.binding.tvContent.text = content
            val finalContent = content
            viewHolder.binding.tvExpandContent.setOnClickListener {
                // Toggles by comparing the shown text with the truncated one: if they match, it
                // shows the full text and 收起, otherwise it shows the short text and 全文.
                val isExpand = viewHolder.binding.tvContent.text == finalContent
                viewHolder.binding.tvContent.text = if (isExpand) fullContent else finalContent
                viewHolder.binding.tvExpandContent.text = if (isExpand) "收起" else "全文"
            }
        }
    }

    override fun getViewHolderCreator(): ViewHolderCreator<VideoFeedViewHolder> {
        return object : ViewHolderCreator<VideoFeedViewHolder> {
            override fun create(itemView: View): VideoFeedViewHolder {
                val binding = ItemVideoFeedBinding.bind(itemView)
                // Called once per view holder creation, so a subclass's layout changes apply to
                // new holders, not to each bind.
                inflateLayoutByPage(binding)
                return VideoFeedViewHolder(binding)
            }
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_video_feed
    }
}
