/*
 * Coin recharge dialog presenter: on each loaded list it starts the danmu and shows campaigns on
 * the view, builds the selectable rows, picks the default item, shows tips and logs a page-show
 * event. Danmu messages are handed out one at a time by nextDanmu, which cycles through
 * rechargeData's messages using loopIndex. resumeDanmuifNeeded rewinds that index and restarts the
 * view's danmu. danmuCount and nextDanmu both read the last loaded rechargeData.
 */
package com.pelrotia.moremo.biz.pay.presenter

import com.talvetra.mmstatistics.event.ExposureEvent
import com.pelrotia.moremo.biz.pay.CoinRechargeDialogItemModel
import com.pelrotia.moremo.biz.pay.bean.RechargeData
import com.pelrotia.moremo.biz.pay.contract.`PayContract$CoinRechargeDialogView` as CoinRechargeDialogView
import com.pelrotia.moremo.statistics.StasticsUtils
import com.pelrotia.moremo.statistics.entity.GIOParams
import app.session.util.CollectionUtils
import app.statistics.constants.ExposureActions
import app.statistics.constants.ExposurePages
import app.util3.ResourceUtils

/**
 * 充值弹窗Presenter
 */
open class RechargeDialogPresenter: BaseCoinRechargePresenter<CoinRechargeDialogView>() {

    /**
     * Index of the last message returned; starting at -1 makes the first nextDanmu call return
     * message 0.
     */
    private var loopIndex = -1

    override fun onPayInfo(rechargeData: RechargeData) {
        super.onPayInfo(rechargeData)
        if (!CollectionUtils.isEmpty(rechargeData.rechargeMessages)) { // 弹幕
            // Started only when there are messages; nothing here stops an already running danmu
            // when a reload has none.
            mView.startDanmu()
        }
        if (!CollectionUtils.isEmpty(rechargeData.rechargeCampaigns)) { // 活动
            mView.showCampaigns(rechargeData.rechargeCampaigns)
        }
        val list: MutableList<CoinRechargeDialogItemModel> = ArrayList()
        var selectPosition = -1
        // The last item with isDefault 1 becomes the selection; if there is none, the first item
        // is marked and selected, and an empty list leaves the selection unchanged.
        for (i in rechargeData.items.indices) {
            val model = CoinRechargeDialogItemModel(rechargeData.items[i])
            if (rechargeData.items[i].isDefault == 1) { // 默认选中
                mSelectRechargeData = rechargeData.items[i]
                selectPosition = i
            }
            list.add(model)
        }
        if (selectPosition < 0 && !CollectionUtils.isEmpty(rechargeData.items)) {
            rechargeData.items[0].isDefault = 1
            mSelectRechargeData = rechargeData.items[0]
        }
        payListAdapter.updateDataList(list)
        mView.showTips(rechargeData.tips) // 提示文案
        // Logged on every load, after the selection and tips are set.
        track()
    }

    /**
     * Joins the product ids with a trailing comma, so ids 11 and 12 give "11,12,"; with no data or
     * no items, null is passed to checkValue instead.
     */
    private fun track() {
        val rechargeData = rechargeData
        val items = rechargeData?.items
        val itemsBuilder = StringBuilder()
        if (rechargeData != null && items != null) {
            for (item in items) {
                itemsBuilder.append(item.productId).append(",")
            }
        }
        val productsId = if (rechargeData != null && items != null) itemsBuilder.toString() else null
        StasticsUtils.track(
            "topup_page_show",
            GIOParams()
                .put(
                    "source",
                    ResourceUtils.checkValue(category)
                )
                .put(
                    "source_biz",
                    ResourceUtils.checkValue(source)
                )
                .put(
                    "items",
                    ResourceUtils.checkValue(productsId)
                )
                .put("type", "2")
        )
        // The same source, biz and items values also go into an exposure event, again with type 2.
        ExposureEvent.create(ExposureEvent.Type.Normal)
            .page(ExposurePages.rechargePage)
            .action(ExposureActions.topupPageShow)
            .putExtra("category", ResourceUtils.checkValue(category))
            .putExtra("source", ResourceUtils.checkValue(source))
            .putExtra("items", ResourceUtils.checkValue(productsId))
            .putExtra("type", 2)
            .submit()
    }

    /**
     * 0 when there is no data or no message list, otherwise the number of messages.
     */
    val danmuCount: Int
        get() {
            if (rechargeData != null) {
                if (rechargeData!!.rechargeMessages != null) {
                    return rechargeData!!.rechargeMessages!!.size
                }
            }
            return 0
        }

    fun nextDanmu(): CharSequence {
        // loopIndex only grows, and the modulo wraps it, so with 3 messages successive calls
        // return indices 0, 1, 2, 0. With no messages an empty string is returned and the index
        // does not move.
        if (rechargeData != null && rechargeData!!.rechargeMessages != null && rechargeData!!.rechargeMessages!!.size > 0) {
            loopIndex++
            return rechargeData!!.rechargeMessages!![loopIndex % rechargeData!!.rechargeMessages!!.size]
        }
        return ""
    }

    /**
     * 有弹幕时从头重新开始播放弹幕
     */
    fun resumeDanmuifNeeded() {
        // Resetting to -1 makes the next nextDanmu start again at message 0; nothing happens when
        // there are no messages.
        if (rechargeData != null && rechargeData!!.rechargeMessages != null && rechargeData!!.rechargeMessages!!.size > 0) {
            loopIndex = -1
            mView.startDanmu()
        }
    }
}
