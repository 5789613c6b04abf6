/*
 * One payment channel: numeric type, icon, and a default flag read from the is_default key.
 */
package com.pelrotia.moremo.biz.pay.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class RechargeChanel implements Serializable {
    public int type;
    public String icon;
    @JSONField(name = "is_default")
    public int isDefault;
}
