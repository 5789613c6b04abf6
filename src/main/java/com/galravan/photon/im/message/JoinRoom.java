/*
 * Holds a protobuf-lite message with a string id, a string roomId and an int64 time, and handles
 * its wire encoding and decoding. The static setters write fields directly. The Builder calls them
 * after copyOnWrite, so its changes land on its own copy and not on the frozen DEFAULT_INSTANCE
 * built in the static block. writeTo and getSerializedSize skip any field at its default (empty
 * string or zero), so the two must keep the same conditions. dynamicMethod is the library's
 * dispatch point for creating instances, merging, parsing from a CodedInputStream and handing out
 * the lazily built shared parser.
 */
package com.galravan.photon.im.message;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Parser;

public final class JoinRoom extends
        com.google.protobuf.GeneratedMessageLite<JoinRoom, JoinRoom.Builder> implements
        RoomSessionOrBuilder {
  /**
   * Strings start as empty rather than null because writeTo, getSerializedSize and VISIT call
   * isEmpty() on them without null checks; time_ keeps Java's default 0.
   */
  private JoinRoom() {
    id_ = "";
    roomId_ = "";
  }
  public static final int ID_FIELD_NUMBER = 1;
  private String id_;
  /**
   * <code>string id = 1;</code>
   */
  public static void setId(
      JoinRoom message, String value) {
    // Null is refused so id_ stays non-null, which the isEmpty() checks rely on; an empty string
    // is accepted and is simply not written.
    if (value == null) {
      throw new NullPointerException();
    }

    message.id_ = value;
  }
  public static final int ROOMID_FIELD_NUMBER = 2;
  private String roomId_;
  /**
   * <code>string roomId = 2;</code>
   */
  public static void setRoomId(
      JoinRoom message, String value) {
    if (value == null) {
      throw new NullPointerException();
    }

    message.roomId_ = value;
  }
  public static final int TIME_FIELD_NUMBER = 3;
  private long time_;
  /**
   * <code>int64 time = 3;</code>
   */
  public static void setTime(JoinRoom message, long value) {

    message.time_ = value;
  }

  public final void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws java.io.IOException {
    // Field 1 is emitted only when non-empty, so an empty id produces no bytes at all; the 1, 2, 3
    // order matches getSerializedSize.
    if (!id_.isEmpty()) {
      output.writeString(1, id_);
    }
    if (!roomId_.isEmpty()) {
      output.writeString(2, roomId_);
    }
    long time = time_;
    // A zero time is skipped; a negative time is still written and takes a ten-byte varint,
    // because int64 is not zigzag encoded.
    if (time != 0) {
      output.writeInt64(3, time_);
    }
  }

  public final int getSerializedSize() {
    // memoizedSerializedSize holds -1 until the first computation; after that the cached total is
    // returned without rescanning fields.
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    // Example: id "abc" costs 1 tag byte + 1 length byte + 3 data bytes = 5.
    if (!id_.isEmpty()) {
      size += com.google.protobuf.CodedOutputStream
        .computeStringSize(1, id_);
    }
    if (!roomId_.isEmpty()) {
      size += com.google.protobuf.CodedOutputStream
        .computeStringSize(2, roomId_);
    }
    long time = time_;
    // Example: time 5 costs 1 tag byte + 1 varint byte = 2, so id "abc" with time 5 totals 7.
    if (time != 0) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt64Size(3, time_);
    }
    memoizedSerializedSize = size;
    return size;
  }

  public static Builder newBuilder() {
    // The Builder returned here wraps the frozen default, so its first setter call copies before
    // writing.
    return DEFAULT_INSTANCE.toBuilder();
  }

  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        JoinRoom, Builder> implements
      RoomSessionOrBuilder {
    // Construct using com.galravan.photon.im.message.JoinRoom.newBuilder()
    private Builder() {
      super(JoinRoom.getDefaultInstance());
    }


    /**
     * <code>int64 time = 3;</code>
     */
    public final Builder setTime(long value) {
      // copyOnWrite() must run before the static setter so that neither the shared default nor an
      // already built message is changed in place.
      copyOnWrite();
      JoinRoom.setTime(instance, value);
      return this;
    }
    /**
     * <code>string id = 1;</code>
     */
    public final Builder setId(
        String value) {
      copyOnWrite();
      JoinRoom.setId(instance, value);
      return this;
    }
    /**
     * <code>string roomId = 2;</code>
     */
    public final Builder setRoomId(
        String value) {
      copyOnWrite();
      JoinRoom.setRoomId(instance, value);
      return this;
    }
  }

  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  public final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new JoinRoom();
      }
      case IS_INITIALIZED: {
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        return null;
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case VISIT: {
        // The visitor picks each field's surviving value, given whether each side is non-default;
        // a merging visitor takes other's value only where other's is set, so empty or zero fields
        // in other never overwrite this.
        Visitor visitor = (Visitor) arg0;
        JoinRoom other = (JoinRoom) arg1;
        id_ = visitor.visitString(!id_.isEmpty(), id_,
            !other.id_.isEmpty(), other.id_);
        roomId_ = visitor.visitString(!roomId_.isEmpty(), roomId_,
            !other.roomId_.isEmpty(), other.roomId_);
        time_ = visitor.visitLong(time_ != 0, time_,
                other.time_ != 0, other.time_);
        MergeFromVisitor mergeFromVisitor = MergeFromVisitor.INSTANCE;
        return this;
      }
      case MERGE_FROM_STREAM: {
        CodedInputStream input =
            (CodedInputStream) arg0;
        try {
          boolean done = false;
          while (!done) {
            // Tags are (field number << 3) | wire type: 10 is field 1 length-delimited, 18 is
            // field 2 length-delimited, 24 is field 3 varint; readTag returns 0 at end of input.
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              default: {
                // Unknown fields are skipped and dropped; skipField returns false on an end-group
                // tag, which also ends the loop.
                if (!input.skipField(tag)) {
                  done = true;
                }
                break;
              }
              case 10: {
                // readStringRequireUtf8 throws InvalidProtocolBufferException on malformed UTF-8,
                // which is caught below.
                String s = input.readStringRequireUtf8();

                id_ = s;
                break;
              }
              case 18: {
                String s = input.readStringRequireUtf8();

                roomId_ = s;
                break;
              }
              case 24: {

                time_ = input.readInt64();
                break;
              }
            }
          }
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          // Parse failures are rethrown unchecked with this partly filled message attached, since
          // dynamicMethod declares no checked exceptions.
          throw new RuntimeException(e.setUnfinishedMessage(this));
        } catch (java.io.IOException e) {
          throw new RuntimeException(
              new com.google.protobuf.InvalidProtocolBufferException(
                  e.getMessage()).setUnfinishedMessage(this));
        } finally {
        }
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        if (PARSER == null) {
          // Double-checked locking: the volatile PARSER plus the class lock create at most one
          // parser, and other threads see it fully built.
          synchronized (JoinRoom.class) {
            if (PARSER == null) {
              PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
      }
    }
    throw new UnsupportedOperationException();
  }

  /**
   * Returns the default instance.
   */
  public static JoinRoom getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static final JoinRoom DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new JoinRoom();
    // Freezing the default lets getDefaultInstance, every builder and the parser share the one
    // object.
    DEFAULT_INSTANCE.makeImmutable();
  }

  private static volatile Parser<JoinRoom> PARSER;

  public static Parser<JoinRoom> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
