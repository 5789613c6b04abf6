/*
 * Defines a protobuf-lite message holding one int32, period_, as field 1. dynamicMethod serves
 * library requests: creating instances and builders, merging period_ from another instance,
 * decoding it from a stream while skipping other fields, and lazily creating one shared parser. A
 * zero period_ counts as unset, so merging keeps this side's value over a zero, and sizing and
 * writing leave it out. The builder has no setters.
 */
package com.galravan.photon.im.message;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

public final class PeriodicStrategy extends GeneratedMessageLite<PeriodicStrategy, PeriodicStrategy.HeartbeatBuilder> implements HeartbeatOrBuilder {
    /**
     * Shared frozen instance returned by getDefaultInstance and getDefaultMessage, and the seed of
     * every builder and of the parser.
     */
    private static final PeriodicStrategy DEFAULT_INSTANCE = new PeriodicStrategy();
    private static volatile com.google.protobuf.Parser<PeriodicStrategy> PARSER;
    public static final int PERIOD_FIELD_NUMBER = 1;
    public int period_;

    static {
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static final class HeartbeatBuilder extends GeneratedMessageLite.Builder<PeriodicStrategy, HeartbeatBuilder> implements HeartbeatOrBuilder {
        private HeartbeatBuilder() {
            super(PeriodicStrategy.getDefaultMessage());
        }

        /**
         * Entry point used by NEW_BUILDER; the byte argument is ignored.
         */
        public HeartbeatBuilder(byte b) {
            this();
        }
    }

    private PeriodicStrategy() {
    }

    public static PeriodicStrategy getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static com.google.protobuf.Parser<PeriodicStrategy> getParser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static PeriodicStrategy getDefaultMessage() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new PeriodicStrategy();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new HeartbeatBuilder((byte) 0);
            case VISIT:
                Visitor visitor = (Visitor) obj;
                PeriodicStrategy heartbeat = (PeriodicStrategy) obj2;
                // When merging, a non-zero period_ in the other message wins: 15 merged with 0
                // stays 15, and 0 merged with 30 becomes 30.
                boolean hasPeriod = this.period_ != 0;
                int period = this.period_;
                boolean otherHasPeriod = heartbeat.period_ != 0;
                this.period_ = visitor.visitInt(hasPeriod, period, otherHasPeriod, heartbeat.period_);
                MergeFromVisitor visitInfo = MergeFromVisitor.INSTANCE;
                return this;
            case MERGE_FROM_STREAM:
                com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream) obj;
                boolean done = false;
                // Reads tags until 0 marks the end of input. Unknown fields are skipped, and an
                // end-group tag, for which skipField returns false, also stops the loop.
                while (!done) {
                    try {
                        int readTag = input.readTag();
                        if (readTag == 0) {
                            done = true;
                        } else if (readTag == 8) {
                            // Tag 8 is field 1 as a varint (1 << 3 | 0); a repeated entry
                            // overwrites the earlier value.
                            this.period_ = input.readInt32();
                        } else if (!input.skipField(readTag)) {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Decode and I/O errors leave as unchecked exceptions carrying this partly
                        // read message.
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
                // Double-checked lazy creation of one parser per class under the class lock.
                if (PARSER == null) {
                    synchronized (PeriodicStrategy.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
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
        // A cached value of -1 means not yet computed.
        int memoizedSize = this.memoizedSerializedSize;
        if (memoizedSize != -1) {
            return memoizedSize;
        }
        int size = 0;
        if (this.period_ != 0) {
            // A period of 30 costs 2 bytes (tag plus a one-byte varint). A negative period costs
            // 11, since int32 is sign-extended to a ten-byte varint.
            size = 0 + CodedOutputStream.computeInt32Size(1, this.period_);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    public final void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Mirrors getSerializedSize: a zero period writes nothing.
        if (this.period_ != 0) {
            codedOutputStream.writeInt32(1, this.period_);
        }
    }
}
