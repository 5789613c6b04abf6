/*
 * Gathers the parts of an outgoing custom Photon IM message. These are a custom body, sender and
 * receiver ids, a timeout, push and delivery flags, and a send callback, each set through its own
 * setter. isValid then checks the few that are required.
 */
package com.pelrotia.moremo.biz.chat.entity;

import com.galravan.photon.im.PhotonIMClient;
import com.galravan.photon.im.messagebody.PhotonIMCustomBody;

import app.util3.StringUtils;

import java.io.Serializable;

public class ChannelMessageEntity implements Serializable {


    private static final long serialVersionUID = -954125122258206219L;
    private PhotonIMCustomBody body;
    /**
     * Stored as given; isValid does not require it, so null passes the check.
     */
    private PhotonIMClient.PhotonIMSendCallback callback;
    private String from;
    private String to;
    private long timeout;
    private boolean enablePush;
    private boolean assuredDelivery;


    public ChannelMessageEntity() {
    }


    /**
     * True only when from and to are both non-empty under StringUtils.isEmpty and body is
     * non-null. Timeout, callback and both flags are not checked, so a zero timeout still passes.
     * For example, from "a" with to "" gives false whatever the body.
     */
    public boolean isValid() {
        return !StringUtils.isEmpty(this.from)
                &&!StringUtils.isEmpty(this.to)
                &&this.body != null;
    }

    public PhotonIMCustomBody getBody() {
        return this.body;
    }

    public PhotonIMClient.PhotonIMSendCallback getCallback() {
        return this.callback;
    }

    public String getFrom() {
        return this.from;
    }

    public long getTimeout() {
        return this.timeout;
    }

    public String getTo() {
        return this.to;
    }

    public boolean isAssuredDelivery() {
        return this.assuredDelivery;
    }

    public boolean isEnablePush() {
        return this.enablePush;
    }

    public void setAssuredDelivery(boolean assuredDelivery) {
        this.assuredDelivery = assuredDelivery;
    }

    public void setBody(PhotonIMCustomBody body) {
        this.body = body;
    }

    public void setCallback(PhotonIMClient.PhotonIMSendCallback callback) {
        this.callback = callback;
    }

    public void setEnablePush(boolean enablePush) {
        this.enablePush = enablePush;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    public void setTo(String to) {
        this.to = to;
    }
}
