/*
 * Defines a protobuf-lite message with no fields: it encodes to zero bytes, and parsing reads and
 * discards every field until the input ends. Builders and the parser all start from one frozen
 * default instance.
 */
package com.galravan.photon.im.message;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class EmptyMessage3 extends GeneratedMessageLite<EmptyMessage3, EmptyMessage3.Builder> implements EmptyMessageOrBuilder3 {
  private static volatile Parser<EmptyMessage3> PARSER;

  private EmptyMessage3() {
  }
  public static final class Builder extends
      GeneratedMessageLite.Builder<
        EmptyMessage3, Builder> implements
      EmptyMessageOrBuilder3 {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }

    public Builder(byte unused) {
      this();
    }
  }
  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  public final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new EmptyMessage3();
      }
      case IS_INITIALIZED: {
        return DEFAULT_INSTANCE;
      }
      // No fields, so nothing needs freezing.
      case MAKE_IMMUTABLE: {
        return null;
      }
      case NEW_BUILDER: {
        return new Builder((byte) 0);
      }
      // With no fields, merging leaves this instance as it is.
      case VISIT: {
        return this;
      }
      case MERGE_FROM_STREAM: {
        CodedInputStream input =
            (CodedInputStream) arg0;
        boolean done = false;
        // Every nonzero tag is skipped, so input from a message with fields parses to an empty
        // instance; tag 0 or an end-group tag ends the loop.
        while (!done) {
          try {
            int tag = input.readTag();
            if (tag == 0) {
              done = true;
              continue;
            }
            if (!input.skipField(tag)) {
              done = true;
            }
          } catch (InvalidProtocolBufferException e) {
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            throw new RuntimeException(
                new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
      }
      // Also where MERGE_FROM_STREAM lands once its loop ends, since that case has no return.
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // Lazily built once; the volatile field lets later calls skip the lock.
        if (PARSER == null) {    synchronized (EmptyMessage3.class) {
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

  @Override
  public final int getSerializedSize() {
    // Always zero once computed; the memo field still starts at -1, so the first call stores 0.
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    memoizedSerializedSize = size;
    return size;
  }

  /**
   * Writes nothing, consistent with a serialized size of zero.
   */
  @Override
  public final void writeTo(CodedOutputStream output) {
  }

  private static final EmptyMessage3 DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new EmptyMessage3();
    DEFAULT_INSTANCE.makeImmutable();
  }

  public static EmptyMessage3 getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Parser<EmptyMessage3> getParser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
