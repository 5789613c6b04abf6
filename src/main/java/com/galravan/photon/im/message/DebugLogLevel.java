/*
 * Defines a protobuf-lite message holding one int, level, in field 1. dynamicMethod serves the
 * runtime: VISIT merges level, stream parsing reads tag 8 into level_ and skips everything else,
 * and getSerializedSize and writeTo omit level when it is 0. The builder has no setters, so a
 * non-zero level comes only from parsing or merging.
 */
package com.galravan.photon.im.message;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class DebugLogLevel extends GeneratedMessageLite<DebugLogLevel, DebugLogLevel.LevelMessageBuilder> implements LevelMessageOrBuilder {
    private static final DebugLogLevel DEFAULT_INSTANCE;
    public static final int LEVEL_FIELD_NUMBER = 1;
    private static volatile Parser<DebugLogLevel> PARSER;
    /**
     * 0 means unset: it is not written, and merging in a message whose level is 0 keeps this one's
     * value.
     */
    private int level_;

    public static final class LevelMessageBuilder extends GeneratedMessageLite.Builder<DebugLogLevel, LevelMessageBuilder> implements LevelMessageOrBuilder {
        private LevelMessageBuilder() {
            super(DebugLogLevel.getDefaultInstance());
        }

        /**
         * The byte argument is ignored; dynamicMethod's NEW_BUILDER case uses this constructor.
         */
        public LevelMessageBuilder(byte b) {
            this();
        }
    }

    static {
        DebugLogLevel defaultInstance = new DebugLogLevel();
        DEFAULT_INSTANCE = defaultInstance;
        defaultInstance.makeImmutable();
    }

    private DebugLogLevel() {
    }

    public static Parser<DebugLogLevel> getParser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static DebugLogLevel getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg1, Object arg2) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new DebugLogLevel();
            case IS_INITIALIZED:
                // No field is required, so the check passes with a non-null answer.
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new LevelMessageBuilder((byte) 0);
            case VISIT:
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg1;
                DebugLogLevel other = (DebugLogLevel) arg2;
                int level = this.level_;
                boolean hasLevel = level != 0;
                int otherLevel = other.level_;
                // Each side gets a presence flag, with 0 counting as absent; in a merge, other's
                // level 7 replaces 3, while other's 0 leaves 3 in place.
                this.level_ = visitor.visitInt(hasLevel, level, otherLevel != 0, otherLevel);
                GeneratedMessageLite.MergeFromVisitor mergeFromVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.readTag();
                        if (tag != 0) {
                            // Tag 8 = field 1 << 3 | wire type 0 (varint); any other field is
                            // skipped, and tag 0 or an end-group tag ends the loop.
                            if (tag == 8) {
                                // A later tag 8 overwrites an earlier one, so the last value in
                                // the stream wins.
                                this.level_ = input.readInt32();
                            } else if (!input.skipField(tag)) {
                                done = true;
                            }
                        } else {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Errors are wrapped in RuntimeException with this partly filled message
                        // attached, since dynamicMethod declares no checked exceptions.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                break;
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                // Double-checked locking on the volatile PARSER, so only one parser is created.
                if (PARSER == null) {
                    synchronized (DebugLogLevel.class) {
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
        // Cached once computed; e.g. level 5 costs 1 tag byte + 1 varint byte = 2, level 300 needs
        // a 2-byte varint for 3, and a negative level takes 10 varint bytes plus the tag for 11.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        int level = this.level_;
        if (level != 0) {
            size = 0 + CodedOutputStream.computeInt32Size(1, level);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // Must skip 0 exactly as getSerializedSize does, or the cached size would not match the
        // bytes written.
        int level = this.level_;
        if (level != 0) {
            output.writeInt32(1, level);
        }
    }
}
