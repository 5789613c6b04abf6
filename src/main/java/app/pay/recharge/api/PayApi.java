/*
 * Declares the Retrofit endpoints used by the payment flow. They load the coin and point recharge
 * panels, initialise the cashier, sign an order for a channel and check its result. They also
 * fetch Alipay auth info, bind and unbind Alipay, place and check a recharge order, and exchange
 * coins for points. Each method returns an ApiObservable wrapping a response entity. The cashier
 * calls share the businessTradeNo and channel fields, which lets an order from initPay be signed
 * with getPayChanelInfo and then checked with checkPayResult.
 */
package app.pay.recharge.api;

import com.talvetra.moremo.entity.ApiResponseEntity;
import com.talvetra.moremo.entity.ApiResponseNonDataWareEntity;
import com.pelrotia.moremo.biz.pay.bean.AliAuthResponse;
import com.pelrotia.moremo.biz.pay.bean.CheckRechargeResponse;
import com.pelrotia.moremo.biz.pay.bean.CommonPayResponse;
import com.pelrotia.moremo.biz.pay.bean.CreditRechargeData;
import com.pelrotia.moremo.biz.pay.bean.PayGuideResponse;
import com.pelrotia.moremo.biz.pay.bean.PayInfoEntity;
import com.pelrotia.moremo.biz.pay.bean.RechargeData;

import reactive.core.ApiObservable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Java parameter names do not always match the form fields they fill. In getPayChanelInfo, tradeNo
 * is sent as business, diff as extra and extra as channel, so arguments must be passed in declared
 * order. The /v1/vgift endpoints add the urlname:business header, while the /cashier, /charge and
 * /point endpoints do not.
 */
public interface PayApi {



    /**
     * 支付渠道下单
     *
     * @param businessTradeNo 业务方订单号
     * @param extra           支付渠道
     */
    @FormUrlEncoded
    @POST("/cashier/sign")
    ApiObservable<ApiResponseEntity<CommonPayResponse>> getPayChanelInfo(
            @Field("business") String tradeNo,
            @Field("businessTradeNo") String businessTradeNo,
            @Field("extra") String diff,
            @Field("channel") String extra);


    /**
     * 获得支付引导信息
     */
    @POST("/user/charge/dialog")
    ApiObservable<ApiResponseEntity<PayGuideResponse>> getPayGuideInfo();


    /**
     * 检查支付状态
     *
     * @param orderId 订单id
     */
    @FormUrlEncoded
    @POST("/cashier/check")
    ApiObservable<ApiResponseEntity<CheckRechargeResponse>> checkPayResult(
            @Field("tradeNo") String orderId,
            @Field("businessTradeNo") String businessTradeNo,
            @Field("channel") String channel);


    /**
     * 支付宝授权
     */
    @Headers("urlname:business")
    @POST("/v1/vgift/service/getAliAuth")
    ApiObservable<ApiResponseEntity<AliAuthResponse>> getAliAuthInfo();

    /**
     * 绑定支付宝
     *
     * @param authCode 授权码
     */
    @Headers("urlname:business")
    @FormUrlEncoded
    @POST("/v1/vgift/service/bindAli")
    ApiObservable<ApiResponseEntity> bindAliPay(
            @Field("auth_code") String authCode);

    /**
     * 获取充值面板
     */
    @FormUrlEncoded
    @POST("/charge/panel")
    ApiObservable<ApiResponseEntity<RechargeData>> getRechargeList(
            @Field("category") String category,
            @Field("extra") String extra);



    /**
     * 取消支付宝绑定
     */
    @Headers("urlname:business")
    @FormUrlEncoded
    @POST("/v1/vgift/service/removeAliBind")
    ApiObservable<ApiResponseEntity> removeAliBind(
            @Field("white_uid") String aliPayType);


    /**
     * 充值
     *
     * @param productId 产品id
     */
    @Headers("urlname:business")
    @FormUrlEncoded
    @POST("/v1/vgift/service/doRecharge")
    ApiObservable<ApiResponseEntity<CommonPayResponse>> doRecharge(
            @Field("product_id") String productId,
            @Field("pay_type") int payType,
            @Field("type") int rechargeType);

    /**
     * 检查支付渠道返回
     *
     * @param orderId 订单id
     */
    @Headers("urlname:business")
    @FormUrlEncoded
    @POST("/v1/vgift/service/checkRecharge")
    ApiObservable<ApiResponseEntity<CheckRechargeResponse>> checkRecharge(
            @Field("order_id") String orderId);


    /**
     * 获取积分充值面版
     */
    @FormUrlEncoded
    @POST("/charge/panel/point")
    ApiObservable<ApiResponseEntity<CreditRechargeData>> getCreditRechargeList(
            @Field("category") String category,
            @Field("extra") String extra);


    /**
     * 初始化面板
     */
    @FormUrlEncoded
    @POST("/cashier/panel")
    ApiObservable<ApiResponseEntity<PayInfoEntity>> initPay(
            @Field("business") String business,
            @Field("businessTradeNo") String businessTradeNo,
            @Field("extra") String extra);


    /**
     * Sends the coin count as the amount form field. It returns ApiResponseNonDataWareEntity
     * rather than a typed ApiResponseEntity, unlike every other method here.
     */
    @FormUrlEncoded
    @POST("/point/exchange")
    ApiObservable<ApiResponseNonDataWareEntity> exchangeCreditByCoin(@Field("amount") int num);

}
