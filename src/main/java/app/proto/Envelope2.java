/*
 * Holds one protocol-buffer lite message made of an enum type in field 1 and a one-of payload in
 * fields 2 through 13. payloadCase_ records which field number payload_ currently holds, and every
 * reader casts payload_ to the class for that number. writeTo and getSerializedSize walk the same
 * fields in the same order, so the computed size matches the bytes written, and the size is cached
 * after its first computation. Parsing runs through the MERGE_FROM_STREAM branch of dynamicMethod,
 * reached via fromBytes or the lazily built parser. The typed getters return payload_ only when
 * payloadCase_ matches and otherwise hand back a default instance.
 */
package app.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.talvetra.messaging.protocol.MessageType;
import com.talvetra.messaging.protocol.MessageTypeMapper;

import java.io.IOException;

/**
 * Extends GeneratedMessageLite, whose runtime dispatches creation, freezing, merging, parsing and
 * parser lookup to dynamicMethod below; the fields are public and are set directly by that code.
 */
public final class Envelope2 extends GeneratedMessageLite {
    /**
     * Shared empty message, frozen by the static block; it serves as the prototype for parsing and
     * builders and is returned by several dynamicMethod branches.
     */
    public static final Envelope2 defaultInstance = new Envelope2();
    /**
     * Current one-of payload; its runtime class must match payloadCase_ (a ResultReply when the
     * case is 2, a ProfileRequest when it is 3, and so on), because readers cast without checking.
     */
    public Object payload_;
    // Field number of the payload currently held, 0 when none is set.
    public int payloadCase_ = 0;
    /**
     * Raw enum number kept as an int, so numbers MessageType has no constant for are still stored
     * after parsing; getType maps it back.
     */
    public int type_;

    static {
        // Marks the shared default instance immutable once, at class load, before any parser or
        // builder uses it.
        defaultInstance.makeImmutable();
    }

    public Envelope2() {
    }

    /**
     * Falls back to UNRECOGNIZED when MessageType.forNumber yields null for the stored number, so
     * callers never receive null.
     */
    public MessageType getType() {
        MessageType result = MessageType.forNumber(this.type_);
        return result == null ? MessageType.UNRECOGNIZED : result;
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // Field 1 is omitted when type_ equals RET's number; getSerializedSize applies the same
        // test so the written bytes and the computed size stay in step.
        if (this.type_ != MessageType.RET.getNumber()) {
            output.writeEnum(1, this.type_);
        }
        // At most one of the following branches runs, because payloadCase_ holds a single number;
        // a case of 0 or any number outside 2 to 13 writes no payload at all.
        if (this.payloadCase_ == 2) {
            output.writeMessage(2, (ResultReply) this.payload_);
        }
        if (this.payloadCase_ == 3) {
            output.writeMessage(3, (ProfileRequest) this.payload_);
        }
        if (this.payloadCase_ == 4) {
            output.writeMessage(4, (StatusReply) this.payload_);
        }
        if (this.payloadCase_ == 5) {
            output.writeMessage(5, (TextPayload) this.payload_);
        }
        if (this.payloadCase_ == 6) {
            output.writeMessage(6, (MapPayload) this.payload_);
        }
        if (this.payloadCase_ == 7) {
            output.writeMessage(7, (MsgAckMessage) this.payload_);
        }
        if (this.payloadCase_ == 8) {
            output.writeMessage(8, (TagSet) this.payload_);
        }
        if (this.payloadCase_ == 9) {
            output.writeMessage(9, (DisconnMessage) this.payload_);
        }
        if (this.payloadCase_ == 10) {
            output.writeMessage(10, (MsgMessage) this.payload_);
        }
        if (this.payloadCase_ == 11) {
            output.writeMessage(11, (NotifyMessage) this.payload_);
        }
        if (this.payloadCase_ == 12) {
            output.writeMessage(12, (SessionInfo) this.payload_);
        }
        if (this.payloadCase_ == 13) {
            output.writeMessage(13, (Envelope) this.payload_);
        }
    }

    @Override
    public final int getSerializedSize() {
        // A cached value of -1 means no size has been stored yet; once set, the value is returned
        // on every later call without looking at the fields again.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int size2 = 0;
        if (this.type_ != MessageType.RET.getNumber()) {
            // Example: with type_ 5 this adds computeEnumSize(1, 5) = 2, one tag byte plus one
            // varint byte; larger numbers need more varint bytes, and negative ones take ten.
            size2 = 0 + CodedOutputStream.computeEnumSize(1, this.type_);
        }
        // Each branch adds the tag, the length prefix and the nested message's own size, mirroring
        // the writeTo branch with the same case number.
        if (this.payloadCase_ == 2) {
            size2 += CodedOutputStream.computeMessageSize(2, (ResultReply) this.payload_);
        }
        if (this.payloadCase_ == 3) {
            size2 += CodedOutputStream.computeMessageSize(3, (ProfileRequest) this.payload_);
        }
        if (this.payloadCase_ == 4) {
            size2 += CodedOutputStream.computeMessageSize(4, (StatusReply) this.payload_);
        }
        if (this.payloadCase_ == 5) {
            size2 += CodedOutputStream.computeMessageSize(5, (TextPayload) this.payload_);
        }
        if (this.payloadCase_ == 6) {
            size2 += CodedOutputStream.computeMessageSize(6, (MapPayload) this.payload_);
        }
        if (this.payloadCase_ == 7) {
            size2 += CodedOutputStream.computeMessageSize(7, (MsgAckMessage) this.payload_);
        }
        if (this.payloadCase_ == 8) {
            size2 += CodedOutputStream.computeMessageSize(8, (TagSet) this.payload_);
        }
        if (this.payloadCase_ == 9) {
            size2 += CodedOutputStream.computeMessageSize(9, (DisconnMessage) this.payload_);
        }
        if (this.payloadCase_ == 10) {
            size2 += CodedOutputStream.computeMessageSize(10, (MsgMessage) this.payload_);
        }
        if (this.payloadCase_ == 11) {
            size2 += CodedOutputStream.computeMessageSize(11, (NotifyMessage) this.payload_);
        }
        if (this.payloadCase_ == 12) {
            size2 += CodedOutputStream.computeMessageSize(12, (SessionInfo) this.payload_);
        }
        if (this.payloadCase_ == 13) {
            size2 += CodedOutputStream.computeMessageSize(13, (Envelope) this.payload_);
        }
        // Stores the total so repeated calls, including those made while writing, skip the
        // recomputation.
        this.memoizedSerializedSize = size2;
        return size2;
    }

    /**
     * Parses a complete Envelope2 from a byte array with the default instance as prototype;
     * malformed bytes raise InvalidProtocolBufferException.
     */
    public static Envelope2 fromBytes(byte[] bytes) throws InvalidProtocolBufferException {
        return (Envelope2) GeneratedMessageLite.parseFrom(defaultInstance, bytes);
    }

    /**
     * Returns the payload as a StatusReply only while payloadCase_ is 4; any other case yields
     * StatusReply's default instance, never null.
     */
    public StatusReply getSauthRet() {
        if (this.payloadCase_ == 4) {
            return (StatusReply) this.payload_;
        }
        return StatusReply.getDefaultInstance();
    }

    /**
     * Yields the field 9 payload, or DisconnMessage's default instance when another case or no
     * case is set.
     */
    public DisconnMessage getDisconn() {
        if (this.payloadCase_ == 9) {
            return (DisconnMessage) this.payload_;
        }
        return DisconnMessage.getDefaultInstance();
    }

    /**
     * Same pattern for field 10: the stored MsgMessage when payloadCase_ is 10, otherwise its
     * default instance.
     */
    public MsgMessage getMsg() {
        if (this.payloadCase_ == 10) {
            return (MsgMessage) this.payload_;
        }
        return MsgMessage.getDefaultInstance();
    }

    /**
     * Field 11 accessor; an empty NotifyMessage and an unset one look alike through this method,
     * so check payloadCase_ when the difference matters.
     */
    public NotifyMessage getNotify() {
        if (this.payloadCase_ == 11) {
            return (NotifyMessage) this.payload_;
        }
        return NotifyMessage.getDefaultInstance();
    }

    /**
     * Reads field 12, which holds a SessionInfo, falling back to SessionInfo's default instance
     * for any other case.
     */
    public SessionInfo getMsgV2() {
        if (this.payloadCase_ == 12) {
            return (SessionInfo) this.payload_;
        }
        return SessionInfo.getDefaultInstance();
    }

    /**
     * Reads field 13, which nests an Envelope message; returns Envelope's default instance when
     * payloadCase_ is not 13.
     */
    public Envelope getNotifyV2() {
        if (this.payloadCase_ == 13) {
            return (Envelope) this.payload_;
        }
        return Envelope.getDefaultInstance();
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        GeneratedMessageLite.Builder other;
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Envelope2();
            case IS_INITIALIZED:
                return defaultInstance;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                // The byte argument only selects the EnvelopeBuilder2 constructor that delegates
                // to the default-instance one.
                return new EnvelopeBuilder2((byte) 0);
            case VISIT:
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                Envelope2 other2 = (Envelope2) arg1;
                int i = this.type_;
                boolean z = i != 0;
                int i2 = other2.type_;
                // Presence of type_ is judged by non-zero, so under the merge visitor a zero in
                // other2 leaves this.type_ unchanged while a non-zero value replaces it.
                this.type_ = visitor.visitInt(z, i, i2 != 0, i2);
                // The branch is picked from the enum MessageTypeMapper.typeOf returns for other2's
                // payload case; each branch tells the visitor whether this message currently holds
                // the matching field number, so it can combine or replace the payload.
                switch (MessageTypeMapper.typeOf(other2.payloadCase_)) {
                    case RET:
                        this.payload_ = visitor.visitOneofMessage(this.payloadCase_ == 2, this.payload_, other2.payload_);
                        break;
                    case SAUTH:
                        this.payload_ = visitor.visitOneofMessage(this.payloadCase_ == 3, this.payload_, other2.payload_);
                        break;
                    case SAUTHRET:
                        this.payload_ = visitor.visitOneofMessage(this.payloadCase_ == 4, this.payload_, other2.payload_);
                        break;
                    case MSGPSH:
                        this.payload_ = visitor.visitOneofMessage(this.payloadCase_ == 5, this.payload_, other2.payload_);
                        break;
                    case MSGSYN:
                        this.payload_ = visitor.visitOneofMessage(this.payloadCase_ == 6, this.payload_, other2.payload_);
                        break;
                    case MSGACK:
                        this.payload_ = visitor.visitOneofMessage(this.payloadCase_ == 7, this.payload_, other2.payload_);
                        break;
                    case MSGFIN:
                        this.payload_ = visitor.visitOneofMessage(this.payloadCase_ == 8, this.payload_, other2.payload_);
                        break;
                    case DISCONN:
                        this.payload_ = visitor.visitOneofMessage(this.payloadCase_ == 9, this.payload_, other2.payload_);
                        break;
                    case MSG:
                        this.payload_ = visitor.visitOneofMessage(this.payloadCase_ == 10, this.payload_, other2.payload_);
                        break;
                    case NOTIFY:
                        this.payload_ = visitor.visitOneofMessage(this.payloadCase_ == 11, this.payload_, other2.payload_);
                        break;
                    case MSGV2:
                        this.payload_ = visitor.visitOneofMessage(this.payloadCase_ == 12, this.payload_, other2.payload_);
                        break;
                    case NOTIFYV2:
                        this.payload_ = visitor.visitOneofMessage(this.payloadCase_ == 13, this.payload_, other2.payload_);
                        break;
                    case DATA_NOT_SET:
                        // When typeOf reports DATA_NOT_SET, no payload is visited; the visitor is
                        // only told whether this message has a payload of its own.
                        visitor.visitOneofNotSet(this.payloadCase_ != 0);
                        break;
                }
                // Only merging copies the case number, and only when other2 has a payload; a zero
                // case in other2 keeps this message's payload and case.
                if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                    int i3 = other2.payloadCase_;
                    if (i3 != 0) {
                        this.payloadCase_ = i3;
                    }
                }
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                // Reads tag after tag until readTag returns 0 at end of input or skipField rejects
                // a tag; each tag is field number times 8 plus wire type, so 8 is field 1 as a
                // varint and 18 is field 2 length-delimited.
                while (!done) {
                    try {
                        try {
                            int tag = input.readTag();
                            if (tag != 0) {
                                if (tag != 8) {
                                    // Every payload branch follows one pattern: if this field is
                                    // already the current payload, the newly read message is
                                    // merged into a builder of the old one, so repeated
                                    // occurrences combine; otherwise it replaces whatever payload
                                    // was held before.
                                    if (tag == 18) {
                                        if (this.payloadCase_ == 2) {
                                            other = ((ResultReply) this.payload_).toBuilder();
                                        } else {
                                            other = null;
                                        }
                                        this.payload_ = input.readMessage(ResultReply.getParser(), extensionRegistry);
                                        if (other != null) {
                                            other.mergeFrom((ResultReply) this.payload_);
                                            this.payload_ = other.buildPartial();
                                        }
                                        // The case number is set only after readMessage has
                                        // returned, so a read that throws leaves payload_ and
                                        // payloadCase_ describing the previous payload.
                                        this.payloadCase_ = 2;
                                        continue;
                                    } else if (tag == 26) {
                                        if (this.payloadCase_ == 3) {
                                            other = ((ProfileRequest) this.payload_).toBuilder();
                                        } else {
                                            other = null;
                                        }
                                        this.payload_ = input.readMessage(ProfileRequest.getParser(), extensionRegistry);
                                        if (other != null) {
                                            other.mergeFrom((ProfileRequest) this.payload_);
                                            this.payload_ = other.buildPartial();
                                        }
                                        this.payloadCase_ = 3;
                                        continue;
                                    } else if (tag == 34) {
                                        if (this.payloadCase_ == 4) {
                                            other = ((StatusReply) this.payload_).toBuilder();
                                        } else {
                                            other = null;
                                        }
                                        this.payload_ = input.readMessage(StatusReply.getParser(), extensionRegistry);
                                        if (other != null) {
                                            other.mergeFrom((StatusReply) this.payload_);
                                            this.payload_ = other.buildPartial();
                                        }
                                        this.payloadCase_ = 4;
                                        continue;
                                    } else if (tag == 42) {
                                        if (this.payloadCase_ == 5) {
                                            other = ((TextPayload) this.payload_).toBuilder();
                                        } else {
                                            other = null;
                                        }
                                        this.payload_ = input.readMessage(TextPayload.parser(), extensionRegistry);
                                        if (other != null) {
                                            other.mergeFrom((TextPayload) this.payload_);
                                            this.payload_ = other.buildPartial();
                                        }
                                        this.payloadCase_ = 5;
                                        continue;
                                    } else if (tag == 50) {
                                        if (this.payloadCase_ == 6) {
                                            other = ((MapPayload) this.payload_).toBuilder();
                                        } else {
                                            other = null;
                                        }
                                        this.payload_ = input.readMessage(MapPayload.parser(), extensionRegistry);
                                        if (other != null) {
                                            other.mergeFrom((MapPayload) this.payload_);
                                            this.payload_ = other.buildPartial();
                                        }
                                        this.payloadCase_ = 6;
                                        continue;
                                    } else if (tag == 58) {
                                        if (this.payloadCase_ == 7) {
                                            other = ((MsgAckMessage) this.payload_).toBuilder();
                                        } else {
                                            other = null;
                                        }
                                        this.payload_ = input.readMessage(MsgAckMessage.getParser(), extensionRegistry);
                                        if (other != null) {
                                            other.mergeFrom((MsgAckMessage) this.payload_);
                                            this.payload_ = other.buildPartial();
                                        }
                                        this.payloadCase_ = 7;
                                        continue;
                                    } else if (tag == 66) {
                                        if (this.payloadCase_ == 8) {
                                            other = ((TagSet) this.payload_).toBuilder();
                                        } else {
                                            other = null;
                                        }
                                        this.payload_ = input.readMessage(TagSet.getParser(), extensionRegistry);
                                        if (other != null) {
                                            other.mergeFrom((TagSet) this.payload_);
                                            this.payload_ = other.buildPartial();
                                        }
                                        this.payloadCase_ = 8;
                                        continue;
                                    } else if (tag == 74) {
                                        if (this.payloadCase_ == 9) {
                                            other = ((DisconnMessage) this.payload_).toBuilder();
                                        } else {
                                            other = null;
                                        }
                                        this.payload_ = input.readMessage(DisconnMessage.getParser(), extensionRegistry);
                                        if (other != null) {
                                            other.mergeFrom((DisconnMessage) this.payload_);
                                            this.payload_ = other.buildPartial();
                                        }
                                        this.payloadCase_ = 9;
                                        continue;
                                    } else if (tag == 82) {
                                        if (this.payloadCase_ == 10) {
                                            other = ((MsgMessage) this.payload_).toBuilder();
                                        } else {
                                            other = null;
                                        }
                                        this.payload_ = input.readMessage(MsgMessage.getParser(), extensionRegistry);
                                        if (other != null) {
                                            other.mergeFrom((MsgMessage) this.payload_);
                                            this.payload_ = other.buildPartial();
                                        }
                                        this.payloadCase_ = 10;
                                        continue;
                                    } else if (tag == 90) {
                                        if (this.payloadCase_ == 11) {
                                            other = ((NotifyMessage) this.payload_).toBuilder();
                                        } else {
                                            other = null;
                                        }
                                        this.payload_ = input.readMessage(NotifyMessage.getParser(), extensionRegistry);
                                        if (other != null) {
                                            other.mergeFrom((NotifyMessage) this.payload_);
                                            this.payload_ = other.buildPartial();
                                        }
                                        this.payloadCase_ = 11;
                                        continue;
                                    } else if (tag == 98) {
                                        if (this.payloadCase_ == 12) {
                                            other = ((SessionInfo) this.payload_).toBuilder();
                                        } else {
                                            other = null;
                                        }
                                        this.payload_ = input.readMessage(SessionInfo.getParser(), extensionRegistry);
                                        if (other != null) {
                                            other.mergeFrom((SessionInfo) this.payload_);
                                            this.payload_ = other.buildPartial();
                                        }
                                        this.payloadCase_ = 12;
                                        continue;
                                    } else if (tag == 106) {
                                        if (this.payloadCase_ == 13) {
                                            other = ((Envelope) this.payload_).toBuilder();
                                        } else {
                                            other = null;
                                        }
                                        this.payload_ = input.readMessage(Envelope.getParser(), extensionRegistry);
                                        if (other != null) {
                                            other.mergeFrom((Envelope) this.payload_);
                                            this.payload_ = other.buildPartial();
                                        }
                                        this.payloadCase_ = 13;
                                        continue;
                                    } else if (input.skipField(tag)) {
                                        continue;
                                    }
                                } else {
                                    // Tag 8 is field 1 as a varint; the raw number is stored even
                                    // when MessageType has no constant for it.
                                    this.type_ = input.readEnum();
                                    continue;
                                }
                            }
                            done = true;
                        } catch (InvalidProtocolBufferException e) {
                            // Parse errors leave dynamicMethod wrapped in a RuntimeException,
                            // carrying this partly filled message as the unfinished message.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e2) {
                            // Plain I/O errors are first turned into
                            // InvalidProtocolBufferException with the same message text, so the
                            // wrapper always carries that one exception type.
                            throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                        }
                    } finally {
                    }
                }
                // The parsed data lives in this instance's fields, which were filled in place; the
                // returned default instance is not the result.
                return defaultInstance;
            case GET_DEFAULT_INSTANCE:
                return defaultInstance;
            case GET_PARSER:
                // Double-checked locking on the volatile field creates the parser once even when
                // several threads ask first at the same time; later calls skip the lock.
                if (parser == null) {
                    synchronized (Envelope2.class) {
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser(defaultInstance);
                        }
                    }
                }
                return parser;
            default:
                // Any method value not handled above is rejected.
                throw new UnsupportedOperationException();
        }
    }

    /**
     * Assigned only inside the synchronized GET_PARSER block; volatile makes the finished parser
     * visible to other threads.
     */
    public static volatile Parser parser;

    /**
     * Returns the same frozen instance that serves as the parsing prototype.
     */
    public static Envelope2 getDefaultInstance() {
        return defaultInstance;
    }
}
