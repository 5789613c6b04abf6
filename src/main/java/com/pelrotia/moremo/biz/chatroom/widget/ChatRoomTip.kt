/*
 * Shows a vertical tip, inflated from its layout binding with a text line and an arrow image, and
 * moves the arrow sideways so it points at the center of an anchor view. Call adjustArrowLocation
 * only after both views are laid out, because it reads on-screen positions and measured widths.
 */
package com.pelrotia.moremo.biz.chatroom.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.pelrotia.moremo.databinding.LayoutChatRoomTipBinding

class ChatRoomTip @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: LayoutChatRoomTipBinding

    init {
        orientation = VERTICAL
        binding = LayoutChatRoomTipBinding.inflate(LayoutInflater.from(context), this)
    }

    /**
     * 根据锚点调整提示的箭头位置
     */
    fun adjustArrowLocation(anchorView: View) {
        val anchorLocateOnScreen = IntArray(2)
        anchorView.getLocationOnScreen(anchorLocateOnScreen)
        val anchorCenterX = anchorLocateOnScreen[0] + anchorView.width / 2
        val errTipLocateOnScreen = IntArray(2)
        getLocationOnScreen(errTipLocateOnScreen)
        // Example: an anchor at screen x 100 with width 60 has its center at 130, and if this view
        // starts at x 40 then arrowLeft is 90. It is then clamped to the range from half the arrow
        // width to width minus half the arrow width, so the whole arrow stays inside the tip.
        var arrowLeft = anchorCenterX - errTipLocateOnScreen[0]
        val arrowHalfWidth = binding.ivArrow.width / 2
        if (arrowLeft < arrowHalfWidth) {
            arrowLeft = arrowHalfWidth
        }
        if (arrowLeft > width - arrowHalfWidth) {
            arrowLeft = width - arrowHalfWidth
        }
        val lp = binding.ivArrow.layoutParams as LayoutParams
        lp.setMargins((arrowLeft - arrowHalfWidth), lp.topMargin, lp.rightMargin, lp.bottomMargin)
        lp.marginStart = (arrowLeft - arrowHalfWidth)
        requestLayout()
    }

    fun setContent(content: String) {
        binding.tvContent.text = content
    }
}
