/*
 * Serializable wealth-level data in public fields; fastjson reads the JSON key goto into gotoUrl,
 * while other fields keep their own names.
 */
package com.pelrotia.moremo.biz.user.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 富豪相关信息
 */
public class UserWealthInfo implements Serializable {

    private static final long serialVersionUID = -7777466055905212816L;
    public String icon;
    public String textColor;
    public int level;
    public int levelThres;//等级标准
    @JSONField(name = "goto")
    public String gotoUrl;
}
