/*
 * Holds one chat room message for the protobuf lite runtime: id, time, fr and to values, two
 * string-to-string maps, and at most one payload chosen from seven body types. The payload lives
 * in data_, and dataCase_ holds its field number. The static setters, the stream parser, the
 * visitor merge, writeTo and getSerializedSize all read or write that pair together. Builder
 * methods call copyOnWrite and then the static setters, while dynamicMethod answers the runtime's
 * requests for instances, builders, merging, parsing and freezing. One frozen DEFAULT_INSTANCE,
 * made in the static block, is where builders and the parser start.
 */
package com.galravan.photon.im.message;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.WireFormat;

import java.io.IOException;
import java.util.Map;
import java.util.Objects;

/**
 * The ChatMessageOrBuilder4 methods come from GeneratedMessageLite; this class adds no overrides
 * of them.
 */
public final class RoomMessage extends
        GeneratedMessageLite<RoomMessage,
                RoomMessage.Builder> implements
        ChatMessageOrBuilder4 {
    /**
     * Every instance starts with empty strings and the shared empty map fields, so writeTo,
     * getSerializedSize and VISIT can call isEmpty and entrySet without null checks. time_ stays
     * 0, and dataCase_ 0 means no payload, with data_ null.
     */
    private RoomMessage() {
        id_ = "";
        fr_ = "";
        to_ = "";
        extra_ = MapFieldLite.emptyMapField();
        interExtra_ = MapFieldLite.emptyMapField();
    }

    /**
     * Comes from the frozen DEFAULT_INSTANCE, so a new builder starts with every field at its
     * default.
     */
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * A signed 64-bit value; 0 counts as unset, so it is written as field 52 only when non-zero.
     */
    public long time_;
    // Field number of the payload held in data_, 0 when none is set.
    public int dataCase_ = 0;
    /**
     * Always cast back by the number in dataCase_. Changing one field without the other would
     * break the casts in writeTo, getSerializedSize and the parse branches.
     */
    public Object data_;

    /**
     * Field numbers 1 to 7 are the payload choices, and each is also the dataCase_ value its
     * setter stores.
     */
    public static final int RAW_FIELD_NUMBER = 1;

    /**
     * Replaces any payload already set, because data_ and dataCase_ hold only one choice. A null
     * value throws NullPointerException before either field changes; the other payload setters
     * follow the same pattern.
     */
    public static void setRaw(RoomMessage message, ChunkPacket value) {
        Objects.requireNonNull(value);
        message.data_ = value;
        message.dataCase_ = 1;
    }

    public static final int TEXT_FIELD_NUMBER = 2;

    public static void setText(RoomMessage message, TextMessage value) {
        Objects.requireNonNull(value);
        message.data_ = value;
        message.dataCase_ = 2;
    }

    public static final int IMAGE_FIELD_NUMBER = 3;

    public static void setImage(RoomMessage message, ImageBody value) {
        Objects.requireNonNull(value);
        message.data_ = value;
        message.dataCase_ = 3;
    }

    public static final int AUDIO_FIELD_NUMBER = 4;

    public static void setAudio(RoomMessage message, AudioMessage value) {
        Objects.requireNonNull(value);
        message.data_ = value;
        message.dataCase_ = 4;
    }

    public static final int VIDEO_FIELD_NUMBER = 5;

    public static void setVideo(RoomMessage message, VideoMessage value) {
        Objects.requireNonNull(value);
        message.data_ = value;
        message.dataCase_ = 5;
    }

    public static final int FILE_FIELD_NUMBER = 6;

    public static void setFile(RoomMessage message, FileBody value) {
        Objects.requireNonNull(value);
        message.data_ = value;
        message.dataCase_ = 6;
    }

    public static final int LOCATION_FIELD_NUMBER = 7;

    public static void setLocation(RoomMessage message, LocationBody value) {
        Objects.requireNonNull(value);
        message.data_ = value;
        message.dataCase_ = 7;
    }

    public static final int ID_FIELD_NUMBER = 51;
    /**
     * The empty string counts as unset: writeTo and getSerializedSize skip it, and VISIT treats it
     * as absent.
     */
    public String id_;

    /**
     * Null throws NullPointerException; an empty string is accepted and just means field 51 is not
     * written.
     */
    public static void setId(RoomMessage message,
            String value) {
        Objects.requireNonNull(value);
        message.id_ = value;
    }

    public static final int TIME_FIELD_NUMBER = 52;

    /**
     * Setting 0 removes field 52 from the encoding, because writeTo writes only non-zero times.
     */
    public static void setTime(RoomMessage message, long value) {
        message.time_ = value;
    }

    public static final int FR_FIELD_NUMBER = 53;
    /**
     * Follows the same empty-means-unset rule as id_, as field 53.
     */
    public String fr_;

    public static void setFr(RoomMessage message,
            String value) {
        Objects.requireNonNull(value);
        message.fr_ = value;
    }

    public static final int TO_FIELD_NUMBER = 54;
    /**
     * Follows the same empty-means-unset rule as id_, as field 54.
     */
    public String to_;

    public static void setTo(RoomMessage message,
            String value) {
        Objects.requireNonNull(value);
        message.to_ = value;
    }

    /**
     * Map fields 100 and 101 go on the wire as repeated entry messages, one per key.
     */
    public static final int EXTRA_FIELD_NUMBER = 100;

    // Default string-to-string map entry used to read and write the extra field.
    public static final class ExtraDefaultEntryHolder {
        /**
         * Key and value both default to empty strings. Keeping the entry in a nested holder class
         * means it is built only when the holder is first used, at the first parse, write or size
         * of field 100.
         */
        public static final com.google.protobuf.MapEntryLite<
                String, String> extraDefaultEntry =
                com.google.protobuf.MapEntryLite.
                        newDefaultInstance(
                                WireFormat.FieldType.STRING,
                                "",
                                WireFormat.FieldType.STRING,
                                "");
    }

    /**
     * Starts as the shared empty map field, which is immutable. Any edit path first swaps in a
     * mutable copy, as getMutableExtraMap and the tag 802 branch do.
     */
    public MapFieldLite<
            String, String> extra_;

    /**
     * Copies only when the current map is frozen, so repeated calls on one unfrozen instance edit
     * the same map. After MAKE_IMMUTABLE, the next call copies again and leaves the frozen map as
     * it was.
     */
    public static Map<String, String> getMutableExtraMap(RoomMessage message) {
        if (!message.extra_.isMutable()) {
            message.extra_ = message.extra_.mutableCopy();
        }
        return message.extra_;
    }

    public static final int INTEREXTRA_FIELD_NUMBER = 101;

    // Default string-to-string map entry used to read and write the interExtra field.
    public static final class InterExtraDefaultEntryHolder {
        /**
         * The same lazy template as the extra entry, used for field 101.
         */
        public static final com.google.protobuf.MapEntryLite<
                String, String> interExtraDefaultEntry =
                com.google.protobuf.MapEntryLite.
                        newDefaultInstance(
                                WireFormat.FieldType.STRING,
                                "",
                                WireFormat.FieldType.STRING,
                                "");
    }

    /**
     * Filled only by the tag 810 parse branch and the VISIT merge; no setter or getter for it
     * appears in this class.
     */
    private MapFieldLite<
            String, String> interExtra_;

    public static RoomMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Obtains the parser through the GET_PARSER branch of dynamicMethod, which creates it once.
     */
    public static com.google.protobuf.Parser<RoomMessage> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    /**
     * Returns the same frozen instance as getDefaultInstance; the Builder constructor starts from
     * it.
     */
    public static RoomMessage getDefaultMessage() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Every setter calls copyOnWrite before touching instance, so edits made after a build land on
     * a fresh copy rather than on the built message. Each setter then delegates to the matching
     * static setter and returns this for chaining.
     */
    public static final class Builder extends
            GeneratedMessageLite.
                    Builder<
                            RoomMessage, RoomMessage.Builder> implements
            ChatMessageOrBuilder4 {
        /**
         * Called only from the NEW_BUILDER branch of dynamicMethod, and starts from the frozen
         * default.
         */
        private Builder() {
            super(getDefaultMessage());
        }

        public Builder setTime(long value) {
            copyOnWrite();
            RoomMessage.setTime(instance, value);
            return this;
        }

        /**
         * Like every payload setter here, this drops whichever other payload kind was set before.
         */
        public Builder setFile(FileBody value) {
            copyOnWrite();
            RoomMessage.setFile(instance, value);
            return this;
        }

        public Builder setImage(ImageBody value) {
            copyOnWrite();
            RoomMessage.setImage(instance, value);
            return this;
        }

        public Builder setLocation(LocationBody value) {
            copyOnWrite();
            RoomMessage.setLocation(instance, value);
            return this;
        }

        public Builder setRaw(ChunkPacket value) {
            copyOnWrite();
            RoomMessage.setRaw(instance, value);
            return this;
        }

        public Builder setText(TextMessage value) {
            copyOnWrite();
            RoomMessage.setText(instance, value);
            return this;
        }

        public Builder setAudio(AudioMessage value) {
            copyOnWrite();
            RoomMessage.setAudio(instance, value);
            return this;
        }

        public Builder setVideo(VideoMessage value) {
            copyOnWrite();
            RoomMessage.setVideo(instance, value);
            return this;
        }

        public Builder setId(
                String value) {
            copyOnWrite();
            RoomMessage.setId(instance, value);
            return this;
        }

        /**
         * Values from the argument overwrite existing keys, and keys not in the argument stay. For
         * example, {a:1} with {a:2, b:3} put in becomes {a:2, b:3}.
         */
        public Builder putAllExtra(
                Map<String, String> values) {
            copyOnWrite();
            RoomMessage.getMutableExtraMap(instance).putAll(values);
            return this;
        }

        /**
         * A null value throws from the static setter, but only after copyOnWrite has already run.
         */
        public Builder setFr(String value) {
            copyOnWrite();
            RoomMessage.setFr(instance, value);
            return this;
        }

        public Builder setTo(String value) {
            copyOnWrite();
            RoomMessage.setTo(instance, value);
            return this;
        }
    }

    /**
     * Created and frozen once in the static block and shared by newBuilder, parser,
     * getDefaultInstance and dynamicMethod, so it must not be edited in place.
     */
    private static final RoomMessage DEFAULT_INSTANCE;

    /**
     * The single entry point that the protobuf lite runtime calls for its requests. arg0 and arg1
     * mean different things for each request, and a request that no branch returns from ends in
     * UnsupportedOperationException.
     */
    @Override
    public final Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                // A fresh mutable instance carrying the constructor's empty defaults.
                return new RoomMessage();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            case VISIT: {
                // arg0 is the visitor and arg1 the message visited against this one. Each scalar
                // call passes whether each side holds a non-default value. With the merge visitor,
                // a non-empty value in other replaces this one and an empty one leaves it: id_ "a"
                // stays with other "" and becomes "b" with other "b".
                GeneratedMessageLite.Visitor visitor =
                        (GeneratedMessageLite.Visitor) arg0;
                com.galravan.photon.im.message.RoomMessage other = (com.galravan.photon.im.message.RoomMessage) arg1;
                id_ = visitor.visitString(
                        !id_.isEmpty(),
                        id_,
                        !other.id_.isEmpty(),
                        other.id_);
                time_ = visitor.visitLong(time_ != 0L, time_,
                        other.time_ != 0L, other.time_);
                fr_ = visitor.visitString(
                        !fr_.isEmpty(),
                        fr_,
                        !other.fr_.isEmpty(),
                        other.fr_);
                to_ = visitor.visitString(
                        !to_.isEmpty(),
                        to_,
                        !other.to_.isEmpty(),
                        other.to_);
                // With the merge visitor, the entries of other are added to this map, and for
                // equal keys other's value wins.
                extra_ = visitor.visitMap(
                        extra_, other.extra_);
                interExtra_ = visitor.visitMap(
                        interExtra_, other.interExtra_);
                // Branches on other's payload kind. Each branch passes whether this message holds
                // the same kind, so merging a matching payload merges the two sub-messages, while
                // a different kind is replaced by other's.
                switch (DataCase.forNumber(other.dataCase_)) {
                    case RAW: {
                        data_ = visitor.visitOneofMessage(
                                dataCase_ == 1, data_, other.data_);
                        break;
                    }
                    case TEXT: {
                        data_ = visitor.visitOneofMessage(
                                dataCase_ == 2, data_, other.data_);
                        break;
                    }
                    case IMAGE: {
                        data_ = visitor.visitOneofMessage(
                                dataCase_ == 3, data_, other.data_);
                        break;
                    }
                    case AUDIO: {
                        data_ = visitor.visitOneofMessage(
                                dataCase_ == 4, data_, other.data_);
                        break;
                    }
                    case VIDEO: {
                        data_ = visitor.visitOneofMessage(
                                dataCase_ == 5, data_, other.data_);
                        break;
                    }
                    case FILE: {
                        data_ = visitor.visitOneofMessage(
                                dataCase_ == 6, data_, other.data_);
                        break;
                    }
                    case LOCATION: {
                        data_ = visitor.visitOneofMessage(
                                dataCase_ == 7, data_, other.data_);
                        break;
                    }
                    case DATA_NOT_SET: {
                        // When other has no payload, this side's payload is left as it is.
                        visitor.visitOneofNotSet(dataCase_ != 0);
                        break;
                    }
                }
                // Only the merge visitor copies other's payload number, and only when other has
                // one. For example, this with text (case 2) merged with an image (case 3) ends as
                // case 3.
                if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                    int otherDataCase = other.dataCase_;
                    if (otherDataCase != 0) {
                        dataCase_ = otherDataCase;
                    }
                    bitField0_ |= other.bitField0_;
                }
                return this;
            }
            case MERGE_FROM_STREAM: {
                // arg0 is the input stream and arg1 the extension registry. Fields are read into
                // this instance until tag 0 marks the end of input, or until skipField returns
                // false on an end-group tag.
                com.google.protobuf.CodedInputStream input =
                        (com.google.protobuf.CodedInputStream) arg0;
                com.google.protobuf.ExtensionRegistryLite extensionRegistry =
                        (com.google.protobuf.ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        // Each tag packs the field number and wire type as (number << 3) | type.
                        // For example, field 1 as a length-delimited message is 1*8+2 = 10.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 10: {
                                // When the same payload kind is already present, the newly read
                                // message is merged into it, following protobuf's merge rule for
                                // repeated message fields; a different kind is simply overwritten.
                                ChunkPacket.Builder subBuilder = null;
                                if (dataCase_ == 1) {
                                    subBuilder = ((ChunkPacket) data_).toBuilder();
                                }
                                data_ =
                                        input.readMessage(
                                                ChunkPacket.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom((ChunkPacket) data_);
                                    // buildPartial keeps the merged sub-message without the
                                    // required-field check.
                                    data_ = subBuilder.buildPartial();
                                }
                                // Set only after the read succeeds; if readMessage throws, data_
                                // is never assigned, so data_ and dataCase_ still agree.
                                dataCase_ = 1;
                                break;
                            }
                            case 18: {
                                TextMessage.Builder subBuilder = null;
                                if (dataCase_ == 2) {
                                    subBuilder = ((TextMessage) data_).toBuilder();
                                }
                                data_ =
                                        input.readMessage(
                                                TextMessage.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom((TextMessage) data_);
                                    data_ = subBuilder.buildPartial();
                                }
                                dataCase_ = 2;
                                break;
                            }
                            // Tag 26 is field 3 as a length-delimited value: 3*8+2.
                            case 26: {
                                ImageBody.Builder subBuilder = null;
                                if (dataCase_ == 3) {
                                    subBuilder = ((ImageBody) data_).toBuilder();
                                }
                                data_ =
                                        input.readMessage(
                                                ImageBody.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom((ImageBody) data_);
                                    data_ = subBuilder.buildPartial();
                                }
                                dataCase_ = 3;
                                break;
                            }
                            case 34: {
                                AudioMessage.Builder subBuilder = null;
                                if (dataCase_ == 4) {
                                    subBuilder = ((AudioMessage) data_).toBuilder();
                                }
                                data_ =
                                        input.readMessage(
                                                AudioMessage.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom((AudioMessage) data_);
                                    data_ = subBuilder.buildPartial();
                                }
                                dataCase_ = 4;
                                break;
                            }
                            case 42: {
                                VideoMessage.Builder subBuilder = null;
                                if (dataCase_ == 5) {
                                    subBuilder = ((VideoMessage) data_).toBuilder();
                                }
                                data_ =
                                        input.readMessage(
                                                VideoMessage.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom((VideoMessage) data_);
                                    data_ = subBuilder.buildPartial();
                                }
                                dataCase_ = 5;
                                break;
                            }
                            case 50: {
                                FileBody.Builder subBuilder = null;
                                if (dataCase_ == 6) {
                                    subBuilder = ((FileBody) data_).toBuilder();
                                }
                                data_ =
                                        input.readMessage(
                                                FileBody.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom((FileBody) data_);
                                    data_ = subBuilder.buildPartial();
                                }
                                dataCase_ = 6;
                                break;
                            }
                            // Tag 58 is field 7, the highest payload number: 7*8+2.
                            case 58: {
                                LocationBody.Builder subBuilder = null;
                                if (dataCase_ == 7) {
                                    subBuilder = ((LocationBody) data_).toBuilder();
                                }
                                data_ =
                                        input.readMessage(
                                                LocationBody.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom((LocationBody) data_);
                                    data_ = subBuilder.buildPartial();
                                }
                                dataCase_ = 7;
                                break;
                            }
                            case 410: {
                                // Tag 410 is field 51 length-delimited (51*8+2).
                                // readStringRequireUtf8 throws InvalidProtocolBufferException on
                                // malformed UTF-8, which the catch below wraps.
                                String s = input.readStringRequireUtf8();

                                id_ = s;
                                break;
                            }
                            case 416: {

                                // Tag 416 is field 52 with varint type (52*8+0). Any signed value
                                // is accepted, and a negative one takes ten bytes on the wire.
                                time_ = input.readInt64();
                                break;
                            }
                            case 426: {
                                // Tag 426 is field 53 length-delimited: 53*8+2.
                                String s = input.readStringRequireUtf8();

                                fr_ = s;
                                break;
                            }
                            case 434: {
                                // Tag 434 is field 54 length-delimited: 54*8+2.
                                String s = input.readStringRequireUtf8();

                                to_ = s;
                                break;
                            }
                            case 802: {
                                // Tag 802 is field 100 (100*8+2). Each occurrence carries one
                                // key/value entry, and a repeated key overwrites the earlier
                                // value.
                                if (!extra_.isMutable()) {
                                    extra_ = extra_.mutableCopy();
                                }
                                ExtraDefaultEntryHolder.extraDefaultEntry.
                                        parseInto(extra_, input, extensionRegistry);
                                break;
                            }
                            case 810: {
                                // Tag 810 is field 101 (101*8+2), handled the same way as extra.
                                if (!interExtra_.isMutable()) {
                                    interExtra_ = interExtra_.mutableCopy();
                                }
                                InterExtraDefaultEntryHolder.interExtraDefaultEntry.
                                        parseInto(interExtra_, input, extensionRegistry);
                                break;
                            }
                            default: {
                                // Unknown fields are skipped and not kept. A false result comes
                                // from an end-group tag and also ends the loop.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                            }
                        }
                    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                        // Wrapping in RuntimeException lets the checked exception leave a method
                        // that declares none. The partly filled instance is attached to the
                        // exception first.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (java.io.IOException e) {
                        // Other I/O failures become an InvalidProtocolBufferException with the
                        // same message, so callers see a single exception type.
                        throw new RuntimeException(
                                new com.google.protobuf.InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    }
                }
            }
            // fall through
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Double-checked creation: the volatile PARSER lets later calls skip the lock, and
                // the second check under the class lock stops two threads from each building a
                // parser.
                if (PARSER == null) {
                    synchronized (RoomMessage.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(
                                    DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            }
            case MAKE_IMMUTABLE: {
                // Only the two maps are frozen; afterwards, every edit path has to copy them
                // first.
                extra_.makeImmutable();
                interExtra_.makeImmutable();
                return null;
            }
        }
        // Reached for any request whose branch does not return.
        throw new UnsupportedOperationException();
    }

    static {
        // Runs once, when the class loads. Freezing the default means edits through its maps must
        // copy first, so the shared instance stays at its defaults.
        DEFAULT_INSTANCE = new RoomMessage();
        DEFAULT_INSTANCE.makeImmutable();
    }

    private int bitField0_;


    /**
     * Writes fields in ascending number order, payload first, and skips defaults. Empty strings, a
     * zero time, no payload and empty maps emit nothing, so the default message encodes to zero
     * bytes. Any change here needs the same change in getSerializedSize, because that count has to
     * match the bytes written here.
     */
    @Override
    public final void writeTo(CodedOutputStream output)
            throws IOException {

        // At most one of these seven checks is true, since dataCase_ holds a single number.
        if (dataCase_ == 1) {
            output.writeMessage(1, (ChunkPacket) data_);
        }
        if (dataCase_ == 2) {
            output.writeMessage(2, (TextMessage) data_);
        }
        if (dataCase_ == 3) {
            output.writeMessage(3, (ImageBody) data_);
        }
        if (dataCase_ == 4) {
            output.writeMessage(4, (AudioMessage) data_);
        }
        if (dataCase_ == 5) {
            output.writeMessage(5, (VideoMessage) data_);
        }
        if (dataCase_ == 6) {
            output.writeMessage(6, (FileBody) data_);
        }
        if (dataCase_ == 7) {
            output.writeMessage(7, (LocationBody) data_);
        }
        if (!id_.isEmpty()) {
            output.writeString(51, id_);
        }
        if (time_ != 0L) {
            output.writeInt64(52, time_);
        }
        if (!fr_.isEmpty()) {
            output.writeString(53, fr_);
        }
        if (!to_.isEmpty()) {
            output.writeString(54, to_);
        }
        // Each map entry goes out as its own field 100 message, in the map's iteration order.
        for (Map.Entry<String, String> entry : extra_.entrySet()) {
            ExtraDefaultEntryHolder.extraDefaultEntry.serializeTo(output, 100, entry.getKey(), entry.getValue());
        }
        for (Map.Entry<String, String> entry : interExtra_.entrySet()) {
            InterExtraDefaultEntryHolder.interExtraDefaultEntry.serializeTo(output, 101, entry.getKey(), entry.getValue());
        }
    }


    /**
     * Caches the total in memoizedSerializedSize, where -1 means not yet computed. The cache is
     * not reset here, so the message must not change after the first call. For example, id_ "ab"
     * alone gives 2 tag bytes for 410, 1 length byte and 2 data bytes, which is 5.
     */
    @Override
    public final int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (dataCase_ == 1) {
            size += CodedOutputStream
                    .computeMessageSize(1, (ChunkPacket) data_);
        }
        if (dataCase_ == 2) {
            size += CodedOutputStream
                    .computeMessageSize(2, (TextMessage) data_);
        }
        if (dataCase_ == 3) {
            size += CodedOutputStream
                    .computeMessageSize(3, (ImageBody) data_);
        }
        if (dataCase_ == 4) {
            size += CodedOutputStream
                    .computeMessageSize(4, (AudioMessage) data_);
        }
        if (dataCase_ == 5) {
            size += CodedOutputStream
                    .computeMessageSize(5, (VideoMessage) data_);
        }
        if (dataCase_ == 6) {
            size += CodedOutputStream
                    .computeMessageSize(6, (FileBody) data_);
        }
        if (dataCase_ == 7) {
            size += CodedOutputStream
                    .computeMessageSize(7, (LocationBody) data_);
        }
        if (!id_.isEmpty()) {
            size += CodedOutputStream
                    .computeStringSize(51, id_);
        }
        // For example, time_ 1 adds 2 bytes for tag 416 plus 1 varint byte, which is 3.
        if (time_ != 0L) {
            size += CodedOutputStream
                    .computeInt64Size(52, time_);
        }
        if (!fr_.isEmpty()) {
            size += CodedOutputStream
                    .computeStringSize(53, fr_);
        }
        if (!to_.isEmpty()) {
            size += CodedOutputStream
                    .computeStringSize(54, to_);
        }
        // For example, the entry k to v costs 3 bytes for each of key and value, giving an entry
        // body of 6, plus 2 bytes for tag 802 and 1 length byte, which is 9.
        for (Map.Entry<String, String> entry : extra_.entrySet()) {
            size += ExtraDefaultEntryHolder.extraDefaultEntry
                    .computeMessageSize(100, entry.getKey(), entry.getValue());
        }
        for (Map.Entry<String, String> entry : interExtra_.entrySet()) {
            size += InterExtraDefaultEntryHolder.interExtraDefaultEntry
                    .computeMessageSize(101, entry.getKey(), entry.getValue());
        }
        // Stored so that later calls, including the length prefix when this message is nested in
        // another, return without walking the fields again.
        memoizedSerializedSize = size;
        return size;
    }

    /**
     * Set under the class lock in GET_PARSER. Being volatile, a thread that sees it as non-null
     * also sees it fully built.
     */
    private static volatile com.google.protobuf.Parser<RoomMessage> PARSER;

    /**
     * Names the dataCase_ values; each number equals its payload's field number, and 0 means no
     * payload.
     */
    public enum DataCase
            implements com.google.protobuf.Internal.EnumLite {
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
         * Returns null for any number outside 0 to 7.
         */
        public static DataCase forNumber(int value) {
            switch (value) {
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
                case 0:
                    return DATA_NOT_SET;
                default:
                    return null;
            }
        }

        @Override
        public final int getNumber() {
            // Returns the constant's number, so forNumber(c.getNumber()) returns c for every
            // constant.
            return this.value;
        }
    }

}
