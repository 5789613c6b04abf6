/*
 * Defines a protobuf-lite message with one boolean, enable, in field 1. dynamicMethod serves the
 * runtime: VISIT merges the flag, stream parsing reads tag 8 into enable_ and skips everything
 * else, and only a true flag is sized and written. The builder has no setters, so enable_ becomes
 * true only through parsing or merging.
 */
package com.galravan.photon.im.message;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class DebugLogPrint extends GeneratedMessageLite<DebugLogPrint, DebugLogPrint.SwitchMessageBuilder> implements SwitchMessageOrBuilder {
    private static final DebugLogPrint DEFAULT_INSTANCE;
    public static final int ENABLE_FIELD_NUMBER = 1;
    private static volatile Parser<DebugLogPrint> PARSER;
    /**
     * false is the default and is never written; only true goes on the wire.
     */
    private boolean enable_;

    public static final class SwitchMessageBuilder extends GeneratedMessageLite.Builder<DebugLogPrint, SwitchMessageBuilder> implements SwitchMessageOrBuilder {
        private SwitchMessageBuilder() {
            super(DebugLogPrint.getDefaultInstance());
        }

        /**
         * The byte argument is ignored; dynamicMethod's NEW_BUILDER case uses this constructor.
         */
        public SwitchMessageBuilder(byte b) {
            this();
        }
    }

    static {
        DebugLogPrint defaultInstance = new DebugLogPrint();
        DEFAULT_INSTANCE = defaultInstance;
        defaultInstance.makeImmutable();
    }

    private DebugLogPrint() {
    }

    public static Parser<DebugLogPrint> getParser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static DebugLogPrint getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg1, Object arg2) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new DebugLogPrint();
            case IS_INITIALIZED:
                // No field is required, so the check passes with a non-null answer.
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new SwitchMessageBuilder((byte) 0);
            case VISIT:
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg1;
                DebugLogPrint other = (DebugLogPrint) arg2;
                boolean enable = this.enable_;
                // The flag doubles as its own presence bit, so only true counts as set: merging
                // other = true into false gives true, while merging other = false into true keeps
                // true.
                this.enable_ = visitor.visitBoolean(enable, enable, other.enable_, other.enable_);
                GeneratedMessageLite.MergeFromVisitor mergeFromVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.readTag();
                        if (tag != 0) {
                            // Tag 8 = field 1 << 3 | wire type 0 (varint); readBool treats any
                            // non-zero varint as true.
                            if (tag == 8) {
                                this.enable_ = input.readBool();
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
                    synchronized (DebugLogPrint.class) {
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
        // Cached once computed; a true flag costs 2 bytes, one tag byte and one varint byte, and
        // false costs 0.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        boolean enable = this.enable_;
        if (enable) {
            size = 0 + CodedOutputStream.computeBoolSize(1, enable);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // Must skip false exactly as getSerializedSize does, or the cached size would not match
        // the bytes written.
        boolean enable = this.enable_;
        if (enable) {
            output.writeBool(1, enable);
        }
    }
}
