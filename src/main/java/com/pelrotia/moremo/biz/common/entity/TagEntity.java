/*
 * Carries a tag's label text, its background and text colours, and a numeric type, with the label
 * read from the JSON key "name". It is a plain serializable bean with no logic of its own.
 */
package com.pelrotia.moremo.biz.common.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 标签信息
 */
public class TagEntity implements Serializable {

    private static final long serialVersionUID = -783890012639142883L;

    /**
     * Colour values are kept as raw strings and are not parsed or checked here.
     */
    private String bgColor;
    private int type;

    //标签的内容文案
    @JSONField(name = "name")
    private String content;

    private String textColor;

    public String getBgColor() {
        return bgColor;
    }

    public String getContent() {
        return content;
    }

    public String getTextColor() {
        return textColor;
    }

    public int getType() {
        return type;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public void setType(int type) {
        this.type = type;
    }
}
