package com.galravan.photon.im;

/**
 * A packet sent but not yet acknowledged: kept in PhotonIMState's pending map (and, for messages
 * that are saved, as a sending row of the database) so it can be resent after the next auth.
 */
public final class PendingMessage {
    public String msgId;
    /** chatWith of the message: the peer of a single chat or the group id. */
    public String target;
    public int chatType;
    /** The serialized ImPacket. */
    public byte[] bytes;
    public long size;
    public PhotonIMClient.PhotonIMSendCallback callback;

    public PendingMessage() {
    }

    public PendingMessage(String msgId, String target, int chatType, byte[] bytes, long size) {
        this(msgId, target, chatType, bytes, size, null);
    }

    public PendingMessage(String msgId, String target, int chatType, byte[] bytes, long size, PhotonIMClient.PhotonIMSendCallback callback) {
        this.msgId = msgId;
        this.target = target;
        this.chatType = chatType;
        this.bytes = bytes;
        this.size = size;
        this.callback = callback;
    }
}
