/*
 * Holds the display data for an entry card: icon, title, subtitle, an optional label with its
 * color, and a guide flag. Icon, title, subtitle and showGuide start with defaults, so an instance
 * that never receives values still has something to show. Every field has a plain getter and
 * setter.
 */
package com.pelrotia.moremo.biz.chat.entity;

import java.io.Serializable;

public class GroupApplyEntryEntity implements Serializable {
    private static final long serialVersionUID = 4265665807301989191L;
    /**
     * These defaults last only until a setter runs; passing null replaces the default with null
     * rather than restoring it.
     */
    private String icon = "https://s.imagecdn.example/w/u/others/custom/mdd/image/ic_chat_avatar_group_helper.png";
    private String title = "加入家族";
    private String subTitle = "同更多人一起，免费畅聊";
    /**
     * label and labelColor have no default and stay null until set.
     */
    private String label;
    private String labelColor;
    /**
     * Starts at 1, so an instance whose value is never set reports 1 from getShowGuide rather than
     * 0.
     */
    private int showGuide =1;

    public String getIcon() {
        return icon;
    }

    public String getLabel() {
        return label;
    }

    public String getLabelColor() {
        return labelColor;
    }

    public int getShowGuide() {
        return showGuide;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setLabelColor(String labelColor) {
        this.labelColor = labelColor;
    }

    public void setShowGuide(int showGuide) {
        this.showGuide = showGuide;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
