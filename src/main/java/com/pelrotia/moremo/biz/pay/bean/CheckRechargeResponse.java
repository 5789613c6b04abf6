/*
 * Carries one status code, marked Expose for Gson's exposure filtering.
 */
package com.pelrotia.moremo.biz.pay.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class CheckRechargeResponse implements Serializable {

    @Expose
    public int status;
}
