/*
 * Carries one campaign record parsed by fastjson: an id, a display name, two visibility flags,
 * free-text content and extra data, a start/end time pair, an action string and a nested
 * CampaignBannerEntity. Several fields are renamed from their JSON keys with @JSONField. The
 * getters and setters only copy values; nothing checks that endTime follows startTime or that info
 * is present.
 */
package com.pelrotia.moremo.biz.home.compaign.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class CampaignInfoEntity implements Serializable {
    /**
     * Declares the same serialVersionUID value as CampaignBannerEntity; Java serialization checks
     * it separately for each class.
     */
    private static final long serialVersionUID = -571015703746741131L;

    private String id;

    @JSONField(name = "name")
    private String title;

    /**
     * Filled from the JSON key "show"; the accessors are isSessionBannerShow and
     * setSessionBannerShow.
     */
    @JSONField(name = "show")
    private boolean isSessionBannerShow;
    private boolean popupsShow;
    private String content;
    private String extra;
    /**
     * Both times stay 0 when their keys are absent, so a zero value cannot be told apart from a
     * missing one.
     */
    private long startTime;
    private long endTime;

    /**
     * The JSON key "goto" is a reserved word in Java and cannot be a field name, so it is mapped
     * onto gotoAction.
     */
    @JSONField(name = "goto")
    private String gotoAction;

    /**
     * Nested banner object parsed from "info"; it stays null when that key is missing, so callers
     * must check it before use.
     */
    private CampaignBannerEntity info;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSessionBannerShow() {
        return isSessionBannerShow;
    }

    public boolean isPopupsShow() {
        return popupsShow;
    }

    public String getContent() {
        return content;
    }

    public String getExtra() {
        return extra;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getGotoAction() {
        return gotoAction;
    }

    public CampaignBannerEntity getInfo() {
        return info;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSessionBannerShow(boolean sessionBannerShow) {
        isSessionBannerShow = sessionBannerShow;
    }

    public void setPopupsShow(boolean popupsShow) {
        this.popupsShow = popupsShow;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setGotoAction(String gotoAction) {
        this.gotoAction = gotoAction;
    }

    public void setInfo(CampaignBannerEntity info) {
        this.info = info;
    }
}
