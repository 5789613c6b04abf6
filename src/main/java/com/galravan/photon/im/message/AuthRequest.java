/*
 * Defines a protobuf-lite message with five UTF-8 string fields (numbers 1 to 5), an int32 field 6
 * and a string-to-string map field 100, and converts it to and from the wire format. Callers get a
 * Builder from newBuilder; each Builder setter calls copyOnWrite and then a static setter that
 * writes straight into the builder's private instance. The protobuf runtime drives creating,
 * merging, parsing and freezing through dynamicMethod, while getSerializedSize and writeTo emit
 * fields in ascending number order and skip empty strings and a zero int. DEFAULT_INSTANCE is
 * frozen in the static initializer and is the template for builders and the parser.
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
import java.util.Objects;

public final class AuthRequest extends GeneratedMessageLite<AuthRequest, AuthRequest.Builder> implements AuthRequestOrBuilder {
    /**
     * Each field number fixes the tag read in MERGE_FROM_STREAM as number << 3 | wire type; for
     * example field 1 as a length-delimited string gives 1 << 3 | 2 = 10.
     */
    public static final int APPID_FIELD_NUMBER = 1;
    public static final int CLIENTTYPE_FIELD_NUMBER = 5;
    /**
     * Shared, frozen template returned as the default and used as the starting point for every
     * builder and for the parser.
     */
    private static final AuthRequest DEFAULT_INSTANCE = new AuthRequest();
    public static final int DEVICEID_FIELD_NUMBER = 4;
    public static final int EXTRA_FIELD_NUMBER = 100;
    /**
     * Created lazily in GET_PARSER; volatile so the double-checked locking there publishes a fully
     * built parser.
     */
    private static volatile Parser<AuthRequest> PARSER = null;
    public static final int TOKEN_FIELD_NUMBER = 2;
    public static final int USERID_FIELD_NUMBER = 3;
    public static final int VERSION_FIELD_NUMBER = 6;
    /**
     * Changed only by the merge branch of VISIT, which ORs in the other message's bits.
     */
    private int bitField0_;
    /**
     * An empty string counts as unset: it is neither sized nor written, and it counts as absent
     * when merging.
     */
    private String appId_ = "";
    private String clientType_ = "";
    private String deviceId_ = "";
    /**
     * Starts as a shared empty map field, so it must be replaced by mutableCopy before any put.
     */
    private MapFieldLite<String, String> extra_ = MapFieldLite.emptyMapField();
    private String token_ = "";
    private String userId_ = "";
    /**
     * Zero counts as unset, like the empty strings.
     */
    private int version_;

    /**
     * Prototype map entry with empty-string key and value defaults, used to size, write and parse
     * each extra entry.
     */
    public static final class ExtraEntryHolder {
        public static final MapEntryLite<String, String> defaultEntry = MapEntryLite.newDefaultInstance(WireFormat.FieldType.STRING, "", WireFormat.FieldType.STRING, "");
    }

    /**
     * Instances come only from NEW_MUTABLE_INSTANCE or DEFAULT_INSTANCE.
     */
    private AuthRequest() {}

    /**
     * toBuilder on the frozen default yields a Builder over a fresh copy, so the default itself is
     * never changed.
     */
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Overwrites version_ with 2 whatever it held.
     */
    public static void setDefaultVersion(AuthRequest m) {
        m.version_ = 2;
    }

    /**
     * The static setters write in place with no copy, so a caller must already hold a private
     * mutable instance, as the Builder does after copyOnWrite; a null value throws
     * NullPointerException before the field changes.
     */
    public static void setAppId(AuthRequest m, String newValue) {
        Objects.requireNonNull(newValue);
        m.appId_ = newValue;
    }

    /**
     * Swaps a frozen map for a mutable copy on first write, then returns the field itself, so puts
     * on the returned map land in the message.
     */
    public static Map mutableExtra(AuthRequest m) {
        if (!m.extra_.isMutable()) {
            m.extra_ = m.extra_.mutableCopy();
        }
        return m.extra_;
    }

    public static void setToken(AuthRequest m, String newValue) {
        Objects.requireNonNull(newValue);
        m.token_ = newValue;
    }

    public static void setUserId(AuthRequest m, String newValue) {
        Objects.requireNonNull(newValue);
        m.userId_ = newValue;
    }

    public static void setDeviceId(AuthRequest m, String newValue) {
        Objects.requireNonNull(newValue);
        m.deviceId_ = newValue;
    }

    public static void setClientType(AuthRequest m, String newValue) {
        Objects.requireNonNull(newValue);
        m.clientType_ = newValue;
    }

    /**
     * Every setter calls copyOnWrite before touching instance, so a message already built from
     * this builder keeps its values.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<AuthRequest, Builder> implements AuthRequestOrBuilder {
        private Builder() {
            super(AuthRequest.getDefaultInstance());
        }

        public Builder setDefaultVersion() {
            copyOnWrite();
            AuthRequest.setDefaultVersion(this.instance);
            return this;
        }

        public Builder setAppId(String value) {
            copyOnWrite();
            AuthRequest.setAppId(this.instance, value);
            return this;
        }

        /**
         * The null check runs before copyOnWrite, so a rejected value leaves the builder
         * untouched; a key already present gets the new value because put replaces it.
         */
        public Builder putExtra(String key, String value) {
            Objects.requireNonNull(value);
            copyOnWrite();
            AuthRequest.mutableExtra(this.instance).put(key, value);
            return this;
        }

        /**
         * Entries from map replace any existing values under the same keys.
         */
        public Builder putAllExtra(Map<String, String> map) {
            copyOnWrite();
            AuthRequest.mutableExtra(this.instance).putAll(map);
            return this;
        }

        public Builder setToken(String value) {
            copyOnWrite();
            AuthRequest.setToken(this.instance, value);
            return this;
        }

        public Builder setUserId(String value) {
            copyOnWrite();
            AuthRequest.setUserId(this.instance, value);
            return this;
        }

        public Builder setDeviceId(String value) {
            copyOnWrite();
            AuthRequest.setDeviceId(this.instance, value);
            return this;
        }

        public Builder setClientType(String value) {
            copyOnWrite();
            AuthRequest.setClientType(this.instance, value);
            return this;
        }

        /**
         * Entry point used by NEW_BUILDER; the marker byte is ignored.
         */
        public Builder(byte marker) {
            this();
        }
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object obj, Object obj2) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new AuthRequest();
            // Answers with a non-null value without checking any field.
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            // Only the map holds mutable state; after this, writes must go through mutableExtra's
            // copy.
            case MAKE_IMMUTABLE:
                this.extra_.makeImmutable();
                return null;
            case NEW_BUILDER:
                return new Builder((byte) 0);
            // Each field goes to the visitor with a presence flag that is true only for a
            // non-empty string or non-zero int; for example version 0 here against 3 in the other
            // message passes flags false and true.
            case VISIT:
                Visitor visitor = (Visitor) obj;
                AuthRequest authRequest = (AuthRequest) obj2;
                this.appId_ = visitor.visitString(!this.appId_.isEmpty(), this.appId_, !authRequest.appId_.isEmpty(), authRequest.appId_);
                this.token_ = visitor.visitString(!this.token_.isEmpty(), this.token_, !authRequest.token_.isEmpty(), authRequest.token_);
                this.userId_ = visitor.visitString(!this.userId_.isEmpty(), this.userId_, !authRequest.userId_.isEmpty(), authRequest.userId_);
                this.deviceId_ = visitor.visitString(!this.deviceId_.isEmpty(), this.deviceId_, !authRequest.deviceId_.isEmpty(), authRequest.deviceId_);
                this.clientType_ = visitor.visitString(!this.clientType_.isEmpty(), this.clientType_, !authRequest.clientType_.isEmpty(), authRequest.clientType_);
                int version = this.version_;
                boolean hasVersion = version != 0;
                int otherVersion = authRequest.version_;
                this.version_ = visitor.visitInt(hasVersion, version, otherVersion != 0, otherVersion);
                this.extra_ = visitor.visitMap(this.extra_, authRequest.extra_);
                // Presence bits are combined only for a merge, not for other visitors.
                if (visitor == MergeFromVisitor.INSTANCE) {
                    this.bitField0_ |= authRequest.bitField0_;
                }
                return this;
            // Reads tags until tag 0 marks the end of input; a field seen twice keeps its last
            // value, since each read overwrites.
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) obj;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) obj2;
                boolean done = false;
                while (!done) {
                    try {
                        int readTag = input.readTag();
                        if (readTag == 0) {
                            done = true;
                        } else if (readTag == 10) {
                            this.appId_ = input.readStringRequireUtf8();
                        } else if (readTag == 18) {
                            this.token_ = input.readStringRequireUtf8();
                        } else if (readTag == 26) {
                            this.userId_ = input.readStringRequireUtf8();
                        } else if (readTag == 34) {
                            this.deviceId_ = input.readStringRequireUtf8();
                        } else if (readTag == 42) {
                            this.clientType_ = input.readStringRequireUtf8();
                        } else if (readTag == 48) {
                            // Tag 48 is field 6 with varint wire type 0 (6 << 3 | 0).
                            this.version_ = input.readInt32();
                        } else if (readTag == 802) {
                            // The map may still be the frozen shared empty field, so it is copied
                            // before parseInto writes into it.
                            if (!this.extra_.isMutable()) {
                                this.extra_ = this.extra_.mutableCopy();
                            }
                            // Reads one entry and puts it into the map, so a repeated key keeps
                            // the later value.
                            ExtraEntryHolder.defaultEntry.parseInto(this.extra_, input, extensionRegistry);
                        } else if (!input.skipField(readTag)) {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Wraps the error with this partly filled message attached, so callers can
                        // see what was read before the failure.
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
                    synchronized (AuthRequest.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            // Any other request kind throws UnsupportedOperationException.
            default:
                throw new UnsupportedOperationException();
        }
    }

    /**
     * Computed once and cached, -1 meaning not yet computed; it must count exactly the fields
     * writeTo emits, in the same conditions. For example appId "ab" alone gives 1 tag byte + 1
     * length byte + 2 bytes = 4.
     */
    @Override
    public final int getSerializedSize() {
        int memoized = this.memoizedSerializedSize;
        if (memoized != -1) {
            return memoized;
        }
        int size = !this.appId_.isEmpty() ? 0 + CodedOutputStream.computeStringSize(1, this.appId_) : 0;
        if (!this.token_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(2, this.token_);
        }
        if (!this.userId_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(3, this.userId_);
        }
        if (!this.deviceId_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(4, this.deviceId_);
        }
        if (!this.clientType_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(5, this.clientType_);
        }
        int version = this.version_;
        if (version != 0) {
            size += CodedOutputStream.computeInt32Size(6, version);
        }
        for (Map.Entry<String, String> entry : this.extra_.entrySet()) {
            // Each entry is sized as a nested message under field 100, whose tag 802 needs two
            // varint bytes.
            size += ExtraEntryHolder.defaultEntry.computeMessageSize(100, entry.getKey(), entry.getValue());
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    /**
     * Mirrors getSerializedSize field by field so the written byte count matches the computed
     * size.
     */
    @Override
    public final void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        if (!this.appId_.isEmpty()) {
            codedOutputStream.writeString(1, this.appId_);
        }
        if (!this.token_.isEmpty()) {
            codedOutputStream.writeString(2, this.token_);
        }
        if (!this.userId_.isEmpty()) {
            codedOutputStream.writeString(3, this.userId_);
        }
        if (!this.deviceId_.isEmpty()) {
            codedOutputStream.writeString(4, this.deviceId_);
        }
        if (!this.clientType_.isEmpty()) {
            codedOutputStream.writeString(5, this.clientType_);
        }
        int version = this.version_;
        if (version != 0) {
            codedOutputStream.writeInt32(6, version);
        }
        for (Map.Entry<String, String> entry : this.extra_.entrySet()) {
            // Each map entry is written as its own field-100 record, in the map's iteration order.
            ExtraEntryHolder.defaultEntry.serializeTo(codedOutputStream, 100, entry.getKey(), entry.getValue());
        }
    }

    public static AuthRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<AuthRequest> parser() {
        // Returns the lazily created parser from GET_PARSER.
        return DEFAULT_INSTANCE.getParserForType();
    }

    static {
        // Freezes the shared default, so builders and the parser copy it instead of altering it.
        DEFAULT_INSTANCE.makeImmutable();
    }
}
