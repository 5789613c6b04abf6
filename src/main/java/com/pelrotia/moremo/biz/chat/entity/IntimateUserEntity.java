/*
 * Extends the user entity with three extra fields: a status read from the JSON key notifyStatus, a
 * text read from lastChat, and a flag for a button animation. The flag is kept out of JSON output.
 */
package com.pelrotia.moremo.biz.chat.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.pelrotia.moremo.biz.user.entity.UserEntity;

public class IntimateUserEntity extends UserEntity {

    /**
     * serialize = false leaves this flag out of fastjson output, so it is set and read only in
     * memory on this side.
     */
    @JSONField(serialize = false)
    private boolean isWithBtnAnim;//是否需要打招呼按钮动画

    @JSONField(name = "notifyStatus")
    private int sayhiStatus;
    @JSONField(name = "lastChat")
    private String tagContent;
    public IntimateUserEntity() {
    }


    public int getSayhiStatus() {
        return this.sayhiStatus;
    }

    public String getTagContent() {
        return this.tagContent;
    }

    public boolean isWithBtnAnim() {
        return this.isWithBtnAnim;
    }

    public void setSayhiStatus(int sayhiStatus) {
        this.sayhiStatus = sayhiStatus;
    }

    public void setTagContent(String tagContent) {
        this.tagContent = tagContent;
    }

    public void setWithBtnAnim(boolean withBtnAnim) {
        isWithBtnAnim = withBtnAnim;
    }
}
