package com.pelrotia.moremo.biz.share.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * One invite poster (/share/invite): title, description, background, link and invite code text.
 */
public class InviteInfo implements Serializable {

    private static final long serialVersionUID = 2861907345530117429L;

    /**
     * 标题
     */
    @JSONField(name = "title")
    private String title;

    /**
     * 描述
     */
    @JSONField(name = "desc")
    private String desc;

    /**
     * 背景图
     */
    @JSONField(name = "bgUrl")
    private String bgUrl;

    /**
     * 邀请链接
     */
    @JSONField(name = "link")
    private String link;

    /**
     * 邀请码说明
     */
    @JSONField(name = "codeDesc")
    private String codeDesc;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getBgUrl() {
        return bgUrl;
    }

    public void setBgUrl(String bgUrl) {
        this.bgUrl = bgUrl;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getCodeDesc() {
        return codeDesc;
    }

    public void setCodeDesc(String codeDesc) {
        this.codeDesc = codeDesc;
    }
}
