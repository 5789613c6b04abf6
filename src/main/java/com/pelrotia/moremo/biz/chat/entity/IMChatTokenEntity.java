package com.pelrotia.moremo.biz.chat.entity;

import java.io.Serializable;

/**
 * /im/token 的返回：IM 登录用的账号（uid）和 token
 */
public class IMChatTokenEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private String uid;
    private String token;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
