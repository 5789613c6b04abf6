/*
 * Extends the icon card with a subtitle, its color, its target and a button color, so it carries
 * every field of the base and icon cards plus these four. None of the new fields is renamed for
 * JSON, so their keys match the property names.
 */
package com.pelrotia.moremo.biz.chat.entity;

public class MessageCardType3Entity extends MessageCardType1Entity{

    private static final long serialVersionUID = -9120317746455585539L;

    private String subGoto;

    private String subTitle;
    private String subTitleColor;
    private String buttonColor;


    public String getButtonColor() {
        return buttonColor;
    }

    public String getSubGoto() {
        return subGoto;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getSubTitleColor() {
        return subTitleColor;
    }

    public void setButtonColor(String buttonColor) {
        this.buttonColor = buttonColor;
    }

    public void setSubGoto(String subGoto) {
        this.subGoto = subGoto;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setSubTitleColor(String subTitleColor) {
        this.subTitleColor = subTitleColor;
    }
}
