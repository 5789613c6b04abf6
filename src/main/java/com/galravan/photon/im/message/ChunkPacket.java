/*
 * Holds a protobuf-lite message with four fields (two int32 values, a byte string and one more
 * int32) and converts it to and from wire bytes. Callers build instances through Builder, whose
 * setters call copyOnWrite and then the static setters on the class. The protobuf runtime drives
 * parsing, merging and parser creation through dynamicMethod. getSerializedSize and writeTo walk
 * the fields in the same order and both skip any field still at zero or empty, so the count they
 * report matches the bytes written. One immutable DEFAULT_INSTANCE is the template for builders
 * and for the parser.
 */
package com.galravan.photon.im.message;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.util.Objects;

public final class ChunkPacket extends GeneratedMessageLite<ChunkPacket, ChunkPacket.Builder> implements ChunkPacketOrBuilder {
    /**
     * These numbers must match the tag literals in MERGE_FROM_STREAM. A tag is the field number
     * times 8 plus the wire type, so field 1 as a varint reads as 8 and field 3 as
     * length-delimited reads as 3*8+2 = 26.
     */
    public static final int ARG1_FIELD_NUMBER = 1;
    public static final int ARG2_FIELD_NUMBER = 2;
    public static final int DATA_FIELD_NUMBER = 3;
    private static final ChunkPacket DEFAULT_INSTANCE = new ChunkPacket();
    /**
     * Created on first use under GET_PARSER. It is volatile so the double-checked locking there
     * hands other threads a fully built parser.
     */
    private static volatile com.google.protobuf.Parser<ChunkPacket> PARSER = null;
    public static final int SIZE_FIELD_NUMBER = 4;
    public int arg1_;
    public int arg2_;
    public ByteString data_ = ByteString.EMPTY;
    public int size_;

    static {
        // Marked immutable once at class load, because this single instance is shared by
        // getDefaultInstance, newBuilder and the parser.
        DEFAULT_INSTANCE.makeImmutable();
    }

    private ChunkPacket() {
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static void setArg1(ChunkPacket chunkPacket, int value) {
        chunkPacket.arg1_ = value;
    }

    public static void setArg2(ChunkPacket chunkPacket, int value) {
        chunkPacket.arg2_ = value;
    }

    public static void setData(ChunkPacket chunkPacket, ByteString byteString) {
        // Null is refused, so data_ is never null and the isEmpty checks further down cannot fail.
        // Pass an empty ByteString to clear the field.
        Objects.requireNonNull(byteString);
        chunkPacket.data_ = byteString;
    }

    public static void setSize(ChunkPacket chunkPacket, int value) {
        chunkPacket.size_ = value;
    }

    public static ChunkPacket getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static com.google.protobuf.Parser<ChunkPacket> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke methodToInvoke, Object firstArg, Object secondArg) {
        // The runtime calls this with an operation code instead of per-type virtual methods, and
        // each case returns whatever that operation expects.
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new ChunkPacket();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder((byte) 0);
            case VISIT:
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) firstArg;
                ChunkPacket chunkPacket = (ChunkPacket) secondArg;
                // The has-flags are computed as value != 0, so zero counts as unset. With the
                // merge visitor, a nonzero value in chunkPacket replaces this one, and a zero
                // leaves this value as it is.
                this.arg1_ = visitor.visitInt(this.arg1_ != 0, this.arg1_, chunkPacket.arg1_ != 0, chunkPacket.arg1_);
                this.arg2_ = visitor.visitInt(this.arg2_ != 0, this.arg2_, chunkPacket.arg2_ != 0, chunkPacket.arg2_);
                this.data_ = visitor.visitByteString(this.data_ != ByteString.EMPTY, this.data_, chunkPacket.data_ != ByteString.EMPTY, chunkPacket.data_);
                this.size_ = visitor.visitInt(this.size_ != 0, this.size_, chunkPacket.size_ != 0, chunkPacket.size_);
                GeneratedMessageLite.MergeFromVisitor mergeVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                return this;
            case MERGE_FROM_STREAM:
                com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream) firstArg;
                boolean done = false;
                while (!done) {
                    try {
                        // readTag returns 0 at the end of input, which ends the loop.
                        int readTag = input.readTag();
                        if (readTag == 0) {
                            done = true;
                        } else if (readTag == 8) {
                            this.arg1_ = input.readInt32();
                        } else if (readTag == 16) {
                            this.arg2_ = input.readInt32();
                        } else if (readTag == 26) {
                            this.data_ = input.readBytes();
                        } else if (readTag == 32) {
                            this.size_ = input.readInt32();
                        } else if (!input.skipField(readTag)) {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // The partly filled message is attached to the exception before it is
                        // wrapped, so callers can see what had been read.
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
                if (PARSER == null) {
                    synchronized (ChunkPacket.class) {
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

    public static ChunkPacket defaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final int getSerializedSize() {
        // -1 means the size is not yet computed. The cached total stays right only while no field
        // changes after the first call.
        int memoizedSize = this.memoizedSerializedSize;
        if (memoizedSize != -1) {
            return memoizedSize;
        }
        int total = 0;
        int arg1Value = this.arg1_;
        if (arg1Value != 0) {
            // Example: arg1_ = 5 costs 1 tag byte plus 1 varint byte, which is 2. A negative arg1_
            // is sign-extended to a 10-byte varint, which is 11 in all.
            total = 0 + CodedOutputStream.computeInt32Size(1, arg1Value);
        }
        int arg2Value = this.arg2_;
        if (arg2Value != 0) {
            total += CodedOutputStream.computeInt32Size(2, arg2Value);
        }
        if (!this.data_.isEmpty()) {
            // The cost is tag, length prefix and payload: 4 bytes of data give 1 + 1 + 4 = 6.
            total += CodedOutputStream.computeBytesSize(3, this.data_);
        }
        int sizeValue = this.size_;
        if (sizeValue != 0) {
            total += CodedOutputStream.computeInt32Size(4, sizeValue);
        }
        this.memoizedSerializedSize = total;
        return total;
    }

    @Override
    public final void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Fields go out in field-number order with the same zero and empty checks as
        // getSerializedSize. Changing one method without the other makes the cached size disagree
        // with the output.
        int arg1Value = this.arg1_;
        if (arg1Value != 0) {
            codedOutputStream.writeInt32(1, arg1Value);
        }
        int arg2Value = this.arg2_;
        if (arg2Value != 0) {
            codedOutputStream.writeInt32(2, arg2Value);
        }
        if (!this.data_.isEmpty()) {
            codedOutputStream.writeBytes(3, this.data_);
        }
        int sizeValue = this.size_;
        if (sizeValue != 0) {
            codedOutputStream.writeInt32(4, sizeValue);
        }
    }

    /**
     * Holds a working ChunkPacket. Each setter calls copyOnWrite first, so the write lands on the
     * builder's own copy rather than on the shared default or on a message already built.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<ChunkPacket, ChunkPacket.Builder> implements ChunkPacketOrBuilder {
        private Builder() {
            super(ChunkPacket.defaultInstanceForType());
        }

        // The byte argument only tells this constructor apart from the private one.
        public Builder(byte marker) {
            this();
        }

        public final Builder setArg1(int value) {
            copyOnWrite();
            ChunkPacket.setArg1(instance, value);
            return this;
        }

        public final Builder setData(ByteString byteString) {
            copyOnWrite();
            ChunkPacket.setData(instance, byteString);
            return this;
        }

        public final Builder setArg2(int value) {
            copyOnWrite();
            ChunkPacket.setArg2(instance, value);
            return this;
        }

        public final Builder setSize(int value) {
            copyOnWrite();
            ChunkPacket.setSize(instance, value);
            return this;
        }
    }
}
