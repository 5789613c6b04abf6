/*
 * Immutable record of one outgoing message: an id, a chat partner, a chat type, and a byte payload
 * whose size is kept as a separate long. Each field is set once in the constructor and read
 * through its getter.
 */
package com.galravan.photon.im.core.gen;

import androidx.annotation.NonNull;

public final class SendingMessageCross {
    public final String xId;
    public final String xChatWith;
    public final ChatTypeCross xChatType;
    public final byte[] xPbData;
    /**
     * Stored independently of the array; nothing ties it to xPbData.length.
     */
    public final long xPbDatasize;

    public SendingMessageCross(
          @NonNull String xId
        , @NonNull String xChatWith
        , @NonNull ChatTypeCross xChatType
        , @NonNull byte[] xPbData
        , long xPbDatasize) {
        this.xId = xId;
        this.xChatWith = xChatWith;
        this.xChatType = xChatType;
        this.xPbData = xPbData;
        this.xPbDatasize = xPbDatasize;
    }

    public final @NonNull String getId() { return xId; }
    public final @NonNull String getChatWith() { return xChatWith; }
    public final @NonNull ChatTypeCross getChatType() { return xChatType; }
    public final @NonNull byte[] getPbData() { return xPbData; }
    public final long getPbDatasize() { return xPbDatasize; }
    @Override
    public final @NonNull String toString() {
        // The byte array is concatenated directly, so it prints as its type and identity hash, not
        // its contents.
        return  "SendingMessageCross{" +
                "xId=" + xId +
                ",xChatWith=" + xChatWith +
                ",xChatType=" + xChatType +
                ",xPbData=" + xPbData +
                ",xPbDatasize=" + xPbDatasize +
                "}";
    }
}
