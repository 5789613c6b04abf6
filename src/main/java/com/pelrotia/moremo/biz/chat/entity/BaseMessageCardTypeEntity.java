/*
 * Holds the fields shared by every message card type, which fastjson reads and writes as JSON.
 * Three fields use different JSON keys than their Java names. The subclasses add icon, button and
 * subtitle fields on top of these.
 */
package com.pelrotia.moremo.biz.chat.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class BaseMessageCardTypeEntity implements Serializable {


    private static final long serialVersionUID = -8861173847542368046L;


    /**
     * The JSON key is messageSource, so renaming this field leaves the wire format unchanged.
     */
    @JSONField(name = "messageSource")
    private String cardSource;
    private String content;


    /**
     * Filled from the JSON key buttonText, and titleGoto below from buttonGoto, so the JSON speaks
     * of a button while this class calls it a title.
     */
    @JSONField(name = "buttonText")
    private String title;

    @JSONField(name = "buttonGoto")
    private String titleGoto;

    public String getCardSource() {
        return cardSource;
    }

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleGoto() {
        return titleGoto;
    }

    public void setCardSource(String cardSource) {
        this.cardSource = cardSource;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleGoto(String titleGoto) {
        this.titleGoto = titleGoto;
    }
}
