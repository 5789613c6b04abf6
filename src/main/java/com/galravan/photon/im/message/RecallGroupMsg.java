/*
 * Holds a protobuf-lite message of eight fields (five strings, one int32 and two int64 values) and
 * converts it to and from wire bytes. Callers build instances through Builder, whose setters call
 * copyOnWrite and then the static setters on the class. The runtime parses, merges and creates the
 * parser through dynamicMethod. getSerializedSize and writeTo walk the fields in field-number
 * order and leave out any field at zero or empty, so the size they report matches the bytes
 * written. Field numbers run 1 to 8 as the *_FIELD_NUMBER constants give, not in the order the
 * constants are declared.
 */
package com.galravan.photon.im.message;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.util.Objects;

public final class RecallGroupMsg extends GeneratedMessageLite<RecallGroupMsg, RecallGroupMsg.Builder> implements ChatMessageOrBuilder2 {
    /**
     * Each field number must stay in step with the tag literals in MERGE_FROM_STREAM and the
     * numbers passed in getSerializedSize and writeTo. A tag is the number times 8 plus the wire
     * type, so field 7 as a varint reads as 56.
     */
    public static final int DATATYPE_FIELD_NUMBER = 7;
    private static final RecallGroupMsg DEFAULT_INSTANCE = new RecallGroupMsg();
    public static final int FR_FIELD_NUMBER = 3;
    public static final int ID_FIELD_NUMBER = 1;
    public static final int MSGID_FIELD_NUMBER = 5;
    public static final int NOTICE_FIELD_NUMBER = 6;
    public static final int ORIGINMSGTIME_FIELD_NUMBER = 8;
    private static volatile com.google.protobuf.Parser<RecallGroupMsg> PARSER = null;
    public static final int TIME_FIELD_NUMBER = 2;
    public static final int TO_FIELD_NUMBER = 4;
    /**
     * Sent on the wire as field 7 (int32). A value of 0 counts as unset in VISIT and is not
     * serialized.
     */
    private int dataType;
    /**
     * String fields start as "" and their setters refuse null, so the isEmpty checks below never
     * meet a null.
     */
    public String fr_ = "";
    public String id_ = "";
    /**
     * Sent as field 8 (int64). A value of 0 is treated as unset and left off the wire.
     */
    private long originMsgTime;
    public String to_ = "";
    public long time_;
    public String msgId_ = "";
    public String notice_ = "";

    static {
        // Marked immutable at class load since this one instance is shared by getDefaultInstance,
        // newBuilder and the parser.
        DEFAULT_INSTANCE.makeImmutable();
    }

    private RecallGroupMsg() {
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * These static setters write the field directly without copying. Builder calls them only after
     * copyOnWrite.
     */
    public static void setFr(RecallGroupMsg message, String value) {
        Objects.requireNonNull(value);
        message.fr_ = value;
    }

    public static void setId(RecallGroupMsg message, String value) {
        Objects.requireNonNull(value);
        message.id_ = value;
    }

    public static void setMsgId(RecallGroupMsg message, String value) {
        Objects.requireNonNull(value);
        message.msgId_ = value;
    }

    public static void setOriginMsgTime(RecallGroupMsg message, long value) {
        message.originMsgTime = value;
    }

    public static void setTime(RecallGroupMsg message, long value) {
        message.time_ = value;
    }

    public static void setTo(RecallGroupMsg message, String value) {
        Objects.requireNonNull(value);
        message.to_ = value;
    }

    public static RecallGroupMsg getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static com.google.protobuf.Parser<RecallGroupMsg> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke methodToInvoke, Object firstArg, Object secondArg) {
        // The runtime calls this with an operation code instead of per-type virtual methods, and
        // each case returns what that operation expects.
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new RecallGroupMsg();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder((byte) 0);
            case VISIT:
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) firstArg;
                RecallGroupMsg other = (RecallGroupMsg) secondArg;
                // A string counts as set when it is non-empty. With the merge visitor, a non-empty
                // value in other replaces this one, and an empty one keeps this value. Example:
                // this.id_ = "a" and other.id_ = "" leaves "a".
                this.id_ = visitor.visitString(!this.id_.isEmpty(), this.id_, !other.id_.isEmpty(), other.id_);
                // For numbers the has-flag is value != 0, so a time_ of 0 in other never
                // overwrites a nonzero time_ here.
                this.time_ = visitor.visitLong(this.time_ != 0, this.time_, other.time_ != 0, other.time_);
                this.fr_ = visitor.visitString(!this.fr_.isEmpty(), this.fr_, !other.fr_.isEmpty(), other.fr_);
                this.to_ = visitor.visitString(!this.to_.isEmpty(), this.to_, !other.to_.isEmpty(), other.to_);
                this.msgId_ = visitor.visitString(!this.msgId_.isEmpty(), this.msgId_, !other.msgId_.isEmpty(), other.msgId_);
                this.notice_ = visitor.visitString(!this.notice_.isEmpty(), this.notice_, !other.notice_.isEmpty(), other.notice_);
                this.dataType = visitor.visitInt(this.dataType != 0, this.dataType, other.dataType != 0, other.dataType);
                this.originMsgTime = visitor.visitLong(this.originMsgTime != 0, this.originMsgTime, other.originMsgTime != 0, other.originMsgTime);
                GeneratedMessageLite.MergeFromVisitor mergeVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                return this;
            case MERGE_FROM_STREAM:
                com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream) firstArg;
                boolean done = false;
                while (!done) {
                    try {
                        // readTag returns 0 at end of input, which ends the loop.
                        int readTag = input.readTag();
                        if (readTag == 0) {
                            done = true;
                        } else if (readTag == 10) {
                            // Tag 10 is field 1 with wire type 2 (length-delimited), that is
                            // 1*8+2. readStringRequireUtf8 throws InvalidProtocolBufferException
                            // on invalid UTF-8, which the catch below wraps.
                            this.id_ = input.readStringRequireUtf8();
                        } else if (readTag == 16) {
                            // Tag 16 is field 2 as a varint (2*8+0). Tags 56 and 64 below follow
                            // the same rule for fields 7 and 8.
                            this.time_ = input.readInt64();
                        } else if (readTag == 26) {
                            this.fr_ = input.readStringRequireUtf8();
                        } else if (readTag == 34) {
                            this.to_ = input.readStringRequireUtf8();
                        } else if (readTag == 42) {
                            this.msgId_ = input.readStringRequireUtf8();
                        } else if (readTag == 50) {
                            this.notice_ = input.readStringRequireUtf8();
                        } else if (readTag == 56) {
                            this.dataType = input.readInt32();
                        } else if (readTag == 64) {
                            this.originMsgTime = input.readInt64();
                        } else if (!input.skipField(readTag)) {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // The partly filled message is attached before wrapping, and plain I/O
                        // errors below are converted to InvalidProtocolBufferException so both
                        // paths surface the same type.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    } catch (Throwable t) {
                        throw t;
                    }
                }
                return DEFAULT_INSTANCE;
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking on the volatile PARSER. The outer check keeps later calls
                // lock-free, and the inner one stops two threads from each creating a parser.
                if (PARSER == null) {
                    synchronized (RecallGroupMsg.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static RecallGroupMsg defaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final int getSerializedSize() {
        // -1 means the size is not yet computed. The cached total is right only while no field
        // changes after the first call.
        int memoizedSize = this.memoizedSerializedSize;
        if (memoizedSize != -1) {
            return memoizedSize;
        }
        int total = 0;
        if (!this.id_.isEmpty()) {
            // Example: id_ = "abc" costs 1 tag byte, 1 length byte and 3 UTF-8 bytes, which is 5.
            total = 0 + CodedOutputStream.computeStringSize(1, this.id_);
        }
        long timeValue = this.time_;
        if (timeValue != 0) {
            // int64 uses a plain varint. A small positive time_ such as 100 costs 1 + 1 = 2, while
            // a negative one costs 1 + 10 = 11.
            total += CodedOutputStream.computeInt64Size(2, timeValue);
        }
        if (!this.fr_.isEmpty()) {
            total += CodedOutputStream.computeStringSize(3, this.fr_);
        }
        if (!this.to_.isEmpty()) {
            total += CodedOutputStream.computeStringSize(4, this.to_);
        }
        if (!this.msgId_.isEmpty()) {
            total += CodedOutputStream.computeStringSize(5, this.msgId_);
        }
        if (!this.notice_.isEmpty()) {
            total += CodedOutputStream.computeStringSize(6, this.notice_);
        }
        int dataTypeValue = this.dataType;
        if (dataTypeValue != 0) {
            total += CodedOutputStream.computeInt32Size(7, dataTypeValue);
        }
        long originMsgTimeValue = this.originMsgTime;
        if (originMsgTimeValue != 0) {
            total += CodedOutputStream.computeInt64Size(8, originMsgTimeValue);
        }
        this.memoizedSerializedSize = total;
        return total;
    }

    @Override
    public final void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Uses the same order and the same empty or zero checks as getSerializedSize. Changing one
        // without the other makes the cached size disagree with the bytes written.
        if (!this.id_.isEmpty()) {
            codedOutputStream.writeString(1, this.id_);
        }
        long timeValue = this.time_;
        if (timeValue != 0) {
            codedOutputStream.writeInt64(2, timeValue);
        }
        if (!this.fr_.isEmpty()) {
            codedOutputStream.writeString(3, this.fr_);
        }
        if (!this.to_.isEmpty()) {
            codedOutputStream.writeString(4, this.to_);
        }
        if (!this.msgId_.isEmpty()) {
            codedOutputStream.writeString(5, this.msgId_);
        }
        if (!this.notice_.isEmpty()) {
            codedOutputStream.writeString(6, this.notice_);
        }
        int dataTypeValue = this.dataType;
        if (dataTypeValue != 0) {
            codedOutputStream.writeInt32(7, dataTypeValue);
        }
        long originMsgTimeValue = this.originMsgTime;
        if (originMsgTimeValue != 0) {
            codedOutputStream.writeInt64(8, originMsgTimeValue);
        }
    }

    /**
     * Holds a working RecallGroupMsg that its setters fill in before build.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<RecallGroupMsg, RecallGroupMsg.Builder> implements ChatMessageOrBuilder2 {
        private Builder() {
            super(RecallGroupMsg.defaultInstanceForType());
        }

        // The byte argument only tells this constructor apart from the private one.
        public Builder(byte marker) {
            this();
        }

        /**
         * copyOnWrite comes before the static setter, so the write goes to the builder's own copy
         * and leaves the shared default and any message already built from this builder unchanged.
         */
        public final Builder setTime(long value) {
            copyOnWrite();
            RecallGroupMsg.setTime(instance, value);
            return this;
        }

        public final Builder setId(String value) {
            copyOnWrite();
            RecallGroupMsg.setId(instance, value);
            return this;
        }

        public final Builder setOriginMsgTime(long value) {
            copyOnWrite();
            RecallGroupMsg.setOriginMsgTime(instance, value);
            return this;
        }

        public final Builder setFr(String value) {
            copyOnWrite();
            RecallGroupMsg.setFr(instance, value);
            return this;
        }

        public final Builder setTo(String value) {
            copyOnWrite();
            RecallGroupMsg.setTo(instance, value);
            return this;
        }

        public final Builder setMsgId(String value) {
            copyOnWrite();
            RecallGroupMsg.setMsgId(instance, value);
            return this;
        }
    }
}
