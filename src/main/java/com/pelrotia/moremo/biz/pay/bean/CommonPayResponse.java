/*
 * Holds a payment order reply: fastjson reads order_id, orderId and ali_pay_message into the three
 * annotated fields, and the remaining fields under their own names.
 */
package com.pelrotia.moremo.biz.pay.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class CommonPayResponse implements Serializable {

    @JSONField(name = "order_id")
    public String aliPayOrderId;
    @JSONField(name = "orderId")
    public String wxPayOrderId;
    @JSONField(name = "ali_pay_message")
    public String aliPayMessage;

    public String partnerId;
    public String prepayId;
    public String packages;
    public String noncestr;
    public String timestamp;
    public String sign;
}
