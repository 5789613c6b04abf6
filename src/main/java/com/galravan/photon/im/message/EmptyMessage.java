/*
 * Defines a protobuf-lite message with no fields: it serializes to zero bytes, and parsing reads
 * past every field in the input while keeping nothing. The library reaches it through
 * dynamicMethod, which creates instances and builders, returns the shared frozen DEFAULT_INSTANCE
 * and lazily creates one parser from that instance for all callers. The builder starts from the
 * default instance and has no setters.
 */
package com.galravan.photon.im.message;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

public final class EmptyMessage extends GeneratedMessageLite<EmptyMessage, EmptyMessage.EmptyMessageBuilder> implements EmptyMessageOrBuilder {
    /**
     * Shared instance returned by getDefaultInstance, used as the parser's template and as the
     * seed of every builder.
     */
    private static final EmptyMessage DEFAULT_INSTANCE = new EmptyMessage();
    /**
     * Volatile so the double-checked creation in GET_PARSER publishes a fully built parser to
     * other threads.
     */
    private static volatile com.google.protobuf.Parser<EmptyMessage> PARSER;

    static {
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static final class EmptyMessageBuilder extends GeneratedMessageLite.Builder<EmptyMessage, EmptyMessageBuilder> implements EmptyMessageOrBuilder {
        private EmptyMessageBuilder() {
            super(EmptyMessage.getDefaultInstance());
        }

        /**
         * Entry point used by NEW_BUILDER; the byte argument is ignored.
         */
        public EmptyMessageBuilder(byte b) {
            this();
        }
    }

    private EmptyMessage() {
    }

    public static com.google.protobuf.Parser<EmptyMessage> getParser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static EmptyMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        boolean atEnd;
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new EmptyMessage();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new EmptyMessageBuilder((byte) 0);
            case VISIT:
                MergeFromVisitor visitInfo = MergeFromVisitor.INSTANCE;
                return this;
            case MERGE_FROM_STREAM:
                com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream) obj;
                boolean done = false;
                // Each pass reads one tag: tag 0 marks the end of input, and any other field is
                // skipped. The loop also stops when skipField returns false, which happens on an
                // end-group tag.
                while (!done) {
                    try {
                        int readTag = input.readTag();
                        if (readTag == 0) {
                            atEnd = true;
                        } else {
                            atEnd = !input.skipField(readTag);
                        }
                        done = atEnd;
                    } catch (InvalidProtocolBufferException e) {
                        // Decode errors carry this partly read message and leave as unchecked
                        // exceptions; other I/O failures are converted to the same form.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                break;
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                if (PARSER == null) {
                    synchronized (EmptyMessage.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
        // GET_DEFAULT_INSTANCE and a finished MERGE_FROM_STREAM both reach here.
        return DEFAULT_INSTANCE;
    }

    @Override
    public final int getSerializedSize() {
        // A cached value of -1 means not yet computed; with no fields the size is always 0.
        int memoizedSize = this.memoizedSerializedSize;
        if (memoizedSize != -1) {
            return memoizedSize;
        }
        this.memoizedSerializedSize = 0;
        return 0;
    }

    @Override
    public final void writeTo(CodedOutputStream codedOutputStream) {
    }
}
