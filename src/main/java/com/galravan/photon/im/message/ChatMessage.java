/*
 * Holds one chat message as a protobuf-lite message: a single payload chosen from seven body
 * types, plus id, time, sender and recipient strings, a mention type, a mention list and two
 * string-to-string maps. Builder setters call copyOnWrite and then the matching static setter,
 * which writes straight into the instance fields. The list and map writers first swap a frozen
 * collection for a mutable copy. dynamicMethod answers the library's requests: new instances and
 * builders, freezing collections, merging through a visitor, parsing from a CodedInputStream and
 * handing out a lazily built parser. getSerializedSize and writeTo walk the fields in the same
 * order and skip every field that holds its default, so the two must change together.
 */
package com.galravan.photon.im.message;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapEntryLite;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.Parser;
import com.google.protobuf.WireFormat;

import java.io.IOException;
import java.util.Collections;
import java.util.Map;

public final class ChatMessage extends GeneratedMessageLite<ChatMessage, com.galravan.photon.im.message.ChatMessage.Builder> implements ChatMessageOrBuilder {
    /**
     * Wire field numbers: payload bodies use 1 to 7, message metadata 51 to 56 and the two maps
     * 100 and 101. The tag constants in MERGE_FROM_STREAM are these numbers shifted left three
     * bits plus the wire type.
     */
    public static final int ATLIST_FIELD_NUMBER = 56;
    public static final int ATTYPE_FIELD_NUMBER = 55;
    public static final int AUDIO_FIELD_NUMBER = 4;
    /**
     * Shared frozen empty message created in the static block; builders, newBuilder and the parser
     * all start from it.
     */
    private static final com.galravan.photon.im.message.ChatMessage DEFAULT_INSTANCE;
    public static final int EXTRA_FIELD_NUMBER = 100;
    public static final int FILE_FIELD_NUMBER = 6;
    public static final int FR_FIELD_NUMBER = 53;
    public static final int ID_FIELD_NUMBER = 51;
    public static final int IMAGE_FIELD_NUMBER = 3;
    public static final int INTEREXTRA_FIELD_NUMBER = 101;
    public static final int LOCATION_FIELD_NUMBER = 7;
    /**
     * Built on the first GET_PARSER request under the class lock; volatile so the unlocked check
     * sees a fully constructed parser.
     */
    private static volatile Parser<com.galravan.photon.im.message.ChatMessage> PARSER = null;
    public static final int RAW_FIELD_NUMBER = 1;
    public static final int TEXT_FIELD_NUMBER = 2;
    public static final int TIME_FIELD_NUMBER = 52;
    public static final int TO_FIELD_NUMBER = 54;
    public static final int VIDEO_FIELD_NUMBER = 5;
    /**
     * Raw wire number of the mention type, kept as an int so a number AtType has no constant for
     * still survives a parse and is written back unchanged.
     */
    public int atType_;
    private int bitField0_;
    /**
     * Says which payload data_ holds: 1 raw chunk, 2 text, 3 image, 4 audio, 5 video, 6 file, 7
     * location, 0 none. Every read of data_ casts by this value, so the two are always set
     * together.
     */
    public int dataCase_ = 0;
    /**
     * Single payload object whose type matches dataCase_; starts null while dataCase_ is 0.
     */
    public Object data_;
    /**
     * Strings start empty rather than null because sizing and writing treat the empty string as
     * unset and skip it.
     */
    public String fr_ = "";
    public String id_ = "";
    /**
     * Starts as the library's shared empty list; every writer swaps in a mutable copy before
     * adding, since this list may be frozen.
     */
    public Internal.ProtobufList<String> atList_ = emptyProtobufList();
    /**
     * Both maps start as the shared empty map field and are replaced by a mutable copy on the
     * first write.
     */
    public MapFieldLite<String, String> extra_ = MapFieldLite.emptyMapField();
    public MapFieldLite<String, String> interExtra_ = MapFieldLite.emptyMapField();
    public String to_ = "";
    /**
     * Zero counts as unset: it is neither added to the size nor written.
     */
    public long time_;

    /**
     * Names the payload slot; each number equals the wire field number of that payload, with 0 for
     * none.
     */
    public enum DataCase implements Internal.EnumLite {
        RAW(1),
        TEXT(2),
        IMAGE(3),
        AUDIO(4),
        VIDEO(5),
        FILE(6),
        LOCATION(7),
        DATA_NOT_SET(0);
        
        private final int value;

        private DataCase(int value) {
            this.value = value;
        }

        /**
         * Returns null for any number outside 0 to 7. A Java switch on a null enum throws
         * NullPointerException, so callers that switch on the result need a dataCase_ in that
         * range.
         */
        public static DataCase forNumber(int value) {
            switch (value) {
                case 0:
                    return DATA_NOT_SET;
                case 1:
                    return RAW;
                case 2:
                    return TEXT;
                case 3:
                    return IMAGE;
                case 4:
                    return AUDIO;
                case 5:
                    return VIDEO;
                case 6:
                    return FILE;
                case 7:
                    return LOCATION;
                default:
                    return null;
            }
        }

        @Override
        public int getNumber() {
            return this.value;
        }
    }

    /**
     * Mention mode whose number is stored in atType_; UNRECOGNIZED carries -1 as its number.
     */
    public enum AtType implements Internal.EnumLite {
        AtTypeDefault(0),
        AtTypeNotAll(1),
        AtTypeAll(2),
        UNRECOGNIZED(-1);

        /**
         * Number-to-constant lookup in the library's form, answering each number through
         * forNumber.
         */
        private static final Internal.EnumLiteMap<AtType> internalValueMap = new Internal.EnumLiteMap<AtType>() {
            @Override
            public final AtType findValueByNumber(int number) {
                return AtType.forNumber(number);
            }
        };
        private final int value;

        AtType(int value) {
            this.value = value;
        }

        /**
         * Maps 0, 1 and 2 to their constants; any other number, UNRECOGNIZED's -1 included, gives
         * null.
         */
        public static AtType forNumber(int value) {
            if (value != 0) {
                if (value != 1) {
                    if (value != 2) {
                        return null;
                    }
                    return AtTypeAll;
                }
                return AtTypeNotAll;
            }
            return AtTypeDefault;
        }

        @Override
        public final int getNumber() {
            return value;
        }
    }

    /**
     * Each setter calls copyOnWrite before delegating to the static setter of the same name, so
     * the instance being edited is private to this builder and never the frozen default or an
     * already built message.
     */
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<com.galravan.photon.im.message.ChatMessage, com.galravan.photon.im.message.ChatMessage.Builder> implements ChatMessageOrBuilder {
        /**
         * The byte argument is not used; this just runs the private no-argument constructor.
         */
        public Builder(byte marker) {
            this();
        }

        private Builder() {
            // Starts from the shared default; copyOnWrite swaps in a fresh copy on the first
            // change.
            super(ChatMessage.defaultInstance());
        }

        public final com.galravan.photon.im.message.ChatMessage.Builder setTime(long value) {
            copyOnWrite();
            ChatMessage.setTime(this.instance, value);
            return this;
        }

        /**
         * Replaces whatever payload was set before, because all seven bodies share data_.
         */
        public final com.galravan.photon.im.message.ChatMessage.Builder setFile(FileBody value) {
            copyOnWrite();
            ChatMessage.setFile(this.instance, value);
            return this;
        }

        /**
         * Stores the enum's number, so a later parse or write sees the raw int, not the constant.
         */
        public final com.galravan.photon.im.message.ChatMessage.Builder setAtType(AtType value) {
            copyOnWrite();
            ChatMessage.setAtType(this.instance, value);
            return this;
        }

        public final com.galravan.photon.im.message.ChatMessage.Builder setImage(ImageBody value) {
            copyOnWrite();
            ChatMessage.setImage(this.instance, value);
            return this;
        }

        public final com.galravan.photon.im.message.ChatMessage.Builder setLocation(LocationBody value) {
            copyOnWrite();
            ChatMessage.setLocation(this.instance, value);
            return this;
        }

        public final com.galravan.photon.im.message.ChatMessage.Builder setRaw(ChunkPacket value) {
            copyOnWrite();
            ChatMessage.setRaw(this.instance, value);
            return this;
        }

        public final com.galravan.photon.im.message.ChatMessage.Builder setText(TextMessage value) {
            copyOnWrite();
            ChatMessage.setText(this.instance, value);
            return this;
        }

        public final com.galravan.photon.im.message.ChatMessage.Builder setAudio(AudioMessage value) {
            copyOnWrite();
            ChatMessage.setAudio(this.instance, value);
            return this;
        }

        public final com.galravan.photon.im.message.ChatMessage.Builder setVideo(VideoMessage value) {
            copyOnWrite();
            ChatMessage.setVideo(this.instance, value);
            return this;
        }

        public final com.galravan.photon.im.message.ChatMessage.Builder addAllAtList(Iterable<String> values) {
            copyOnWrite();
            ChatMessage.addAllAtList(this.instance, values);
            return this;
        }

        public final com.galravan.photon.im.message.ChatMessage.Builder setId(String value) {
            copyOnWrite();
            ChatMessage.setId(this.instance, value);
            return this;
        }

        /**
         * The put lands in a mutable copy when the map was frozen; see getMutableInterExtra.
         */
        public final com.galravan.photon.im.message.ChatMessage.Builder putInterExtra(String key, String value) {
            copyOnWrite();
            ChatMessage.getMutableInterExtra(this.instance).put(key, value);
            return this;
        }

        public final com.galravan.photon.im.message.ChatMessage.Builder putAllExtra(Map<String, String> value) {
            copyOnWrite();
            ChatMessage.getMutableExtra(this.instance).putAll(value);
            return this;
        }

        /**
         * Read-only view of the builder's current map, so changes must go through the put methods
         * and their copy step.
         */
        public final Map<String, String> getInterExtraMap() {
            return Collections.unmodifiableMap(Collections.unmodifiableMap(this.instance.interExtra_));
        }

        /**
         * Writes fr_, serialized as field 53.
         */
        public final com.galravan.photon.im.message.ChatMessage.Builder setFrom(String value) {
            copyOnWrite();
            ChatMessage.setFrom(this.instance, value);
            return this;
        }

        public final com.galravan.photon.im.message.ChatMessage.Builder putAllInterExtra(Map<String, String> value) {
            copyOnWrite();
            ChatMessage.getMutableInterExtra(this.instance).putAll(value);
            return this;
        }

        public final com.galravan.photon.im.message.ChatMessage.Builder setTo(String value) {
            copyOnWrite();
            ChatMessage.setTo(this.instance, value);
            return this;
        }
    }

    // Entry descriptor for the string-to-string extra map (field 100).
    public static final class ExtraDefaultEntry {
        /**
         * Key and value are both strings with the empty string as default; used to parse, size and
         * write each map entry as a nested message.
         */
        public static final MapEntryLite<String, String> defaultEntry = MapEntryLite.newDefaultInstance(WireFormat.FieldType.STRING, "", WireFormat.FieldType.STRING, "");
    }

    // Entry descriptor for the string-to-string interExtra map (field 101).
    public static final class InterExtraDefaultEntry {
        public static final MapEntryLite<String, String> defaultEntry = MapEntryLite.newDefaultInstance(WireFormat.FieldType.STRING, "", WireFormat.FieldType.STRING, "");
    }

    static {
        // The default is frozen right after creation, so anything that starts from it copies
        // before writing.
        ChatMessage instance = new com.galravan.photon.im.message.ChatMessage();
        DEFAULT_INSTANCE = instance;
        instance.makeImmutable();
    }

    private ChatMessage() {
    }

    /**
     * A primitive needs no null check; passing 0 leaves the field off the wire.
     */
    public static void setTime(ChatMessage instance, long value) {
        instance.time_ = value;
    }

    /**
     * Null throws NullPointerException. Otherwise the body and case 6 are stored together, which
     * keeps the casts in getSerializedSize and writeTo valid.
     */
    public static void setFile(ChatMessage message, FileBody value) {
        if (value != null) {
            message.data_ = value;
            message.dataCase_ = 6;
            return;
        }
        throw new NullPointerException();
    }

    /**
     * UNRECOGNIZED is accepted and stores -1, which is nonzero and so is written as field 55.
     */
    public static void setAtType(ChatMessage message, AtType value) {
        if (value != null) {
            message.atType_ = value.getNumber();
            return;
        }
        throw new NullPointerException();
    }

    public static void setImage(ChatMessage message, ImageBody value) {
        if (value != null) {
            message.data_ = value;
            message.dataCase_ = 3;
            return;
        }
        throw new NullPointerException();
    }

    public static void setLocation(ChatMessage message, LocationBody value) {
        if (value != null) {
            message.data_ = value;
            message.dataCase_ = 7;
            return;
        }
        throw new NullPointerException();
    }

    /**
     * Case 1 makes getSerializedSize and writeTo emit this chunk as field 1 and drop any other
     * body held before.
     */
    public static void setRaw(ChatMessage message, ChunkPacket value) {
        if (value != null) {
            message.data_ = value;
            message.dataCase_ = 1;
            return;
        }
        throw new NullPointerException();
    }

    public static void setText(ChatMessage message, TextMessage value) {
        if (value != null) {
            message.data_ = value;
            message.dataCase_ = 2;
            return;
        }
        throw new NullPointerException();
    }

    public static void setAudio(ChatMessage message, AudioMessage value) {
        if (value != null) {
            message.data_ = value;
            message.dataCase_ = 4;
            return;
        }
        throw new NullPointerException();
    }

    public static void setVideo(ChatMessage message, VideoMessage value) {
        if (value != null) {
            message.data_ = value;
            message.dataCase_ = 5;
            return;
        }
        throw new NullPointerException();
    }

    /**
     * Copies the list first when it is frozen, such as the shared empty list or one taken from a
     * built message, then appends every value in order, keeping duplicates.
     */
    public static void addAllAtList(ChatMessage message, Iterable<String> values) {
        if (!message.atList_.isModifiable()) {
            message.atList_ = GeneratedMessageLite.mutableCopy(message.atList_);
        }
        AbstractMessageLite.addAll(values, message.atList_);
    }

    /**
     * Null is rejected; an empty id is accepted but is then left out of the serialized form.
     */
    public static void setId(ChatMessage message, String value) {
        if (value != null) {
            message.id_ = value;
            return;
        }
        throw new NullPointerException();
    }

    public static com.galravan.photon.im.message.ChatMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Returns the live map, swapping in a mutable copy first when the current one is frozen, so
     * callers may put into the result directly.
     */
    public static Map<String, String> getMutableExtra(ChatMessage message) {
        if (!message.extra_.isMutable()) {
            message.extra_ = message.extra_.mutableCopy();
        }
        return message.extra_;
    }

    /**
     * Null is rejected; the value is stored in fr_ and serialized as field 53.
     */
    public static void setFrom(ChatMessage message, String value) {
        if (value != null) {
            message.fr_ = value;
            return;
        }
        throw new NullPointerException();
    }

    /**
     * Asks the default instance, which ends in dynamicMethod's GET_PARSER case, where the parser
     * is built once.
     */
    public static Parser<com.galravan.photon.im.message.ChatMessage> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static Map<String, String> getMutableInterExtra(ChatMessage message) {
        if (!message.interExtra_.isMutable()) {
            message.interExtra_ = message.interExtra_.mutableCopy();
        }
        return message.interExtra_;
    }

    public static void setTo(ChatMessage message, String value) {
        if (value != null) {
            message.to_ = value;
            return;
        }
        throw new NullPointerException();
    }

    /**
     * Returns the same object as getDefaultInstance.
     */
    public static com.galravan.photon.im.message.ChatMessage defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Dispatch the protobuf-lite base class calls for each operation. Cases that break out of the
     * switch fall through to returning DEFAULT_INSTANCE at the end.
     */
    @Override
    public final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new com.galravan.photon.im.message.ChatMessage();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            // Freezes the list and both maps so a built message can share them; later writers must
            // copy them first.
            case MAKE_IMMUTABLE:
                this.atList_.makeImmutable();
                this.extra_.makeImmutable();
                this.interExtra_.makeImmutable();
                return null;
            case NEW_BUILDER:
                return new Builder();
            // Combines other into this field by field, with the visitor deciding each result.
            // Scalars and strings pass whether each side is non-default, so a merge takes other's
            // value only when other has it set.
            case VISIT:
                com.google.protobuf.GeneratedMessageLite.Visitor visitor = (com.google.protobuf.GeneratedMessageLite.Visitor) arg0;
                ChatMessage other = (ChatMessage) arg1;
                this.id_ = visitor.visitString(!this.id_.isEmpty(), this.id_, !other.id_.isEmpty(), other.id_);
                this.time_ = visitor.visitLong(this.time_ != 0, this.time_, other.time_ != 0, other.time_);
                this.fr_ = visitor.visitString(!this.fr_.isEmpty(), this.fr_, !other.fr_.isEmpty(), other.fr_);
                this.to_ = visitor.visitString(!this.to_.isEmpty(), this.to_, !other.to_.isEmpty(), other.to_);
                this.atType_ = visitor.visitInt(this.atType_ != 0, this.atType_, other.atType_ != 0, other.atType_);
                this.atList_ = visitor.visitList(this.atList_, other.atList_);
                this.extra_ = visitor.visitMap(this.extra_, other.extra_);
                this.interExtra_ = visitor.visitMap(this.interExtra_, other.interExtra_);
                // Switches on other's payload case. The first argument tells the visitor whether
                // this already holds the same case, so matching bodies can be combined instead of
                // one replacing the other.
                switch (DataCase.forNumber(other.dataCase_)) {
                    case RAW:
                        this.data_ = visitor.visitOneofMessage(this.dataCase_ == 1, this.data_, other.data_);
                        break;
                    case TEXT:
                        this.data_ = visitor.visitOneofMessage(this.dataCase_ == 2, this.data_, other.data_);
                        break;
                    case IMAGE:
                        this.data_ = visitor.visitOneofMessage(this.dataCase_ == 3, this.data_, other.data_);
                        break;
                    case AUDIO:
                        this.data_ = visitor.visitOneofMessage(this.dataCase_ == 4, this.data_, other.data_);
                        break;
                    case VIDEO:
                        this.data_ = visitor.visitOneofMessage(this.dataCase_ == 5, this.data_, other.data_);
                        break;
                    case FILE:
                        this.data_ = visitor.visitOneofMessage(this.dataCase_ == 6, this.data_, other.data_);
                        break;
                    case LOCATION:
                        this.data_ = visitor.visitOneofMessage(this.dataCase_ == 7, this.data_, other.data_);
                        break;
                    case DATA_NOT_SET:
                        visitor.visitOneofNotSet(this.dataCase_ != 0);
                        break;
                }
                // Only a real merge copies the case number, and only when other has a payload;
                // otherwise this keeps its own case.
                if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                    if (other.dataCase_ != 0) {
                        this.dataCase_ = other.dataCase_;
                    }
                    this.bitField0_ |= other.bitField0_;
                }
                return this;
            // Reads tag by tag until tag 0 marks the end of input or skipField reports an
            // end-group tag. Each tag is the field number times 8 plus the wire type; for example,
            // field 51 as a length-delimited string gives 51 × 8 + 2 = 410.
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.readTag();
                        GeneratedMessageLite.Builder subBuilder;
                        String s;
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 10:
                                // When this already holds a raw chunk, the newly read one is
                                // merged onto a builder of the old one, so a repeated field 1
                                // merges rather than replaces.
                                if (this.dataCase_ == 1) {
                                    subBuilder = ((ChunkPacket) this.data_).toBuilder();
                                } else {
                                    subBuilder = null;
                                }
                                // Any payload of another type held before is dropped, because the
                                // case is overwritten below.
                                this.data_ = input.readMessage(ChunkPacket.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom((ChunkPacket) this.data_);
                                    this.data_ = subBuilder.buildPartial();
                                }
                                this.dataCase_ = 1;
                                break;
                            case 18:
                                if (this.dataCase_ == 2) {
                                    subBuilder = ((TextMessage) this.data_).toBuilder();
                                } else {
                                    subBuilder = null;
                                }
                                this.data_ = input.readMessage(TextMessage.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom((TextMessage) this.data_);
                                    this.data_ = subBuilder.buildPartial();
                                }
                                this.dataCase_ = 2;
                                break;
                            case 26:
                                if (this.dataCase_ == 3) {
                                    subBuilder = (ImageBody.Builder) ((ImageBody) this.data_).toBuilder();
                                } else {
                                    subBuilder = null;
                                }
                                this.data_ = input.readMessage(ImageBody.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom((ImageBody) this.data_);
                                    this.data_ = subBuilder.buildPartial();
                                }
                                this.dataCase_ = 3;
                                break;
                            case 34:
                                if (this.dataCase_ == 4) {
                                    subBuilder = ((AudioMessage) this.data_).toBuilder();
                                } else {
                                    subBuilder = null;
                                }
                                this.data_ = input.readMessage(AudioMessage.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom((AudioMessage) this.data_);
                                    this.data_ = subBuilder.buildPartial();
                                }
                                this.dataCase_ = 4;
                                break;
                            case 42:
                                if (this.dataCase_ == 5) {
                                    subBuilder = ((VideoMessage) this.data_).toBuilder();
                                } else {
                                    subBuilder = null;
                                }
                                this.data_ = input.readMessage(VideoMessage.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom((VideoMessage) this.data_);
                                    this.data_ = subBuilder.buildPartial();
                                }
                                this.dataCase_ = 5;
                                break;
                            case 50:
                                if (this.dataCase_ == 6) {
                                    subBuilder = ((FileBody) this.data_).toBuilder();
                                } else {
                                    subBuilder = null;
                                }
                                this.data_ = input.readMessage(FileBody.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom((FileBody) this.data_);
                                    this.data_ = subBuilder.buildPartial();
                                }
                                this.dataCase_ = 6;
                                break;
                            case 58:
                                if (this.dataCase_ == 7) {
                                    subBuilder = ((LocationBody) this.data_).toBuilder();
                                } else {
                                    subBuilder = null;
                                }
                                this.data_ = input.readMessage(LocationBody.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom((LocationBody) this.data_);
                                    this.data_ = subBuilder.buildPartial();
                                }
                                this.dataCase_ = 7;
                                break;
                            // Field 51, wire type 2. readStringRequireUtf8 throws on invalid
                            // UTF-8, which leaves through the catch blocks below.
                            case 410:
                                this.id_ = input.readStringRequireUtf8();
                                break;
                            // Tag 416 is field 52 with wire type 0, an int64 varint.
                            case 416:
                                this.time_ = input.readInt64();
                                break;
                            case 426:
                                this.fr_ = input.readStringRequireUtf8();
                                break;
                            case 434:
                                this.to_ = input.readStringRequireUtf8();
                                break;
                            // Tag 440 is field 55 as a varint; the number is stored as is, even
                            // when AtType has no constant for it.
                            case 440:
                                this.atType_ = input.readEnum();
                                break;
                            // Tag 450 is field 56; each occurrence appends one string, so the list
                            // keeps wire order and duplicates.
                            case 450:
                                s = input.readStringRequireUtf8();
                                if (!this.atList_.isModifiable()) {
                                    this.atList_ = GeneratedMessageLite.mutableCopy(this.atList_);
                                }
                                this.atList_.add(s);
                                break;
                            // Tag 802 is field 100 with wire type 2. Each entry is a nested
                            // key/value message parsed into the map, where a repeated key
                            // overwrites the earlier value.
                            case 802:
                                if (!this.extra_.isMutable()) {
                                    this.extra_ = this.extra_.mutableCopy();
                                }
                                ExtraDefaultEntry.defaultEntry.parseInto(this.extra_, input, extensionRegistry);
                                break;
                            case 810:
                                if (!this.interExtra_.isMutable()) {
                                    this.interExtra_ = this.interExtra_.mutableCopy();
                                }
                                InterExtraDefaultEntry.defaultEntry.parseInto(this.interExtra_, input, extensionRegistry);
                                break;
                            // Unknown fields are skipped and not kept; a false result from
                            // skipField ends the loop.
                            default:
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                break;
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                // Double-checked locking: the unlocked read keeps later calls cheap, and the
                // locked recheck makes sure only one parser is ever created.
                if (PARSER == null) {
                    synchronized (com.galravan.photon.im.message.ChatMessage.class) {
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
        // memoizedSerializedSize is -1 until the first call; after that the cached count is
        // returned without walking the fields again.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        // At most one of these seven checks matches, since dataCase_ holds a single value.
        if (this.dataCase_ == 1) {
            size = 0 + CodedOutputStream.computeMessageSize(1, (ChunkPacket) this.data_);
        }
        if (this.dataCase_ == 2) {
            size += CodedOutputStream.computeMessageSize(2, (TextMessage) this.data_);
        }
        if (this.dataCase_ == 3) {
            size += CodedOutputStream.computeMessageSize(3, (ImageBody) this.data_);
        }
        if (this.dataCase_ == 4) {
            size += CodedOutputStream.computeMessageSize(4, (AudioMessage) this.data_);
        }
        if (this.dataCase_ == 5) {
            size += CodedOutputStream.computeMessageSize(5, (VideoMessage) this.data_);
        }
        if (this.dataCase_ == 6) {
            size += CodedOutputStream.computeMessageSize(6, (FileBody) this.data_);
        }
        if (this.dataCase_ == 7) {
            size += CodedOutputStream.computeMessageSize(7, (LocationBody) this.data_);
        }
        // Empty strings, zero time and AtTypeDefault count as unset and add nothing, matching the
        // skips in writeTo.
        if (!this.id_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(51, this.id_);
        }
        if (this.time_ != 0) {
            size += CodedOutputStream.computeInt64Size(52, this.time_);
        }
        if (!this.fr_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(53, this.fr_);
        }
        if (!this.to_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(54, this.to_);
        }
        if (this.atType_ != AtType.AtTypeDefault.getNumber()) {
            size += CodedOutputStream.computeEnumSize(55, this.atType_);
        }
        // Each string adds its length prefix plus its bytes, with tags added separately below. For
        // example, two 3-byte ASCII names give 2 × (1 + 3) = 8, then 2 × 2 tag bytes, for 12.
        int dataSize = 0;
        for (int i = 0; i < this.atList_.size(); i++) {
            dataSize += CodedOutputStream.computeStringSizeNoTag(this.atList_.get(i));
        }
        // Field 56 uses a two-byte tag per element.
        size += dataSize + (this.atList_.size() * 2);
        // Each map entry is sized as a nested message under its field number, using the entry
        // descriptor.
        for (Map.Entry<String, String> entry : this.extra_.entrySet()) {
            size += ExtraDefaultEntry.defaultEntry.computeMessageSize(100, entry.getKey(), entry.getValue());
        }
        for (Map.Entry<String, String> entry : this.interExtra_.entrySet()) {
            size += InterExtraDefaultEntry.defaultEntry.computeMessageSize(101, entry.getKey(), entry.getValue());
        }
        // Cached so later calls skip the walk; the count must match exactly what writeTo emits.
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // Writes fields in ascending number order with the same default checks as
        // getSerializedSize, so a change to one method needs the same change in the other.
        if (this.dataCase_ == 1) {
            output.writeMessage(1, (ChunkPacket) this.data_);
        }
        if (this.dataCase_ == 2) {
            output.writeMessage(2, (TextMessage) this.data_);
        }
        if (this.dataCase_ == 3) {
            output.writeMessage(3, (ImageBody) this.data_);
        }
        if (this.dataCase_ == 4) {
            output.writeMessage(4, (AudioMessage) this.data_);
        }
        if (this.dataCase_ == 5) {
            output.writeMessage(5, (VideoMessage) this.data_);
        }
        if (this.dataCase_ == 6) {
            output.writeMessage(6, (FileBody) this.data_);
        }
        if (this.dataCase_ == 7) {
            output.writeMessage(7, (LocationBody) this.data_);
        }
        if (!this.id_.isEmpty()) {
            output.writeString(51, this.id_);
        }
        if (this.time_ != 0) {
            output.writeInt64(52, this.time_);
        }
        if (!this.fr_.isEmpty()) {
            output.writeString(53, this.fr_);
        }
        if (!this.to_.isEmpty()) {
            output.writeString(54, this.to_);
        }
        if (this.atType_ != AtType.AtTypeDefault.getNumber()) {
            output.writeEnum(55, this.atType_);
        }
        // Each element is written with its own field-56 tag, one entry per string, matching the
        // per-element tag bytes counted in the size.
        for (int i = 0; i < this.atList_.size(); i++) {
            output.writeString(56, this.atList_.get(i));
        }
        // Map entries are written in the map's iteration order, each as a nested key/value
        // message.
        for (Map.Entry<String, String> entry : this.extra_.entrySet()) {
            ExtraDefaultEntry.defaultEntry.serializeTo(output, 100, entry.getKey(), entry.getValue());
        }
        for (Map.Entry<String, String> entry : this.interExtra_.entrySet()) {
            InterExtraDefaultEntry.defaultEntry.serializeTo(output, 101, entry.getKey(), entry.getValue());
        }
    }

    /**
     * The builder starts from the frozen default and copies it on its first setter call.
     */
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Merges value into a fresh builder, giving an editable copy of it.
     */
    public static Builder newBuilderFrom(com.galravan.photon.im.message.ChatMessage value) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(value);
    }
}
