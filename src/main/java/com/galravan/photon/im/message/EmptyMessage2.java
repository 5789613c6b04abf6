/*
 * A protobuf-lite message with no fields. It serializes to zero bytes, and parsing only skips
 * whatever tags it meets. The runtime reaches parsing, builder creation and parser creation
 * through dynamicMethod, using one immutable DEFAULT_INSTANCE as the template. Builder adds no
 * setters, so a built message carries nothing beyond its type.
 */
package com.galravan.photon.im.message;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

public final class EmptyMessage2 extends GeneratedMessageLite<EmptyMessage2, EmptyMessage2.Builder> implements EmptyMessageOrBuilder2 {
    private static final EmptyMessage2 DEFAULT_INSTANCE = new EmptyMessage2();
    private static volatile com.google.protobuf.Parser<EmptyMessage2> PARSER;

    static {
        // Marked immutable at class load because this one instance is shared by getDefaultInstance
        // and by the parser.
        DEFAULT_INSTANCE.makeImmutable();
    }

    private EmptyMessage2() {
    }

    public static EmptyMessage2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static com.google.protobuf.Parser<EmptyMessage2> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke methodToInvoke, Object firstArg, Object secondArg) {
        // The runtime calls this with an operation code, and each case returns what that operation
        // expects.
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new EmptyMessage2();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder((byte) 0);
            case VISIT:
                GeneratedMessageLite.MergeFromVisitor mergeVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                // There are no fields to merge, so visiting returns this unchanged.
                return this;
            case MERGE_FROM_STREAM:
                com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream) firstArg;
                boolean done = false;
                while (!done) {
                    try {
                        int readTag = input.readTag();
                        // Every tag is skipped because no field is known. The loop ends at end of
                        // input (tag 0) or when skipField meets an end-group tag. Example: the
                        // bytes 08 05 (field 1, varint 5) are read and dropped, and the message
                        // stays empty.
                        if (readTag == 0 || !input.skipField(readTag)) {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // The unfinished message is attached before wrapping. Plain I/O errors
                        // below are first turned into InvalidProtocolBufferException so both paths
                        // surface the same type.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    } catch (Throwable t) {
                        throw t;
                    }
                }
                return DEFAULT_INSTANCE;
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking. The outer check keeps later calls lock-free, and the
                // inner one stops two threads from each creating a parser.
                if (PARSER == null) {
                    synchronized (EmptyMessage2.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public final int getSerializedSize() {
        int memoizedSize = this.memoizedSerializedSize;
        if (memoizedSize != -1) {
            return memoizedSize;
        }
        // With no fields the size is always 0. It is still cached, so later calls return at the -1
        // check.
        this.memoizedSerializedSize = 0;
        return 0;
    }

    /**
     * Writes nothing, which matches the reported size of 0.
     */
    @Override
    public final void writeTo(CodedOutputStream codedOutputStream) {
    }

    public static final class Builder extends GeneratedMessageLite.Builder<EmptyMessage2, EmptyMessage2.Builder> implements EmptyMessageOrBuilder2 {
        private Builder() {
            super(EmptyMessage2.getDefaultInstance());
        }

        // The byte argument only tells this constructor apart from the private one.
        public Builder(byte marker) {
            this();
        }
    }
}
