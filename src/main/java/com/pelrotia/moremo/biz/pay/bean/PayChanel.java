/*
 * Serializable pair of a payment type string and its display name.
 */
package com.pelrotia.moremo.biz.pay.bean;

import java.io.Serializable;

public class PayChanel implements Serializable {
    public String type;
    public String name; // 名称
}
