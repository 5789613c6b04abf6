package com.pelrotia.moremo.biz.share.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * Share content fetched for one channel (/share/fetch/resource), shared as a web page.
 */
public class ShareAsyncInfoResult implements Serializable {

    private static final long serialVersionUID = 7402118566512630947L;

    /**
     * 标题
     */
    @JSONField(name = "title")
    private String title;

    /**
     * 描述
     */
    @JSONField(name = "text")
    private String text;

    /**
     * 网页地址
     */
    @JSONField(name = "link")
    private String link;

    /**
     * 缩略图地址
     */
    @JSONField(name = "picPath")
    private String picPath;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }
}
