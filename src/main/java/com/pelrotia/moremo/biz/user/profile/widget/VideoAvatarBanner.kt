package com.pelrotia.moremo.biz.user.profile.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.session.util.ScreenUtils
import app.ui.avatar.adapter.BannerMediaAdapter
import com.pelrotia.moremo.biz.common.widget.video.MDDVideoView
import com.pelrotia.moremo.biz.user.profile.bean.CommonMediaBean
import com.youth.banner.Banner
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.listener.OnPageChangeListener

/**
 * 头像/视频轮播：图片页显示头像，视频页循环播放视频（默认静音），点视频暂停或继续。
 */
class VideoAvatarBanner @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : Banner<CommonMediaBean, BannerMediaAdapter>(context, attrs, defStyleAttr) {

    private var dataList: List<CommonMediaBean> = emptyList()
    private var onPageSelected: ((Int, Boolean) -> Unit)? = null
    private var onReplay: (() -> Unit)? = null
    private var muteMode = true
    private var playingView: MDDVideoView? = null

    init {
        isAutoLoop(false)
        setIndicator(CircleIndicator(context))
        addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                val isVideo = isVideo(position)
                onPageSelected?.invoke(position, isVideo)
                stopPlay()
                if (isVideo) {
                    // The page's view may not be laid out yet right after the switch.
                    post { playCurrent() }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }

    /** index is the position in the data; the flag is true for a video page. */
    fun setOnBannerPageSelected(listener: (Int, Boolean) -> Unit) {
        onPageSelected = listener
    }

    /** Called whenever the banner starts a video again. */
    fun setOnReplayListener(listener: () -> Unit) {
        onReplay = listener
    }

    fun fillData(data: List<CommonMediaBean>?) {
        release()
        dataList = data ?: emptyList()
        val mediaAdapter = BannerMediaAdapter(dataList.toMutableList())
        mediaAdapter.onCreateVideoView = { videoView, playStatus -> bindVideoView(videoView, playStatus) }
        setAdapter(mediaAdapter, dataList.size > 1)
        if (isVideo(0)) {
            post { playCurrent() }
        }
    }

    /** Puts the page indicator this many dp above the bottom. */
    fun setIndicatorLocation(bottomDp: Float) {
        setIndicatorMargins(IndicatorConfig.Margins(0, 0, 0, ScreenUtils.dpToPx(bottomDp)))
    }

    /** Switches the video sound on or off; returns true when muted now. */
    fun switchMuteMode(): Boolean {
        muteMode = !muteMode
        playingView?.setMuteMode(muteMode)
        return muteMode
    }

    fun setMuteMode(mute: Boolean) {
        muteMode = mute
        playingView?.setMuteMode(muteMode)
    }

    fun stopPlay() {
        playingView?.let {
            it.pause()
            (it.tag as? ImageView)?.visibility = View.VISIBLE
        }
    }

    fun release() {
        playingView?.releaseVideo()
        playingView = null
    }

    private fun isVideo(position: Int): Boolean = dataList.getOrNull(position)?.mediaType == 1

    private fun bindVideoView(videoView: MDDVideoView, playStatus: ImageView) {
        videoView.tag = playStatus
        videoView.setLoopPlay(true)
        videoView.setOnClickListener {
            if (videoView.isPlaying) {
                stopPlay()
            } else {
                playCurrent()
            }
        }
    }

    /** Plays the video of the page shown, continuing where it stopped when it is the same view. */
    private fun playCurrent() {
        val position = currentItem
        val realPosition = adapter?.getRealPosition(position) ?: return
        val url = dataList.getOrNull(realPosition)?.takeIf { it.mediaType == 1 }?.videoEntity?.videoPath ?: return
        val recycler = viewPager2.getChildAt(0) as? RecyclerView ?: return
        val itemView = recycler.findViewHolderForAdapterPosition(position)?.itemView ?: return
        val videoView = findVideoView(itemView) ?: return
        if (playingView === videoView) {
            videoView.resume()
        } else {
            playingView?.releaseVideo()
            playingView = videoView
            videoView.setMuteMode(muteMode)
            videoView.playVideo(url)
        }
        (videoView.tag as? ImageView)?.visibility = View.GONE
        onReplay?.invoke()
    }

    private fun findVideoView(view: View): MDDVideoView? {
        if (view is MDDVideoView) {
            return view
        }
        if (view is android.view.ViewGroup) {
            for (i in 0 until view.childCount) {
                findVideoView(view.getChildAt(i))?.let { return it }
            }
        }
        return null
    }
}
