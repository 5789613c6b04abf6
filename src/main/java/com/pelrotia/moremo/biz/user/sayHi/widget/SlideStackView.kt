/*
 * Specialises the slide stack to say-hi entries shown on SlideSingleCard. It overrides the
 * per-card animation hook and the recalled-card reset hook with empty bodies, so neither step does
 * anything for this stack.
 */
package com.pelrotia.moremo.biz.user.sayHi.widget

import android.content.Context
import android.util.AttributeSet
import com.pelrotia.moremo.biz.common.slidestack.BaseSlideStackView
import com.pelrotia.moremo.biz.user.sayHi.bean.SayHiBean

class SlideStackView : BaseSlideStackView<SayHiBean.SayHiListBean, SlideSingleCard> {
    constructor(context: Context) : this(context, null, 0) {}

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {}

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {}

    override fun playAnimOnCards(info: SayHiBean.SayHiListBean, relativePos: Int) {
    }

    override fun recallCardReset(recallCard: SlideSingleCard, indexInDataList: Int, info: SayHiBean.SayHiListBean) {
    }
}
