package com.galravan.photon.im;

import java.util.HashMap;
import java.util.Map;

/**
 * One conversation of the local IM database: its peer (chatWith and chatType, coded as in
 * PhotonIMMessage), unread count, flags, ordering and a copy of its last message.
 */
public class PhotonIMSession {
    public String chatWith;
    public int chatType;
    public boolean ignoreAlert;
    public boolean sticky;
    public int unreadCount;
    public int lastMsgType;
    public String lastMsgId = "";
    public String lastMsgFr = "";
    public String lastMsgTo = "";
    public String lastMsgContent = "";
    public long lastMsgTime;
    public int lastMsgStatus;
    public Map<String, String> extra = new HashMap<>();
    public long orderId;
    public String draft = "";
    public int lastMsgArg1;
    public int lastMsgArg2;
    public int customArg1;
    public int customArg2;
    public int atType;
    public long createTime;
    public PhotonIMMessage lastMsg;
    public int ftsCount;
}
