/*
 * Protobuf-lite message with eight scalar fields: five strings (id, fr, to, msgId, notice), an int
 * dataType and two longs (time, originMsgTime). Serialization follows proto3 rules, so empty
 * strings and zero numbers never reach the wire. Builders start from a shared immutable default
 * instance and call copyOnWrite before each setter, then route through static setters that reject
 * null strings. The runtime drives parsing, merging and builder creation through dynamicMethod.
 * writeTo and getSerializedSize must agree on which fields are emitted, because the size is cached
 * after the first computation.
 */
package com.galravan.photon.im.message;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.util.Objects;

public final class RecallMsg extends GeneratedMessageLite<RecallMsg, RecallMsg.Builder> implements ChatMessageOrBuilder3 {
    /**
     * Shared empty message. It is frozen in the static block and is the starting point for
     * builders and the parser.
     */
    private static final RecallMsg DEFAULT_INSTANCE = new RecallMsg();
    /**
     * Each field number must match the tag decoded in MERGE_FROM_STREAM. For example, field 7 as a
     * varint gives tag 7<<3|0 = 56.
     */
    public static final int DATATYPE_FIELD_NUMBER = 7;
    public static final int FR_FIELD_NUMBER = 3;
    public static final int ID_FIELD_NUMBER = 1;
    public static final int MSGID_FIELD_NUMBER = 5;
    public static final int NOTICE_FIELD_NUMBER = 6;
    public static final int ORIGINMSGTIME_FIELD_NUMBER = 8;
    /**
     * Created lazily in GET_PARSER. It is volatile so that the double-checked locking there
     * publishes a fully constructed parser.
     */
    private static volatile Parser<RecallMsg> PARSER;
    public static final int TIME_FIELD_NUMBER = 2;
    public static final int TO_FIELD_NUMBER = 4;
    /**
     * Backing fields start as empty string or zero, and serialization treats those values as
     * absent.
     */
    private int dataType_;
    public String fr_ = "";
    private long originMsgTime_;
    public String id_ = "";
    public String msgId_ = "";
    public String notice_ = "";
    public long time_;
    public String to_ = "";

    /**
     * Each setter calls copyOnWrite first, so the change lands on a private copy rather than the
     * frozen default instance. It then delegates to the matching static setter on RecallMsg.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<RecallMsg, Builder> implements ChatMessageOrBuilder3 {
        private Builder() {
            // Starts from the default instance, so every field begins empty or zero.
            super(RecallMsg.defaultInstance());
        }

        /**
         * Lets dynamicMethod's NEW_BUILDER reach the private no-arg constructor. The argument is
         * unused.
         */
        public Builder(byte ignored) {
            this();
        }

        /**
         * Zero is accepted, but writeTo then omits the field, so it reads back the same as unset.
         */
        public Builder setTime(long value) {
            copyOnWrite();
            RecallMsg.setTime(instance, value);
            return this;
        }

        /**
         * A null value throws NullPointerException from the static setter after copyOnWrite has
         * already run.
         */
        public Builder setId(String value) {
            copyOnWrite();
            RecallMsg.setId(instance, value);
            return this;
        }

        public Builder setFr(String value) {
            copyOnWrite();
            RecallMsg.setFr(instance, value);
            return this;
        }

        public Builder setTo(String value) {
            copyOnWrite();
            RecallMsg.setTo(instance, value);
            return this;
        }

        public Builder setMsgId(String value) {
            copyOnWrite();
            RecallMsg.setMsgId(instance, value);
            return this;
        }
    }

    private RecallMsg() {
    }

    public static RecallMsg getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<RecallMsg> getParser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        // Single dispatch point the protobuf-lite runtime calls for creating instances, merging,
        // parsing and looking up the parser. Any operation not listed throws
        // UnsupportedOperationException.
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new RecallMsg();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder((byte) 0);
            case VISIT:
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                RecallMsg other = (RecallMsg) arg1;
                // Each visit call gets a has-value flag (non-empty or non-zero) for this and for
                // other, and the visitor chooses the result from those flags. For example, a merge
                // keeps id_ = "a" when other.id_ is "".
                this.id_ = visitor.visitString(this.id_.isEmpty() ^ true, this.id_, other.id_.isEmpty() ^ true, other.id_);
                this.time_ = visitor.visitLong(this.time_ != 0, this.time_, other.time_ != 0, other.time_);
                this.fr_ = visitor.visitString(this.fr_.isEmpty() ^ true, this.fr_, other.fr_.isEmpty() ^ true, other.fr_);
                this.to_ = visitor.visitString(this.to_.isEmpty() ^ true, this.to_, other.to_.isEmpty() ^ true, other.to_);
                this.msgId_ = visitor.visitString(this.msgId_.isEmpty() ^ true, this.msgId_, other.msgId_.isEmpty() ^ true, other.msgId_);
                this.notice_ = visitor.visitString(this.notice_.isEmpty() ^ true, this.notice_, other.notice_.isEmpty() ^ true, other.notice_);
                this.dataType_ = visitor.visitInt(this.dataType_ != 0, this.dataType_, other.dataType_ != 0, other.dataType_);
                this.originMsgTime_ = visitor.visitLong(this.originMsgTime_ != 0, this.originMsgTime_, other.originMsgTime_ != 0, other.originMsgTime_);
                GeneratedMessageLite.MergeFromVisitor mergeFromVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                return this;
            case MERGE_FROM_STREAM:
                // Reads tags until end of input (tag 0) or until skipField refuses a tag. A field
                // that repeats in the stream overwrites its earlier value.
                boolean done = false;
                CodedInputStream input = (CodedInputStream) arg0;
                while (!done) {
                    try {
                        int tag = input.readTag();
                        if (tag != 0) {
                            // A tag is field number << 3 | wire type. So 10 is field 1
                            // length-delimited, 16 is field 2 varint, 26 is field 3
                            // length-delimited, and so on up to 64 for field 8 varint.
                            if (tag == 10) {
                                // readStringRequireUtf8 throws InvalidProtocolBufferException on
                                // invalid UTF-8.
                                this.id_ = input.readStringRequireUtf8();
                            } else if (tag == 16) {
                                this.time_ = input.readInt64();
                            } else if (tag == 26) {
                                this.fr_ = input.readStringRequireUtf8();
                            } else if (tag == 34) {
                                this.to_ = input.readStringRequireUtf8();
                            } else if (tag == 42) {
                                this.msgId_ = input.readStringRequireUtf8();
                            } else if (tag == 50) {
                                this.notice_ = input.readStringRequireUtf8();
                            } else if (tag == 56) {
                                this.dataType_ = input.readInt32();
                            } else if (tag == 64) {
                                this.originMsgTime_ = input.readInt64();
                            } else if (!input.skipField(tag)) {
                                done = true;
                            }
                        } else {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Parse errors surface as a RuntimeException that wraps an
                        // InvalidProtocolBufferException carrying the partially filled message.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Plain IOExceptions are converted, so callers always see the same wrapped
                        // exception type.
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                break;
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                // The class lock is taken only while PARSER is still null. The inner check stops a
                // second thread from replacing a parser that was already created.
                if (PARSER == null) {
                    synchronized (RecallMsg.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
        // MERGE_FROM_STREAM and GET_DEFAULT_INSTANCE both break here and return the shared default
        // instance.
        return DEFAULT_INSTANCE;
    }

    static {
        // Runs after DEFAULT_INSTANCE is assigned and freezes it, so any builder must copy it
        // before writing.
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static RecallMsg defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Returns a builder seeded from the empty default instance.
     */
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * These static setters write straight into the given message without copy-on-write, which is
     * why the Builder calls copyOnWrite before using them.
     */
    public static void setTime(RecallMsg message, long value) {
        message.time_ = value;
    }

    public static void setId(RecallMsg message, String value) {
        // A null string throws NullPointerException. An empty string is allowed and means the
        // field is omitted on serialization.
        Objects.requireNonNull(value);
        message.id_ = value;
    }

    public static void setFr(RecallMsg message, String value) {
        Objects.requireNonNull(value);
        message.fr_ = value;
    }

    public static void setTo(RecallMsg message, String value) {
        Objects.requireNonNull(value);
        message.to_ = value;
    }

    public static void setMsgId(RecallMsg message, String value) {
        Objects.requireNonNull(value);
        message.msgId_ = value;
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        if (!this.id_.isEmpty()) {
            output.writeString(1, this.id_);
        }
        if (this.time_ != 0) {
            output.writeInt64(2, this.time_);
        }
        if (!this.fr_.isEmpty()) {
            output.writeString(3, this.fr_);
        }
        if (!this.to_.isEmpty()) {
            output.writeString(4, this.to_);
        }
        if (!this.msgId_.isEmpty()) {
            output.writeString(5, this.msgId_);
        }
        if (!this.notice_.isEmpty()) {
            output.writeString(6, this.notice_);
        }
        if (this.dataType_ != 0) {
            output.writeInt32(7, this.dataType_);
        }
        if (this.originMsgTime_ != 0) {
            output.writeInt64(8, this.originMsgTime_);
        }
    }

    @Override
    public final int getSerializedSize() {
        // memoizedSerializedSize is -1 until the first computation. After that, the cached value
        // is returned without rechecking any field.
        int size = this.memoizedSerializedSize;
        int size2;
        if (size != -1) {
            return size;
        }
        size2 = 0;
        if (!this.id_.isEmpty()) {
            // Each field's size includes its tag. For example, id_ = "abc" costs 1 tag byte + 1
            // length byte + 3 bytes = 5.
            size2 = 0 + CodedOutputStream.computeStringSize(1, this.id_);
        }
        if (this.time_ != 0) {
            size2 += CodedOutputStream.computeInt64Size(2, this.time_);
        }
        if (!this.fr_.isEmpty()) {
            size2 += CodedOutputStream.computeStringSize(3, this.fr_);
        }
        if (!this.to_.isEmpty()) {
            size2 += CodedOutputStream.computeStringSize(4, this.to_);
        }
        if (!this.msgId_.isEmpty()) {
            size2 += CodedOutputStream.computeStringSize(5, this.msgId_);
        }
        if (!this.notice_.isEmpty()) {
            size2 += CodedOutputStream.computeStringSize(6, this.notice_);
        }
        if (this.dataType_ != 0) {
            size2 += CodedOutputStream.computeInt32Size(7, this.dataType_);
        }
        if (this.originMsgTime_ != 0) {
            size2 += CodedOutputStream.computeInt64Size(8, this.originMsgTime_);
        }
        // Caches the total, so the fields must not change after size is first taken or later
        // writes will not match it.
        this.memoizedSerializedSize = size2;
        return size2;
    }
}
