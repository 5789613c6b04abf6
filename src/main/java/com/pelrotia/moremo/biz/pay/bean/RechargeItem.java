/*
 * One purchasable product with coins, price, product ID, sort order and flags; its type field is
 * read from the payType key.
 */
package com.pelrotia.moremo.biz.pay.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class RechargeItem implements Serializable {

    public long coin;
    public String name;
    public double price;
    public String productId;
    public int isDefault;
    public String extra;
    public int sort;

    @JSONField(name = "payType")
    public int type;

    public int firstCharge;
}
