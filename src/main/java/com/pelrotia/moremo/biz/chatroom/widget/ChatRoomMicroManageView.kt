/*
 * Builds a vertical LinearLayout that holds an inflated microphone-seat management layout.
 * addOption appends tappable text rows to that layout's list container. Each row carries the
 * listener supplied with it, and optionsCount keeps a running total of the rows added.
 */
package com.pelrotia.moremo.biz.chatroom.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.pelrotia.moremo.R
import com.pelrotia.moremo.databinding.LayoutChatRoomMicroManageViewBinding

import app.session.util.ScreenUtils
import app.util3.ResourceUtils

class ChatRoomMicroManageView : LinearLayout {
    private val binding: LayoutChatRoomMicroManageViewBinding

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Binding inflate with this view as parent places the layout's children inside this
        // LinearLayout.
        binding = LayoutChatRoomMicroManageViewBinding.inflate(LayoutInflater.from(context), this)
        orientation = VERTICAL
    }

    /**
     * Incremented once per addOption call. This class never lowers or clears it, so it equals the
     * number of rows added here.
     */
    var optionsCount = 0;

    fun addOption(desc: String, clickListener: View.OnClickListener) {
        val tv = TextView(context)
        // Each row is full width and 50dp high (converted by ScreenUtils). The text is centred
        // both by layout gravity and by the TextView's own gravity.
        val layoutParams = LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dpToPx(50f)
        )
        layoutParams.gravity = Gravity.CENTER
        tv.layoutParams = layoutParams
        tv.text = desc
        tv.setTextColor(ResourceUtils.getColor(R.color.common_text))
        tv.textSize = 15f
        // Each row gets its own listener, so rows added with different listeners react
        // independently.
        tv.setOnClickListener(clickListener)
        tv.gravity = Gravity.CENTER
        // New rows are appended to the end of boxMicroSettingList, keeping the order of the
        // addOption calls.
        binding.boxMicroSettingList.addView(tv)
        optionsCount ++
    }
}
