package com.pelrotia.moremo.biz.mine.setting.entity;

import java.io.Serializable;

/**
 * One server switch of the settings page (/setting/switch/list): its id (SettingConfig.SettingSwitch),
 * title, description, an optional tag with its colour, and status (greater than 0 = on).
 */
public class SwitchSettingEntity implements Serializable {

    private int id;
    private String name;
    private String desc;
    private String tag;
    private String tagColor;
    private int status;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTagColor() {
        return tagColor;
    }

    public void setTagColor(String tagColor) {
        this.tagColor = tagColor;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /** The status after a flip: on becomes 0, off becomes 1. */
    public int toggle() {
        return status > 0 ? 0 : 1;
    }
}
