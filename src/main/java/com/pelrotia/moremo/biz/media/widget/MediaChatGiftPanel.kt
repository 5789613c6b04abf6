/*
 * Fetches the gift list for a panel id, splits it into pages of four or eight gifts, and shows
 * each page as one card in a banner with a page indicator. initData sets up the banner listeners
 * and then requests the gifts. On success it stores pageCount, which the page-change listener
 * later reads to update the indicator. The inner GiftAdapter fills up to eight fixed slots per
 * card and hides the unused ones. Taps on a gift go to sendGiftListener, and drag or settle scroll
 * states go to panelOperationListener.
 */
package com.pelrotia.moremo.biz.media.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.util3.StringUtils
import app.gift.presenter.GiftPresenter
import app.ui.base.BaseActivity
import app.util3.ColorUtil
import image.glide.ImageLoader2
import com.pelrotia.moremo.biz.gift.bean.BaseGift
import com.pelrotia.moremo.biz.gift.bean.CommonGetGiftResult
import com.pelrotia.moremo.databinding.ItemMediaChatGiftBinding
import com.pelrotia.moremo.databinding.LayoutMediaChatGiftCardBinding
import com.pelrotia.moremo.databinding.LayoutMediaChatGiftPanelBinding
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.listener.OnPageChangeListener as BannerPageChangeListener
import kotlin.math.ceil
import kotlin.math.min

class MediaChatGiftPanel : FrameLayout {
    /**
     * Called with the tapped gift. While it is null, taps do nothing.
     */
    var sendGiftListener: ((gift: BaseGift) -> Unit)? = null

    /**
     * Fires on every change into dragging or settling, so one swipe usually calls it more than
     * once.
     */
    var panelOperationListener: (() -> Unit)? = null

    constructor(context: Context) : super(context)
    /**
     * Android uses this constructor when inflating from XML. The context must be a BaseActivity,
     * or the cast throws a ClassCastException.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        mActivity = context as BaseActivity
        mBinding =
            LayoutMediaChatGiftPanelBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Starts at 1 and is replaced once the gift list loads. The indicator reads it on every page
     * selection.
     */
    private var pageCount = 1

    private var mActivity: BaseActivity? = null

    fun initData(panelId: String, isTwoLines: Boolean) {
        // Two-line cards hold 8 gifts (two rows of four), and one-line cards hold 4.
        val giftsPerPage = if (isTwoLines) 8 else 4

        this.mBinding!!.chatGiftBanner.addBannerLifecycleObserver(mActivity)
        // Auto-loop is off, so pages change only when the user swipes.
        this.mBinding!!.chatGiftBanner.isAutoLoop(false)
        this.mBinding!!.chatGiftBanner.addOnPageChangeListener(object :
            BannerPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                mBinding!!.pageIndicator.setCurrentPage(position, pageCount)
            }

            override fun onPageScrollStateChanged(state: Int) {
                // Notify the owner whenever the user starts paging through the gifts
                if (state == ViewPager2.SCROLL_STATE_DRAGGING || state == ViewPager2.SCROLL_STATE_SETTLING) {
                    panelOperationListener?.invoke()
                }
            }

        })
        GiftPresenter(object : GiftPresenter.GiftListListener() {
            override fun onGetGiftListSuccess(result: CommonGetGiftResult) {
                // The request answers later, so views are only touched if the activity has not
                // been destroyed in the meantime.
                if (mActivity!!.lifecycle.currentState != Lifecycle.State.DESTROYED) {
                    result.run {
                        // For example, 10 custom gifts at 4 per page gives ceil(2.5) = 3 pages,
                        // and an empty list gives 0.
                        pageCount = ceil(list.custom.size.toFloat() / giftsPerPage).toInt()
                        mBinding!!.chatGiftBanner.setAdapter(GiftAdapter(chunkGifts(list.custom, giftsPerPage)))
                        mBinding!!.pageIndicator.setCurrentPage(0, pageCount)
                    }
                }
            }

            // On failure nothing happens, and the banner keeps whatever it showed before.
            override fun onGetGiftListFail(msg: String) {

            }

        }).getGiftList(panelId, null)
    }

    /** Splits the gifts into consecutive pages of at most [chunkSize] items. */
    fun chunkGifts(sourceList: List<BaseGift>, chunkSize: Int): List<List<BaseGift>> {
        // For example, 10 gifts with chunkSize 8 give 2 chunks, covering indices 0–7 and 8–9.
        val listSize = ceil((sourceList.size.toFloat() / chunkSize)).toInt()
        val resultList = ArrayList<List<BaseGift>>(listSize)

        for (i in 0 until listSize) {
            val fromIndex = i * chunkSize
            val toIndex = fromIndex + chunkSize
            // min stops the last chunk at the list end. subList returns views backed by sourceList
            // rather than new lists.
            resultList.add(sourceList.subList(fromIndex, min(toIndex, sourceList.size)))
        }

        return resultList
    }

    private var mBinding: LayoutMediaChatGiftPanelBinding? = null

    class GiftViewHolder(var binding: LayoutMediaChatGiftCardBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Each banner item is one page of gifts, drawn as a single card with eight preset slots.
     */
    inner class GiftAdapter(datas: List<List<BaseGift>>?) :
        BannerAdapter<List<BaseGift>, GiftViewHolder>(datas) {
        override fun onCreateHolder(
            parent: ViewGroup,
            viewType: Int
        ): GiftViewHolder {
            return GiftViewHolder(
                LayoutMediaChatGiftCardBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }

        override fun onBindView(
            holder: GiftViewHolder?,
            data: List<BaseGift>?,
            position: Int,
            size: Int
        ) {
            if (holder == null || data == null) {
                return
            }
            // Indices past the end of the page become null, and bindGiftItem hides those slots.
            bindGiftItem(
                if (data.isNotEmpty()) data[0] else null,
                holder.binding.itemGift1
            )
            bindGiftItem(
                if (data.size > 1) data[1] else null,
                holder.binding.itemGift2
            )
            bindGiftItem(
                if (data.size > 2) data[2] else null,
                holder.binding.itemGift3
            )
            bindGiftItem(
                if (data.size > 3) data[3] else null,
                holder.binding.itemGift4
            )

            // The second row appears only when a page has more than four gifts. That happens only
            // in two-line mode, and not on a short last page.
            if (data.size > 4) {
                holder.binding.boxSecondLine.visibility = View.VISIBLE
                bindGiftItem(
                    if (data.size > 4) data[4] else null,
                    holder.binding.itemGift5
                )
                bindGiftItem(
                    if (data.size > 5) data[5] else null,
                    holder.binding.itemGift6
                )
                bindGiftItem(
                    if (data.size > 6) data[6] else null,
                    holder.binding.itemGift7
                )

                bindGiftItem(
                    if (data.size > 7) data[7] else null,
                    holder.binding.itemGift8
                )
            } else {
                // The row is hidden explicitly because a recycled card may still show it from an
                // earlier, fuller page.
                holder.binding.boxSecondLine.visibility = View.GONE
            }
        }

        fun bindGiftItem(gift: BaseGift?, binding: ItemMediaChatGiftBinding) {

            if (gift == null) {
                // The slot is hidden instead of cleared, so its old text and listener stay
                // attached but cannot be seen.
                binding.root.visibility = View.GONE
            } else {
                binding.root.visibility = View.VISIBLE
                binding.tvGiftName.text = gift.name

                // The label is shown only when its text is non-empty.
                if (StringUtils.isNotEmpty(gift.label.text)) {
                    binding.tvLabel.visibility = View.VISIBLE
                    binding.tvLabel.text = gift.label.text
                } else {
                    binding.tvLabel.visibility = View.GONE
                }
                // The colour is parsed from gift.label.color and falls back to white. It is
                // applied even when the label is hidden.
                binding.tvLabel.setTextColor(ColorUtil.parseColor(gift.label.color, Color.WHITE))

                binding.tvGiftPrice.text = gift.pricelabel
                ImageLoader2.load(
                    binding.ivIcon,
                    gift.img,
                    4
                )
                // The click listener is set again on every bind, so a recycled slot sends its
                // current gift. sendGiftListener is read at click time, so assigning it later
                // still works.
                binding.root.setOnClickListener {
                    sendGiftListener?.invoke(gift)
                }
            }

        }
    }
}
