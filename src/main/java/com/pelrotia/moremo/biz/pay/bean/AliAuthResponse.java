package com.pelrotia.moremo.biz.pay.bean;

import java.io.Serializable;

/**
 * Signed Alipay auth parameters from getAliAuth; sign is handed to AuthTask as it comes.
 */
public class AliAuthResponse implements Serializable {

    private String sign;

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
