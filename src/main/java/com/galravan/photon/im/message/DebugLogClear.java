/*
 * Defines a protobuf-lite message with no fields: it serializes to zero bytes, and parsing reads
 * and discards every field until the input ends. dynamicMethod answers the runtime's requests for
 * instances, builders and a lazily created parser, and EmptyMessageBuilder only wraps the shared
 * frozen default instance.
 */
package com.galravan.photon.im.message;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class DebugLogClear extends GeneratedMessageLite<DebugLogClear, DebugLogClear.EmptyMessageBuilder> implements EmptyMessageOrBuilder4 {
    /**
     * Shared empty message, frozen in the static block and used as the template for builders and
     * the parser.
     */
    private static final DebugLogClear DEFAULT_INSTANCE;
    private static volatile Parser<DebugLogClear> PARSER;

    /**
     * Has no setters because there is nothing to set.
     */
    public static final class EmptyMessageBuilder extends GeneratedMessageLite.Builder<DebugLogClear, EmptyMessageBuilder> implements EmptyMessageOrBuilder4 {
        private EmptyMessageBuilder() {
            super(DebugLogClear.getDefaultInstance());
        }

        /**
         * The byte argument is ignored; dynamicMethod's NEW_BUILDER case uses this constructor.
         */
        public EmptyMessageBuilder(byte b) {
            this();
        }
    }

    static {
        DebugLogClear defaultInstance = new DebugLogClear();
        DEFAULT_INSTANCE = defaultInstance;
        defaultInstance.makeImmutable();
    }

    private DebugLogClear() {
    }

    public static Parser<DebugLogClear> getParser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static DebugLogClear getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg1, Object arg2) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new DebugLogClear();
            // With no fields there is nothing to check, so the answer is a non-null default
            // instance.
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                // Nothing to freeze.
                return null;
            case NEW_BUILDER:
                return new EmptyMessageBuilder((byte) 0);
            // There are no fields to visit, so a merge leaves this message unchanged.
            case VISIT:
                GeneratedMessageLite.MergeFromVisitor mergeFromVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) arg1;
                boolean done = false;
                // Every tag is skipped; tag 0 at end of input, or an end-group tag for which
                // skipField returns false, ends the loop.
                while (!done) {
                    try {
                        int tag = input.readTag();
                        if (tag != 0) {
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                        } else {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Errors are wrapped in RuntimeException with this message attached, since
                        // dynamicMethod declares no checked exceptions.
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
                    synchronized (DebugLogClear.class) {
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
        // The size is always 0, cached after the first call like any other message size.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        this.memoizedSerializedSize = 0;
        return 0;
    }

    @Override
    public final void writeTo(CodedOutputStream output) {
    }
}
