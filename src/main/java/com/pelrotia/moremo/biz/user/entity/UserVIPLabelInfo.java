/*
 * Serializable VIP label data in public fields; fastjson maps the JSON keys goto and textColor
 * onto gotoUrl and nameColor.
 */
package com.pelrotia.moremo.biz.user.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class UserVIPLabelInfo implements Serializable {

    private static final long serialVersionUID = 215858729979407269L;
    public String icon;
    @JSONField(name = "goto")
    public String gotoUrl;
    @JSONField(name = "textColor")
    public String nameColor;

}
