/*
 * Shared presenter for coin recharge views: it loads the recharge list through the coin repository
 * and reports each payment result. loadPayList stores the fetched data in rechargeData and hands
 * it to onPayInfo, which subclasses override to build their rows. doWithPayResult shows a toast,
 * tracks statistics and broadcasts the result to two event channels. Both of its reporting steps
 * read mSelectRechargeData with !!, so an item must be selected before any result arrives or the
 * call throws.
 */
package com.pelrotia.moremo.biz.pay.presenter

import com.talvetra.moremo.entity.ApiResponseEntity
import com.jeremyliao.liveeventbus.LiveEventBus
import com.pelrotia.moremo.biz.pay.bean.RechargeData
import com.pelrotia.moremo.biz.pay.contract.`PayContract$BaseRechargeView` as BaseRechargeView
import com.pelrotia.moremo.biz.pay.repositroy.CoinRechargeRepositoryImpl
import com.pelrotia.moremo.globalevent.GlobalEventManager
import com.pelrotia.moremo.statistics.StasticsUtils
import com.pelrotia.moremo.statistics.entity.GIOParams
import app.base.mvp.loading.ApiObserver
import app.util3.StringUtils
import toast.ToastUtils

/**
 * 充值弹窗Presenter
 */
abstract class BaseCoinRechargePresenter<View : BaseRechargeView> :
    BaseRechargePresenter<CoinRechargeRepositoryImpl, View>() {

    override fun doWithPayResult(payStatus: Int) {
        super.doWithPayResult(payStatus)
        // Statuses 5, 6 and 3 map to the success, cancelled and in-progress toasts; any other
        // status leaves tips empty, so no toast is shown.
        var tips = ""
        when (payStatus) {
            5 -> tips = "充值成功!"
            6 -> tips = "充值失败，交易取消"
            3 ->  // 充值进行中，提示请勿中途取消
                tips = "充值正在进行中，请勿中途取消"
        }
        if (!StringUtils.isEmpty(tips)){
            ToastUtils.show(tips)
        }

        // Every status except 6 is tracked as top_up, including 3 and unknown ones.
        if (payStatus != 6) {
            StasticsUtils.track(
                "top_up",
                GIOParams()
                    .put("topup_amount", mSelectRechargeData!!.price.toString())
                    .put("product_id", mSelectRechargeData!!.productId)
            )
        }
        // Unlike the tracking call, this map is built and sent for every status, including 6;
        // result and price are stored as strings.
        val map: HashMap<String, Any> = HashMap()
        map["result"] = payStatus.toString() // 支付结果
        map["topup_amount"] = mSelectRechargeData!!.price.toString() // 充值金额
        map["product_id"] = mSelectRechargeData!!.productId // 商品id
        // The same map goes to the lua side through GlobalEventManager and to in-process observers
        // through LiveEventBus, both under the same key.
        GlobalEventManager.getInstance().sendEvent(
            GlobalEventManager.Event("EVENT_PAY_RECHARGE_RESULT")
                .dst("lua", "mk")
                .src("native")
                .msg(map)
        )
        LiveEventBus.get<Any>("EVENT_PAY_RECHARGE_RESULT").post(map)
    }

    override fun loadPayList() {
        // A response arriving after the view is gone, or one with null data, is ignored, so
        // rechargeData keeps its previous value and onPayInfo is not called.
        subscribe(mRepository.getRechargeList(category, extra), object : ApiObserver<ApiResponseEntity<RechargeData>>(mView, true){
            override fun onSuccess(rechargeDataApiResponseEntity: ApiResponseEntity<RechargeData>?) {
                if (isViewValid){
                    rechargeDataApiResponseEntity?.run {
                        data?.let {
                            rechargeData = it
                            onPayInfo(rechargeData)
                        }
                    }
                }
            }
        })
    }




}
