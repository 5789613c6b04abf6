/*
 * Shows a horizontally scrolling row of reply bubbles built from a list of entities. setData
 * stores the list and rebuilds the row at once, inflating one bubble per item into the container.
 * setCallback only swaps the click handler, which each bubble reads when it is clicked, so the
 * handler can be set before or after the data.
 */
package com.pelrotia.moremo.biz.chat.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import app.session.util.CollectionUtils
import app.session.util.ScreenUtils
import app.util3.ResourceUtils
import com.pelrotia.moremo.biz.chat.entity.ChatBubbleEntity
import com.pelrotia.moremo.databinding.ItemChatReplyBubbleBinding
import com.pelrotia.moremo.databinding.LayoutChatReplyBubbleBarBinding

class ChatReplyBubbleBarLayout(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : HorizontalScrollView(context, attrs, defStyleAttr) {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    private val binding: LayoutChatReplyBubbleBarBinding =
        LayoutChatReplyBubbleBarBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Items may be null; a null item gets its text from checkValue(null), and its click passes
     * null to the callback.
     */
    private var items: List<ChatBubbleEntity?>? = null
    private var itemClickCallback: ((ChatBubbleEntity?) -> Unit)? = null
    private fun populateBubbles() {
        // Old bubbles are always removed first, so an empty or null list leaves an empty row.
        binding.llContainer.removeAllViews()
        if (CollectionUtils.isEmpty(items)) {
            return
        }
        items?.forEachIndexed{i,item->
            val bubbleItem = ItemChatReplyBubbleBinding.inflate(LayoutInflater.from(context), binding.llContainer, false)
            bubbleItem.tvContent.text = ResourceUtils.checkValue(item?.text)
            bubbleItem.root.setOnClickListener {
                itemClickCallback?.invoke(item)
            }
            bubbleItem.root.layoutParams?.let {
                if(it is ViewGroup.MarginLayoutParams){
                    it.height = ScreenUtils.getPixels(35f)
                    // Example with three items: index 0 gets start 19 and end 6, index 1 gets end
                    // 6, and index 2 gets end 19; a single item gets 19 on both sides.
                    if(i==0){
                        it.marginStart = ScreenUtils.getPixels(19f)
                    }
                    if(i==items?.size?.minus(1)){
                        it.marginEnd = ScreenUtils.getPixels(19f)
                    }else{
                        it.marginEnd = ScreenUtils.getPixels(6f)
                    }
                }
            }
            binding.llContainer.addView(bubbleItem.root)
        }
    }

    fun setCallback(callback: ((ChatBubbleEntity?) -> Unit)?) {
        itemClickCallback = callback
    }

    fun setData(items: List<ChatBubbleEntity?>?) {
        this.items = items
        populateBubbles()
    }
}
