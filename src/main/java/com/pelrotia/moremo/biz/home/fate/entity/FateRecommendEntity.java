package com.pelrotia.moremo.biz.home.fate.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * A user of the daily fate recommendation (/feed/daily). isSelect is the dialog's own selection
 * state and is not read from or written to JSON.
 */
public class FateRecommendEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private String userId;
    private String avatar;

    @JSONField(serialize = false, deserialize = false)
    public transient boolean isSelect;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
