/*
 * Adds exchange settings to recharge data; exchangeLimit comes from the exchangeTimes key, and
 * exchangeRate keeps "1" if none is sent.
 */
package com.pelrotia.moremo.biz.pay.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class CreditRechargeData extends RechargeData {
    public String exchangeRate = "1";
    @JSONField(name = "exchangeTimes")
    public int exchangeLimit;
    public int todayExchange;
}
