/*
 * Encodes and decodes a protobuf-lite message holding only a repeated string list, tags. Its
 * Builder has no setters, so tags arrive through parsing or a merge in dynamicMethod. The frozen
 * default instance seeds both builders and the parser.
 */
package com.galravan.photon.im.message;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class TagList extends GeneratedMessageLite<TagList, TagList.Builder> implements TagListOrBuilder {
  private static volatile Parser<TagList> PARSER;

  public static final int TAGS_FIELD_NUMBER = 1;
  /**
   * Shared unmodifiable empty list until the parse loop copies it before the first add;
   * MAKE_IMMUTABLE freezes it again.
   */
  private Internal.ProtobufList<String> tags_ =
      GeneratedMessageLite.emptyProtobufList();

  private TagList() {
  }
  public static final class Builder extends
      GeneratedMessageLite.Builder<
        TagList, Builder> implements
      TagListOrBuilder {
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
        return new TagList();
      }
      case IS_INITIALIZED: {
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        tags_.makeImmutable();
        return null;
      }
      case NEW_BUILDER: {
        return new Builder((byte) 0);
      }
      case VISIT: {
        Visitor visitor = (Visitor) arg0;
        TagList other = (TagList) arg1;
        // The list is the only state, so visiting it is the whole merge.
        tags_= visitor.visitList(tags_, other.tags_);
        if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {

        }
        return this;
      }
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
              // Tag 10 is field 1 with wire type 2; each record adds one tag in arrival order,
              // duplicates included.
              case 10: {
                String s = input.readStringRequireUtf8();
                if (!tags_.isModifiable()) {
                  tags_ =
                      GeneratedMessageLite.mutableCopy(tags_);
                }
                tags_.add(s);
                break;
              }
              // Unknown fields are skipped and dropped; an end-group tag ends the loop.
              default: {
                if (!input.skipField(tag)) {
                  done = true;
                }
                break;
              }
            }
          } catch (InvalidProtocolBufferException e) {
            // Errors go out unchecked, carrying this partly filled instance as the unfinished
            // message.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            throw new RuntimeException(
                new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
      }
      // Reached also by fall-through when the parse loop finishes.
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // Double-checked locking on the volatile field creates one parser, shared by all callers.
        if (PARSER == null) {    synchronized (TagList.class) {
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
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    {
      // Example: tags ["a", "bcd"] gives dataSize (1+1)+(1+3) = 6, then 2 tag bytes, 8 in all; an
      // empty list gives 0.
      int dataSize = 0;
      for (int i = 0; i < tags_.size(); i++) {
        dataSize += CodedOutputStream.computeStringSizeNoTag(tags_.get(i));
      }
      size += dataSize;
      // one tag byte per element
      size += 1 * tags_.size();
    }
    memoizedSerializedSize = size;
    return size;
  }

  /**
   * Writes each tag as its own field-1 record, which is what the size loop counts.
   */
  @Override
  public final void writeTo(CodedOutputStream output) throws IOException {
    for (int i = 0; i < tags_.size(); i++) {
      output.writeString(1, tags_.get(i));
    }
  }

  /**
   * Frozen at class load so the shared list cannot be changed through it.
   */
  private static final TagList DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new TagList();
    DEFAULT_INSTANCE.makeImmutable();
  }

  public static TagList getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Parser<TagList> getParser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
