/*
 * Holds a chat room's settings as read by fastjson, with getters and setters generated by Lombok.
 * Four credential fields are filled from JSON keys whose names differ from the field names.
 */
package com.pelrotia.moremo.biz.media.enitity;

import com.alibaba.fastjson.annotation.JSONField;
import app.session.AppSession;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class ChatRoomConfigEntity implements Serializable {
    @JSONField(name = "appKey")
    private String logAppId;
    @JSONField(name = "appSecret")
    private String logAppSecret;
    @JSONField(name = "appId")
    private String agoraAppId;
    @JSONField(name = "appCert")
    private String agoraAppSecret;
    private String roomKey;
    private String roomId;
    /**
     * Stays 1 when the JSON gives no chatType.
     */
    private int chatType = 1;
    private String callerUid;
    private int price;
    private String remoteUid;

    /**
     * Returns 1 when the signed-in user's id equals callerUid and 2 otherwise, including when
     * callerUid is null.
     */
    public int getChatRole() {
        return AppSession.getAccountManager().getCurrentUserId().equals(callerUid) ? 1 : 2;
    }
}
