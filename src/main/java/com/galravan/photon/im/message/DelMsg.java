/*
 * Holds a lite protobuf message with an id, a timestamp, from and to strings, and a repeated list
 * of message ids. Builder setters call copyOnWrite and then the static setters, which write the
 * wrapped instance's fields directly. dynamicMethod is the single entry point the protobuf runtime
 * uses to create, merge, parse and freeze instances. getSerializedSize and writeTo follow the same
 * field order and skip the same default values, so the computed size always matches the bytes
 * written.
 */
package com.galravan.photon.im.message;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.util.Objects;

public final class DelMsg extends GeneratedMessageLite<DelMsg, DelMsg.MessageReceiptBuilder> implements ChatMessageOrBuilder5 {
    public static final int ID_FIELD_NUMBER = 1;
    public static final int TIME_FIELD_NUMBER = 2;
    public static final int FR_FIELD_NUMBER = 3;
    public static final int TO_FIELD_NUMBER = 4;
    public static final int MSGIDS_FIELD_NUMBER = 5;
    /**
     * A shared empty message that builders and the parser start from. The static block below makes
     * it immutable.
     */
    private static final DelMsg DEFAULT_INSTANCE = new DelMsg();
    private static volatile Parser<DelMsg> PARSER;
    public long time_;
    /**
     * Starts as the shared empty immutable list. Every code path that adds to it first swaps in a
     * mutable copy.
     */
    public Internal.ProtobufList<String> msgIds_ = emptyProtobufList();
    /**
     * Only the merge visitor reads or writes this field.
     */
    private int bitField0_;
    public String id_ = "";
    public String fr_ = "";
    public String to_ = "";

    static {

        DEFAULT_INSTANCE.makeImmutable();
    }

    private DelMsg() {
    }

    /**
     * The builder wraps the default instance and copies it on its first write, so the shared
     * default is never changed.
     */
    public static MessageReceiptBuilder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static void setTime(DelMsg instance, long value) {

        instance.time_ = value;
    }

    /**
     * Copies the list only when it is still immutable, so repeated calls append to the same
     * mutable list.
     */
    public static void addAllMessageIds(DelMsg instance, Iterable values) {
        if (!instance.msgIds_.isModifiable()) {
            instance.msgIds_ = mutableCopy(instance.msgIds_);
        }
        AbstractMessageLite.addAll(values, instance.msgIds_);
    }

    /**
     * A null value throws NullPointerException. An empty string is accepted, but it is then
     * omitted when serialising.
     */
    public static void setId(DelMsg instance, String value) {
        Objects.requireNonNull(value);

        instance.id_ = value;
    }

    public static DelMsg getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setFrom(DelMsg instance, String value) {
        Objects.requireNonNull(value);

        instance.fr_ = value;
    }

    public static Parser<DelMsg> getParser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static void setTo(DelMsg instance, String value) {
        Objects.requireNonNull(value);

        instance.to_ = value;
    }

    public static DelMsg getDefault() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method,
                                      Object arg0, Object arg1) {
        // NEW_MUTABLE_INSTANCE and NEW_BUILDER create fresh objects, while GET_DEFAULT_INSTANCE
        // and GET_PARSER return shared ones. Any unhandled method throws
        // UnsupportedOperationException.
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return
                        new DelMsg();
            }
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                this.msgIds_.makeImmutable();
                return null;
            }
            case NEW_BUILDER: {
                return new MessageReceiptBuilder((byte) 0);
            }
            // For each field, the visitor is told which side holds a non-default value. With the
            // merge visitor, a non-empty field in other replaces this one and other's ids are
            // appended to this list.
            case VISIT: {
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                DelMsg
                        other = (DelMsg) arg1;
                this.id_ = visitor.visitString(!this.id_.isEmpty(), this.id_,
                        !other.id_.isEmpty(), other.id_);
                this.time_ = visitor.visitLong(
                        (this.time_ != 0L), this.time_,
                        (other.time_ != 0L), other.time_);
                this.fr_ = visitor.visitString(!this.fr_.isEmpty(), this.fr_,
                        !other.fr_.isEmpty(), other.fr_);
                this.to_ = visitor.visitString(!this.to_.isEmpty(), this.to_,
                        !other.to_.isEmpty(), other.to_);
                this.msgIds_ = visitor.visitList(this.msgIds_, other.msgIds_);
                if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                    this.bitField0_ |= other.bitField0_;
                }
                return this;
            }
            // Reads tags until tag 0, which marks the end of the input, or until skipField returns
            // false. A tag is the field number shifted left by 3, combined with the wire type: 10
            // is field 1 length-delimited, 16 is field 2 varint, and 42 is field 5. Each
            // occurrence of field 5 appends one id.
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                boolean done = false;
                while (!done) {
                    try {
                        int tag;
                        String s;
                        tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                continue;
                            case 10:
                                s = input.readStringRequireUtf8();
                                this.id_ = s;
                                continue;
                            case 16:
                                this.time_ = input.readInt64();
                                continue;
                            case 26:
                                s = input.readStringRequireUtf8();
                                this.fr_ = s;
                                continue;
                            case 34:
                                s = input.readStringRequireUtf8();
                                this.to_ = s;
                                continue;
                            case 42:
                                s = input.readStringRequireUtf8();
                                if (!this.msgIds_.isModifiable()) {
                                    this.msgIds_ = GeneratedMessageLite.mutableCopy(this.msgIds_);
                                }
                                this.msgIds_.add(s);
                                continue;
                        }
                        // Unknown fields are skipped and dropped rather than kept on the message.
                        if (input.skipField(tag))
                            continue;
                        done = true;
                    } catch (InvalidProtocolBufferException e) {
                        throw
                                new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw
                                new RuntimeException((new InvalidProtocolBufferException(e
                                        .getMessage())).setUnfinishedMessage(this));
                    }
                }
            }
            // Stream merging has no return of its own, so when its loop ends, control falls
            // through to here and returns the default instance.
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Double-checked locking on the volatile PARSER, so only one parser is created
                // even under concurrent first calls.
                if (PARSER == null) {
                    synchronized (DelMsg.class) {
                        if (PARSER == null)
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                    }
                }
                return PARSER;
            }
        }
        throw new UnsupportedOperationException();
    }

    /**
     * The result is cached in memoizedSerializedSize, where -1 means not yet computed. For
     * example, an id of "ab" adds 4 bytes: 1 for the tag, 1 for the length and 2 for the
     * characters.
     */
    public final int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (!this.id_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(1, this.id_);
        }
        if (this.time_ != 0L) {
            size += CodedOutputStream.computeInt64Size(2, this.time_);
        }
        if (!this.fr_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(3, this.fr_);
        }
        if (!this.to_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(4, this.to_);
        }

        int dataSize = 0;
        for (int i = 0; i < this.msgIds_.size(); i++) {
            dataSize += CodedOutputStream.computeStringSizeNoTag(this.msgIds_
                    .get(i));
        }
        size += dataSize;
        // The tag for field 5, value 42, fits in one varint byte, so each id costs one extra byte.
        // The ids "x" and "yz" therefore total 2 + 3 data bytes plus 2 tag bytes, which is 7.
        size += 1 * this.msgIds_.size();

        this.memoizedSerializedSize = size;
        return size;
    }

    public final void writeTo(CodedOutputStream output)
            throws IOException {
        if (!this.id_.isEmpty()) {
            output.writeString(1, this.id_);
        }
        if (this.time_ != 0L) {
            output.writeInt64(2, this.time_);
        }
        if (!this.fr_.isEmpty()) {
            output.writeString(3, this.fr_);
        }
        if (!this.to_.isEmpty()) {
            output.writeString(4, this.to_);
        }
        // Writes one tagged string per id, in list order. An empty id is still written here,
        // unlike the scalar fields above.
        for (int i = 0; i < this.msgIds_.size(); i++) {
            output.writeString(5, this.msgIds_.get(i));
        }
    }

    /**
     * Each setter calls copyOnWrite before changing the instance, so a message already returned
     * from build() is not altered by later setter calls.
     */
    public static final class MessageReceiptBuilder extends GeneratedMessageLite.Builder<DelMsg, MessageReceiptBuilder> implements ChatMessageOrBuilder5 {
        private MessageReceiptBuilder() {
            super(DelMsg.getDefault());
        }

        /**
         * The byte argument is ignored; NEW_BUILDER in dynamicMethod creates builders through this
         * public constructor.
         */
        public MessageReceiptBuilder(byte marker) {
            this();
        }

        public final MessageReceiptBuilder setTime(long value) {
            copyOnWrite();
            DelMsg.setTime(this.instance, value);
            return this;
        }

        public final MessageReceiptBuilder addAllMessageIds(Iterable<String> values) {
            copyOnWrite();
            DelMsg.addAllMessageIds(this.instance, values);
            return this;
        }

        public final MessageReceiptBuilder setId(String value) {
            copyOnWrite();
            DelMsg.setId(this.instance, value);
            return this;
        }

        public final MessageReceiptBuilder setFrom(String value) {
            copyOnWrite();
            DelMsg.setFrom(this.instance, value);
            return this;
        }

        public final MessageReceiptBuilder setTo(String value) {
            copyOnWrite();
            DelMsg.setTo(this.instance, value);
            return this;
        }
    }
}
