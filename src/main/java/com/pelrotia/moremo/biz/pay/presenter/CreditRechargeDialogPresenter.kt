/*
 * Drives a credit purchase dialog in which credits are bought with cash through the inherited pay
 * flow or exchanged for coins through exchange. loadPayList fetches the credit list and keeps it
 * both as creditRechargeData and as the shared rechargeData. onPayInfo then builds the selectable
 * rows, and afterwards the full data is passed to the view. Both purchase paths end in the private
 * doWithPayResult, which tags the result as cash or coin, tracks every result except status 6 and
 * broadcasts every result under the credit event key.
 */
package com.pelrotia.moremo.biz.pay.presenter

import com.talvetra.moremo.entity.ApiResponseEntity
import com.talvetra.moremo.entity.ApiResponseNonDataWareEntity
import com.jeremyliao.liveeventbus.LiveEventBus
import com.pelrotia.moremo.biz.pay.bean.CreditRechargeData
import com.pelrotia.moremo.biz.pay.bean.RechargeData
import com.pelrotia.moremo.biz.pay.contract.`PayContract$CreditRechargeDialogView` as CreditRechargeDialogView
import com.pelrotia.moremo.biz.pay.repositroy.CreditRechargeRepositoryImpl
import com.pelrotia.moremo.globalevent.GlobalEventManager
import com.pelrotia.moremo.statistics.StasticsUtils
import com.pelrotia.moremo.statistics.entity.GIOParams
import app.base.mvp.loading.ApiObserver
import app.session.util.CollectionUtils
import app.util3.StringUtils
import toast.ToastUtils
import app.pay.recharge.PointRechargeDialogItemModel

open class CreditRechargeDialogPresenter: BaseRechargePresenter<CreditRechargeRepositoryImpl, CreditRechargeDialogView>() {

    /**
     * Typed copy of the last loaded list; it is set together with rechargeData, and only when a
     * non-null response arrives while the view is valid.
     */
    var creditRechargeData: CreditRechargeData? = null

    /**
     * Cash path: the toast is shown here, then the private overload is called with pay method cash
     * and the selected item's price, or null when nothing is selected.
     */
    override fun doWithPayResult(payStatus: Int) {
        var tips = ""
        when (payStatus) {
            5 -> tips = "购买成功!"
            6 -> tips = "购买失败，交易取消"
            3 ->  // 充值进行中，提示请勿中途取消
                tips = "正在进行中，请勿中途取消"
        }
        if (!StringUtils.isEmpty(tips)){
            ToastUtils.show(tips)
        }
        doWithPayResult(payStatus, "cash", mSelectRechargeData?.price)
    }

    /**
     * Exchanges coins for topupCredit credits; the reported amount is topupCredit itself rather
     * than the selected item's price, so an exchange of 300 is reported as 300.0.
     */
    fun exchange(topupCredit: Int) { // 钱换积分
        subscribe(mRepository.exchangeByCoin(topupCredit), object : ApiObserver<ApiResponseNonDataWareEntity>(mView, true){
            // A failed request is reported as status 6 before the base failure handling runs.
            override fun onRequestFailed(errorType: Int, errorCode: Int, msg: String?) {
                doWithPayResult(
                    6,
                    "coin",
                    topupCredit.toDouble()
                )
                super.onRequestFailed(errorType, errorCode, msg)
            }

            // The toast and view callback need a valid view, but the status 5 report is sent even
            // when the view is gone.
            override fun onSuccess(result: ApiResponseNonDataWareEntity?) {
                if (isViewValid){
                    ToastUtils.show("兑换成功")
                    mView.onExchangeFinish()
                }
                doWithPayResult(
                    5,
                    "coin",
                    topupCredit.toDouble()
                )
            }
        })
    }

    override fun loadPayList() {
        subscribe(mRepository.getCreditRechargeList(category, extra), object : ApiObserver<ApiResponseEntity<CreditRechargeData>>(mView, true){
            override fun onSuccess(rechargeDataApiResponseEntity: ApiResponseEntity<CreditRechargeData>?) {
                if (isViewValid){
                    rechargeDataApiResponseEntity?.run {
                        data?.let {
                            creditRechargeData = it
                            // Assigned before onPayInfo so that the base class and the row
                            // building both work on the new list.
                            rechargeData = creditRechargeData
                            onPayInfo(rechargeData)
                            if (isViewValid){
                                // The view receives the credit-specific data only after the rows
                                // and selection are in place.
                                mView.onCreditRechargeInfo(rechargeDataApiResponseEntity.data)
                            }
                        }
                    }
                }
            }
        })
    }

    /**
     * After the base handling, this rebuilds the adapter rows and picks the selection: the last
     * item with isDefault 1 wins, so for flags 0, 1, 1 the third item is selected. With no flagged
     * item, the first item is marked and selected; with an empty list, mSelectRechargeData is left
     * unchanged.
     */
    override fun onPayInfo(rechargeData: RechargeData?) {
        super.onPayInfo(rechargeData)
        if (rechargeData != null) {
            val list: MutableList<PointRechargeDialogItemModel> = ArrayList()
            var selectPosition = -1
            for (i in rechargeData.items.indices) {
                val model = PointRechargeDialogItemModel(rechargeData.items[i])
                if (rechargeData.items[i].isDefault == 1) { // 默认选中
                    mSelectRechargeData = rechargeData.items[i]
                    selectPosition = i
                }
                list.add(model)
            }
            if (selectPosition < 0 && !CollectionUtils.isEmpty(rechargeData.items)) {
                // The flag is written onto the item itself, so the fallback choice stays visible
                // in rechargeData.
                rechargeData.items[0].isDefault = 1
                mSelectRechargeData = rechargeData.items[0]
            }
            payListAdapter.updateDataList(list)
        }
    }

    /**
     * Shared by the cash and coin paths: it runs the base result handling, then tracking and
     * broadcasting.
     */
    private fun doWithPayResult(payStatus: Int, payMethod: String, amount: Double?) {
        super.doWithPayResult(payStatus)
        // Only status 6 skips tracking; topup_amount and product_id are added only when an item is
        // selected, and the amount is truncated, so 6.99 is tracked as 6 and null as 0.
        if (payStatus != 6) {
            val params = GIOParams().put("pay_type", payMethod)
            if (mSelectRechargeData != null) {
                params.put(
                    "topup_amount",
                    (amount ?: 0).toInt()
                ).put("product_id", mSelectRechargeData!!.productId)
            }
            StasticsUtils.track("topup_credit", params)
        }
        val map: HashMap<String, Any> = HashMap()
        map["result"] = payStatus.toString() // 支付结果
        map["pay_type"] = payMethod // 支付方式
        // Unlike tracking, the map keeps the raw amount, which is the Double itself or the Int 0
        // when null, and product_id is present only when an item is selected.
        map["topup_amount"] = amount ?: 0 // 充值金额
        if (mSelectRechargeData != null) {
            map["product_id"] = mSelectRechargeData!!.productId // 商品id
        }
        // Sent for every status, including 6, to the lua receivers and to LiveEventBus observers
        // under the credit event key.
        GlobalEventManager.getInstance().sendEvent(
            GlobalEventManager.Event("EVENT_PAY_CREDIT_RECHARGE_RESULT")
                .dst("lua", "mk")
                .src("native")
                .msg(map)
        )
        LiveEventBus.get<Any>("EVENT_PAY_CREDIT_RECHARGE_RESULT").post(map)
    }
}
