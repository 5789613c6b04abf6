/*
 * Protobuf-lite message with six scalar fields: strings id and em, ints retType, ec and dataType,
 * and a long time. The runtime fills and merges it through dynamicMethod and serializes it through
 * writeTo and getSerializedSize. The fields are private and neither the class nor its Builder
 * declares setters, so values arrive only through parsing or merging. The default instance is
 * frozen at class load and backs the builder and the lazily created parser. Serialization is
 * proto3 style, omitting empty strings and zero numbers, and the computed size is cached.
 */
package com.galravan.photon.im.message;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class SendResult extends GeneratedMessageLite<SendResult, SendResult.Builder> implements SendResultOrBuilder {
    /**
     * Shared empty message. It is frozen in the static block and used as the builder prototype and
     * the parser's template.
     */
    private static final SendResult DEFAULT_INSTANCE = new SendResult();
    public static final int DATATYPE_FIELD_NUMBER = 6;
    public static final int EC_FIELD_NUMBER = 4;
    public static final int EM_FIELD_NUMBER = 5;
    public static final int ID_FIELD_NUMBER = 1;
    /**
     * Built on first GET_PARSER. volatile makes the double-checked locking publish it safely.
     */
    private static volatile Parser<SendResult> PARSER;
    public static final int RETTYPE_FIELD_NUMBER = 2;
    public static final int TIME_FIELD_NUMBER = 3;
    /**
     * Zero and empty string mean "absent" for both writeTo and getSerializedSize.
     */
    private int dataType_;
    private int ec_;
    private String em_ = "";
    private String id_ = "";
    private int retType_;
    private long time_;

    /**
     * Declares no setters. It is created through dynamicMethod's NEW_BUILDER, which uses the
     * byte-argument constructor to reach the private one.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<SendResult, Builder> implements SendResultOrBuilder {
        public Builder(byte ignored) {
            this();
        }

        private Builder() {
            // Seeds the builder with the default instance, so all fields start at zero or empty.
            super(SendResult.getDefaultInstance());
        }
    }

    private SendResult() {
    }

    public static Parser<SendResult> getParser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static SendResult getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        boolean done = false;
        // Dispatch point the protobuf-lite runtime calls for creating instances, merging, parsing
        // and looking up the parser. Unlisted operations throw UnsupportedOperationException.
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new SendResult();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder((byte) 0);
            case VISIT:
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                SendResult other = (SendResult) arg1;
                // The visitor receives a non-empty or non-zero flag for each side and picks the
                // resulting value from those flags. For example, merging other.ec_ = 0 leaves
                // this.ec_ unchanged.
                this.id_ = visitor.visitString(this.id_.isEmpty() ^ true, this.id_, other.id_.isEmpty() ^ true, other.id_);
                this.retType_ = visitor.visitInt(this.retType_ != 0, this.retType_, other.retType_ != 0, other.retType_);
                this.time_ = visitor.visitLong(this.time_ != 0, this.time_, other.time_ != 0, other.time_);
                this.ec_ = visitor.visitInt(this.ec_ != 0, this.ec_, other.ec_ != 0, other.ec_);
                this.em_ = visitor.visitString(this.em_.isEmpty() ^ true, this.em_, other.em_.isEmpty() ^ true, other.em_);
                this.dataType_ = visitor.visitInt(this.dataType_ != 0, this.dataType_, other.dataType_ != 0, other.dataType_);
                GeneratedMessageLite.MergeFromVisitor mergeFromVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) arg0;
                // Loops until tag 0 (end of input) or until skipField returns false. A repeated
                // field in the stream overwrites its earlier value.
                while (!done) {
                    try {
                        int tag = input.readTag();
                        if (tag != 0) {
                            // Tags are field << 3 | wire type: 10 is field 1 string, 16 field 2
                            // varint, 24 field 3 varint, 32 field 4 varint, 42 field 5 string, 48
                            // field 6 varint.
                            if (tag == 10) {
                                this.id_ = input.readStringRequireUtf8();
                            } else if (tag == 16) {
                                this.retType_ = input.readInt32();
                            } else if (tag == 24) {
                                this.time_ = input.readInt64();
                            } else if (tag == 32) {
                                this.ec_ = input.readInt32();
                            } else if (tag == 42) {
                                this.em_ = input.readStringRequireUtf8();
                            } else if (tag == 48) {
                                this.dataType_ = input.readInt32();
                            } else if (!input.skipField(tag)) {
                                done = true;
                            }
                        } else {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Failures surface as a RuntimeException wrapping an
                        // InvalidProtocolBufferException that carries the partially read message.
                        // Plain IOExceptions are converted to that type first.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                break;
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                // The lock is taken only while PARSER is null. The inner recheck keeps a single
                // parser instance.
                if (PARSER == null) {
                    synchronized (SendResult.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
        // Reached by MERGE_FROM_STREAM and GET_DEFAULT_INSTANCE, and returns the shared default.
        return DEFAULT_INSTANCE;
    }

    static {
        // Freezes the default instance once DEFAULT_INSTANCE has been assigned above.
        DEFAULT_INSTANCE.makeImmutable();
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // Fields are written in field-number order with defaults skipped. An entirely default
        // message serializes to zero bytes.
        if (!this.id_.isEmpty()) {
            output.writeString(1, this.id_);
        }
        if (this.retType_ != 0) {
            output.writeInt32(2, this.retType_);
        }
        if (this.time_ != 0) {
            output.writeInt64(3, this.time_);
        }
        if (this.ec_ != 0) {
            output.writeInt32(4, this.ec_);
        }
        if (!this.em_.isEmpty()) {
            output.writeString(5, this.em_);
        }
        if (this.dataType_ != 0) {
            output.writeInt32(6, this.dataType_);
        }
    }

    @Override
    public final int getSerializedSize() {
        // -1 means not yet computed. Any other value is returned as is.
        int size = this.memoizedSerializedSize;
        int size2;
        if (size != -1) {
            return size;
        }
        size2 = 0;
        if (!this.id_.isEmpty()) {
            // Sizes include tag bytes. For example, retType_ = 1 costs 2 bytes, while ec_ = -1
            // costs 11 because a negative int32 is encoded as a ten-byte varint.
            size2 = 0 + CodedOutputStream.computeStringSize(1, this.id_);
        }
        if (this.retType_ != 0) {
            size2 += CodedOutputStream.computeInt32Size(2, this.retType_);
        }
        if (this.time_ != 0) {
            size2 += CodedOutputStream.computeInt64Size(3, this.time_);
        }
        if (this.ec_ != 0) {
            size2 += CodedOutputStream.computeInt32Size(4, this.ec_);
        }
        if (!this.em_.isEmpty()) {
            size2 += CodedOutputStream.computeStringSize(5, this.em_);
        }
        if (this.dataType_ != 0) {
            size2 += CodedOutputStream.computeInt32Size(6, this.dataType_);
        }
        // Caches the sum, which must equal the bytes writeTo produces.
        this.memoizedSerializedSize = size2;
        return size2;
    }
}
