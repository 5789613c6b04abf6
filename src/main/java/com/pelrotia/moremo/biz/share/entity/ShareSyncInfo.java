package com.pelrotia.moremo.biz.share.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * One share channel of the panel (/share/panel): its action key and the content it shares directly (a link or a QR code image).
 */
public class ShareSyncInfo implements Serializable {

    private static final long serialVersionUID = 3318472105566329013L;

    /**
     * 渠道标识
     */
    @JSONField(name = "action")
    private String action;

    /**
     * 渠道直接分享的内容
     */
    @JSONField(name = "details")
    private String details;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }
}
