/*
 * Builds a vertical LinearLayout that holds an inflated member-management layout. Callers append
 * centred text rows, each with its own click listener, to a container in that layout through
 * addOption. Rows appear in the order they are added, and optionsCount records how many were
 * added.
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
import com.pelrotia.moremo.databinding.LayoutChatRoomMemberManageBinding

import app.session.util.ScreenUtils
import app.util3.ResourceUtils

class ChatRoomMemberManageView : LinearLayout {
    private val binding: LayoutChatRoomMemberManageBinding
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // The two-argument binding inflate attaches the layout's views directly as children of
        // this view, so this view is their parent.
        binding = LayoutChatRoomMemberManageBinding.inflate(LayoutInflater.from(context), this)
        orientation = VERTICAL
    }

    /**
     * Counts rows added through addOption. Nothing in this class decrements or resets it, so 0
     * means no option has been added yet.
     */
    var optionsCount = 0;

    fun addOption(desc: String, clickListener: View.OnClickListener) {
        val tv = TextView(context)
        // Each row fills the container's width and is 50dp tall. Layout gravity places the row
        // within the container, while tv.gravity below centres the text inside the row.
        val layoutParams = LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dpToPx(50f)
        )
        layoutParams.gravity = Gravity.CENTER
        tv.layoutParams = layoutParams
        tv.text = desc
        tv.setTextColor(ResourceUtils.getColor(R.color.common_text))
        tv.textSize = 15f
        // The caller's listener is attached unchanged, so a tap on a row goes straight to the
        // listener passed with that row.
        tv.setOnClickListener(clickListener)
        tv.gravity = Gravity.CENTER
        // Rows go into the inflated container rather than this view itself, after any rows added
        // earlier.
        binding.containerMemeberSettingList.addView(tv)
        optionsCount ++
    }

}
