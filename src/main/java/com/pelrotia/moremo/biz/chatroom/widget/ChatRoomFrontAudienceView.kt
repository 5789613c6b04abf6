/*
 * Shows one front-row audience member as a circular avatar inside a LinearLayout. updateUI sets
 * the size, border and image, stores the user and installs the click listener. A tap then opens
 * that user's profile card through the hosting activity's fragment manager. Before updateUI runs,
 * taps do nothing.
 */
package com.pelrotia.moremo.biz.chatroom.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import com.talvetra.momo.android.view.CircleImageView
import com.pelrotia.moremo.R
import com.pelrotia.moremo.biz.chatroom.entity.ChatRoomUserInfo
import com.pelrotia.moremo.biz.chatroom.view.ChatRoomUserProfileCardFragment
import com.pelrotia.moremo.utils.ImageLoaderHelper

import app.ui.base.BaseActivity
import app.session.util.ScreenUtils
import app.util3.ResourceUtils

class ChatRoomFrontAudienceView : CircleImageView, View.OnClickListener {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Holds the user from the latest updateUI call and stays null before the first call. Only this
     * class can set it, but callers can read which user the view shows.
     */
    var userInfo: ChatRoomUserInfo? = null
        private set

    fun updateUI(userInfo: ChatRoomUserInfo) {
        // LinearLayout.LayoutParams assumes a LinearLayout parent: a 45dp square with a 10dp end
        // margin, each converted to pixels by ScreenUtils.
        val layoutParams = LinearLayout.LayoutParams(
            ScreenUtils.dpToPx(45f), ScreenUtils.dpToPx(45f)
        )
        layoutParams.marginEnd = ScreenUtils.dpToPx(10f)
        setLayoutParams(layoutParams)
        setBorderWidth(ScreenUtils.dpToPx(1f));
        setBorderColor(ResourceUtils.getColor(R.color.white))
        ImageLoaderHelper.loadAvatar(userInfo.avatar, this)
        this.userInfo = userInfo

        // The listener is attached after userInfo is stored, so any click sees the user from the
        // latest updateUI call.
        setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // If the context is not a BaseActivity, the safe cast yields null and the click is
        // ignored.
        val activity = context as? BaseActivity
        activity?.supportFragmentManager?.let {
            ChatRoomUserProfileCardFragment.openUserProfileCard(it, userInfo?.userId)
        }
    }
}
