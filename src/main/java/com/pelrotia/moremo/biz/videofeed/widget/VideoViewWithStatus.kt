/*
 * Extends MDDVideoView so that a tap toggles pause and resume. A centered pause icon shows while
 * paused, and each toggle is passed to videoPlayStatusListener. pause, resume, jumpToStart and
 * playVideo change the paused flag and the icon's visibility together. State-change listeners are
 * kept in a map by tag, and playVideo installs one player listener that forwards each state to
 * every map entry.
 */
package com.pelrotia.moremo.biz.videofeed.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import com.pelrotia.moremo.R
import com.pelrotia.moremo.biz.common.widget.video.MDDVideoView

import app.player.BasePlayer.OnStateChangedListener
import app.player.config.SettingItem
import app.session.util.ScreenUtils
import app.util3.ResourceUtils

class VideoViewWithStatus @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : MDDVideoView(context, attrs) {

    /**
     * Built in init as a 100 dp square centered over the video; hidden at first because paused
     * starts false.
     */
    private var statusIcon: ImageView? = null
    private var paused: Boolean = false

    init {
        createStatusIcon()
        setupClickToggle()
    }

    private fun createStatusIcon() {
        statusIcon = ImageView(context)
        statusIcon?.setScaleType(ImageView.ScaleType.FIT_CENTER)

        val layoutParams = FrameLayout.LayoutParams(
            ScreenUtils.dpToPx(100f),
            ScreenUtils.dpToPx(100f)
        )
        layoutParams.gravity = Gravity.CENTER
        statusIcon?.layoutParams = layoutParams
        statusIcon?.setImageDrawable(ResourceUtils.getDrawable(R.mipmap.ic_user_video_pause))

        if (!paused) {
            statusIcon?.visibility = View.GONE
        }
        addView(statusIcon)
    }

    /**
     * Tapping while paused resumes playback; otherwise it pauses.
     */
    fun setupClickToggle() {
        setOnClickListener {
            if (paused) {
                resume()
            } else {
                pause()
            }
        }
    }

    override fun pause() {
        statusIcon?.visibility = View.VISIBLE
        paused = true
        super.pause()
        // The listener is called after the player itself has been paused.
        videoPlayStatusListener?.pause()
    }

    override fun resume() {
        statusIcon?.visibility = View.GONE
        paused = false
        super.resume()
        videoPlayStatusListener?.resume()
    }

    /**
     * Rewinding leaves the view marked paused with the icon shown, without calling
     * videoPlayStatusListener.
     */
    override fun jumpToStart() {
        statusIcon?.visibility = View.VISIBLE
        paused = true
        super.jumpToStart()
    }

    fun addOnStateChangedListener(tag: String, listener: OnStateChangedListener) {
        stateListenerMap[tag] = listener
    }

    fun removeStateChangedListener(tag: String) {
        stateListenerMap.remove(tag)
    }

    /**
     * Maps tag to listener; adding under an existing tag replaces that entry.
     */
    private var stateListenerMap = mutableMapOf<String, OnStateChangedListener>()

    /**
     * Stores the listener under one fixed tag, so a later call replaces only that entry and other
     * tagged listeners stay.
     */
    override fun setOnStateChangedListener(listener: OnStateChangedListener) {
        //不替换已有监听，以固定tag加入监听集合
        addOnStateChangedListener("setOnStateChangedListener",listener)
    }

    override fun playVideo(
        url: String?,
        title: String?,
        loop: Boolean,
        stateListener: OnStateChangedListener?,
        vararg extraOptionItem: SettingItem
    ) {
        statusIcon?.visibility = View.GONE
        paused = false
        super.playVideo(url, title, loop, stateListener, *extraOptionItem)
        // Installed after super.playVideo; forwards each state to every listener in the map.
        super.setOnStateChangedListener(object : OnStateChangedListener{
            override fun onStateChanged(playState: Int) {
                stateListenerMap.values.forEach{
                    it.onStateChanged(playState)
                }
            }
        })
    }

    var videoPlayStatusListener: PlayStatusListener?=null

    interface PlayStatusListener{
        fun pause()
        fun resume()
    }

}
