/*
 * Extends the base card with an icon and its target, read from the JSON keys avatar and
 * avatarGoto. This card type therefore carries those two values alongside the base content, title
 * and title target.
 */
package com.pelrotia.moremo.biz.chat.entity;

import com.alibaba.fastjson.annotation.JSONField;

public class MessageCardType1Entity extends BaseMessageCardTypeEntity {


    private static final long serialVersionUID = -5543080560479491282L;

    @JSONField(name = "avatar")
    private String icon;
    @JSONField(name = "avatarGoto")
    private String iconGoto;

    public MessageCardType1Entity() {
    }


    public String getIcon() {
        return icon;
    }

    public String getIconGoto() {
        return iconGoto;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIconGoto(String iconGoto) {
        this.iconGoto = iconGoto;
    }

}
