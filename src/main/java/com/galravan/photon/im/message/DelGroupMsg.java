/*
 * Encodes and decodes a protobuf-lite message with a string id, an int64 time, a string groupId
 * and a repeated string list msgIds. Builders copy the frozen default instance on first write and
 * change their copy through the static setters, so the default is never altered. The library base
 * class calls dynamicMethod to create, merge, parse and freeze instances. getSerializedSize and
 * writeTo emit only non-default fields, in field-number order.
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

public final class DelGroupMsg extends GeneratedMessageLite<DelGroupMsg, DelGroupMsg.Builder> implements MessageAckOrBuilder {
  private static volatile Parser<DelGroupMsg> PARSER;

  private int bitField0_;
  public static final int ID_FIELD_NUMBER = 1;
  public String id_;
  /**
   * <code>int64 time = 2;</code>
   */
  public static final int TIME_FIELD_NUMBER = 2;
  public long time_;
  /**
   * <code>string groupId = 3;</code>
   */
  public static final int GROUPID_FIELD_NUMBER = 3;
  public String groupId_;
  /**
   * <code>repeated string msgIds = 4;</code>
   */
  public static final int MSGIDS_FIELD_NUMBER = 4;
  /**
   * Starts as the shared unmodifiable empty list; each add path swaps in a mutable copy first, and
   * MAKE_IMMUTABLE freezes it again.
   */
  public Internal.ProtobufList<String> msgIds_ =
          GeneratedMessageLite.emptyProtobufList();

  private DelGroupMsg() {
    id_ = "";
    groupId_ = "";

  }

  /**
   * Rejects null with NullPointerException, so id_ is never null; an empty string is accepted but
   * then omitted from the encoding.
   */
  public static void setId(DelGroupMsg instance, String value) {
    Objects.requireNonNull(value);

    instance.id_ = value;
  }


  public static void setTime(DelGroupMsg instance, long value) {

    instance.time_ = value;
  }


  public static void setGroupId(DelGroupMsg instance, String value) {
    Objects.requireNonNull(value);

    instance.groupId_ = value;
  }


  /**
   * Appends in iteration order after swapping an unmodifiable list for a modifiable copy, so
   * existing elements are kept.
   */
  public static void addAllMsgIds(
          DelGroupMsg instance,
          java.lang.Iterable<String> values) {
    if (!instance.msgIds_.isModifiable()) {
      instance.msgIds_ =
              GeneratedMessageLite.mutableCopy(instance.msgIds_);
    }
    AbstractMessageLite.addAll(values, instance.msgIds_);
  }


  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static final class Builder extends
          GeneratedMessageLite.Builder<
                  DelGroupMsg, Builder> implements
          MessageAckOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }

    public Builder(byte unused) {
      this();
    }

    public final Builder setId(
            String value) {
      // Gives the builder a private copy before the change, so a built message or the default
      // instance stays untouched.
      copyOnWrite();
      DelGroupMsg.setId(instance, value);
      return this;
    }

    /**
     * <code>int64 time = 2;</code>
     */
    public final Builder setTime(long value) {
      copyOnWrite();
      DelGroupMsg.setTime(instance, value);
      return this;
    }

    /**
     * <code>string groupId = 3;</code>
     */
    public final Builder setGroupId(
            String value) {
      copyOnWrite();
      DelGroupMsg.setGroupId(instance, value);
      return this;
    }

    /**
     * <code>repeated string msgIds = 4;</code>
     */
    public final Builder addAllMsgIds(
            Iterable<String> values) {
      copyOnWrite();
      DelGroupMsg.addAllMsgIds(instance, values);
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
        return new DelGroupMsg();
      }
      // Returns a non-null object without checking anything, as no field is required.
      case IS_INITIALIZED: {
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        msgIds_.makeImmutable();
        return null;
      }
      case NEW_BUILDER: {
        return new Builder((byte) 0);
      }
      // Presence is passed as non-empty or non-zero, so in a merge an empty string or zero time
      // from other never overwrites a set value.
      case VISIT: {
        Visitor visitor = (Visitor) arg0;
        DelGroupMsg other = (DelGroupMsg) arg1;
        id_ = visitor.visitString(!id_.isEmpty(), id_,
                !other.id_.isEmpty(), other.id_);
        time_ = visitor.visitLong(time_ != 0, time_,
                other.time_ != 0, other.time_);
        groupId_ = visitor.visitString(!groupId_.isEmpty(), groupId_,
                !other.groupId_.isEmpty(), other.groupId_);
        msgIds_= visitor.visitList(msgIds_, other.msgIds_);
        if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
          bitField0_ |= other.bitField0_;
        }
        return this;
      }
      // Reads records into this instance until input ends; the case has no return, so control then
      // falls through and returns the default instance.
      case MERGE_FROM_STREAM: {
        CodedInputStream input =
                (CodedInputStream) arg0;
        boolean done = false;
        while (!done) {
          try {
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              // Tag 10 is field 1 with wire type 2 (1 << 3 | 2); 16 below is field 2 as a varint
              // and 26 is field 3.
              case 10: {
                id_ = input.readStringRequireUtf8();

                break;
              }
              case 16: {

                time_ = input.readInt64();
                break;
              }
              case 26: {
                groupId_ = input.readStringRequireUtf8();

                break;
              }
              // Tag 34 is field 4, length-delimited; each record appends one id, so n ids arrive
              // as n records, with duplicates kept.
              case 34: {
                String s = input.readStringRequireUtf8();
                if (!msgIds_.isModifiable()) {
                  msgIds_ =
                          GeneratedMessageLite.mutableCopy(msgIds_);
                }
                msgIds_.add(s);
                break;
              }
              // Unknown fields are skipped, not kept; skipField returns false on an end-group tag,
              // which also stops the loop.
              default: {
                if (!input.skipField(tag)) {
                  done = true;
                }
                break;
              }
            }
          } catch (InvalidProtocolBufferException e) {
            // Rethrows unchecked, attaching the partly filled message so the caller sees what was
            // read before the failure.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            throw new RuntimeException(
                    new InvalidProtocolBufferException(
                            e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // Double-checked locking on the volatile field builds one parser even under concurrent
        // calls.
        if (PARSER == null) {    synchronized (DelGroupMsg.class) {
            if (PARSER == null) {
              PARSER = new DefaultInstanceBasedParser<>(
                      DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
      }
    }
    throw new UnsupportedOperationException();
  }

  /**
   * Caches the total in memoizedSerializedSize, where -1 means not yet computed, so later calls
   * skip the recount.
   */
  @Override
  public final int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (!id_.isEmpty()) {
      size += CodedOutputStream.computeStringSize(1, id_);
    }
    // Example: time_ 1 adds 2 bytes, tag 16 plus one varint byte; any negative time adds 11, as
    // negative int64 varints take ten bytes.
    if (time_ != 0L) {
      size += CodedOutputStream.computeInt64Size(2, time_);
    }
    if (!groupId_.isEmpty()) {
      size += CodedOutputStream.computeStringSize(3, groupId_);
    }
    {
      // Example: msgIds ["x", "yz"] gives dataSize (1+1)+(1+2) = 5, a length byte plus the UTF-8
      // bytes of each, then 2 tag bytes since tag 34 fits in one byte.
      int dataSize = 0;
      for (int i = 0; i < msgIds_.size(); i++) {
        dataSize += CodedOutputStream.computeStringSizeNoTag(msgIds_.get(i));
      }
      size += dataSize;
      // one tag byte per element
      size += 1 * msgIds_.size();
    }
    memoizedSerializedSize = size;
    return size;
  }

  /**
   * Must skip exactly what getSerializedSize skips, or the cached size would not match the bytes
   * written.
   */
  @Override
  public final void writeTo(CodedOutputStream output) throws IOException {
    if (!id_.isEmpty()) {
      output.writeString(1, id_);
    }
    if (time_ != 0L) {
      output.writeInt64(2, time_);
    }
    if (!groupId_.isEmpty()) {
      output.writeString(3, groupId_);
    }
    for (int i = 0; i < msgIds_.size(); i++) {
      output.writeString(4, msgIds_.get(i));
    }
  }

  /**
   * Frozen at class load so its msgIds_ list cannot grow; builders copy it and the parser is built
   * from it.
   */
  private static final DelGroupMsg DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new DelGroupMsg();
    DEFAULT_INSTANCE.makeImmutable();
  }

  public static DelGroupMsg getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static DelGroupMsg defaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Parser<DelGroupMsg> getParser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
