/*
 * Recharge page data: balance, tips, products, payment channels, recent charge messages and
 * campaigns.
 */
package com.pelrotia.moremo.biz.pay.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class RechargeData implements Serializable {
    private static final long serialVersionUID = -4246921397775904275L;
    public long balance;
    public String tips;
    public List<RechargeItem> items;
    /**
     * pay_types, recentCharges and activityList are the JSON keys for these lists; a list whose
     * key is absent stays null.
     */
    @JSONField(name = "pay_types")
    public List<RechargeChanel> payTypes;
    @JSONField(name = "recentCharges")
    public List<String> rechargeMessages;
    @JSONField(name = "activityList")
    public List<RechargeCampaignEntity> rechargeCampaigns;
}
