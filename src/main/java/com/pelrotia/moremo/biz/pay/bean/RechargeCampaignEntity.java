/*
 * Serializable campaign banner data: a title with its colour and an action with its title, colour
 * and goto target, each of the five fields read and written through a plain getter and setter.
 */
package com.pelrotia.moremo.biz.pay.bean;

import java.io.Serializable;

public class RechargeCampaignEntity implements Serializable {

    /**
     * Fixed so serialized instances stay readable after the class is rebuilt, as long as its
     * fields stay compatible.
     */
    private static final long serialVersionUID = 7080148838627347888L;
    private String title;

    private String titleColor;

    private String actionTitle;

    private String actionColor;

    private String actionGoto;

    public String getActionColor() {
        return actionColor;
    }

    public String getActionGoto() {
        return actionGoto;
    }

    public String getActionTitle() {
        return actionTitle;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleColor() {
        return titleColor;
    }

    public void setActionColor(String actionColor) {
        this.actionColor = actionColor;
    }

    public void setActionGoto(String actionGoto) {
        this.actionGoto = actionGoto;
    }

    public void setActionTitle(String actionTitle) {
        this.actionTitle = actionTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleColor(String titleColor) {
        this.titleColor = titleColor;
    }
}
