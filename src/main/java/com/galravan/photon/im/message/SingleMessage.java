/*
 * Holds one message as a protobuf-lite value: at most one body kept in a oneof (raw chunk, text,
 * image, audio, video, file or location), plus id, time, fr and to fields and two string-to-string
 * maps. Instances are filled through Builder, which copies its instance before each change and
 * then calls the static setters here to store values. Parsing runs through the MERGE_FROM_STREAM
 * branch of dynamicMethod, reached via parser(). getSerializedSize and writeTo walk the fields in
 * the same order to produce the wire bytes. One immutable DEFAULT_INSTANCE seeds builders and
 * backs the parser.
 */
package com.galravan.photon.im.message;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.util.Collections;
import java.util.Map;
import java.util.Objects;

public final class SingleMessage extends GeneratedMessageLite<SingleMessage, SingleMessage.Builder> implements MessageOrBuilder {
  private SingleMessage() {
  }

  /**
   * Only changed in the VISIT branch, where a merge ORs in the other message's bits.
   */
  private int bitField0_;
  /**
   * Field number of the oneof member now stored in data_, or 0 when none is set; every reader
   * casts data_ by this value, so the two must change together, as the static setters do.
   */
  public int dataCase_ = 0;
  /**
   * The oneof body object, whose type is fixed by dataCase_; for example case 3 means an
   * ImageBody.
   */
  public Object data_;
  /**
   * Numbers 1 to 7 belong to the data oneof, 51 to 54 to the id, time, fr and to fields, and 100
   * to 101 to the two maps.
   */
  public static final int RAW_FIELD_NUMBER = 1;
  public static final int TEXT_FIELD_NUMBER = 2;
  public static final int IMAGE_FIELD_NUMBER = 3;
  public static final int AUDIO_FIELD_NUMBER = 4;
  public static final int VIDEO_FIELD_NUMBER = 5;
  public static final int FILE_FIELD_NUMBER = 6;
  public static final int LOCATION_FIELD_NUMBER = 7;
  /**
   * Int64 field 52; a value of 0 counts as unset and is neither sized nor written.
   */
  public long time_;
  public static final int TIME_FIELD_NUMBER = 52;
  /**
   * The empty string counts as unset and is skipped on the wire; the setters reject null, so later
   * isEmpty() checks have a string to test.
   */
  public String id_ = "";
  public static final int ID_FIELD_NUMBER = 51;
  public static final int EXTRA_FIELD_NUMBER = 100;
  /**
   * Starts as the library's shared empty map field; getMutableExtraMap and the parser swap in a
   * mutable copy before the first insert, so that shared instance stays unchanged.
   */
  public com.google.protobuf.MapFieldLite<
      String, String> extra_ = com.google.protobuf.MapFieldLite.emptyMapField();
  /**
   * Holds the prototype entry (string key and string value, both defaulting to empty) used to
   * parse, size and write each entry of field 100; as a nested class it is initialized on first
   * use.
   */
  public static final class ExtraEntryHolder {
    public static final com.google.protobuf.MapEntryLite<
        String, String> defaultEntry =
            com.google.protobuf.MapEntryLite
            .<String, String>newDefaultInstance(
                com.google.protobuf.WireFormat.FieldType.STRING,
                "",
                com.google.protobuf.WireFormat.FieldType.STRING,
                "");
  }
  /**
   * String field 53, skipped on the wire when empty.
   */
  public String fr_ = "";
  public static final int FR_FIELD_NUMBER = 53;
  public static final int INTEREXTRA_FIELD_NUMBER = 101;
  /**
   * Map field 101, managed like extra_ but through its own entry holder.
   */
  public com.google.protobuf.MapFieldLite<
      String, String> interExtra_ = com.google.protobuf.MapFieldLite.emptyMapField();
  public static final class InterExtraEntryHolder {
    /**
     * Prototype entry for field 101, the same shape as the one for field 100.
     */
    public static final com.google.protobuf.MapEntryLite<
        String, String> defaultEntry =
            com.google.protobuf.MapEntryLite
            .<String, String>newDefaultInstance(
                com.google.protobuf.WireFormat.FieldType.STRING,
                "",
                com.google.protobuf.WireFormat.FieldType.STRING,
                "");
  }
  /**
   * String field 54, skipped on the wire when empty.
   */
  public String to_ = "";
  public static final int TO_FIELD_NUMBER = 54;

  /**
   * Names each oneof member by its field number, the same number stored in dataCase_, so switches
   * can read the case; DATA_NOT_SET stands for 0.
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
     * Maps a stored case number back to a constant; any number outside 0 to 7, such as 9, returns
     * null.
     */
    public static DataCase forNumber(int value) {
      switch (value) {
        case 1: return RAW;
        case 2: return TEXT;
        case 3: return IMAGE;
        case 4: return AUDIO;
        case 5: return VIDEO;
        case 6: return FILE;
        case 7: return LOCATION;
        case 0: return DATA_NOT_SET;
        default: return null;
      }
    }
    @Override
    public final int getNumber() {
      return this.value;
    }
  };

  // Static mutators used by the builder; each oneof setter also records the active case.
  public static void setTime(SingleMessage message, long value) {
    message.time_ = value;
  }

  /**
   * Rejects null, then stores the body and sets case 6, replacing whichever member was active
   * before; the other body setters follow the same pattern with their own numbers.
   */
  public static void setFile(SingleMessage message, FileBody value) {
    Objects.requireNonNull(value);
    message.data_ = value;
    message.dataCase_ = 6;
  }

  public static void setImage(SingleMessage message, ImageBody value) {
    Objects.requireNonNull(value);
    message.data_ = value;
    message.dataCase_ = 3;
  }

  public static void setLocation(SingleMessage message, LocationBody value) {
    Objects.requireNonNull(value);
    message.data_ = value;
    message.dataCase_ = 7;
  }

  public static void setRaw(SingleMessage message, ChunkPacket value) {
    Objects.requireNonNull(value);
    message.data_ = value;
    message.dataCase_ = 1;
  }

  public static void setText(SingleMessage message, TextMessage value) {
    Objects.requireNonNull(value);
    message.data_ = value;
    message.dataCase_ = 2;
  }

  public static void setAudio(SingleMessage message, AudioMessage value) {
    Objects.requireNonNull(value);
    message.data_ = value;
    message.dataCase_ = 4;
  }

  public static void setVideo(SingleMessage message, VideoMessage value) {
    Objects.requireNonNull(value);
    message.data_ = value;
    message.dataCase_ = 5;
  }

  /**
   * Null is refused, so sizing and writing can call isEmpty() on id_.
   */
  public static void setId(SingleMessage message, String value) {
    Objects.requireNonNull(value);
    message.id_ = value;
  }

  /**
   * Returns the live map for field 100, first replacing a frozen map (the shared empty one, or one
   * frozen by MAKE_IMMUTABLE) with a mutable copy; callers write into the returned map directly.
   */
  public static Map<String, String> getMutableExtraMap(SingleMessage message) {
    if (!message.extra_.isMutable()) {
      message.extra_ = message.extra_.mutableCopy();
    }
    return message.extra_;
  }

  public static void setFr(SingleMessage message, String value) {
    Objects.requireNonNull(value);
    message.fr_ = value;
  }

  /**
   * Asks the default instance for its parser, which reaches the GET_PARSER branch of dynamicMethod
   * and builds the parser only once.
   */
  public static com.google.protobuf.Parser<SingleMessage> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  public static Map<String, String> getMutableInterExtraMap(SingleMessage message) {
    if (!message.interExtra_.isMutable()) {
      message.interExtra_ = message.interExtra_.mutableCopy();
    }
    return message.interExtra_;
  }

  public static void setTo(SingleMessage message, String value) {
    Objects.requireNonNull(value);
    message.to_ = value;
  }

  /**
   * Returns the same object as getDefaultInstance(); the Builder constructor uses this one.
   */
  public static SingleMessage defaultInstance() {
    return DEFAULT_INSTANCE;
  }

  // Lite runtime dispatch: instance creation, merging, stream parsing and parser access.
  @Override
  public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
    // The library calls this with one operation code; arg0 and arg1 carry the visitor and the
    // other message for VISIT, or the input stream and the extension registry for
    // MERGE_FROM_STREAM.
    switch (method) {
      // A fresh instance with every field at its default, used when the library needs a writable
      // copy.
      case NEW_MUTABLE_INSTANCE:
        return new SingleMessage();
      case IS_INITIALIZED:
        return DEFAULT_INSTANCE;
      // Freezes both maps, so later writes must go through a mutable copy.
      case MAKE_IMMUTABLE:
        extra_.makeImmutable();
        interExtra_.makeImmutable();
        return null;
      case NEW_BUILDER:
        return new Builder((byte) 0);
      // Combines this message with other field by field; each visitString and visitLong call
      // passes whether each side holds a non-default value, so the visitor can decide which value
      // survives.
      case VISIT: {
        GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
        SingleMessage other = (SingleMessage) arg1;
        id_ = visitor.visitString(!id_.isEmpty(), id_, !other.id_.isEmpty(), other.id_);
        time_ = visitor.visitLong(time_ != 0L, time_, other.time_ != 0L, other.time_);
        fr_ = visitor.visitString(!fr_.isEmpty(), fr_, !other.fr_.isEmpty(), other.fr_);
        to_ = visitor.visitString(!to_.isEmpty(), to_, !other.to_.isEmpty(), other.to_);
        extra_ = visitor.visitMap(extra_, other.extra_);
        interExtra_ = visitor.visitMap(interExtra_, other.interExtra_);
        // Only the other message's case picks the branch; the flag says whether this message
        // already holds the same member (for example both at case 2, text), so a merge can combine
        // the two bodies rather than replace one.
        switch (DataCase.forNumber(other.dataCase_)) {
          case RAW:
            data_ = visitor.visitOneofMessage(dataCase_ == 1, data_, other.data_);
            break;
          case TEXT:
            data_ = visitor.visitOneofMessage(dataCase_ == 2, data_, other.data_);
            break;
          case IMAGE:
            data_ = visitor.visitOneofMessage(dataCase_ == 3, data_, other.data_);
            break;
          case AUDIO:
            data_ = visitor.visitOneofMessage(dataCase_ == 4, data_, other.data_);
            break;
          case VIDEO:
            data_ = visitor.visitOneofMessage(dataCase_ == 5, data_, other.data_);
            break;
          case FILE:
            data_ = visitor.visitOneofMessage(dataCase_ == 6, data_, other.data_);
            break;
          case LOCATION:
            data_ = visitor.visitOneofMessage(dataCase_ == 7, data_, other.data_);
            break;
          case DATA_NOT_SET:
            visitor.visitOneofNotSet(dataCase_ != 0);
            break;
          default:
            break;
        }
        // The case number and bits are copied only for a merge, and a message with no body leaves
        // the current case in place; for other visitors this message's case stays as it was.
        if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
          if (other.dataCase_ != 0) {
            dataCase_ = other.dataCase_;
          }
          bitField0_ |= other.bitField0_;
        }
        return this;
      }
      // Reads tags until the stream ends (tag 0) or skipField meets an end-group tag; a later
      // value of a scalar field overwrites an earlier one.
      case MERGE_FROM_STREAM: {
        CodedInputStream input = (CodedInputStream) arg0;
        ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
        boolean done = false;
        while (!done) {
          try {
            // Each tag is the field number times 8 plus the wire type: 10 is field 1 with type 2
            // (length-delimited), 416 is field 52 with type 0 (varint), and 802 is field 100 with
            // type 2.
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              case 10: {
                // If the stored body is already the same member, the new bytes are merged into it
                // through its builder; a different member is replaced. For example, two TEXT
                // bodies in one stream give one merged TextMessage, while an IMAGE after a TEXT
                // leaves only the image, with case 3.
                ChunkPacket.Builder subBuilder = null;
                if (dataCase_ == 1) {
                  subBuilder = ((ChunkPacket) data_).toBuilder();
                }
                data_ = input.readMessage(ChunkPacket.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom((ChunkPacket) data_);
                  data_ = subBuilder.buildPartial();
                }
                dataCase_ = 1;
                break;
              }
              case 18: {
                TextMessage.Builder subBuilder = null;
                if (dataCase_ == 2) {
                  subBuilder = ((TextMessage) data_).toBuilder();
                }
                data_ = input.readMessage(TextMessage.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom((TextMessage) data_);
                  data_ = subBuilder.buildPartial();
                }
                dataCase_ = 2;
                break;
              }
              case 26: {
                ImageBody.Builder subBuilder = null;
                if (dataCase_ == 3) {
                  subBuilder = ((ImageBody) data_).toBuilder();
                }
                data_ = input.readMessage(ImageBody.parser(), extensionRegistry);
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
                data_ = input.readMessage(AudioMessage.parser(), extensionRegistry);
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
                data_ = input.readMessage(VideoMessage.parser(), extensionRegistry);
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
                data_ = input.readMessage(FileBody.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom((FileBody) data_);
                  data_ = subBuilder.buildPartial();
                }
                dataCase_ = 6;
                break;
              }
              case 58: {
                LocationBody.Builder subBuilder = null;
                if (dataCase_ == 7) {
                  subBuilder = ((LocationBody) data_).toBuilder();
                }
                data_ = input.readMessage(LocationBody.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom((LocationBody) data_);
                  data_ = subBuilder.buildPartial();
                }
                dataCase_ = 7;
                break;
              }
              case 410:
                // Bytes that are not valid UTF-8 raise an exception instead of being stored.
                id_ = input.readStringRequireUtf8();
                break;
              case 416:
                time_ = input.readInt64();
                break;
              case 426:
                fr_ = input.readStringRequireUtf8();
                break;
              case 434:
                to_ = input.readStringRequireUtf8();
                break;
              // Each map entry arrives as its own length-delimited record; the map is made mutable
              // before the first one is added.
              case 802:
                if (!extra_.isMutable()) {
                  extra_ = extra_.mutableCopy();
                }
                ExtraEntryHolder.defaultEntry.parseInto(extra_, input, extensionRegistry);
                break;
              case 810:
                if (!interExtra_.isMutable()) {
                  interExtra_ = interExtra_.mutableCopy();
                }
                InterExtraEntryHolder.defaultEntry.parseInto(interExtra_, input, extensionRegistry);
                break;
              // Unknown fields are read past and discarded, not kept on the message.
              default:
                if (!input.skipField(tag)) {
                  done = true;
                }
                break;
            }
          } catch (InvalidProtocolBufferException e) {
            // Parse errors leave the loop as a RuntimeException that wraps
            // InvalidProtocolBufferException, with this partly filled message attached; plain I/O
            // errors are first turned into that exception type.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            throw new RuntimeException(
                new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
          }
        }
        break;
      }
      case GET_DEFAULT_INSTANCE:
        break;
      case GET_PARSER:
        // Double-checked locking: PARSER is volatile, so the first caller builds it under the
        // class lock and later callers read it without locking.
        if (PARSER == null) {
          synchronized (SingleMessage.class) {
            if (PARSER == null) {
              PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<SingleMessage>(DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
      // Any other operation code raises UnsupportedOperationException.
      default:
        throw new UnsupportedOperationException();
    }
    // Reached after MERGE_FROM_STREAM and GET_DEFAULT_INSTANCE, so both hand back the default
    // instance.
    return DEFAULT_INSTANCE;
  }

  @Override
  public final int getSerializedSize() {
    // memoizedSerializedSize is -1 until computed; later calls return the cached total, which
    // reflects the fields as they stood at the first call.
    int size = memoizedSerializedSize;
    if (size != -1) {
      return size;
    }
    size = 0;
    // At most one of these seven checks matches, because dataCase_ holds a single number; each one
    // adds the tag, the length prefix and the body size.
    if (dataCase_ == 1) {
      size += CodedOutputStream.computeMessageSize(1, (ChunkPacket) data_);
    }
    if (dataCase_ == 2) {
      size += CodedOutputStream.computeMessageSize(2, (TextMessage) data_);
    }
    if (dataCase_ == 3) {
      size += CodedOutputStream.computeMessageSize(3, (ImageBody) data_);
    }
    if (dataCase_ == 4) {
      size += CodedOutputStream.computeMessageSize(4, (AudioMessage) data_);
    }
    if (dataCase_ == 5) {
      size += CodedOutputStream.computeMessageSize(5, (VideoMessage) data_);
    }
    if (dataCase_ == 6) {
      size += CodedOutputStream.computeMessageSize(6, (FileBody) data_);
    }
    if (dataCase_ == 7) {
      size += CodedOutputStream.computeMessageSize(7, (LocationBody) data_);
    }
    // Field numbers above 15 take a two-byte tag: id "ab" at field 51 costs 2 tag bytes + 1 length
    // byte + 2 = 5 bytes, and time 1 at field 52 costs 2 + 1 = 3.
    if (!id_.isEmpty()) {
      size += CodedOutputStream.computeStringSize(51, id_);
    }
    if (time_ != 0L) {
      size += CodedOutputStream.computeInt64Size(52, time_);
    }
    if (!fr_.isEmpty()) {
      size += CodedOutputStream.computeStringSize(53, fr_);
    }
    if (!to_.isEmpty()) {
      size += CodedOutputStream.computeStringSize(54, to_);
    }
    // Each entry counts as a separate length-delimited record under field 100; an empty map adds
    // nothing.
    for (Map.Entry<String, String> entry : extra_.entrySet()) {
      size += ExtraEntryHolder.defaultEntry.computeMessageSize(100, entry.getKey(), entry.getValue());
    }
    for (Map.Entry<String, String> entry : interExtra_.entrySet()) {
      size += InterExtraEntryHolder.defaultEntry.computeMessageSize(101, entry.getKey(), entry.getValue());
    }
    memoizedSerializedSize = size;
    return size;
  }

  @Override
  public final void writeTo(CodedOutputStream output) throws IOException {
    // Writes fields in the same order and under the same conditions as getSerializedSize, so the
    // bytes written agree with the size reported.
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
    // Empty strings and zero time are not written, so a reader sees them as unset.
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
    // Entries are written in the map's iteration order, each as its own record under field 100.
    for (Map.Entry<String, String> entry : extra_.entrySet()) {
      ExtraEntryHolder.defaultEntry.serializeTo(output, 100, entry.getKey(), entry.getValue());
    }
    for (Map.Entry<String, String> entry : interExtra_.entrySet()) {
      InterExtraEntryHolder.defaultEntry.serializeTo(output, 101, entry.getKey(), entry.getValue());
    }
  }

  /**
   * The builder starts out pointing at DEFAULT_INSTANCE, and nothing is copied until the first
   * setter runs.
   */
  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }
  /**
   * Starts from the default instance and merges prototype in, so the builder begins with
   * prototype's values.
   */
  public static Builder newBuilder(SingleMessage prototype) {
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }

  /**
   * Each setter calls copyOnWrite first, so changes land on the builder's own instance rather than
   * on the shared default or on an already built message, then hands off to the matching static
   * setter.
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        SingleMessage, Builder> implements
      MessageOrBuilder {
    // Construct using com.galravan.photon.im.message.SingleMessage.newBuilder()
    private Builder() {
      // Passes the immutable default instance as the starting point; copyOnWrite replaces it
      // before the first write.
      super(SingleMessage.defaultInstance());
    }

    public Builder(byte unused) {
      this();
    }

    /**
     * A time of 0 is stored, but as the default it is left out when writing.
     */
    public Builder setTime(long value) {
      copyOnWrite();
      SingleMessage.setTime(instance, value);
      return this;
    }

    public Builder setFile(FileBody value) {
      copyOnWrite();
      SingleMessage.setFile(instance, value);
      return this;
    }

    /**
     * Picking a new body type replaces any earlier one: setText followed by setImage leaves only
     * the image.
     */
    public Builder setImage(ImageBody value) {
      copyOnWrite();
      SingleMessage.setImage(instance, value);
      return this;
    }

    public Builder setLocation(LocationBody value) {
      copyOnWrite();
      SingleMessage.setLocation(instance, value);
      return this;
    }

    public Builder setRaw(ChunkPacket value) {
      copyOnWrite();
      SingleMessage.setRaw(instance, value);
      return this;
    }

    public Builder setText(TextMessage value) {
      copyOnWrite();
      SingleMessage.setText(instance, value);
      return this;
    }

    public Builder setAudio(AudioMessage value) {
      copyOnWrite();
      SingleMessage.setAudio(instance, value);
      return this;
    }

    public Builder setVideo(VideoMessage value) {
      copyOnWrite();
      SingleMessage.setVideo(instance, value);
      return this;
    }

    /**
     * <code>string id = 51;</code>
     */
    public Builder setId(
        String value) {
      copyOnWrite();
      SingleMessage.setId(instance, value);
      return this;
    }

    /**
     * <code>map&lt;string, string&gt; interExtra = 101;</code>
     */
    public Builder putInterExtra(
        String key, String value) {
      copyOnWrite();
      // Writes into the mutable map taken from the instance; an existing key gets the new value.
      SingleMessage.getMutableInterExtraMap(instance).put(key, value);
      return this;
    }

    /**
     * <code>map&lt;string, string&gt; extra = 100;</code>
     */
    public Builder putAllExtra(Map<String, String> values) {
      copyOnWrite();
      // Copies each entry of values into field 100; keys already present take the new values.
      SingleMessage.getMutableExtraMap(instance).putAll(values);
      return this;
    }

    /**
     * <code>map&lt;string, string&gt; interExtra = 101;</code>
     */
    public Map<String, String> getInterExtra() {
      // Gives a read-only view of the instance's current map for field 101.
      return Collections.unmodifiableMap(Collections.unmodifiableMap(instance.interExtra_));
    }

    /**
     * <code>string fr = 53;</code>
     */
    public Builder setFr(
        String value) {
      copyOnWrite();
      SingleMessage.setFr(instance, value);
      return this;
    }

    /**
     * <code>map&lt;string, string&gt; interExtra = 101;</code>
     */
    public Builder putAllInterExtra(Map<String, String> values) {
      copyOnWrite();
      SingleMessage.getMutableInterExtraMap(instance).putAll(values);
      return this;
    }

    /**
     * <code>string to = 54;</code>
     */
    public Builder setTo(
        String value) {
      copyOnWrite();
      SingleMessage.setTo(instance, value);
      return this;
    }
  }
  
  /**
   * The shared immutable instance with every field at its default; parsing and new builders start
   * from it.
   */
  public static SingleMessage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Built lazily by the GET_PARSER branch; volatile, so the unlocked first check sees a fully
   * built parser.
   */
  private static volatile com.google.protobuf.Parser<SingleMessage> PARSER;

  /**
   * Assigned before the static block below runs, because static initializers run in text order.
   */
  private static final SingleMessage DEFAULT_INSTANCE = new SingleMessage();

  static {
    // Freezes the shared instance's maps, so any writer must first take a mutable copy.
    DEFAULT_INSTANCE.makeImmutable();
  }
}
