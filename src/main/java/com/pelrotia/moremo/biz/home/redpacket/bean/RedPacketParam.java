/*
 * Serializable holder for what one red packet dialog shows and what tapping it does. Each setter
 * returns this, so a param can be built in one chain. RedPacketDialog reads the title and content.
 * RedPacketPresenterImpl.open reads the type, URL and task id.
 */
package com.pelrotia.moremo.biz.home.redpacket.bean;

import com.pelrotia.moremo.biz.home.redpacket.view.RedPacketDialog;

import java.io.Serializable;

public class RedPacketParam implements Serializable {
    private String content;

    private static final long serialVersionUID = -3929151866114771914L;
    /**
     * Followed only when type is GOTO and the value is non-empty.
     */
    private String gotoUrl;
    /**
     * Sent to the task award request when type is TASK and the value is non-empty.
     */
    private String taskId;
    private String title;
    /**
     * Chooses the open action in RedPacketPresenterImpl.open. A null type matches neither branch
     * there, so opening just closes the dialog.
     */
    private RedPacketDialog.RedPacketType type;

    public RedPacketParam RedPacketParam() {
        this.type = this.type;
        return this;
    }

    public String getContent() {
        return this.content;
    }

    public String getGotoUrl() {
        return this.gotoUrl;
    }

    public String getTaskId() {
        return this.taskId;
    }

    public String getTitle() {
        return this.title;
    }

    public RedPacketDialog.RedPacketType getType() {
        return this.type;
    }

    public RedPacketParam setContent(String content) {
        this.content = content;
        return this;
    }

    public RedPacketParam setGotoUrl(String gotoUrl) {
        this.gotoUrl = gotoUrl;
        return this;
    }

    public RedPacketParam setTaskId(String taskId) {
        this.taskId = taskId;
        return this;
    }

    public RedPacketParam setTitle(String title) {
        this.title = title;
        return this;
    }

    public RedPacketParam setType(RedPacketDialog.RedPacketType type) {
        this.type = type;
        return this;
    }
}
