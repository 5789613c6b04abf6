/*
 * Serializable payment-method entry parsed from JSON, with the is_default key mapped onto
 * isDefault.
 */
package com.pelrotia.moremo.biz.pay.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class PayType implements Serializable {

    public String icon;

    @JSONField(name = "is_default")
    public int isDefault;

    public int type;
}
