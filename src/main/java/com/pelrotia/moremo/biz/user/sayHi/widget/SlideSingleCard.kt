/*
 * Shows one say-hi entry as a swipeable card, either as a profile view or as an end-of-list view,
 * inside a slide stack. The base card is expected to have inflated the layout as its first child
 * before initViews binds it, and fillData must come after that because every other method reads
 * mBinding. fillData stores the listener and index that the like, unlike and done buttons later
 * report back. While the card is dragged, scaleLikeIconWhileSlide fades and enlarges the like or
 * unlike flag according to the signed swipe fraction.
 */
package com.pelrotia.moremo.biz.user.sayHi.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.pelrotia.moremo.R
import com.pelrotia.moremo.biz.common.slidestack.BaseSlideCard
import com.pelrotia.moremo.biz.common.slidestack.BaseSlideStackView
import com.pelrotia.moremo.biz.user.sayHi.bean.SayHiBean
import com.pelrotia.moremo.databinding.ItemSlideStrikeUpBinding
import com.pelrotia.moremo.utils.ImageLoaderHelper
import app.main.core.common.click.ClickUtils
import kotlin.math.abs

class SlideSingleCard : BaseSlideCard<SayHiBean.SayHiListBean> {
    constructor(context: Context) : this(context, null, 0) {}

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {}

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {}

    lateinit var mBinding: ItemSlideStrikeUpBinding

    override fun getLayoutId(): Int {
        return R.layout.item_slide_strike_up
    }


    override fun initViews() {
        // Binds child 0, so the inflated layout must be the only or first child; touching mBinding
        // before this runs throws UninitializedPropertyAccessException.
        mBinding = ItemSlideStrikeUpBinding.bind(this.getChildAt(0))
        setClickListeners()
    }

    override fun resetViewsOnCard(changedView: BaseSlideCard<SayHiBean.SayHiListBean>) {

    }

    /**
     * normal card
     */
    private var isNormalCard = true

    /**
     * Setting this on the root makes the card clickable, so taps on its body are consumed instead
     * of reaching views behind it.
     */
    private object EmptyClickListener : View.OnClickListener {
        override fun onClick(v: View) {

        }
    }

    var mListener: BaseSlideStackView.CardSwitchListener? = null

    var mIndex = 0

    /**
     * A null entry returns early and leaves the previous content, listener and index in place.
     */
    override fun fillData(info: SayHiBean.SayHiListBean?, index: Int, listener: BaseSlideStackView.CardSwitchListener?) {
        if (info == null) {
            return
        }
        isNormalCard = !info.isEnd
        this.mListener = listener
        mIndex = index
        if (isNormalCard) {
            showNormalCard(info)
        } else {
            showEndCard(info)
        }
    }

    fun showNormalCard(info: SayHiBean.SayHiListBean) {
        mBinding.boxEnd.root.visibility = View.GONE
        mBinding.boxNormal.root.visibility = View.VISIBLE
        val url = info.avatar
        ImageLoaderHelper.loadAvatar(url, mBinding.boxNormal.avatar)
        mBinding.boxNormal.tvNickName.text = info.nickname
        val cert = info.realManAuthStatus
        // The badge shows only when the status is exactly 1; null or any other value hides it.
        mBinding.boxNormal.boxRealMan.visibility = if (cert != null && cert == 1) View.VISIBLE else View.GONE
        // Only "F" picks the first label; any other value, null included, picks the second.
        val sex = if ("F" == info.sex) "\u5973" else "\u7537"
        val sexAndAge = String.format("%s %d \u5c81", sex, info.age)
        mBinding.boxNormal.tvSexAndAge.text = sexAndAge

        mBinding.boxNormal.tvDesc.text = info.desc

        mBinding.boxNormal.tvOnline.visibility = if (info.online) View.VISIBLE else View.GONE

        // Flags start invisible so that a reused card does not keep the alpha left over from an
        // earlier drag.
        mBinding.boxNormal.icUnlikeFlag.alpha = 0f
        mBinding.boxNormal.icLikeFlag.alpha = 0f
    }

    /**
     * Positive fractions drive the like flag and negative ones the unlike flag; for 0.5 the like
     * flag gets alpha 0.5 and scale 1.1, for -0.5 the unlike flag gets the same. At exactly 0 both
     * branches run and both flags are reset.
     */
    override fun scaleLikeIconWhileSlide(percentage: Float) {
        if (isNormalCard) {
            val distance = 0.2f * percentage
            val scale = 1 + abs(distance)
            if (percentage >= 0.0f) {
                // like flag
                mBinding.boxNormal.icLikeFlag.alpha = percentage
                mBinding.boxNormal.icLikeFlag.scaleX = scale
                mBinding.boxNormal.icLikeFlag.scaleY = scale
            }
            if (percentage <= 0.0f) {
                // unlike flag
                mBinding.boxNormal.icUnlikeFlag.alpha = abs(percentage)
                mBinding.boxNormal.icUnlikeFlag.scaleX = scale
                mBinding.boxNormal.icUnlikeFlag.scaleY = scale
            }
        }
    }

    /**
     * All three buttons send the same callback, so the listener tells them apart by the view it
     * receives; clicks that isFastClick reports as too quick are dropped.
     */
    fun setClickListeners() {

        mBinding.root.setOnClickListener(EmptyClickListener)

        mBinding.boxNormal.ivLike.setOnClickListener {
            if (!ClickUtils.isFastClick()) {
                mListener?.onItemClick(it, mIndex)
            }
        }
        mBinding.boxNormal.ivUnlike.setOnClickListener {
            if (!ClickUtils.isFastClick()) {
                mListener?.onItemClick(it, mIndex)
            }
        }

        mBinding.boxEnd.tvDone.setOnClickListener {
            if (!ClickUtils.isFastClick()) {
                mListener?.onItemClick(it, mIndex)
            }
        }
    }

    fun showEndCard(info: SayHiBean.SayHiListBean) {
        // Only called when isNormalCard is false, so this always hides the profile box and shows
        // the end box.
        mBinding.boxNormal.root.visibility = if (isNormalCard) View.VISIBLE else View.GONE
        mBinding.boxEnd.root.visibility = if (isNormalCard) View.GONE else View.VISIBLE
    }

    override fun endAnim() {

    }

    override fun onDestroy() {

    }
}
