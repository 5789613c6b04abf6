/*
 * Carries one received custom-body IM message as a serializable bean: the receive path in IMHelper
 * fills in the body's two integer arguments, its payload as text and the whole message, then posts
 * it on the event bus.
 */
package com.pelrotia.moremo.biz.chat.entity.event;

import com.galravan.photon.im.PhotonIMMessage;

import java.io.Serializable;

public class CustomMsgEvent implements Serializable{

    private static final long serialVersionUID = -3946204214240519382L;

    private int arg1;
    private int arg2;
    /**
     * Stays null when the received body had no payload bytes, so listeners must check it before
     * use.
     */
    private String data;
    private PhotonIMMessage message;

    public int getArg1() {
        return arg1;
    }

    public void setArg1(int arg1) {
        this.arg1 = arg1;
    }

    public int getArg2() {
        return arg2;
    }

    public void setArg2(int arg2) {
        this.arg2 = arg2;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public PhotonIMMessage getMessage() {
        return message;
    }

    public void setMessage(PhotonIMMessage message) {
        this.message = message;
    }
}
