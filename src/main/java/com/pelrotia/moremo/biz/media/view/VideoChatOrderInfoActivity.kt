/*
 * Shows the order summary after a video chat ends. It observes the entity published by
 * VideoChatOrderInfoViewModel and rebuilds two areas from it: a top block inflated into
 * flContainerTop, and a gift grid built row by row into llGift. The views start cleared, and each
 * new intent clears them again before the view model reloads, so the previous order never stays on
 * screen. Which top layout is used depends on whether the order carries room-fee income.
 */
package com.pelrotia.moremo.biz.media.view

import android.content.Intent
import android.graphics.PorterDuff
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.lifecycle.Observer

import com.talvetra.moremo.base.mvvm.BaseSimpleMVVMActivity
import com.pelrotia.moremo.R
import com.pelrotia.moremo.biz.media.enitity.VideoChatOrderInfoEntity
import com.pelrotia.moremo.biz.media.vm.VideoChatOrderInfoViewModel
import com.pelrotia.moremo.databinding.ActivityChatVideoOrderInfoBinding
import com.pelrotia.moremo.databinding.ItemVideoChatOrderGiftBinding
import com.pelrotia.moremo.databinding.LayoutVideoChatOrderRoomIncomeBinding
import com.pelrotia.moremo.databinding.LayoutVideoChatOrderRoomInfoBinding

import app.util3.StringUtils
import app.session.util.CollectionUtils
import app.session.util.ScreenUtils
import app.chat.invite.CallUtils
import app.util3.ResourceUtils
import image.glide.ImageLoader2

class VideoChatOrderInfoActivity :
    BaseSimpleMVVMActivity<ActivityChatVideoOrderInfoBinding, VideoChatOrderInfoViewModel>() {

    companion object {
        const val KEY_INTENT_ROOM_ID = "KEY_INTENT_ROOM_ID"
        const val KEY_INTENT_ROOM_ORDER_INFO = "KEY_INTENT_ROOM_ORDER_INFO"

        const val GIFT_LIST_COLUMN = 4 //聊天结束礼物列表列数
    }

    override fun initListener() {
        // Null values are ignored. Each non-null entity rebuilds both areas, and both builders
        // empty their container first, so repeated deliveries don't stack views.
        mViewModel.orderInfo.observe(this, object : Observer<VideoChatOrderInfoEntity?> {
            override fun onChanged(t: VideoChatOrderInfoEntity?) {
                t?.let {
                    dealChatInfo(it)
                    dealGiftInfoArea(it)
                }
            }
        })
        mBinding.btnDone.setOnClickListener {
            finish()
        }
    }

    /*
    按每行 GIFT_LIST_COLUMN 个排列礼物列表
     */
    private fun dealGiftInfoArea(info: VideoChatOrderInfoEntity) {
        mBinding.llGift.removeAllViews()
        if (CollectionUtils.isEmpty(info.giftList)) {
            return
        }
        mBinding.clGift.visibility = View.VISIBLE
        mBinding.tvGiftIncome.text = ResourceUtils.checkValue(info.giftIncome)

        info.giftList?.apply {

            // The row count is the gift count divided by the column count, rounded up: 6 gifts
            // give 6/4+1 = 2 rows, 8 gifts give exactly 2, and 3 gifts give 1. An empty list never
            // gets here because of the early return above.
            var rowNum = if (size % GIFT_LIST_COLUMN == 0 && size >= GIFT_LIST_COLUMN) {
                size / GIFT_LIST_COLUMN
            } else {
                size / GIFT_LIST_COLUMN + 1
            }
            for (row in 0 until rowNum) {
                val linearLayout = LinearLayout(this@VideoChatOrderInfoActivity)
                linearLayout.layoutParams =
                    LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                linearLayout.setPadding(
                    0,
                    ScreenUtils.getPixels(20.0f.toFloat()),
                    0,
                    0
                )
                linearLayout.orientation = LinearLayout.HORIZONTAL

                mBinding.llGift.addView(linearLayout)
                // Every row inflates GIFT_LIST_COLUMN item views. Cells whose position runs past
                // the list stay unfilled, so with 6 gifts the second row holds two filled items
                // and two blank ones.
                for (column in 0 until GIFT_LIST_COLUMN) {
                    val giftBinding =
                        ItemVideoChatOrderGiftBinding.inflate(layoutInflater, linearLayout, true)
                    val position = row * GIFT_LIST_COLUMN + column
                    if (position < size) {
                        val giftEntity = this.get(position)
                        ImageLoader2.load(giftBinding.ivGift, giftEntity.pic)
                        giftBinding.tvGiftName.text = ResourceUtils.checkValue(giftEntity.name)
                        giftBinding.tvGiftNum.text = "×${giftEntity.count}"
                        // mutate() gives this background its own drawable state, so the red tint
                        // is not shared with other views that use the same resource.
                        giftBinding.tvGiftNum.background.mutate().setColorFilter(
                            ResourceUtils.getColor(R.color.common_text_red),
                            PorterDuff.Mode.SRC_IN
                        )
                    }
                }
            }
        }
    }


    /**
     * Resets the page to its empty state: the top block is removed and the gift grid is emptied
     * and hidden.
     */
    private fun clearUI() {
        mBinding.flContainerTop.removeAllViews()
        mBinding.llGift.removeAllViews()
        mBinding.tvGiftIncome.text = ""
        mBinding.clGift.visibility = View.GONE
    }

    private fun dealChatInfo(info: VideoChatOrderInfoEntity) {
        mBinding.flContainerTop.removeAllViews()
        // Only an explicit true picks the income layout. False or null falls through to the spend
        // layout, which also shows the remote avatar.
        if (info.haveRoomFeeIncome == true) {
            val itemBind = LayoutVideoChatOrderRoomIncomeBinding.inflate(
                layoutInflater,
                mBinding.flContainerTop,
                true
            )
            itemBind.tvTitle.text = String.format(
                "本次通话收入%s个钻石",
                ResourceUtils.checkValue(info.roomIncome)
            )
            // A null duration is shown as zero.
            itemBind.tvDuration.text = CallUtils.formatVideoChatTime(info.duration?.toInt() ?: 0)
            itemBind.tvRoomPrice.text = ResourceUtils.checkValue(info.roomPrice)
            itemBind.tvIncome.text = ResourceUtils.checkValue(info.roomIncome)
            // Tips and desc are joined with a newline. If tips is empty but desc is not, the text
            // begins with that newline.
            val builder = StringBuilder()
            if (!StringUtils.isEmpty(info.tips)) {
                builder.append(info.tips)
            }
            if (!StringUtils.isEmpty(info.desc)) {
                builder.append("\n")
                builder.append(info.desc)
            }
            itemBind.tvTips.text = ResourceUtils.checkValue(builder.toString())
        } else {
            val itemBind = LayoutVideoChatOrderRoomInfoBinding.inflate(
                layoutInflater,
                mBinding.flContainerTop,
                true
            )
            itemBind.tvDuration.text =
                String.format("通话时长：%s", CallUtils.formatVideoChatTime(info.duration?.toInt() ?: 0))

            var desc =
                String.format(
                    "通话花费：%s金币",
                    ResourceUtils.checkValue(info.roomFee)
                )
            // A non-empty description goes on its own line, in parentheses, after the fee.
            if (!StringUtils.isEmpty(info.desc)) desc += "\n（${info.desc}）"
            itemBind.tvDesc.text = desc
            ImageLoader2.load(itemBind.ivAvatar, info.remoteAvatar)
        }
    }

    override fun initView() {
        clearUI()
    }

    /**
     * Reuses this activity for a new launch. The intent is replaced first, then the view model
     * gets argumentsIntent. The views are cleared before loadData, so the old order is gone even
     * while the new one is loading.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        this.intent = intent
        mViewModel.mIntent = argumentsIntent
        clearUI()
        mViewModel.loadData()
    }

}
