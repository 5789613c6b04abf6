/*
 * Immutable holder for the inputs of a message query: two endpoint strings, lists of message types
 * and statuses, an extra key and value pair, a begin and end time, an anchor message id with a
 * before-anchor flag, and an int size. The constructor stores each argument in a public final
 * field, and the getters return those fields. toString joins all of them into one line. Nothing is
 * validated or derived, so any range, ordering or emptiness rule is left to the code that reads
 * the object.
 */
package com.galravan.photon.im.core.gen;

import androidx.annotation.NonNull;

import java.util.ArrayList;

public final class MessageQueryParameterCross {
    public final String xFrom;
    public final String xTo;
    /**
     * Holds the caller's list itself, not a copy. Final fixes only the reference, so adding to or
     * clearing that list elsewhere changes what getMessageTypeList returns; the same holds for
     * xMessageStatusList.
     */
    public final ArrayList<MessageTypeCross> xMessageTypeList;
    public final ArrayList<MessageStatusCross> xMessageStatusList;
    public final String xExtraKey;
    public final String xExtraValue;
    /**
     * Begin and end times are stored exactly as given. Nothing checks that begin is not after end,
     * or that either value is positive.
     */
    public final long xBeginTimeStamp;
    public final long xEndTimeStamp;
    public final String xAnchorMsgId;
    public final boolean xBeforeAnchor;
    public final int xSize;

    public MessageQueryParameterCross(
          @NonNull String xFrom
        , @NonNull String xTo
        , @NonNull ArrayList<MessageTypeCross> xMessageTypeList
        , @NonNull ArrayList<MessageStatusCross> xMessageStatusList
        , @NonNull String xExtraKey
        , @NonNull String xExtraValue
        , long xBeginTimeStamp
        , long xEndTimeStamp
        , @NonNull String xAnchorMsgId
        , boolean xBeforeAnchor
        , int xSize) {
        this.xFrom = xFrom;
        this.xTo = xTo;
        this.xMessageTypeList = xMessageTypeList;
        this.xMessageStatusList = xMessageStatusList;
        this.xExtraKey = xExtraKey;
        this.xExtraValue = xExtraValue;
        this.xBeginTimeStamp = xBeginTimeStamp;
        this.xEndTimeStamp = xEndTimeStamp;
        this.xAnchorMsgId = xAnchorMsgId;
        this.xBeforeAnchor = xBeforeAnchor;
        this.xSize = xSize;
    }

    public final @NonNull String getFrom() { return xFrom; }
    public final @NonNull String getTo() { return xTo; }
    public final @NonNull ArrayList<MessageTypeCross> getMessageTypeList() { return xMessageTypeList; }
    public final @NonNull ArrayList<MessageStatusCross> getMessageStatusList() { return xMessageStatusList; }
    public final @NonNull String getExtraKey() { return xExtraKey; }
    public final @NonNull String getExtraValue() { return xExtraValue; }
    public final long getBeginTimeStamp() { return xBeginTimeStamp; }
    public final long getEndTimeStamp() { return xEndTimeStamp; }
    public final @NonNull String getAnchorMsgId() { return xAnchorMsgId; }
    public final boolean getBeforeAnchor() { return xBeforeAnchor; }
    public final int getSize() { return xSize; }
    @Override
    public final @NonNull String toString() {
        // Concatenation calls each list's own toString, so the text grows with the list sizes. Any
        // null field prints as the word null instead of throwing.
        return  "MessageQueryParameterCross{" +
                "xFrom=" + xFrom +
                ",xTo=" + xTo +
                ",xMessageTypeList=" + xMessageTypeList +
                ",xMessageStatusList=" + xMessageStatusList +
                ",xExtraKey=" + xExtraKey +
                ",xExtraValue=" + xExtraValue +
                ",xBeginTimeStamp=" + xBeginTimeStamp +
                ",xEndTimeStamp=" + xEndTimeStamp +
                ",xAnchorMsgId=" + xAnchorMsgId +
                ",xBeforeAnchor=" + xBeforeAnchor +
                ",xSize=" + xSize +
                "}";
    }
}
