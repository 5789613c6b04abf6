/*
 * Carries the data of a gift message in public mutable fields with no methods. These are sender
 * and receiver couples with titles and descriptions, two gift texts, gift and repeat ids, a repeat
 * count, a picture and action string, pairing info, and two gift effects.
 */
package com.pelrotia.moremo.biz.chat.entity;

import com.pelrotia.moremo.biz.gift.anim.bean.GiftEffect;

import java.io.Serializable;

public class GiftMessageEntity implements Serializable {
    public Couple sender;
    public Couple receiver;
    public String senderTitle;
    public String receiverTitle;
    public String senderDesc;
    public String receiverDesc;
    public String giftText1;
    public String giftText2;
    public int repeatTimes;
    public String giftId;
    public String repeatId;
    public String pic;
    public String action;
    public CpInfoEntity pairGiftInfo;
    public int type;
    public int level;
    public GiftEffect giftEffect;
    public GiftEffect cpEffect;
    public int hideTunnel;
    public int hideCard;
}
