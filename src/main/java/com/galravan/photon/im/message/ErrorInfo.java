/*
 * Defines a protobuf-lite message with an int32 at field 1, UTF-8 strings at fields 2 and 3 and a
 * string-to-string map at field 4, and converts it to and from the wire format. Its Builder
 * declares only constructors, so values reach an instance by parsing through parser() or by
 * merging. dynamicMethod serves the runtime's create, merge, parse and freeze requests, and
 * getSerializedSize and writeTo walk the fields in number order, skipping zero, empty strings and
 * an empty map.
 */
package com.galravan.photon.im.message;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapEntryLite;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.Parser;
import com.google.protobuf.WireFormat;

import java.io.IOException;
import java.util.Map;

public final class ErrorInfo extends GeneratedMessageLite<ErrorInfo, ErrorInfo.Builder> implements ErrorInfoOrBuilder {
    public static final int AP_FIELD_NUMBER = 3;
    public static final int EC_FIELD_NUMBER = 1;
    public static final int EM_FIELD_NUMBER = 2;
    public static final int EXTRA_FIELD_NUMBER = 4;
    /**
     * Frozen shared template returned as the default and used by builders and the parser.
     */
    private static final ErrorInfo DEFAULT_INSTANCE = new ErrorInfo();
    private static volatile Parser<ErrorInfo> PARSER;
    /**
     * Changed only by the merge branch of VISIT, which ORs in the other message's bits.
     */
    private int bitField0_;
    private int ec_;
    private String em_ = "";
    private String ap_ = "";
    /**
     * Starts as a shared empty map field and is copied before parsing writes to it.
     */
    private MapFieldLite<String, String> extra_ = MapFieldLite.emptyMapField();

    private ErrorInfo() {}

    public static ErrorInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<ErrorInfo> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<ErrorInfo, Builder> implements ErrorInfoOrBuilder {
        /**
         * Entry point used by NEW_BUILDER; the marker byte is ignored.
         */
        public Builder(byte marker) {
            this();
        }

        private Builder() {
            super(ErrorInfo.getDefaultInstance());
        }
    }

    public static final class ExtraEntryHolder {
        /**
         * Prototype entry with empty-string defaults, used to size, write and parse each map
         * entry.
         */
        public static final MapEntryLite<String, String> defaultEntry = MapEntryLite.newDefaultInstance(WireFormat.FieldType.STRING, "", WireFormat.FieldType.STRING, "");
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object obj, Object obj2) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ErrorInfo();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                // The map is the only mutable state to freeze.
                this.extra_.makeImmutable();
                return null;
            case NEW_BUILDER:
                return new Builder((byte) 0);
            case VISIT:
                Visitor visitor = (Visitor) obj;
                ErrorInfo errorInfo = (ErrorInfo) obj2;
                // Zero and empty strings count as absent when handed to the visitor; for example
                // ec 0 here and 7 in the other message pass flags false and true.
                int ec = this.ec_;
                boolean hasEc = ec != 0;
                int otherEc = errorInfo.ec_;
                this.ec_ = visitor.visitInt(hasEc, ec, otherEc != 0, otherEc);
                this.em_ = visitor.visitString(!this.em_.isEmpty(), this.em_, !errorInfo.em_.isEmpty(), errorInfo.em_);
                this.ap_ = visitor.visitString(!this.ap_.isEmpty(), this.ap_, !errorInfo.ap_.isEmpty(), errorInfo.ap_);
                this.extra_ = visitor.visitMap(this.extra_, errorInfo.extra_);
                // Presence bits are combined only for a merge, not for other visitors.
                if (visitor == MergeFromVisitor.INSTANCE) {
                    this.bitField0_ |= errorInfo.bitField0_;
                }
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) obj;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) obj2;
                boolean done = false;
                while (!done) {
                    try {
                        int readTag = input.readTag();
                        if (readTag == 0) {
                            done = true;
                        } else if (readTag == 8) {
                            this.ec_ = input.readInt32();
                        } else if (readTag == 18) {
                            this.em_ = input.readStringRequireUtf8();
                        } else if (readTag == 26) {
                            this.ap_ = input.readStringRequireUtf8();
                        } else if (readTag == 34) {
                            // Copies a frozen map before parseInto adds the entry; a repeated key
                            // keeps the later value.
                            if (!this.extra_.isMutable()) {
                                this.extra_ = this.extra_.mutableCopy();
                            }
                            ExtraEntryHolder.defaultEntry.parseInto(this.extra_, input, extensionRegistry);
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
                // The parsed values live in this; the returned object is not the result.
                return DEFAULT_INSTANCE;
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                if (PARSER == null) {
                    synchronized (ErrorInfo.class) {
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
     * Cached after the first call, -1 meaning not yet computed; it must match writeTo exactly. For
     * example em "x" alone gives 1 tag byte + 1 length byte + 1 byte = 3.
     */
    @Override
    public final int getSerializedSize() {
        int memoized = this.memoizedSerializedSize;
        if (memoized != -1) {
            return memoized;
        }
        int size = this.ec_ != 0 ? 0 + CodedOutputStream.computeInt32Size(1, this.ec_) : 0;
        if (!this.em_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(2, this.em_);
        }
        if (!this.ap_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(3, this.ap_);
        }
        for (Map.Entry<String, String> entry : this.extra_.entrySet()) {
            // Each entry is sized as a nested message under field 4, whose tag fits in one byte.
            size += ExtraEntryHolder.defaultEntry.computeMessageSize(4, entry.getKey(), entry.getValue());
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    /**
     * Writes the same fields under the same conditions and order as getSerializedSize.
     */
    @Override
    public final void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        int ec = this.ec_;
        if (ec != 0) {
            codedOutputStream.writeInt32(1, ec);
        }
        if (!this.em_.isEmpty()) {
            codedOutputStream.writeString(2, this.em_);
        }
        if (!this.ap_.isEmpty()) {
            codedOutputStream.writeString(3, this.ap_);
        }
        for (Map.Entry<String, String> entry : this.extra_.entrySet()) {
            // Each map entry is written as its own field-4 record, in the map's iteration order.
            ExtraEntryHolder.defaultEntry.serializeTo(codedOutputStream, 4, entry.getKey(), entry.getValue());
        }
    }

    static {
        // Freezes the shared default, including its map, so builders copy it instead of altering
        // it.
        DEFAULT_INSTANCE.makeImmutable();
    }
}
