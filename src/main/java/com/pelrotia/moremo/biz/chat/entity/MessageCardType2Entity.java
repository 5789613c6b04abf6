/*
 * Extends the base card with a button icon and a button background color. Both are plain strings
 * with no JSON renaming, set and read through simple accessors.
 */
package com.pelrotia.moremo.biz.chat.entity;

public class MessageCardType2Entity extends BaseMessageCardTypeEntity {


    private static final long serialVersionUID = -5543080560479491282L;

    private String btnIcon;
    private String btnBgColor;



    public String getBtnBgColor() {
        return this.btnBgColor;
    }

    public String getBtnIcon() {
        return btnIcon;
    }

    public void setBtnBgColor(String btnBgColor) {
        this.btnBgColor = btnBgColor;
    }

    public void setBtnIcon(String btnIcon) {
        this.btnIcon = btnIcon;
    }
}
