/*
 * Holds a protobuf-lite message with one repeated string field, indicators, kept in a ProtobufList
 * that starts as the shared empty list. Parsing appends each occurrence of field 1 in order,
 * making a mutable copy first if the list is frozen. MAKE_IMMUTABLE freezes the list again, and
 * the static DEFAULT_INSTANCE goes through that path. writeTo emits one tagged string per element,
 * and getSerializedSize computes and caches the same total. The Builder starts from the frozen
 * default, and dynamicMethod supplies instances, merging, parsing and the lazily built parser.
 */
package com.galravan.photon.im.message;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Internal;
import com.google.protobuf.Parser;

public final class StatIndicators extends
        com.google.protobuf.GeneratedMessageLite<StatIndicators, StatIndicators.Builder> implements
        IndicatorsOrBuilder {
  private StatIndicators() {
  }
  public static final int INDICATORS_FIELD_NUMBER = 1;
  /**
   * Starts as the shared empty immutable list, so any code that adds must first replace it with
   * mutableCopy, as the stream parser does.
   */
  public Internal.ProtobufList<String> indicators_ = emptyProtobufList();

  public final void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws java.io.IOException {
    // Every element is written in list order, including empty strings and duplicates; an empty
    // list writes nothing.
    for (int i = 0; i < indicators_.size(); i++) {
      output.writeString(1, indicators_.get(i));
    }
  }

  public final int getSerializedSize() {
    int size = memoizedSerializedSize;
    // -1 means not yet computed; afterwards the cached total is reused.
    if (size != -1) return size;

    size = 0;
    {
      int dataSize = 0;
        // computeStringSizeNoTag counts the length varint plus the UTF-8 bytes; example: ["ab",
        // "c"] gives (1+2) + (1+1) = 5.
        for (int i = 0; i < indicators_.size(); i++) {
          dataSize += com.google.protobuf.CodedOutputStream
            .computeStringSizeNoTag(indicators_.get(i));
        }
        size += dataSize;
        // one tag byte per repeated element
        size += 1 * indicators_.size();
    }
    memoizedSerializedSize = size;
    return size;
  }

  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        StatIndicators, Builder> implements
      IndicatorsOrBuilder {
    private Builder() {
      super(StatIndicators.getDefaultInstanceSingleton());
    }

  }

  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  public final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new StatIndicators();
      }
      case IS_INITIALIZED: {
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        // Freezes the list so the default instance and built messages cannot gain elements through
        // it.
        indicators_.makeImmutable();
        return null;
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case VISIT: {
        Visitor visitor = (Visitor) arg0;
        StatIndicators other = (StatIndicators) arg1;
        // With the merging visitor, other's elements end up after this list's own elements.
        indicators_= visitor.visitList(indicators_, other.indicators_);
        MergeFromVisitor mergeFromVisitor = MergeFromVisitor.INSTANCE;
        return this;
      }
      case MERGE_FROM_STREAM: {
        CodedInputStream input =
            (CodedInputStream) arg0;
        try {
          boolean done = false;
          while (!done) {
            // Tag 10 is field 1 with wire type 2 (length-delimited); 0 means end of input, and any
            // other tag is skipped and not kept.
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              default: {
                if (!input.skipField(tag)) {
                  done = true;
                }
                break;
              }
              case 10: {
                String s = input.readStringRequireUtf8();
                    // The list may be the shared empty list or a frozen one, so it is replaced by
                    // a mutable copy before the first add; later elements reuse that copy.
                    if (!indicators_.isModifiable()) {
          indicators_ =
              mutableCopy(indicators_);
                    }
                    indicators_.add(s);
                break;
              }
            }
          }
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          // Errors, including malformed UTF-8 from readStringRequireUtf8, are rethrown unchecked
          // with the partly read message attached.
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
          // Double-checked locking on the volatile PARSER creates at most one parser, and other
          // threads see it fully built.
          synchronized (StatIndicators.class) {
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


  private static final StatIndicators DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new StatIndicators();
    // makeImmutable freezes indicators_ through the MAKE_IMMUTABLE case above, so the default
    // keeps an empty list that cannot be changed.
    DEFAULT_INSTANCE.makeImmutable();
  }

  /**
   * Returns the default instance.
   */
  public static StatIndicators getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<StatIndicators> PARSER;

  public static Parser<StatIndicators> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  /**
   * Returns the default instance.
   */
  public static StatIndicators getDefaultInstanceSingleton() {
    // Returns the same object as getDefaultInstance; the Builder constructor starts from it.
    return DEFAULT_INSTANCE;
  }
}
