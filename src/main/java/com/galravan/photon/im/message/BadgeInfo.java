/*
 * Defines a protobuf-lite message holding one int32 at field 1 and converts it to and from the
 * wire format. A Builder from newBuilder calls copyOnWrite and then the static setter, which
 * writes straight into the builder's instance. dynamicMethod serves the runtime's create, merge
 * and parse requests, and getSerializedSize and writeTo treat zero as unset, emitting nothing for
 * it.
 */
package com.galravan.photon.im.message;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class BadgeInfo extends GeneratedMessageLite<BadgeInfo, BadgeInfo.Builder> implements BadgeInfoOrBuilder {
    public static final int CURRENTBADGE_FIELD_NUMBER = 1;
    /**
     * Frozen shared template for builders and the parser; MAKE_IMMUTABLE has nothing to freeze
     * here.
     */
    private static final BadgeInfo DEFAULT_INSTANCE = new BadgeInfo();
    /**
     * Created lazily in GET_PARSER under double-checked locking.
     */
    private static volatile Parser<BadgeInfo> PARSER;
    private int currentBadge_;

    private BadgeInfo() {}

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Writes in place with no copy, so the Builder calls copyOnWrite first.
     */
    public static void setCurrentBadge(BadgeInfo m, int newValue) {
        m.currentBadge_ = newValue;
    }

    public static BadgeInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<BadgeInfo> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<BadgeInfo, Builder> implements BadgeInfoOrBuilder {
        /**
         * Entry point used by NEW_BUILDER; the marker byte is ignored.
         */
        public Builder(byte marker) {
            this();
        }

        private Builder() {
            super(BadgeInfo.getDefaultInstance());
        }

        public Builder setCurrentBadge(int value) {
            copyOnWrite();
            BadgeInfo.setCurrentBadge(this.instance, value);
            return this;
        }
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object obj, Object obj2) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new BadgeInfo();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder((byte) 0);
            // Zero counts as absent for both sides; for example 0 here and 4 in the other message
            // pass flags false and true to visitInt.
            case VISIT:
                Visitor visitor = (Visitor) obj;
                BadgeInfo badgeInfo = (BadgeInfo) obj2;
                int currentBadge = this.currentBadge_;
                boolean hasBadge = currentBadge != 0;
                int otherBadge = badgeInfo.currentBadge_;
                boolean hasOtherBadge = false;
                if (otherBadge != 0) {
                    hasOtherBadge = true;
                }
                this.currentBadge_ = visitor.visitInt(hasBadge, currentBadge, hasOtherBadge, otherBadge);
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) obj;
                boolean done = false;
                while (!done) {
                    try {
                        int readTag = input.readTag();
                        if (readTag == 0) {
                            done = true;
                        } else if (readTag == 8) {
                            this.currentBadge_ = input.readInt32();
                        } else if (!input.skipField(readTag)) {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Errors are rethrown with the partly read message attached.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                return DEFAULT_INSTANCE;
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                if (PARSER == null) {
                    synchronized (BadgeInfo.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
    }

    /**
     * Cached after the first call, -1 meaning not yet computed. A value of 5 costs 1 tag byte plus
     * 1 varint byte = 2, while a negative int32 is sign-extended to a 10-byte varint, giving 11.
     */
    @Override
    public final int getSerializedSize() {
        int memoized = this.memoizedSerializedSize;
        if (memoized != -1) {
            return memoized;
        }
        int currentBadge = this.currentBadge_;
        int size = currentBadge != 0 ? 0 + CodedOutputStream.computeInt32Size(1, currentBadge) : 0;
        this.memoizedSerializedSize = size;
        return size;
    }

    /**
     * Writes under the same zero check as getSerializedSize so the two stay in step.
     */
    @Override
    public final void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        int currentBadge = this.currentBadge_;
        if (currentBadge != 0) {
            codedOutputStream.writeInt32(1, currentBadge);
        }
    }

    static {
        // Freezes the shared default so builders copy it instead of altering it.
        DEFAULT_INSTANCE.makeImmutable();
    }
}
