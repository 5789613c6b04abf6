/*
 * Builds a row of small rounded grey text chips, one for each non-empty string in the given list.
 * Each setData call throws away the old chips and creates new TextViews from scratch.
 */
package com.pelrotia.moremo.biz.common.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

import com.pelrotia.moremo.R

import app.util3.StringUtils
import app.session.util.CollectionUtils
import app.session.util.ScreenUtils
import app.util3.ResourceUtils

class UserSimpleInfo : LinearLayout {

    /**
     * 实际上这里支持存用户非核心标签 以及个人其他信息
     */
    fun setData(datas: MutableList<String>?) {
        // Old chips are cleared first, so an empty or null list leaves the row empty rather than
        // showing stale data.
        removeAllViews()
        if (CollectionUtils.isEmpty(datas)) {
            return
        }
        for (data in datas!!) {
            // Empty entries are skipped, so the number of chips can be smaller than the list size.
            if (StringUtils.isEmpty(data)) {
                continue
            }
            val tv = TextView(context)
            tv.textSize = 10f
            tv.setTextColor(ResourceUtils.getColor(R.color.common_text_A6))
            tv.text = data
            tv.background = ResourceUtils.getDrawable(R.drawable.bg_f5f5f5_rec_corner8)
            tv.setPadding(
                ScreenUtils.dpToPx(9f),
                ScreenUtils.dpToPx(2f),
                ScreenUtils.dpToPx(9f),
                ScreenUtils.dpToPx(2f)
            )
            // A single line ending in an ellipsis keeps a long entry from wrapping and making the
            // row taller.
            tv.maxLines = 1
            tv.ellipsize = TextUtils.TruncateAt.END
            val params = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            )
            // Every chip, including the last, gets a 3dp gap after it.
            params.marginEnd = ScreenUtils.dpToPx(3f)
            tv.layoutParams = params
            addView(tv)
        }
        requestLayout()
        invalidate()
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)
}
