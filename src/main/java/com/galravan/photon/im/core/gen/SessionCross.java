/*
 * Immutable snapshot of one chat session: the partner and chat type, flags and counters, a set of
 * flattened last-message fields, extra and draft text, and a full MessageCross for the last
 * message as well. The constructor takes all twenty-three values by position and stores each in a
 * public final field. The getters only return those fields, and toString prints them in
 * declaration order. No field is derived from another, so the flattened last-message fields and
 * xLastMsg agree only if the caller builds them that way.
 */
package com.galravan.photon.im.core.gen;

import androidx.annotation.NonNull;

/**
 * No equals or hashCode is defined, so equality and hashing use object identity, even for two
 * snapshots with the same field values.
 */
public final class SessionCross {
    public final String xChatWith;
    public final ChatTypeCross xChatType;
    public final boolean xIgnoreAlert;
    public final boolean xSticky;
    /**
     * A plain int as passed in; the constructor does not clamp it, so a negative count is kept.
     */
    public final int xUnreadCount;
    /**
     * With the other xLastMsg-prefixed fields, holds last-message data in flat form. These values
     * are set independently and are never read from xLastMsg.
     */
    public final MessageTypeCross xLastMsgType;
    public final String xLastMsgId;
    public final String xLastMsgFr;
    public final String xLastMsgTo;
    public final String xLastMsgContent;
    public final long xLastMsgTime;
    public final MessageStatusCross xLastMsgStatus;
    public final String xExtra;
    /**
     * A long stored as given; this class defines no ordering or comparison that uses it.
     */
    public final long xOrderId;
    public final String xDraft;
    public final int xLastMsgArg1;
    public final int xLastMsgArg2;
    public final int xCustomArg1;
    public final int xCustomArg2;
    public final AtTypeCross xAtType;
    public final long xCreateTime;
    /**
     * Being final fixes only the reference. toString prints this field through MessageCross's own
     * toString.
     */
    public final MessageCross xLastMsg;
    public final int xFtsResultCount;

    public SessionCross(
          @NonNull String xChatWith
        , @NonNull ChatTypeCross xChatType
        , boolean xIgnoreAlert
        , boolean xSticky
        , int xUnreadCount
        , @NonNull MessageTypeCross xLastMsgType
        , @NonNull String xLastMsgId
        , @NonNull String xLastMsgFr
        , @NonNull String xLastMsgTo
        , @NonNull String xLastMsgContent
        , long xLastMsgTime
        , @NonNull MessageStatusCross xLastMsgStatus
        , @NonNull String xExtra
        , long xOrderId
        , @NonNull String xDraft
        , int xLastMsgArg1
        , int xLastMsgArg2
        , int xCustomArg1
        , int xCustomArg2
        , @NonNull AtTypeCross xAtType
        , long xCreateTime
        , @NonNull MessageCross xLastMsg
        , int xFtsResultCount) {
        this.xChatWith = xChatWith;
        this.xChatType = xChatType;
        this.xIgnoreAlert = xIgnoreAlert;
        this.xSticky = xSticky;
        this.xUnreadCount = xUnreadCount;
        this.xLastMsgType = xLastMsgType;
        this.xLastMsgId = xLastMsgId;
        this.xLastMsgFr = xLastMsgFr;
        this.xLastMsgTo = xLastMsgTo;
        this.xLastMsgContent = xLastMsgContent;
        this.xLastMsgTime = xLastMsgTime;
        this.xLastMsgStatus = xLastMsgStatus;
        this.xExtra = xExtra;
        this.xOrderId = xOrderId;
        this.xDraft = xDraft;
        this.xLastMsgArg1 = xLastMsgArg1;
        this.xLastMsgArg2 = xLastMsgArg2;
        this.xCustomArg1 = xCustomArg1;
        this.xCustomArg2 = xCustomArg2;
        this.xAtType = xAtType;
        this.xCreateTime = xCreateTime;
        this.xLastMsg = xLastMsg;
        this.xFtsResultCount = xFtsResultCount;
    }

    public final @NonNull String getChatWith() { return xChatWith; }
    public final @NonNull ChatTypeCross getChatType() { return xChatType; }
    public final boolean getIgnoreAlert() { return xIgnoreAlert; }
    public final boolean getSticky() { return xSticky; }
    public final int getUnreadCount() { return xUnreadCount; }
    public final @NonNull MessageTypeCross getLastMsgType() { return xLastMsgType; }
    public final @NonNull String getLastMsgId() { return xLastMsgId; }
    public final @NonNull String getLastMsgFr() { return xLastMsgFr; }
    public final @NonNull String getLastMsgTo() { return xLastMsgTo; }
    public final @NonNull String getLastMsgContent() { return xLastMsgContent; }
    public final long getLastMsgTime() { return xLastMsgTime; }
    public final @NonNull MessageStatusCross getLastMsgStatus() { return xLastMsgStatus; }
    public final @NonNull String getExtra() { return xExtra; }
    public final long getOrderId() { return xOrderId; }
    public final @NonNull String getDraft() { return xDraft; }
    public final int getLastMsgArg1() { return xLastMsgArg1; }
    public final int getLastMsgArg2() { return xLastMsgArg2; }
    public final int getCustomArg1() { return xCustomArg1; }
    public final int getCustomArg2() { return xCustomArg2; }
    public final @NonNull AtTypeCross getAtType() { return xAtType; }
    public final long getCreateTime() { return xCreateTime; }
    public final @NonNull MessageCross getLastMsg() { return xLastMsg; }
    public final int getFtsResultCount() { return xFtsResultCount; }
    @Override
    public final @NonNull String toString() {
        // Builds one line covering all twenty-three fields. xLastMsg expands into its own
        // toString, so the text can be long.
        return  "SessionCross{" +
                "xChatWith=" + xChatWith +
                ",xChatType=" + xChatType +
                ",xIgnoreAlert=" + xIgnoreAlert +
                ",xSticky=" + xSticky +
                ",xUnreadCount=" + xUnreadCount +
                ",xLastMsgType=" + xLastMsgType +
                ",xLastMsgId=" + xLastMsgId +
                ",xLastMsgFr=" + xLastMsgFr +
                ",xLastMsgTo=" + xLastMsgTo +
                ",xLastMsgContent=" + xLastMsgContent +
                ",xLastMsgTime=" + xLastMsgTime +
                ",xLastMsgStatus=" + xLastMsgStatus +
                ",xExtra=" + xExtra +
                ",xOrderId=" + xOrderId +
                ",xDraft=" + xDraft +
                ",xLastMsgArg1=" + xLastMsgArg1 +
                ",xLastMsgArg2=" + xLastMsgArg2 +
                ",xCustomArg1=" + xCustomArg1 +
                ",xCustomArg2=" + xCustomArg2 +
                ",xAtType=" + xAtType +
                ",xCreateTime=" + xCreateTime +
                ",xLastMsg=" + xLastMsg +
                ",xFtsResultCount=" + xFtsResultCount +
                "}";
    }
}
