/*
 * Defines the instant-messaging packet as a protobuf-lite message: a oneof payload that holds at
 * most one of 28 sub-message kinds, plus a string field lt_ (101) and an int64 field lv_ (102).
 * Packets are assembled through Builder, which copies on write and then calls the static setData
 * overloads; each overload stores the payload in data_ and its field number in dataCase_. Typed
 * getters read the payload back and fall back to default instances. getSerializedSize and writeTo
 * emit only the set fields, while parseFrom and the MERGE_FROM_STREAM branch of dynamicMethod
 * rebuild a packet from wire tags. dataCase_ and data_ must always change together, because every
 * reader casts data_ to the class that dataCase_ names.
 */
package com.galravan.photon.im.message;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.util.Objects;

/**
 * Each packet carries at most one payload in data_, chosen by dataCase_, plus the scalar fields
 * lt_ and lv_. The fields are public and are written directly by the static setData helpers, by
 * the Builder through those helpers, and by the parsing branch of dynamicMethod. Code that sets
 * data_ by hand must also set dataCase_ to the matching number, since the getters,
 * getSerializedSize and writeTo all cast data_ to the type dataCase_ names and would fail with
 * ClassCastException on a mismatch.
 */
public final class ImPacket extends GeneratedMessageLite<ImPacket, ImPacket.Builder> implements UserOrBuilder {
    /**
     * These constants are the protobuf field numbers, the same numbers DataCase uses and dataCase_
     * stores. On the wire each payload field goes out with tag (number << 3) | 2, the
     * length-delimited wire type, so ACK, number 7, shows up as tag 58 in the parser. lt (101)
     * uses the same wire type and gives tag 810, while lv (102) is a varint with wire type 0 and
     * gives tag 816.
     */
    public static final int ACK_FIELD_NUMBER = 7;
    public static final int AUTHRET_FIELD_NUMBER = 2;
    public static final int AUTH_FIELD_NUMBER = 1;
    public static final int BADGE_FIELD_NUMBER = 15;
    /**
     * Shared empty packet, created and frozen in the static initializer. It is the template for
     * newBuilder and parseFrom, the value returned by the GET_DEFAULT_INSTANCE branch, and the
     * starting point of every Builder.
     */
    private static final ImPacket DEFAULT_INSTANCE;
    public static final int CUSTOMMSG_FIELD_NUMBER = 9;
    public static final int DEBUGLOGCLEAR_FIELD_NUMBER = 51;
    public static final int DEBUGLOGLEVEL_FIELD_NUMBER = 55;
    public static final int DEBUGLOGPRINT_FIELD_NUMBER = 54;
    public static final int DEBUGLOGTAGADD_FIELD_NUMBER = 52;
    public static final int DEBUGLOGTAGCLEAR_FIELD_NUMBER = 53;
    public static final int DEBUGLOGUPLOAD_FIELD_NUMBER = 50;
    public static final int DELGMSG_FIELD_NUMBER = 17;
    public static final int DELMSG_FIELD_NUMBER = 16;
    public static final int DISCONNECT_FIELD_NUMBER = 4;
    public static final int FIN_FIELD_NUMBER = 8;
    public static final int GMSG_FIELD_NUMBER = 11;
    public static final int IMSTATLOGCONFIG_FIELD_NUMBER = 57;
    public static final int IMTRACECONFIG_FIELD_NUMBER = 56;
    public static final int JOINROOM_FIELD_NUMBER = 19;
    public static final int LT_FIELD_NUMBER = 101;
    public static final int LV_FIELD_NUMBER = 102;
    public static final int MSGREAD_FIELD_NUMBER = 14;
    public static final int MSG_FIELD_NUMBER = 10;
    /**
     * Created lazily by the GET_PARSER branch; volatile so the double-checked locking there hands
     * other threads a fully constructed parser.
     */
    private static volatile Parser<ImPacket> PARSER = null;
    public static final int PSH_FIELD_NUMBER = 5;
    public static final int QUITROOM_FIELD_NUMBER = 20;
    public static final int RECALLGMSG_FIELD_NUMBER = 13;
    public static final int RECALLMSG_FIELD_NUMBER = 12;
    public static final int RET_FIELD_NUMBER = 3;
    public static final int ROOMMSG_FIELD_NUMBER = 18;
    public static final int SYNC_FIELD_NUMBER = 6;
    /**
     * Field number of the payload currently held: 0 means none, otherwise one of 1 to 20 or 50 to
     * 57, matching DataCase and the field constants.
     */
    public int dataCase_ = 0;
    /**
     * The payload itself, typed only as Object; its concrete class is fixed by dataCase_, and when
     * dataCase_ is 0 nothing reads it.
     */
    public Object data_;
    /**
     * Field 102, an int64; 0 counts as unset and is neither sized nor written.
     */
    public long lv_;
    /**
     * Field 101, a UTF-8 string that starts empty; the empty string counts as unset and is skipped
     * on output.
     */
    public String lt_ = "";

    /**
     * Maps each payload kind to its field number, with DATA_NOT_SET (0) standing for a packet
     * without a payload. The Builder's getDataCase and the VISIT branch turn the raw dataCase_
     * into one of these constants.
     */
    public enum DataCase implements Internal.EnumLite {
        AUTH(1),
        AUTHRET(2),
        RET(3),
        DISCONNECT(4),
        PSH(5),
        SYNC(6),
        ACK(7),
        FIN(8),
        CUSTOMMSG(9),
        MSG(10),
        GMSG(11),
        RECALLMSG(12),
        RECALLGMSG(13),
        MSGREAD(14),
        BADGE(15),
        DELMSG(16),
        DELGMSG(17),
        ROOMMSG(18),
        JOINROOM(19),
        QUITROOM(20),
        DEBUGLOGUPLOAD(50),
        DEBUGLOGCLEAR(51),
        DEBUGLOGTAGADD(52),
        DEBUGLOGTAGCLEAR(53),
        DEBUGLOGPRINT(54),
        DEBUGLOGLEVEL(55),
        IMTRACECONFIG(56),
        IMSTATLOGCONFIG(57),
        DATA_NOT_SET(0);
        
        /**
         * Field number of the case, returned by getNumber.
         */
        private final int number;

        private DataCase(int value) {
            this.number = value;
        }

        @Override
        public final int getNumber() {
            return this.number;
        }

        /**
         * Returns the constant for a field number, or null for any number outside 0 to 20 and 50
         * to 57; 21, 49 and 58, for example, all give null. The outer switch covers 0 to 20, and
         * every other value drops to the inner switch.
         */
        public static DataCase forNumber(int value) {
            switch (value) {
                case 0:
                    return DATA_NOT_SET;
                case 1:
                    return AUTH;
                case 2:
                    return AUTHRET;
                case 3:
                    return RET;
                case 4:
                    return DISCONNECT;
                case 5:
                    return PSH;
                case 6:
                    return SYNC;
                case 7:
                    return ACK;
                case 8:
                    return FIN;
                case 9:
                    return CUSTOMMSG;
                case 10:
                    return MSG;
                case 11:
                    return GMSG;
                case 12:
                    return RECALLMSG;
                case 13:
                    return RECALLGMSG;
                case 14:
                    return MSGREAD;
                case 15:
                    return BADGE;
                case 16:
                    return DELMSG;
                case 17:
                    return DELGMSG;
                case 18:
                    return ROOMMSG;
                case 19:
                    return JOINROOM;
                case 20:
                    return QUITROOM;
                default:
                    // Numbers above 20, or negative ones, reach this inner switch; only 50 to 57
                    // match, and anything else ends at the null return.
                    switch (value) {
                        case 50:
                            return DEBUGLOGUPLOAD;
                        case 51:
                            return DEBUGLOGCLEAR;
                        case 52:
                            return DEBUGLOGTAGADD;
                        case 53:
                            return DEBUGLOGTAGCLEAR;
                        case 54:
                            return DEBUGLOGPRINT;
                        case 55:
                            return DEBUGLOGLEVEL;
                        case 56:
                            return IMTRACECONFIG;
                        case 57:
                            return IMSTATLOGCONFIG;
                        default:
                            return null;
                    }
            }
        }
    }

    /**
     * Private, so instances come only from the static initializer, the NEW_MUTABLE_INSTANCE branch
     * and parsing; a new instance has dataCase_ 0, an empty lt_ and lv_ 0.
     */
    private ImPacket() {
    }

    /**
     * Returns the stored RecallGroupMsg only while the case is 13; for any other case, including
     * no payload, it returns RecallGroupMsg's default instance. Callers therefore never get null,
     * but they also cannot tell a missing payload from an empty one through this call alone. The
     * other typed getters follow the same rule for their own case number.
     */
    public final RecallGroupMsg getRecallGroupMsg() {
        if (this.dataCase_ == 13) {
            return (RecallGroupMsg) this.data_;
        }
        return RecallGroupMsg.getDefaultInstance();
    }

    /**
     * Same rule for case 12: the stored RecallMsg, else RecallMsg's default instance.
     */
    public final RecallMsg getRecallMsg() {
        if (this.dataCase_ == 12) {
            return (RecallMsg) this.data_;
        }
        return RecallMsg.getDefaultInstance();
    }

    /**
     * Same rule for case 18, ROOMMSG.
     */
    public final RoomMessage getRoomMsg() {
        if (this.dataCase_ == 18) {
            return (RoomMessage) this.data_;
        }
        return RoomMessage.getDefaultInstance();
    }

    /**
     * MessageAck is the payload type for case 14 (MSGREAD); any other case yields MessageAck's
     * default instance.
     */
    public final MessageAck getMsgRead() {
        if (this.dataCase_ == 14) {
            return (MessageAck) this.data_;
        }
        return MessageAck.getDefaultInstance();
    }

    /**
     * Same rule for case 9, CUSTOMMSG.
     */
    public final CustomMsg getCustomMsg() {
        if (this.dataCase_ == 9) {
            return (CustomMsg) this.data_;
        }
        return CustomMsg.getDefaultInstance();
    }

    /**
     * Parses one complete serialized packet. The library starts from DEFAULT_INSTANCE, makes a
     * fresh instance and fills it through the MERGE_FROM_STREAM branch; malformed bytes end in
     * InvalidProtocolBufferException rather than a partial result.
     */
    public static ImPacket parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    /**
     * Same rule for case 10, MSG.
     */
    public final SingleMessage getMsg() {
        if (this.dataCase_ == 10) {
            return (SingleMessage) this.data_;
        }
        return SingleMessage.getDefaultInstance();
    }

    /**
     * ChatMessage is the payload type for case 11 (GMSG); any other case yields ChatMessage's
     * default instance.
     */
    public final ChatMessage getGroupMsg() {
        if (this.dataCase_ == 11) {
            return (ChatMessage) this.data_;
        }
        return ChatMessage.getDefaultInstance();
    }

    /**
     * Starts a Builder from the empty default instance, so every field begins unset.
     */
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Each static setData overload writes the packet in place, storing a non-null payload and its
     * case number together and dropping whatever payload was held before, since the oneof keeps
     * only one. A null value throws NullPointerException before anything changes, so a non-zero
     * case never points at a null data_. DelMsg goes under field 16 (DELMSG).
     */
    public static void setData(ImPacket packet, DelMsg value) {
        Objects.requireNonNull(value);
        packet.data_ = value;
        packet.dataCase_ = 16;
    }

    /**
     * ChatMessage goes under field 11 (GMSG), the case getGroupMsg reads.
     */
    public static void setData(ImPacket packet, ChatMessage value) {
        Objects.requireNonNull(value);
        packet.data_ = value;
        packet.dataCase_ = 11;
    }

    /**
     * JoinRoom goes under field 19 (JOINROOM). For example, a packet holding a ChatMessage (case
     * 11) that is given a JoinRoom ends with case 19, and the ChatMessage is gone.
     */
    public static void setData(ImPacket packet, JoinRoom value) {
        Objects.requireNonNull(value);
        packet.data_ = value;
        packet.dataCase_ = 19;
    }

    /**
     * SingleMessage overload, with the same null check and replacement of any earlier payload.
     */
    public static void setData(ImPacket packet, SingleMessage value) {
        Objects.requireNonNull(value);
        packet.data_ = value;
        // SingleMessage is field 10 (MSG), read back by getMsg.
        packet.dataCase_ = 10;
    }

    /**
     * MessageAck goes under field 14 (MSGREAD), the case getMsgRead reads.
     */
    public static void setData(ImPacket packet, MessageAck value) {
        Objects.requireNonNull(value);
        packet.data_ = value;
        packet.dataCase_ = 14;
    }

    /**
     * QuitRoom overload, with the same null check and replacement of any earlier payload.
     */
    public static void setData(ImPacket packet, QuitRoom value) {
        Objects.requireNonNull(value);
        packet.data_ = value;
        // QuitRoom is stored under field 20 (QUITROOM), which is what the stream parser expects
        // there.
        packet.dataCase_ = 20;
    }

    /**
     * RecallGroupMsg overload, read back by getRecallGroupMsg.
     */
    public static void setData(ImPacket packet, RecallGroupMsg value) {
        Objects.requireNonNull(value);
        packet.data_ = value;
        // RecallGroupMsg is field 13 (RECALLGMSG).
        packet.dataCase_ = 13;
    }

    /**
     * RecallMsg overload, read back by getRecallMsg.
     */
    public static void setData(ImPacket packet, RecallMsg value) {
        Objects.requireNonNull(value);
        packet.data_ = value;
        // RecallMsg is field 12 (RECALLMSG).
        packet.dataCase_ = 12;
    }

    /**
     * RoomMessage overload, read back by getRoomMsg.
     */
    public static void setData(ImPacket packet, RoomMessage value) {
        Objects.requireNonNull(value);
        packet.data_ = value;
        // RoomMessage is field 18 (ROOMMSG).
        packet.dataCase_ = 18;
    }

    /**
     * AuthRequest goes under field 1 (AUTH), the lowest number and so the first payload check in
     * writeTo.
     */
    public static void setData(ImPacket packet, AuthRequest value) {
        Objects.requireNonNull(value);
        packet.data_ = value;
        packet.dataCase_ = 1;
    }

    /**
     * BadgeInfo goes under field 15 (BADGE), the highest payload number whose tag still fits in
     * one byte.
     */
    public static void setData(ImPacket packet, BadgeInfo value) {
        Objects.requireNonNull(value);
        packet.data_ = value;
        packet.dataCase_ = 15;
    }

    /**
     * CustomMsg goes under field 9 (CUSTOMMSG), the case getCustomMsg reads.
     */
    public static void setData(ImPacket packet, CustomMsg value) {
        Objects.requireNonNull(value);
        packet.data_ = value;
        packet.dataCase_ = 9;
    }

    /**
     * DelGroupMsg overload, with the same null check and replacement of any earlier payload.
     */
    public static void setData(ImPacket packet, DelGroupMsg value) {
        Objects.requireNonNull(value);
        packet.data_ = value;
        // DelGroupMsg is field 17 (DELGMSG).
        packet.dataCase_ = 17;
    }

    /**
     * Single entry point the protobuf-lite runtime calls for everything beyond plain accessors:
     * creating instances and builders, merging one packet into another (VISIT), parsing
     * (MERGE_FROM_STREAM), and handing out the default instance and parser. MERGE_FROM_STREAM
     * fills this instance in place and then falls through to the final return of DEFAULT_INSTANCE.
     */
    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                // A fresh, mutable packet with every field unset, which parsing then fills.
                return new ImPacket();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                // Nothing extra to freeze: the packet holds no list or map fields, only the
                // payload reference and scalars.
                return null;
            case NEW_BUILDER:
                // The byte argument only selects the public Builder constructor, which delegates
                // to the private one.
                return new Builder((byte) 0);
            case VISIT:
                // Merges or compares `other` into this packet according to the visitor passed in
                // arg0. Each visit call receives a presence flag for both sides, so the visitor
                // can decide which value wins.
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                ImPacket other = (ImPacket) arg1;
                // For lt_, presence means non-empty. With the merge visitor, a non-empty other.lt_
                // replaces this one, and an empty one leaves it unchanged.
                this.lt_ = visitor.visitString(!this.lt_.isEmpty(), this.lt_, !other.lt_.isEmpty(), other.lt_);
                // For lv_, presence means non-zero. If this.lv_ is 5, merging an other.lv_ of 0
                // keeps 5, while an other.lv_ of 9 gives 9.
                boolean hasVersion = this.lv_ != 0;
                long version = this.lv_;
                boolean otherHasVersion = true;
                if (other.lv_ == 0) {
                    otherHasVersion = false;
                }
                this.lv_ = visitor.visitLong(hasVersion, version, otherHasVersion, other.lv_);
                // equals ends up true only when both packets hold the same payload case. The
                // visitor then combines the two messages as one field; when it is false, other's
                // payload replaces this one's outright.
                boolean equals = false;
                // the oneof message is only visited when the other packet carries one
                boolean visitData = true;
                // Switches on other's case; for each real payload case it only records whether
                // this packet holds the same one.
                switch (DataCase.forNumber(other.dataCase_)) {
                    case AUTH:
                        equals = this.dataCase_ == 1;
                        break;
                    case AUTHRET:
                        equals = this.dataCase_ == 2;
                        break;
                    case RET:
                        equals = this.dataCase_ == 3;
                        break;
                    case DISCONNECT:
                        equals = this.dataCase_ == 4;
                        break;
                    case PSH:
                        equals = this.dataCase_ == 5;
                        break;
                    case SYNC:
                        equals = this.dataCase_ == 6;
                        break;
                    case ACK:
                        equals = this.dataCase_ == 7;
                        break;
                    case FIN:
                        equals = this.dataCase_ == 8;
                        break;
                    case CUSTOMMSG:
                        equals = this.dataCase_ == 9;
                        break;
                    case MSG:
                        equals = this.dataCase_ == 10;
                        break;
                    case GMSG:
                        equals = this.dataCase_ == 11;
                        break;
                    case RECALLMSG:
                        equals = this.dataCase_ == 12;
                        break;
                    case RECALLGMSG:
                        equals = this.dataCase_ == 13;
                        break;
                    case MSGREAD:
                        equals = this.dataCase_ == 14;
                        break;
                    case BADGE:
                        equals = this.dataCase_ == 15;
                        break;
                    case DELMSG:
                        equals = this.dataCase_ == 16;
                        break;
                    case DELGMSG:
                        equals = this.dataCase_ == 17;
                        break;
                    case ROOMMSG:
                        equals = this.dataCase_ == 18;
                        break;
                    case JOINROOM:
                        equals = this.dataCase_ == 19;
                        break;
                    case QUITROOM:
                        equals = this.dataCase_ == 20;
                        break;
                    case DEBUGLOGUPLOAD:
                        equals = this.dataCase_ == 50;
                        break;
                    case DEBUGLOGCLEAR:
                        equals = this.dataCase_ == 51;
                        break;
                    case DEBUGLOGTAGADD:
                        equals = this.dataCase_ == 52;
                        break;
                    case DEBUGLOGTAGCLEAR:
                        equals = this.dataCase_ == 53;
                        break;
                    case DEBUGLOGPRINT:
                        equals = this.dataCase_ == 54;
                        break;
                    case DEBUGLOGLEVEL:
                        equals = this.dataCase_ == 55;
                        break;
                    case IMTRACECONFIG:
                        equals = this.dataCase_ == 56;
                        break;
                    case IMSTATLOGCONFIG:
                        equals = this.dataCase_ == 57;
                        break;
                    // Other has no payload: the visitor is told whether this packet has one, and
                    // data_ is left untouched.
                    case DATA_NOT_SET:
                        visitor.visitOneofNotSet(this.dataCase_ != 0);
                        visitData = false;
                        break;
                    default:
                        visitData = false;
                        break;
                }
                if (visitData) {
                    this.data_ = visitor.visitOneofMessage(equals, this.data_, other.data_);
                }
                // Only the merge visitor moves dataCase_. After data_ has taken other's payload,
                // the case must follow, or the casts in the getters and writeTo would use the
                // wrong type. A zero case in other keeps this packet's case, so merging an empty
                // packet changes nothing here.
                if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                    int otherDataCase = other.dataCase_;
                    if (otherDataCase != 0) {
                        this.dataCase_ = otherDataCase;
                    }
                }
                return this;
            case MERGE_FROM_STREAM:
                // Reads tag after tag until the end of input (tag 0) or an end-group tag that
                // skipField refuses.
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        // Each tag is the field number times 8 plus the wire type; every payload
                        // case below uses wire type 2, so the tag is 8n + 2 for field n.
                        int tag = input.readTag();
                        switch (tag) {
                            // readTag returns 0 at the end of the input, which ends the loop.
                            case 0:
                                done = true;
                                break;
                            // Field 1: 1 × 8 + 2 = 10, AuthRequest. Every payload case below has
                            // this shape. If the packet already holds the same case, the newly
                            // read message is merged into the old one through a builder, so
                            // repeated occurrences of one field combine. Otherwise the new message
                            // replaces whatever case was held. dataCase_ is set last, once data_
                            // holds the matching type.
                            case 10:
                                GeneratedMessageLite.Builder subBuilder = null;
                                if (this.dataCase_ == 1) {
                                    subBuilder = ((AuthRequest) this.data_).toBuilder();
                                }
                                // readMessage reads a length prefix and parses exactly that many
                                // bytes with the given parser.
                                this.data_ = input.readMessage(AuthRequest.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    // Fields set in the newly read copy overwrite those in the old
                                    // one, so two field-1 entries in one stream end up as a single
                                    // AuthRequest combining both.
                                    subBuilder.mergeFrom((AuthRequest) this.data_);
                                    this.data_ = subBuilder.buildPartial();
                                }
                                this.dataCase_ = 1;
                                break;
                            // Field 2: 2 × 8 + 2 = 18, ErrorInfo under AUTHRET.
                            case 18:
                                GeneratedMessageLite.Builder subBuilder2 = null;
                                if (this.dataCase_ == 2) {
                                    subBuilder2 = ((ErrorInfo) this.data_).toBuilder();
                                }
                                this.data_ = input.readMessage(ErrorInfo.parser(), extensionRegistry);
                                if (subBuilder2 != null) {
                                    subBuilder2.mergeFrom((ErrorInfo) this.data_);
                                    this.data_ = subBuilder2.buildPartial();
                                }
                                this.dataCase_ = 2;
                                break;
                            // Field 3: 3 × 8 + 2 = 26, SendResult under RET.
                            case 26:
                                GeneratedMessageLite.Builder subBuilder3 = null;
                                if (this.dataCase_ == 3) {
                                    subBuilder3 = ((SendResult) this.data_).toBuilder();
                                }
                                this.data_ = input.readMessage(SendResult.getParser(), extensionRegistry);
                                if (subBuilder3 != null) {
                                    subBuilder3.mergeFrom((SendResult) this.data_);
                                    this.data_ = subBuilder3.buildPartial();
                                }
                                this.dataCase_ = 3;
                                break;
                            // Field 4: 4 × 8 + 2 = 34, Disconnect.
                            case 34:
                                GeneratedMessageLite.Builder subBuilder4 = null;
                                if (this.dataCase_ == 4) {
                                    subBuilder4 = ((Disconnect) this.data_).toBuilder();
                                }
                                this.data_ = input.readMessage(Disconnect.parser(), extensionRegistry);
                                if (subBuilder4 != null) {
                                    subBuilder4.mergeFrom((Disconnect) this.data_);
                                    this.data_ = subBuilder4.buildPartial();
                                }
                                this.dataCase_ = 4;
                                break;
                            // Field 5: 5 × 8 + 2 = 42, EmptyMessage under PSH.
                            case 42:
                                GeneratedMessageLite.Builder subBuilder5 = null;
                                if (this.dataCase_ == 5) {
                                    subBuilder5 = ((EmptyMessage) this.data_).toBuilder();
                                }
                                this.data_ = input.readMessage(EmptyMessage.getParser(), extensionRegistry);
                                if (subBuilder5 != null) {
                                    subBuilder5.mergeFrom((EmptyMessage) this.data_);
                                    this.data_ = subBuilder5.buildPartial();
                                }
                                this.dataCase_ = 5;
                                break;
                            // Field 6: 6 × 8 + 2 = 50, ClvsMessage under SYNC.
                            case 50:
                                GeneratedMessageLite.Builder subBuilder6 = null;
                                if (this.dataCase_ == 6) {
                                    subBuilder6 = ((ClvsMessage) this.data_).toBuilder();
                                }
                                this.data_ = input.readMessage(ClvsMessage.parser(), extensionRegistry);
                                if (subBuilder6 != null) {
                                    subBuilder6.mergeFrom((ClvsMessage) this.data_);
                                    this.data_ = subBuilder6.buildPartial();
                                }
                                this.dataCase_ = 6;
                                break;
                            // Field 7: 7 × 8 + 2 = 58, Ack.
                            case 58:
                                GeneratedMessageLite.Builder subBuilder7 = null;
                                if (this.dataCase_ == 7) {
                                    subBuilder7 = ((Ack) this.data_).toBuilder();
                                }
                                this.data_ = input.readMessage(Ack.parser(), extensionRegistry);
                                if (subBuilder7 != null) {
                                    subBuilder7.mergeFrom((Ack) this.data_);
                                    this.data_ = subBuilder7.buildPartial();
                                }
                                this.dataCase_ = 7;
                                break;
                            // Field 8: 8 × 8 + 2 = 66, Fin.
                            case 66:
                                GeneratedMessageLite.Builder subBuilder8 = null;
                                if (this.dataCase_ == 8) {
                                    subBuilder8 = ((Fin) this.data_).toBuilder();
                                }
                                this.data_ = input.readMessage(Fin.parser(), extensionRegistry);
                                if (subBuilder8 != null) {
                                    subBuilder8.mergeFrom((Fin) this.data_);
                                    this.data_ = subBuilder8.buildPartial();
                                }
                                this.dataCase_ = 8;
                                break;
                            // Field 9: 9 × 8 + 2 = 74, CustomMsg.
                            case 74:
                                GeneratedMessageLite.Builder subBuilder9 = null;
                                if (this.dataCase_ == 9) {
                                    subBuilder9 = ((CustomMsg) this.data_).toBuilder();
                                }
                                this.data_ = input.readMessage(CustomMsg.getParser(), extensionRegistry);
                                if (subBuilder9 != null) {
                                    subBuilder9.mergeFrom((CustomMsg) this.data_);
                                    this.data_ = subBuilder9.buildPartial();
                                }
                                this.dataCase_ = 9;
                                break;
                            // Field 10: 10 × 8 + 2 = 82, SingleMessage under MSG.
                            case 82:
                                GeneratedMessageLite.Builder subBuilder10 = null;
                                if (this.dataCase_ == 10) {
                                    subBuilder10 = ((SingleMessage) this.data_).toBuilder();
                                }
                                this.data_ = input.readMessage(SingleMessage.parser(), extensionRegistry);
                                if (subBuilder10 != null) {
                                    subBuilder10.mergeFrom((SingleMessage) this.data_);
                                    this.data_ = subBuilder10.buildPartial();
                                }
                                this.dataCase_ = 10;
                                break;
                            // Field 11: 11 × 8 + 2 = 90, ChatMessage under GMSG.
                            case 90:
                                GeneratedMessageLite.Builder subBuilder11 = null;
                                if (this.dataCase_ == 11) {
                                    subBuilder11 = ((ChatMessage) this.data_).toBuilder();
                                }
                                this.data_ = input.readMessage(ChatMessage.parser(), extensionRegistry);
                                if (subBuilder11 != null) {
                                    subBuilder11.mergeFrom((ChatMessage) this.data_);
                                    this.data_ = subBuilder11.buildPartial();
                                }
                                this.dataCase_ = 11;
                                break;
                            // Field 12: 12 × 8 + 2 = 98, RecallMsg.
                            case 98:
                                GeneratedMessageLite.Builder subBuilder12 = null;
                                if (this.dataCase_ == 12) {
                                    subBuilder12 = ((RecallMsg) this.data_).toBuilder();
                                }
                                this.data_ = input.readMessage(RecallMsg.getParser(), extensionRegistry);
                                if (subBuilder12 != null) {
                                    subBuilder12.mergeFrom((RecallMsg) this.data_);
                                    this.data_ = subBuilder12.buildPartial();
                                }
                                this.dataCase_ = 12;
                                break;
                            // Field 13: 13 × 8 + 2 = 106, RecallGroupMsg.
                            case 106:
                                GeneratedMessageLite.Builder subBuilder13 = null;
                                if (this.dataCase_ == 13) {
                                    subBuilder13 = ((RecallGroupMsg) this.data_).toBuilder();
                                }
                                this.data_ = input.readMessage(RecallGroupMsg.parser(), extensionRegistry);
                                if (subBuilder13 != null) {
                                    subBuilder13.mergeFrom((RecallGroupMsg) this.data_);
                                    this.data_ = subBuilder13.buildPartial();
                                }
                                this.dataCase_ = 13;
                                break;
                            // Field 14: 14 × 8 + 2 = 114, MessageAck under MSGREAD.
                            case 114:
                                GeneratedMessageLite.Builder subBuilder14 = null;
                                if (this.dataCase_ == 14) {
                                    subBuilder14 = ((MessageAck) this.data_).toBuilder();
                                }
                                this.data_ = input.readMessage(MessageAck.getParser(), extensionRegistry);
                                if (subBuilder14 != null) {
                                    subBuilder14.mergeFrom((MessageAck) this.data_);
                                    this.data_ = subBuilder14.buildPartial();
                                }
                                this.dataCase_ = 14;
                                break;
                            // Field 15: 15 × 8 + 2 = 122, BadgeInfo; the last tag that fits in one
                            // varint byte.
                            case 122:
                                GeneratedMessageLite.Builder subBuilder15 = null;
                                if (this.dataCase_ == 15) {
                                    subBuilder15 = ((BadgeInfo) this.data_).toBuilder();
                                }
                                this.data_ = input.readMessage(BadgeInfo.parser(), extensionRegistry);
                                if (subBuilder15 != null) {
                                    subBuilder15.mergeFrom((BadgeInfo) this.data_);
                                    this.data_ = subBuilder15.buildPartial();
                                }
                                this.dataCase_ = 15;
                                break;
                            // Field 16: 16 × 8 + 2 = 130, DelMsg; from here on each tag is 128 or
                            // more and takes two varint bytes.
                            case 130:
                                GeneratedMessageLite.Builder subBuilder16 = null;
                                if (this.dataCase_ == 16) {
                                    subBuilder16 = ((DelMsg) this.data_).toBuilder();
                                }
                                this.data_ = input.readMessage(DelMsg.getParser(), extensionRegistry);
                                if (subBuilder16 != null) {
                                    subBuilder16.mergeFrom((DelMsg) this.data_);
                                    this.data_ = subBuilder16.buildPartial();
                                }
                                this.dataCase_ = 16;
                                break;
                            // Field 17: 17 × 8 + 2 = 138, DelGroupMsg.
                            case 138:
                                GeneratedMessageLite.Builder subBuilder17 = null;
                                if (this.dataCase_ == 17) {
                                    subBuilder17 = ((DelGroupMsg) this.data_).toBuilder();
                                }
                                this.data_ = input.readMessage(DelGroupMsg.getParser(), extensionRegistry);
                                if (subBuilder17 != null) {
                                    subBuilder17.mergeFrom((DelGroupMsg) this.data_);
                                    this.data_ = subBuilder17.buildPartial();
                                }
                                this.dataCase_ = 17;
                                break;
                            // Field 18: 18 × 8 + 2 = 146, RoomMessage under ROOMMSG.
                            case 146:
                                GeneratedMessageLite.Builder subBuilder18 = null;
                                if (this.dataCase_ == 18) {
                                    subBuilder18 = ((RoomMessage) this.data_).toBuilder();
                                }
                                this.data_ = input.readMessage(RoomMessage.parser(), extensionRegistry);
                                if (subBuilder18 != null) {
                                    subBuilder18.mergeFrom((RoomMessage) this.data_);
                                    this.data_ = subBuilder18.buildPartial();
                                }
                                this.dataCase_ = 18;
                                break;
                            // Field 19: 19 × 8 + 2 = 154, JoinRoom.
                            case 154:
                                GeneratedMessageLite.Builder subBuilder19 = null;
                                if (this.dataCase_ == 19) {
                                    subBuilder19 = ((JoinRoom) this.data_).toBuilder();
                                }
                                this.data_ = input.readMessage(JoinRoom.parser(), extensionRegistry);
                                if (subBuilder19 != null) {
                                    subBuilder19.mergeFrom((JoinRoom) this.data_);
                                    this.data_ = subBuilder19.buildPartial();
                                }
                                this.dataCase_ = 19;
                                break;
                            // Field 20: 20 × 8 + 2 = 162, QuitRoom.
                            case 162:
                                GeneratedMessageLite.Builder subBuilder20 = null;
                                if (this.dataCase_ == 20) {
                                    subBuilder20 = ((QuitRoom) this.data_).toBuilder();
                                }
                                this.data_ = input.readMessage(QuitRoom.getParser(), extensionRegistry);
                                if (subBuilder20 != null) {
                                    subBuilder20.mergeFrom((QuitRoom) this.data_);
                                    this.data_ = subBuilder20.buildPartial();
                                }
                                this.dataCase_ = 20;
                                break;
                            // Field 50: 50 × 8 + 2 = 402, DownloadConfig under DEBUGLOGUPLOAD.
                            case 402:
                                GeneratedMessageLite.Builder subBuilder21 = null;
                                if (this.dataCase_ == 50) {
                                    subBuilder21 = ((DownloadConfig) this.data_).toBuilder();
                                }
                                this.data_ = input.readMessage(DownloadConfig.getParser(), extensionRegistry);
                                if (subBuilder21 != null) {
                                    subBuilder21.mergeFrom((DownloadConfig) this.data_);
                                    this.data_ = subBuilder21.buildPartial();
                                }
                                this.dataCase_ = 50;
                                break;
                            // Field 51: 51 × 8 + 2 = 410, DebugLogClear.
                            case 410:
                                GeneratedMessageLite.Builder subBuilder22 = null;
                                if (this.dataCase_ == 51) {
                                    subBuilder22 = ((DebugLogClear) this.data_).toBuilder();
                                }
                                this.data_ = input.readMessage(DebugLogClear.getParser(), extensionRegistry);
                                if (subBuilder22 != null) {
                                    subBuilder22.mergeFrom((DebugLogClear) this.data_);
                                    this.data_ = subBuilder22.buildPartial();
                                }
                                this.dataCase_ = 51;
                                break;
                            // Field 52: 52 × 8 + 2 = 418, TagList under DEBUGLOGTAGADD.
                            case 418:
                                GeneratedMessageLite.Builder subBuilder23 = null;
                                if (this.dataCase_ == 52) {
                                    subBuilder23 = ((TagList) this.data_).toBuilder();
                                }
                                this.data_ = input.readMessage(TagList.getParser(), extensionRegistry);
                                if (subBuilder23 != null) {
                                    subBuilder23.mergeFrom((TagList) this.data_);
                                    this.data_ = subBuilder23.buildPartial();
                                }
                                this.dataCase_ = 52;
                                break;
                            // Field 53: 53 × 8 + 2 = 426, EmptyMessage3 under DEBUGLOGTAGCLEAR.
                            case 426:
                                GeneratedMessageLite.Builder subBuilder24 = null;
                                if (this.dataCase_ == 53) {
                                    subBuilder24 = ((EmptyMessage3) this.data_).toBuilder();
                                }
                                this.data_ = input.readMessage(EmptyMessage3.getParser(), extensionRegistry);
                                if (subBuilder24 != null) {
                                    subBuilder24.mergeFrom((EmptyMessage3) this.data_);
                                    this.data_ = subBuilder24.buildPartial();
                                }
                                this.dataCase_ = 53;
                                break;
                            // Field 54: 54 × 8 + 2 = 434, DebugLogPrint.
                            case 434:
                                GeneratedMessageLite.Builder subBuilder25 = null;
                                if (this.dataCase_ == 54) {
                                    subBuilder25 = ((DebugLogPrint) this.data_).toBuilder();
                                }
                                this.data_ = input.readMessage(DebugLogPrint.getParser(), extensionRegistry);
                                if (subBuilder25 != null) {
                                    subBuilder25.mergeFrom((DebugLogPrint) this.data_);
                                    this.data_ = subBuilder25.buildPartial();
                                }
                                this.dataCase_ = 54;
                                break;
                            // Field 55: 55 × 8 + 2 = 442, DebugLogLevel.
                            case 442:
                                GeneratedMessageLite.Builder subBuilder26 = null;
                                if (this.dataCase_ == 55) {
                                    subBuilder26 = ((DebugLogLevel) this.data_).toBuilder();
                                }
                                this.data_ = input.readMessage(DebugLogLevel.getParser(), extensionRegistry);
                                if (subBuilder26 != null) {
                                    subBuilder26.mergeFrom((DebugLogLevel) this.data_);
                                    this.data_ = subBuilder26.buildPartial();
                                }
                                this.dataCase_ = 55;
                                break;
                            // Field 56: 56 × 8 + 2 = 450, ImTraceConfig.
                            case 450:
                                GeneratedMessageLite.Builder subBuilder27 = null;
                                if (this.dataCase_ == 56) {
                                    subBuilder27 = ((ImTraceConfig) this.data_).toBuilder();
                                }
                                this.data_ = input.readMessage(ImTraceConfig.parser(), extensionRegistry);
                                if (subBuilder27 != null) {
                                    subBuilder27.mergeFrom((ImTraceConfig) this.data_);
                                    this.data_ = subBuilder27.buildPartial();
                                }
                                this.dataCase_ = 56;
                                break;
                            // Field 57: 57 × 8 + 2 = 458, ImStatLogConfig.
                            case 458:
                                GeneratedMessageLite.Builder subBuilder28 = null;
                                if (this.dataCase_ == 57) {
                                    subBuilder28 = ((ImStatLogConfig) this.data_).toBuilder();
                                }
                                this.data_ = input.readMessage(ImStatLogConfig.parser(), extensionRegistry);
                                if (subBuilder28 != null) {
                                    subBuilder28.mergeFrom((ImStatLogConfig) this.data_);
                                    this.data_ = subBuilder28.buildPartial();
                                }
                                this.dataCase_ = 57;
                                break;
                            // Field 101 with wire type 2: 101 × 8 + 2 = 810. readStringRequireUtf8
                            // fails with InvalidProtocolBufferException on invalid UTF-8 instead
                            // of substituting characters, and a later occurrence replaces an
                            // earlier one.
                            case 810:
                                this.lt_ = input.readStringRequireUtf8();
                                break;
                            // Field 102 as a varint: 102 × 8 + 0 = 816; the last value in the
                            // stream wins.
                            case 816:
                                this.lv_ = input.readInt64();
                                break;
                            // Unknown tags are skipped and their data is not kept. That includes a
                            // known field number sent with a different wire type, such as field 1
                            // as a varint (tag 8). skipField returns false only for an end-group
                            // tag, which stops the loop.
                            default:
                                if (input.skipField(tag)) {
                                    break;
                                } else {
                                    done = true;
                                    break;
                                }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Parse errors leave the loop as a RuntimeException wrapping the
                        // exception, with this partly filled packet attached as the unfinished
                        // message.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Other I/O failures are first turned into InvalidProtocolBufferException
                        // with the same message, so callers see one exception type either way.
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    } catch (Throwable th) {
                        // Anything else, such as an error thrown by a nested parser, passes
                        // through unchanged.
                        throw th;
                    }
                }
                // The packet has been filled in place; the value returned after the switch is
                // DEFAULT_INSTANCE, not the parsed packet.
                break;
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking: the unsynchronized read skips the lock once PARSER
                // exists, and the second check inside the lock stops two threads from each
                // creating a parser.
                if (PARSER == null) {
                    synchronized (ImPacket.class) {
                        if (PARSER == null) {
                            // This parser makes new packets from DEFAULT_INSTANCE and fills them
                            // through MERGE_FROM_STREAM.
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                // Any method kind not listed above is rejected.
                throw new UnsupportedOperationException();
        }
        return DEFAULT_INSTANCE;
    }

    /**
     * Computes the encoded length and caches it in memoizedSerializedSize, where -1 means not yet
     * computed. The presence tests and order here mirror writeTo exactly, so the computed length
     * matches what is written.
     */
    @Override
    public final int getSerializedSize() {
        int cachedSize = this.memoizedSerializedSize;
        if (cachedSize != -1) {
            return cachedSize;
        }
        // At most one of the dataCase_ checks below can match, so the payload adds a single field.
        int size = 0;
        if (this.dataCase_ == 1) {
            // computeMessageSize counts the tag, the length prefix and the message's own size; a
            // 20-byte AuthRequest under field 1 costs 1 + 1 + 20 = 22 bytes.
            size = 0 + CodedOutputStream.computeMessageSize(1, (AuthRequest) this.data_);
        }
        if (this.dataCase_ == 2) {
            size += CodedOutputStream.computeMessageSize(2, (ErrorInfo) this.data_);
        }
        if (this.dataCase_ == 3) {
            size += CodedOutputStream.computeMessageSize(3, (SendResult) this.data_);
        }
        if (this.dataCase_ == 4) {
            size += CodedOutputStream.computeMessageSize(4, (Disconnect) this.data_);
        }
        if (this.dataCase_ == 5) {
            size += CodedOutputStream.computeMessageSize(5, (EmptyMessage) this.data_);
        }
        if (this.dataCase_ == 6) {
            size += CodedOutputStream.computeMessageSize(6, (ClvsMessage) this.data_);
        }
        if (this.dataCase_ == 7) {
            size += CodedOutputStream.computeMessageSize(7, (Ack) this.data_);
        }
        if (this.dataCase_ == 8) {
            size += CodedOutputStream.computeMessageSize(8, (Fin) this.data_);
        }
        if (this.dataCase_ == 9) {
            size += CodedOutputStream.computeMessageSize(9, (CustomMsg) this.data_);
        }
        if (this.dataCase_ == 10) {
            size += CodedOutputStream.computeMessageSize(10, (SingleMessage) this.data_);
        }
        if (this.dataCase_ == 11) {
            size += CodedOutputStream.computeMessageSize(11, (ChatMessage) this.data_);
        }
        if (this.dataCase_ == 12) {
            size += CodedOutputStream.computeMessageSize(12, (RecallMsg) this.data_);
        }
        if (this.dataCase_ == 13) {
            size += CodedOutputStream.computeMessageSize(13, (RecallGroupMsg) this.data_);
        }
        if (this.dataCase_ == 14) {
            size += CodedOutputStream.computeMessageSize(14, (MessageAck) this.data_);
        }
        if (this.dataCase_ == 15) {
            size += CodedOutputStream.computeMessageSize(15, (BadgeInfo) this.data_);
        }
        // From field 16 upward the tag takes two bytes, so a 20-byte DelMsg under field 16 costs 2
        // + 1 + 20 = 23 bytes.
        if (this.dataCase_ == 16) {
            size += CodedOutputStream.computeMessageSize(16, (DelMsg) this.data_);
        }
        if (this.dataCase_ == 17) {
            size += CodedOutputStream.computeMessageSize(17, (DelGroupMsg) this.data_);
        }
        if (this.dataCase_ == 18) {
            size += CodedOutputStream.computeMessageSize(18, (RoomMessage) this.data_);
        }
        if (this.dataCase_ == 19) {
            size += CodedOutputStream.computeMessageSize(19, (JoinRoom) this.data_);
        }
        if (this.dataCase_ == 20) {
            size += CodedOutputStream.computeMessageSize(20, (QuitRoom) this.data_);
        }
        // Fields 50 to 57 also use two-byte tags, for example 402 for field 50.
        if (this.dataCase_ == 50) {
            size += CodedOutputStream.computeMessageSize(50, (DownloadConfig) this.data_);
        }
        if (this.dataCase_ == 51) {
            size += CodedOutputStream.computeMessageSize(51, (DebugLogClear) this.data_);
        }
        if (this.dataCase_ == 52) {
            size += CodedOutputStream.computeMessageSize(52, (TagList) this.data_);
        }
        if (this.dataCase_ == 53) {
            size += CodedOutputStream.computeMessageSize(53, (EmptyMessage3) this.data_);
        }
        if (this.dataCase_ == 54) {
            size += CodedOutputStream.computeMessageSize(54, (DebugLogPrint) this.data_);
        }
        if (this.dataCase_ == 55) {
            size += CodedOutputStream.computeMessageSize(55, (DebugLogLevel) this.data_);
        }
        if (this.dataCase_ == 56) {
            size += CodedOutputStream.computeMessageSize(56, (ImTraceConfig) this.data_);
        }
        if (this.dataCase_ == 57) {
            size += CodedOutputStream.computeMessageSize(57, (ImStatLogConfig) this.data_);
        }
        // An empty lt_ adds nothing. "ab" under field 101 costs 2 tag bytes, 1 length byte and 2
        // data bytes, 5 in all.
        if (!this.lt_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(101, this.lt_);
        }
        // Only a non-zero lv_ is counted: lv_ 1 costs 2 tag bytes plus 1 value byte, 3 in all, and
        // a negative value takes 10 value bytes because int64 is not zigzag-encoded.
        long lv = this.lv_;
        if (lv != 0) {
            size += CodedOutputStream.computeInt64Size(102, lv);
        }
        // Cached so later calls return at once through the -1 check above.
        this.memoizedSerializedSize = size;
        return size;
    }

    /**
     * Writes the fields in ascending number: the one payload, then lt_, then lv_, with the same
     * presence tests getSerializedSize uses. A packet with case 0, an empty lt_ and lv_ 0 writes
     * no bytes at all.
     */
    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // At most one payload check below can match, because dataCase_ holds a single number.
        if (this.dataCase_ == 1) {
            output.writeMessage(1, (AuthRequest) this.data_);
        }
        if (this.dataCase_ == 2) {
            output.writeMessage(2, (ErrorInfo) this.data_);
        }
        if (this.dataCase_ == 3) {
            output.writeMessage(3, (SendResult) this.data_);
        }
        if (this.dataCase_ == 4) {
            output.writeMessage(4, (Disconnect) this.data_);
        }
        if (this.dataCase_ == 5) {
            output.writeMessage(5, (EmptyMessage) this.data_);
        }
        if (this.dataCase_ == 6) {
            output.writeMessage(6, (ClvsMessage) this.data_);
        }
        if (this.dataCase_ == 7) {
            output.writeMessage(7, (Ack) this.data_);
        }
        if (this.dataCase_ == 8) {
            output.writeMessage(8, (Fin) this.data_);
        }
        if (this.dataCase_ == 9) {
            output.writeMessage(9, (CustomMsg) this.data_);
        }
        if (this.dataCase_ == 10) {
            output.writeMessage(10, (SingleMessage) this.data_);
        }
        if (this.dataCase_ == 11) {
            output.writeMessage(11, (ChatMessage) this.data_);
        }
        if (this.dataCase_ == 12) {
            output.writeMessage(12, (RecallMsg) this.data_);
        }
        if (this.dataCase_ == 13) {
            output.writeMessage(13, (RecallGroupMsg) this.data_);
        }
        if (this.dataCase_ == 14) {
            output.writeMessage(14, (MessageAck) this.data_);
        }
        if (this.dataCase_ == 15) {
            output.writeMessage(15, (BadgeInfo) this.data_);
        }
        if (this.dataCase_ == 16) {
            output.writeMessage(16, (DelMsg) this.data_);
        }
        if (this.dataCase_ == 17) {
            output.writeMessage(17, (DelGroupMsg) this.data_);
        }
        if (this.dataCase_ == 18) {
            output.writeMessage(18, (RoomMessage) this.data_);
        }
        if (this.dataCase_ == 19) {
            output.writeMessage(19, (JoinRoom) this.data_);
        }
        if (this.dataCase_ == 20) {
            output.writeMessage(20, (QuitRoom) this.data_);
        }
        if (this.dataCase_ == 50) {
            output.writeMessage(50, (DownloadConfig) this.data_);
        }
        if (this.dataCase_ == 51) {
            output.writeMessage(51, (DebugLogClear) this.data_);
        }
        if (this.dataCase_ == 52) {
            output.writeMessage(52, (TagList) this.data_);
        }
        if (this.dataCase_ == 53) {
            output.writeMessage(53, (EmptyMessage3) this.data_);
        }
        if (this.dataCase_ == 54) {
            output.writeMessage(54, (DebugLogPrint) this.data_);
        }
        if (this.dataCase_ == 55) {
            output.writeMessage(55, (DebugLogLevel) this.data_);
        }
        if (this.dataCase_ == 56) {
            output.writeMessage(56, (ImTraceConfig) this.data_);
        }
        if (this.dataCase_ == 57) {
            output.writeMessage(57, (ImStatLogConfig) this.data_);
        }
        // Empty lt_ is skipped, matching its zero contribution in getSerializedSize.
        if (!this.lt_.isEmpty()) {
            output.writeString(101, this.lt_);
        }
        // Zero lv_ is skipped, matching getSerializedSize.
        long lv = this.lv_;
        if (lv != 0) {
            output.writeInt64(102, lv);
        }
    }

    static {
        // Built once when the class loads. makeImmutable runs the MAKE_IMMUTABLE branch and marks
        // the packet as frozen, so builders copy it before changing anything.
        ImPacket defaultInstance = new ImPacket();
        DEFAULT_INSTANCE = defaultInstance;
        defaultInstance.makeImmutable();
    }

    /**
     * Wraps a mutable ImPacket in `instance`. Every setter first calls copyOnWrite and then hands
     * off to the static setData overload for the same type, so the oneof rules there hold for
     * builders too. The getters read straight from the current instance.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<ImPacket, Builder> implements UserOrBuilder {
        /**
         * Starts from the empty default instance.
         */
        private Builder() {
            super(ImPacket.getDefaultInstance());
        }

        /**
         * copyOnWrite moves the builder to its own copy if its instance has already been built, so
         * packets returned earlier by build are not changed by later setter calls. DelMsg goes
         * under case 16.
         */
        public final Builder setData(DelMsg value) {
            copyOnWrite();
            ImPacket.setData(this.instance, value);
            return this;
        }

        /**
         * ChatMessage goes under case 11, after the same copy step.
         */
        public final Builder setData(ChatMessage value) {
            copyOnWrite();
            ImPacket.setData(this.instance, value);
            return this;
        }

        /**
         * JoinRoom goes under case 19, replacing any earlier payload.
         */
        public final Builder setData(JoinRoom value) {
            copyOnWrite();
            ImPacket.setData(this.instance, value);
            return this;
        }

        /**
         * SingleMessage goes under case 10.
         */
        public final Builder setData(SingleMessage value) {
            copyOnWrite();
            ImPacket.setData(this.instance, value);
            return this;
        }

        /**
         * MessageAck goes under case 14.
         */
        public final Builder setData(MessageAck value) {
            copyOnWrite();
            ImPacket.setData(this.instance, value);
            return this;
        }

        /**
         * QuitRoom goes under case 20.
         */
        public final Builder setData(QuitRoom value) {
            copyOnWrite();
            ImPacket.setData(this.instance, value);
            return this;
        }

        /**
         * RecallGroupMsg goes under case 13.
         */
        public final Builder setData(RecallGroupMsg value) {
            copyOnWrite();
            ImPacket.setData(this.instance, value);
            return this;
        }

        /**
         * RecallMsg goes under case 12.
         */
        public final Builder setData(RecallMsg value) {
            copyOnWrite();
            ImPacket.setData(this.instance, value);
            return this;
        }

        /**
         * RoomMessage goes under case 18.
         */
        public final Builder setData(RoomMessage value) {
            copyOnWrite();
            ImPacket.setData(this.instance, value);
            return this;
        }

        /**
         * AuthRequest goes under case 1.
         */
        public final Builder setData(AuthRequest value) {
            copyOnWrite();
            ImPacket.setData(this.instance, value);
            return this;
        }

        /**
         * BadgeInfo goes under case 15.
         */
        public final Builder setData(BadgeInfo value) {
            copyOnWrite();
            ImPacket.setData(this.instance, value);
            return this;
        }

        /**
         * CustomMsg goes under case 9.
         */
        public final Builder setData(CustomMsg value) {
            copyOnWrite();
            ImPacket.setData(this.instance, value);
            return this;
        }

        /**
         * DelGroupMsg goes under case 17; like every setter it returns this builder so calls can
         * be chained.
         */
        public final Builder setData(DelGroupMsg value) {
            copyOnWrite();
            ImPacket.setData(this.instance, value);
            return this;
        }

        /**
         * Translates the raw dataCase_; a builder with no payload set reports DATA_NOT_SET.
         * setData stores only numbers that forNumber knows.
         */
        public final DataCase getDataCase() {
            return DataCase.forNumber(this.instance.dataCase_);
        }

        /**
         * Reads from the current instance; gives CustomMsg's default instance unless the case is
         * 9.
         */
        public final CustomMsg getCustomMsg() {
            return this.instance.getCustomMsg();
        }

        /**
         * Reads from the current instance; gives SingleMessage's default instance unless the case
         * is 10.
         */
        public final SingleMessage getMsg() {
            return this.instance.getMsg();
        }

        /**
         * Reads from the current instance; gives ChatMessage's default instance unless the case is
         * 11.
         */
        public final ChatMessage getGroupMsg() {
            return this.instance.getGroupMsg();
        }

        /**
         * Public constructor used by the NEW_BUILDER branch, which passes (byte) 0. The argument
         * is ignored, and the builder starts from the default instance just like the private one.
         */
        public Builder(byte ignored) {
            this();
        }
    }

    /**
     * Returns the shared frozen empty packet; to get an empty packet that can be changed, start
     * from newBuilder instead.
     */
    public static ImPacket getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
