/*
 * Defines a protobuf-lite message with strings id_, fr_ and to_, an int64 time_, a repeated string
 * list msgIds_ and a repeated int list dataType_, as fields 1 to 6. The builder sets the three
 * strings and appends to msgIds_ through static setters applied to its copy-on-write instance,
 * while dataType_ is filled only by parsing or merging. dynamicMethod serves library requests:
 * merging, freezing both lists, decoding a stream where dataType_ may arrive packed or unpacked,
 * and lazily creating one parser. Sizing caches its result, and writing emits scalars only when
 * non-default and each list element under its own tag.
 */
package com.galravan.photon.im.message;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.util.Objects;

public final class MessageAck extends GeneratedMessageLite<MessageAck, MessageAck.MessageAckBuilder> implements MessageAckOrBuilder2 {
    private static final MessageAck DEFAULT_INSTANCE = new MessageAck();
    private static volatile com.google.protobuf.Parser<MessageAck> PARSER;
    /**
     * Tags in MERGE_FROM_STREAM are number << 3 | wire type: field 1 as a string gives 10, field 2
     * as a varint gives 16, and field 6 gives 48 unpacked or 50 packed.
     */
    public static final int DATATYPE_FIELD_NUMBER = 6;
    public static final int FR_FIELD_NUMBER = 3;
    public static final int ID_FIELD_NUMBER = 1;
    public static final int MSGIDS_FIELD_NUMBER = 5;
    public static final int TIME_FIELD_NUMBER = 2;
    public static final int TO_FIELD_NUMBER = 4;
    private int bitField0_;
    public String id_ = "";
    public long time_;
    public String fr_ = "";
    public String to_ = "";
    /**
     * Starts as the library's shared empty immutable list, so every add path swaps in a mutable
     * copy before its first add.
     */
    public com.google.protobuf.Internal.ProtobufList<String> msgIds_ = GeneratedMessageLite.emptyProtobufList();
    private com.google.protobuf.Internal.IntList dataType_ = GeneratedMessageLite.emptyIntList();

    static {
        // Freezing the default instance runs MAKE_IMMUTABLE on it, which makes its two lists
        // unmodifiable.
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static final class MessageAckBuilder extends GeneratedMessageLite.Builder<MessageAck, MessageAckBuilder> implements MessageAckOrBuilder2 {
        private MessageAckBuilder() {
            super(MessageAck.getDefaultMessage());
        }

        public MessageAckBuilder(byte b) {
            this();
        }

        /**
         * Every builder setter calls copyOnWrite first so the change lands on the builder's own
         * copy and leaves built messages and the default instance as they were; a null value
         * throws NullPointerException.
         */
        public final MessageAckBuilder setId(String value) {
            copyOnWrite();
            MessageAck.setId(instance, value);
            return this;
        }

        public final MessageAckBuilder setFr(String value) {
            copyOnWrite();
            MessageAck.setFr(instance, value);
            return this;
        }

        public final MessageAckBuilder setTo(String value) {
            copyOnWrite();
            MessageAck.setTo(instance, value);
            return this;
        }


        /* 重复属性 */
        public final MessageAckBuilder addAllMsgIds(Iterable<String> msgIds) {
            // Appends instead of replacing: ids already present stay, and duplicates are kept in
            // order.
            copyOnWrite();
            MessageAck.addAllMsgIds(instance, msgIds);
            return this;
        }
    }

    private MessageAck() {
    }

    /**
     * An empty string is accepted but counts as unset, so writeTo leaves the field out.
     */
    public static void setId(MessageAck instance, String value) {
        Objects.requireNonNull(value);
        instance.id_ = value;
    }

    public static void setFr(MessageAck instance, String value) {
        Objects.requireNonNull(value);
        instance.fr_ = value;
    }

    public static void setTo(MessageAck instance, String value) {
        Objects.requireNonNull(value);
        instance.to_ = value;
    }

    public static void addAllMsgIds(MessageAck instance, Iterable<String> value) {
        // On a fresh instance msgIds_ is still the frozen empty list, so the first call takes a
        // mutable copy and later calls add to it directly.
        if(!instance.msgIds_.isModifiable()){
            instance.msgIds_=GeneratedMessageLite.mutableCopy(instance.msgIds_);
        }
        com.google.protobuf.AbstractMessageLite.addAll(value, instance.msgIds_);
    }



    public static MessageAck getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Returns a builder seeded from the default instance, with all fields empty or zero.
     */
    public static MessageAckBuilder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static com.google.protobuf.Parser<MessageAck> getParser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static MessageAck getDefaultMessage() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new MessageAck();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                this.msgIds_.makeImmutable();
                this.dataType_.makeImmutable();
                return null;
            case NEW_BUILDER:
                return new MessageAckBuilder((byte) 0);
            case VISIT:
                // For each scalar, the visitor is told whether each side holds a non-default
                // value. When merging, a set value in obj2 replaces this one, so id_ "a" merged
                // with "" stays "a" and merged with "b" becomes "b". Lists are combined by
                // visitList and visitIntList.
                Visitor visitor = (Visitor) obj;
                MessageAck messageAck = (MessageAck) obj2;
                this.id_ = visitor.visitString(!this.id_.isEmpty(), this.id_, !messageAck.id_.isEmpty(), messageAck.id_);
                boolean hasTime = this.time_ != 0;
                long time = this.time_;
                boolean otherHasTime = messageAck.time_ != 0;
                this.time_ = visitor.visitLong(hasTime, time, otherHasTime, messageAck.time_);
                this.fr_ = visitor.visitString(!this.fr_.isEmpty(), this.fr_, !messageAck.fr_.isEmpty(), messageAck.fr_);
                this.to_ = visitor.visitString(!this.to_.isEmpty(), this.to_, !messageAck.to_.isEmpty(), messageAck.to_);
                this.msgIds_ = visitor.visitList(this.msgIds_, messageAck.msgIds_);
                this.dataType_ = visitor.visitIntList(this.dataType_, messageAck.dataType_);
                // Bits are combined only for merging, not for other visitors.
                if (visitor == MergeFromVisitor.INSTANCE) {
                    this.bitField0_ |= messageAck.bitField0_;
                }
                return this;
            case MERGE_FROM_STREAM:
                com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream) obj;
                boolean done = false;
                while (!done) {
                    try {
                        int readTag = input.readTag();
                        if (readTag == 0) {
                            done = true;
                        } else if (readTag == 10) {
                            this.id_ = input.readStringRequireUtf8();
                        } else if (readTag == 16) {
                            this.time_ = input.readInt64();
                        } else if (readTag == 26) {
                            this.fr_ = input.readStringRequireUtf8();
                        } else if (readTag == 34) {
                            this.to_ = input.readStringRequireUtf8();
                        } else if(readTag == 42){ // msgId
                            String s = input.readStringRequireUtf8();
                            if (!this.msgIds_.isModifiable()) {
                                this.msgIds_ = GeneratedMessageLite.mutableCopy(this.msgIds_);
                            }
                            this.msgIds_.add(s);
                        }else if(readTag == 48){
                            if (!this.dataType_.isModifiable()) {
                                this.dataType_ = GeneratedMessageLite.mutableCopy(this.dataType_);
                            }
                            this.dataType_.addInt(input.readInt32());
                        }else if (readTag == 50) {
                            // dataType
                            int pushLimit = input.pushLimit(input.readRawVarint32());
                            if (!this.dataType_.isModifiable() && input.getBytesUntilLimit() > 0) {
                                this.dataType_ = GeneratedMessageLite.mutableCopy(this.dataType_);
                            }
                            while (input.getBytesUntilLimit() > 0) {
                                this.dataType_.addInt(input.readInt32());
                            }
                            input.popLimit(pushLimit);
                        }else if (!input.skipField(readTag)) {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Decode and I/O errors leave as unchecked exceptions carrying this partly
                        // filled message.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                break;
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                // Double-checked lazy creation of one parser per class under the class lock.
                if (PARSER == null) {
                    synchronized (MessageAck.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
        return DEFAULT_INSTANCE;
    }

    @Override
    public final int getSerializedSize() {
        int memoizedSize = this.memoizedSerializedSize;
        if (memoizedSize != -1) {
            return memoizedSize;
        }
        int totalSize = 0;
        // Empty strings and a zero time are omitted. For example, id_ "a1" costs 4 bytes (tag,
        // length and two characters), and time_ 1000 costs 3 (tag plus a two-byte varint).
        if (!this.id_.isEmpty()) {
            totalSize = 0 + CodedOutputStream.computeStringSize(1, this.id_);
        }
        if (this.time_ != 0) {
            totalSize += CodedOutputStream.computeInt64Size(2, this.time_);
        }
        if (!this.fr_.isEmpty()) {
            totalSize += CodedOutputStream.computeStringSize(3, this.fr_);
        }
        if (!this.to_.isEmpty()) {
            totalSize += CodedOutputStream.computeStringSize(4, this.to_);
        }
        int size=0;
        // Sizes without tags count the length varint plus the UTF-8 bytes, so "x" is 2 and "yz" is
        // 3.
        for (int index=0;index<msgIds_.size();index++) {
            size+= CodedOutputStream.computeStringSizeNoTag(this.msgIds_.get(index));
        }
        totalSize += size;
        // Tags 42 and 48 each fit in one byte, so each element adds one tag byte; msgIds_ ["x",
        // "yz"] totals 2 + 3 + 2 = 7.
        totalSize += (1 * msgIds_.size());
        int dataSize=0;
        // Each value is sized as a varint, ten bytes when negative; with the one tag byte per
        // element added below, dataType_ [3] adds 2.
        for (int index=0;index<dataType_.size();index++) {
            dataSize+= CodedOutputStream.computeInt32SizeNoTag(dataType_.getInt(index));
        }
        totalSize += dataSize;
        totalSize += (1 * dataType_.size());
        this.memoizedSerializedSize=totalSize;
        return totalSize;
    }

    @Override
    public final void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        getSerializedSize();
        if (!this.id_.isEmpty()) {
            codedOutputStream.writeString(1, this.id_);
        }
        if (this.time_ != 0) {
            codedOutputStream.writeInt64(2, this.time_);
        }
        if (!this.fr_.isEmpty()) {
            codedOutputStream.writeString(3, this.fr_);
        }
        if (!this.to_.isEmpty()) {
            codedOutputStream.writeString(4, this.to_);
        }

        // Each list element is written under its own tag, in list order. dataType_ goes out
        // unpacked with tag 48, which MERGE_FROM_STREAM reads back, and sizing counts one tag byte
        // per element to match.
        for(int i=0;i<msgIds_.size();i++){
            codedOutputStream.writeString(5,msgIds_.get(i));
        }
        for(int i=0;i<dataType_.size();i++){
            codedOutputStream.writeInt32(6,dataType_.getInt(i));
        }
    }
}
