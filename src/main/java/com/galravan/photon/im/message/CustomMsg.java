/*
 * Defines a protobuf-lite message with a string id, a nested ChunkPacket, a long time, strings fr
 * and to, and two string-to-string maps, under field numbers 1 to 5, 100 and 101.
 * ChatMessageBuilder's mutators call copyOnWrite first and then pass the builder's own instance to
 * the static setters and mutable-map helpers on the outer class. The runtime drives everything
 * else through dynamicMethod: new instances and builders, merging, reading from a CodedInputStream
 * and one lazily created parser. getSerializedSize and writeTo both leave out any field holding
 * its default.
 */
package com.galravan.photon.im.message;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapEntryLite;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.Parser;
import com.google.protobuf.WireFormat;

import java.io.IOException;
import java.util.Collections;
import java.util.Map;

public final class CustomMsg extends GeneratedMessageLite<CustomMsg, CustomMsg.ChatMessageBuilder> implements ChatMessageOrBuilder6 {
    /**
     * Shared empty message, frozen in the static block; builders start from it and the parser
     * makes new instances from it.
     */
    private static final CustomMsg DEFAULT_INSTANCE;
    public static final int DATA_FIELD_NUMBER = 2;
    public static final int EXTRA_FIELD_NUMBER = 100;
    public static final int FR_FIELD_NUMBER = 4;
    public static final int ID_FIELD_NUMBER = 1;
    public static final int INTEREXTRA_FIELD_NUMBER = 101;
    /**
     * Created on the first GET_PARSER request; volatile, so a thread that sees it non-null also
     * sees the finished parser.
     */
    private static volatile Parser<CustomMsg> PARSER = null;

    public static final int TIME_FIELD_NUMBER = 3;
    public static final int TO_FIELD_NUMBER = 5;
    /**
     * Read and written only in VISIT, where a merge ORs the other message's bits into this one.
     */
    private int bitField0_;
    /**
     * Null means unset: getData then returns the ChunkPacket default, but size and write skip
     * field 2 only while this is null.
     */
    private ChunkPacket data_;
    /**
     * Starts as the shared empty map field; mutableExtra or stream parsing swaps in a writable
     * copy before any entry is added, and the same holds for interExtra_.
     */
    public MapFieldLite<String, String> extra_ = MapFieldLite.emptyMapField();
    public MapFieldLite<String, String> interExtra_ = MapFieldLite.emptyMapField();

    /**
     * Zero counts as unset and is not serialized.
     */
    public long time_;
    /**
     * An empty string counts as unset for id_, fr_ and to_ alike, and none of their setters
     * accepts null.
     */
    public String id_ = "";
    public String fr_ = "";
    public String to_ = "";

    /**
     * Every mutator calls copyOnWrite before writing, so a message already built from this builder
     * is not changed by later calls.
     */
    public static final class ChatMessageBuilder extends GeneratedMessageLite.Builder<CustomMsg, ChatMessageBuilder> implements ChatMessageOrBuilder6 {
        private ChatMessageBuilder() {
            super(CustomMsg.defaultInstance());
        }

        /**
         * The byte argument is ignored; dynamicMethod's NEW_BUILDER case uses this constructor.
         */
        public ChatMessageBuilder(byte b) {
            this();
        }

        public final ChatMessageBuilder setTime(long value) {
            copyOnWrite();
            CustomMsg.setTime(this.instance, value);
            return this;
        }

        public final ChatMessageBuilder setData(ChunkPacket value) {
            copyOnWrite();
            CustomMsg.setData(this.instance, value);
            return this;
        }

        public final ChatMessageBuilder setId(String value) {
            copyOnWrite();
            CustomMsg.setId(this.instance, value);
            return this;
        }

        /**
         * Map.put semantics apply, so an existing value under key is replaced.
         */
        public final ChatMessageBuilder putInterExtra(String key, String value) {
            copyOnWrite();
            CustomMsg.mutableInterExtra(this.instance).put(key, value);
            return this;
        }

        public final ChatMessageBuilder putAllInterExtra(Map<String, String> values) {
            copyOnWrite();
            CustomMsg.mutableInterExtra(this.instance).putAll(values);
            return this;
        }

        public final ChatMessageBuilder putExtra(String key, String value) {
            copyOnWrite();
            CustomMsg.mutableExtra(this.instance).put(key, value);
            return this;
        }

        public final ChatMessageBuilder putAllExtra(Map<String, String> values) {
            copyOnWrite();
            CustomMsg.mutableExtra(this.instance).putAll(values);
            return this;
        }

        /**
         * Read-only view; changes go through putExtra or putAllExtra.
         */
        public final Map<String, String> getExtraMap() {
            return Collections.unmodifiableMap(this.instance.extra_);
        }

        public final Map<String, String> getInterExtra() {
            return Collections.unmodifiableMap(Collections.unmodifiableMap(this.instance.interExtra_));
        }

        public final ChatMessageBuilder setFr(String value) {
            copyOnWrite();
            CustomMsg.setFr(this.instance, value);
            return this;
        }

        public final ChatMessageBuilder setTo(String value) {
            copyOnWrite();
            CustomMsg.setTo(this.instance, value);
            return this;
        }
    }

    /**
     * Entry prototype for extra_, with a string key and a string value that both default to empty;
     * parsing, sizing and writing use it for each entry under field 100.
     */
    public static final class ExtraEntryDefaults {
        public static final MapEntryLite<String, String> extraDefault;

        static {
            WireFormat.FieldType type = WireFormat.FieldType.STRING;
            extraDefault = MapEntryLite.newDefaultInstance(type, "", type, "");
        }
    }

    /**
     * Same prototype as ExtraEntryDefaults, used for interExtra_ entries under field 101.
     */
    public static final class InterExtraEntryDefaults {
        public static final MapEntryLite<String, String> interExtraDefault;

        static {
            WireFormat.FieldType type = WireFormat.FieldType.STRING;
            interExtraDefault = MapEntryLite.newDefaultInstance(type, "", type, "");
        }
    }

    static {
        // The default instance is frozen right after creation, so its maps refuse changes while
        // every builder shares it.
        CustomMsg defaultInstance = new CustomMsg();
        DEFAULT_INSTANCE = defaultInstance;
        defaultInstance.makeImmutable();
    }

    private CustomMsg() {
    }

    /**
     * Starts from the empty default and merges model in, giving a builder that holds model's set
     * fields.
     */
    public static ChatMessageBuilder newBuilderFrom(CustomMsg model) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(model);
    }

    /**
     * Any long is stored; 0 later counts as unset.
     */
    public static void setTime(CustomMsg instance, long value) {
        instance.time_ = value;
    }

    public static void setData(CustomMsg instance, ChunkPacket value) {
        // A null value reaches throw null, which raises NullPointerException and leaves data_ as
        // it was; setId, setFr and setTo follow the same rule.
        if (value != null) {
            instance.data_ = value;
            return;
        }
        throw null;
    }

    public static void setId(CustomMsg instance, String value) {
        if (value != null) {
            instance.id_ = value;
            return;
        }
        throw null;
    }

    public static ChatMessageBuilder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Copies the map on first change because the shared empty map, or one frozen by
     * MAKE_IMMUTABLE, cannot be written; the live map is returned, so puts land on the instance.
     */
    public static Map mutableInterExtra(CustomMsg instance) {
        if (!instance.interExtra_.isMutable()) {
            instance.interExtra_ = instance.interExtra_.mutableCopy();
        }
        return instance.interExtra_;
    }

    /** Like mutableInterExtra, for the extra map. */
    public static Map<String, String> mutableExtra(CustomMsg instance) {
        if (!instance.extra_.isMutable()) {
            instance.extra_ = instance.extra_.mutableCopy();
        }
        return instance.extra_;
    }

    public static void setFr(CustomMsg instance, String value) {
        if (value != null) {
            instance.fr_ = value;
            return;
        }
        throw null;
    }

    public static CustomMsg getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setTo(CustomMsg instance, String value) {
        if (value != null) {
            instance.to_ = value;
            return;
        }
        throw null;
    }

    public static Parser<CustomMsg> getParser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static CustomMsg defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Never returns null, so it cannot tell an unset field from one set to the default message;
     * only data_ == null can.
     */
    public final ChunkPacket getData() {
        ChunkPacket result = this.data_;
        return result == null ? ChunkPacket.getDefaultInstance() : result;
    }

    /**
     * Entry point the protobuf-lite runtime calls for each operation named by method; arg1 and
     * arg2 carry its inputs, such as visitor and other message for VISIT or stream and registry
     * for MERGE_FROM_STREAM.
     */
    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg1, Object arg2) {
        GeneratedMessageLite.Visitor visitor;
        CustomMsg other;
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new CustomMsg();
            // No field is required, so the check passes with a non-null answer.
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            // Only the two maps need freezing; the setters replace the other fields rather than
            // changing them in place.
            case MAKE_IMMUTABLE:
                this.extra_.makeImmutable();
                this.interExtra_.makeImmutable();
                return null;
            case NEW_BUILDER:
                return new ChatMessageBuilder((byte) 0);
            // Each field goes to the visitor with a presence flag per side, where a non-empty
            // string or a non-zero time counts as present; under a merge a present value in other
            // wins, e.g. merging id "b" into "a" gives "b" while merging "" keeps "a".
            case VISIT:
                visitor = (GeneratedMessageLite.Visitor) arg1;
                other = (CustomMsg) arg2;
                this.id_ = visitor.visitString(this.id_.isEmpty() ^ true, this.id_, other.id_.isEmpty() ^ true, other.id_);
                this.data_ = visitor.visitMessage(this.data_, other.data_);
                long time = this.time_;
                boolean hasTime = time != 0;
                long otherTime = other.time_;
                this.time_ = visitor.visitLong(hasTime, time, otherTime != 0, otherTime);
                this.fr_ = visitor.visitString(this.fr_.isEmpty() ^ true, this.fr_, other.fr_.isEmpty() ^ true, other.fr_);
                this.to_ = visitor.visitString(this.to_.isEmpty() ^ true, this.to_, other.to_.isEmpty() ^ true, other.to_);
                // Under a merge, other's entries are added to this map and replace equal keys.
                this.extra_ = visitor.visitMap(this.extra_, other.extra_);
                this.interExtra_ = visitor.visitMap(this.interExtra_, other.interExtra_);
                if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                    this.bitField0_ |= other.bitField0_;
                }
                return this;
            // Each tag is the field number shifted left 3 bits plus the wire type: 10 = 1<<3|2
            // (id), 18 = 2<<3|2 (data), 24 = 3<<3|0 (time as varint), 34 and 42 for fr and to, 802
            // = 100<<3|2 and 810 = 101<<3|2 for one map entry each; a repeated scalar tag
            // overwrites, so the last value wins.
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) arg1;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg2;
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.readTag();
                        // readTag returns 0 at end of input, which ends the loop.
                        if (tag != 0) {
                            if (tag == 10) {
                                this.id_ = input.readStringRequireUtf8();
                            } else if (tag != 18) {
                                if (tag == 24) {
                                    this.time_ = input.readInt64();
                                } else if (tag == 34) {
                                    this.fr_ = input.readStringRequireUtf8();
                                } else if (tag == 42) {
                                    this.to_ = input.readStringRequireUtf8();
                                } else if (tag == 802) {
                                    // Each 802 tag carries one entry, so the map is made writable
                                    // once and entries accumulate across tags.
                                    if (!this.extra_.isMutable()) {
                                        this.extra_ = this.extra_.mutableCopy();
                                    }
                                    ExtraEntryDefaults.extraDefault.parseInto(this.extra_, input, extensionRegistry);
                                } else if (tag == 810) {
                                    if (!this.interExtra_.isMutable()) {
                                        this.interExtra_ = this.interExtra_.mutableCopy();
                                    }
                                    InterExtraEntryDefaults.interExtraDefault.parseInto(this.interExtra_, input, extensionRegistry);
                                } else if (!input.skipField(tag)) {
                                    done = true;
                                }
                            } else {
                                // An already present data message is merged with the one read from the stream
                                ChunkPacket.Builder builder = null;
                                if (this.data_ != null) {
                                    builder = this.data_.toBuilder();
                                }
                                // The new message replaces data_ first; when an earlier one
                                // existed, the new one is merged onto its builder, so fields set
                                // later win and the rest of the earlier message stays.
                                this.data_ = input.readMessage(ChunkPacket.parser(), extensionRegistry);
                                if (builder != null) {
                                    builder.mergeFrom(this.data_);
                                    // buildPartial does not run the initialization check.
                                    this.data_ = builder.buildPartial();
                                }
                            }
                        } else {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // dynamicMethod declares no checked exceptions, so parse errors are
                        // wrapped in RuntimeException with this partly filled message attached.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Plain I/O errors become InvalidProtocolBufferException first, so both
                        // paths carry the same error type.
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                break;
            // Falls through to the final return of DEFAULT_INSTANCE, as a finished stream merge
            // does.
            case GET_DEFAULT_INSTANCE:
                break;
            // Double-checked locking: the lock is taken only while PARSER is null, and the second
            // check keeps two threads from each creating one.
            case GET_PARSER:
                if (PARSER == null) {
                    synchronized (CustomMsg.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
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
        // The size is cached in memoizedSerializedSize, where -1 marks not yet computed; e.g. id
        // "ab" alone costs 1 tag byte + 1 length byte + 2 bytes = 4.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = this.id_.isEmpty() ? 0 : 0 + CodedOutputStream.computeStringSize(1, this.id_);
        if (this.data_ != null) {
            // A data_ set to an empty ChunkPacket still counts: its tag and a zero length add 2
            // bytes.
            size += CodedOutputStream.computeMessageSize(2, getData());
        }
        long time = this.time_;
        if (time != 0) {
            size += CodedOutputStream.computeInt64Size(3, time);
        }
        if (!this.fr_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(4, this.fr_);
        }
        if (!this.to_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(5, this.to_);
        }
        // Each map entry is sized as its own nested entry message under field 100, and under 101
        // in the loop below.
        for (Map.Entry<String, String> entry : this.extra_.entrySet()) {
            size += ExtraEntryDefaults.extraDefault.computeMessageSize(100, entry.getKey(), entry.getValue());
        }
        for (Map.Entry<String, String> entry : this.interExtra_.entrySet()) {
            size += InterExtraEntryDefaults.interExtraDefault.computeMessageSize(101, entry.getKey(), entry.getValue());
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // Fields go out in ascending number order and skip the same defaults getSerializedSize
        // skips, so the two methods must change together.
        if (!this.id_.isEmpty()) {
            output.writeString(1, this.id_);
        }
        if (this.data_ != null) {
            output.writeMessage(2, getData());
        }
        long time = this.time_;
        if (time != 0) {
            output.writeInt64(3, time);
        }
        if (!this.fr_.isEmpty()) {
            output.writeString(4, this.fr_);
        }
        if (!this.to_.isEmpty()) {
            output.writeString(5, this.to_);
        }
        for (Map.Entry<String, String> entry : this.extra_.entrySet()) {
            ExtraEntryDefaults.extraDefault.serializeTo(output, 100, entry.getKey(), entry.getValue());
        }
        for (Map.Entry<String, String> entry : this.interExtra_.entrySet()) {
            InterExtraEntryDefaults.interExtraDefault.serializeTo(output, 101, entry.getKey(), entry.getValue());
        }
    }
}
