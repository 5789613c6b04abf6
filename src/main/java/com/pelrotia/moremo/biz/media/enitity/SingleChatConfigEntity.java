/*
 * Serializable room settings for a one-to-one call. fastjson maps appId, appCert, appKey and
 * appSecret onto differently named fields. Apart from getters and setters, getChatRole compares
 * callerUid with the signed-in user's id from AppSession to tell whether this side placed the
 * call.
 */
package com.pelrotia.moremo.biz.media.enitity;

import app.session.AppSession;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

//房间信息
public class SingleChatConfigEntity implements Serializable {

    /**
     * 主要是  声网信息
     */
    private String remoteUid;
    private String roomKey;
    private String roomId;
    private String callerUid;

    /**
     * Starts at 1 when the payload has no chatType, while price is left at 0.
     */
    private int chatType = 1;
    /**
     * 计费
     */
    private int price;
    /**
     * 声网信息
     */
    @JSONField(name = "appId")
    private String agoraAppId;
    /**
     * 声网信息
     */
    @JSONField(name = "appCert")
    private String agoraAppSecret;

    /**
     * log上报信息
     */
    @JSONField(name = "appKey")
    private String logAppId;
    /**
     * Paired with logAppId for log upload, and read from the appSecret key.
     */
    @JSONField(name = "appSecret")
    private String logAppSecret;


    public String getRemoteUid() {
        return remoteUid;
    }

    public void setRemoteUid(String remoteUid) {
        this.remoteUid = remoteUid;
    }

    public String getRoomKey() {
        return roomKey;
    }

    public void setRoomKey(String roomKey) {
        this.roomKey = roomKey;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getCallerUid() {
        return callerUid;
    }

    public void setCallerUid(String callerUid) {
        this.callerUid = callerUid;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getAgoraAppId() {
        return agoraAppId;
    }

    public void setAgoraAppId(String agoraAppId) {
        this.agoraAppId = agoraAppId;
    }

    public String getAgoraAppSecret() {
        return agoraAppSecret;
    }

    public void setAgoraAppSecret(String agoraAppSecret) {
        this.agoraAppSecret = agoraAppSecret;
    }

    public int getChatType() {
        return chatType;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    public String getLogAppId() {
        return logAppId;
    }

    public void setLogAppId(String logAppId) {
        this.logAppId = logAppId;
    }

    public String getLogAppSecret() {
        return logAppSecret;
    }

    public void setLogAppSecret(String logAppSecret) {
        this.logAppSecret = logAppSecret;
    }

    // 1: 当前用户是主叫，2: 当前用户是被叫
    public int getChatRole() {
        // The current user id is the receiver of equals, so a null callerUid gives 2. For example,
        // callerUid "42" with current user "42" returns 1, and any other value returns 2.
        if (AppSession.getAccountManager().getCurrentUserId().equals(callerUid)){
            return 1;
        }
        return 2;
    }
}
