/*
 * Encodes and decodes a protobuf-lite message with a boolean allowMobileNet, an int32
 * fileCountLimit and a repeated string list processes. The Builder exposes no setters, so values
 * enter only through parsing or merging in dynamicMethod. Size and write both skip false and zero,
 * so the default instance encodes to zero bytes.
 */
package com.galravan.photon.im.message;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class DownloadConfig extends
        GeneratedMessageLite<DownloadConfig, DownloadConfig.Builder> implements
        DownloadConfigOrBuilder {
  private static volatile Parser<DownloadConfig> PARSER;

  private int bitField0_;
  public static final int ALLOWMOBILENET_FIELD_NUMBER = 1;
  private boolean allowMobileNet_;
  public static final int FILECOUNTLIMIT_FIELD_NUMBER = 2;
  private int fileCountLimit_;
  public static final int PROCESSES_FIELD_NUMBER = 3;
  /**
   * Begins as the shared unmodifiable empty list; the parse loop swaps in a mutable copy before
   * its first add.
   */
  private Internal.ProtobufList<String> processes_ =
          GeneratedMessageLite.emptyProtobufList();

  private DownloadConfig() {
  }
  public static final class Builder extends
          GeneratedMessageLite.Builder<
                  DownloadConfig, Builder> implements
          DownloadConfigOrBuilder {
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
        return new DownloadConfig();
      }
      case IS_INITIALIZED: {
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        processes_.makeImmutable();
        return null;
      }
      case NEW_BUILDER: {
        return new Builder((byte) 0);
      }
      case VISIT: {
        Visitor visitor = (Visitor) arg0;
        DownloadConfig other = (DownloadConfig) arg1;
        // The boolean is its own presence flag, so false never replaces true in a merge;
        // fileCountLimit likewise treats zero as unset.
        allowMobileNet_ = visitor.visitBoolean(allowMobileNet_,
                allowMobileNet_, other.allowMobileNet_, other.allowMobileNet_);
        fileCountLimit_ = visitor.visitInt(fileCountLimit_ != 0, fileCountLimit_,
                other.fileCountLimit_ != 0, other.fileCountLimit_);
        processes_= visitor.visitList(processes_, other.processes_);
        if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
          bitField0_ |= other.bitField0_;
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
              // Tag 8 is field 1 as a varint (1 << 3 | 0), 16 is field 2 and 26 is field 3,
              // length-delimited.
              case 8: {
                allowMobileNet_ = input.readBool();
                break;
              }
              case 16: {

                // Reads a varint; a negative limit is written as ten bytes by writeInt32 and read
                // back unchanged.
                fileCountLimit_ = input.readInt32();
                break;
              }
              case 26: {
                String s = input.readStringRequireUtf8();
                if (!processes_.isModifiable()) {
                  processes_ =
                          GeneratedMessageLite.mutableCopy(processes_);
                }
                processes_.add(s);
                break;
              }
              // Unknown tags are skipped without being stored; an end-group tag stops the loop.
              default: {
                if (!input.skipField(tag)) {
                  done = true;
                }
                break;
              }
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
      // Also reached when the parse loop ends, since MERGE_FROM_STREAM has no return of its own.
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // Built once under the class lock; the volatile read lets later calls skip locking.
        if (PARSER == null) {    synchronized (DownloadConfig.class) {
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
    // Example: allowMobileNet_ true adds 2 bytes (tag 8 and value 1); fileCountLimit_ 300 adds 3,
    // tag 16 plus a two-byte varint.
    if (allowMobileNet_) {
      size += CodedOutputStream.computeBoolSize(1, allowMobileNet_);
    }
    if (fileCountLimit_ != 0) {
      size += CodedOutputStream.computeInt32Size(2, fileCountLimit_);
    }
    {
      // Each process name costs a length varint plus its UTF-8 bytes, plus one byte for tag 26, so
      // ["ab"] totals 4.
      int dataSize = 0;
      for (int i = 0; i < processes_.size(); i++) {
        dataSize += CodedOutputStream.computeStringSizeNoTag(processes_.get(i));
      }
      size += dataSize;
      // one tag byte per element
      size += 1 * processes_.size();
    }
    memoizedSerializedSize = size;
    return size;
  }

  /**
   * Writes only what getSerializedSize counted, in field-number order, so the two must change
   * together.
   */
  @Override
  public final void writeTo(CodedOutputStream output) throws IOException {
    if (allowMobileNet_) {
      output.writeBool(1, allowMobileNet_);
    }
    if (fileCountLimit_ != 0) {
      output.writeInt32(2, fileCountLimit_);
    }
    for (int i = 0; i < processes_.size(); i++) {
      output.writeString(3, processes_.get(i));
    }
  }

  /**
   * Frozen empty instance shared by builders and the parser; makeImmutable also freezes
   * processes_.
   */
  private static final DownloadConfig DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new DownloadConfig();
    DEFAULT_INSTANCE.makeImmutable();
  }

  public static DownloadConfig getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Parser<DownloadConfig> getParser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
