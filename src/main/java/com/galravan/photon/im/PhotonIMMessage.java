package com.galravan.photon.im;

import com.galravan.photon.im.messagebody.PhotonIMBaseBody;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One IM message as the client, its database and the app see it. chatType: 1 single, 2 group,
 * 3 custom, 4 room. messageType: 1 raw (custom body), 2 text, 3 image, 4 audio, 5 video, 6 file,
 * 7 location. status: 0 default, 1 recalled, 2 sending, 3 send failed, 4 sent, 5 sent and read,
 * 6 received and read. atType: 0 none, 1 at me, 2 at all.
 */
public class PhotonIMMessage {
    public String id;
    public String chatWith;
    public String from;
    public String to;
    public long time;
    public int messageType;
    public int status;
    public int chatType;
    public String snippetContent = "";
    public String notic = "";
    public Map<String, String> extra = new HashMap<>();
    public boolean remainHistory;
    public int atType;
    public List<String> msgAtList;
    public List<String> msgIds = new ArrayList<>();
    public PhotonIMBaseBody body;

    private boolean saveMessageOnServer = true;
    private boolean sendPush = true;
    private boolean increaseUnRead = true;
    private boolean saveMessage = true;
    private boolean updateSessionOrderId = true;
    private boolean markResendMsg = false;

    /** The server keeps no history of this message. */
    public void unSaveMessageOnServer() {
        saveMessageOnServer = false;
    }

    /** The receiver gets no push for this message. */
    public void unSendPush() {
        sendPush = false;
    }

    /** The message does not raise its session's unread count. */
    public void unIncreaseUnRead() {
        increaseUnRead = false;
    }

    /** The message is not stored locally (nor on the server). */
    public void unSaveMessage() {
        saveMessage = false;
    }

    /** The message does not move its session up the list. */
    public void unUpdateSessionOrderId() {
        updateSessionOrderId = false;
    }

    /** The message is a resend of one sent before. */
    public void markResendMsg() {
        markResendMsg = true;
    }

    public boolean getSaveMessageOnServerValue() {
        return saveMessageOnServer;
    }

    public boolean getSendPushValue() {
        return sendPush;
    }

    public boolean getIncreaseUnReadValue() {
        return increaseUnRead;
    }

    public boolean getSaveMessageValue() {
        return saveMessage;
    }

    public boolean getUpdateSessionOrderIdValue() {
        return updateSessionOrderId;
    }

    public boolean getMarkResendMsgValue() {
        return markResendMsg;
    }
}
