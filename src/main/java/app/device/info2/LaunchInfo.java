/*
 * Holds one launch record of three fields (a LaunchType number, a reason string and a detail
 * string) as a protobuf-lite message that can be built, serialized and parsed. A Builder copies
 * the shared default instance on its first write, then sets fields through the static accessors,
 * which call the instance setters. writeTo and getSerializedSize emit only fields that differ from
 * their defaults, using field numbers 1, 2 and 3. The stream branch of dynamicMethod reads those
 * same numbers back and skips any other field, and every parseFrom variant passes the shared
 * default instance to the library, which drives parsing through dynamicMethod.
 */
package app.device.info2;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.talvetra.mts.datatransfer.protobuf.LaunchType;

import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

public final class LaunchInfo extends GeneratedMessageLite<LaunchInfo, LaunchInfo.Builder> {
    /**
     * Shared empty message, made read-only in the static block; builders, parsers and the clear
     * methods take their starting values from it, so it must stay unchanged after class setup.
     */
    public static final LaunchInfo defaultInstance = new LaunchInfo();
    /**
     * Raw enum number as read or set; it is kept even when LaunchType defines no constant for it,
     * and getType maps such numbers to UNRECOGNIZED.
     */
    public int type_;
    public String reason_ = "";
    public String detail_ = "";
    /**
     * Created lazily in the GET_PARSER branch; volatile so that the double-checked lock there
     * hands a fully built parser to other threads.
     */
    public static volatile Parser<LaunchInfo> PARSER;

    static {
        // Freezes the template before any builder or parser can copy from it.
        defaultInstance.makeImmutable();
    }

    public LaunchInfo() {
    }

    // Static accessors used by the Builder.
    public static void clearDetail(LaunchInfo launchInfo) {
        launchInfo.clearDetail();
    }

    public static void setDetailBytes(LaunchInfo launchInfo, ByteString value) {
        launchInfo.setDetailBytes(value);
    }

    public static LaunchInfo defaultInstanceForBuilder() {
        return defaultInstance;
    }

    public static void setTypeValue(LaunchInfo launchInfo, int value) {
        launchInfo.setTypeValue(value);
    }

    public static void setType(LaunchInfo launchInfo, LaunchType value) {
        launchInfo.setType(value);
    }

    public static void clearType(LaunchInfo launchInfo) {
        launchInfo.clearType();
    }

    public static void setReason(LaunchInfo launchInfo, String value) {
        launchInfo.setReason(value);
    }

    public static void clearReason(LaunchInfo launchInfo) {
        launchInfo.clearReason();
    }

    public static void setReasonBytes(LaunchInfo launchInfo, ByteString value) {
        launchInfo.setReasonBytes(value);
    }

    public static void setDetail(LaunchInfo launchInfo, String value) {
        launchInfo.setDetail(value);
    }

    public LaunchType getType() {
        // forNumber returns null for a number LaunchType does not define, so callers get
        // UNRECOGNIZED instead of null; getTypeValue still returns the raw number.
        LaunchType result = LaunchType.forNumber(this.type_);
        return result == null ? LaunchType.UNRECOGNIZED : result;
    }

    public final void setType(LaunchType value) {
        // A null argument throws NullPointerException before the field changes.
        Objects.requireNonNull(value);
        this.type_ = value.getNumber();
    }

    public final void clearType() {
        // Resets to 0, the value a freshly constructed instance holds.
        this.type_ = 0;
    }

    
    /**
     * Returns the stored number as is, including numbers that getType reports as UNRECOGNIZED.
     */
    public int getTypeValue() {
        return this.type_;
    }

    
    /**
     * Stores the number without checking it, so values outside LaunchType are kept and serialized
     * unchanged.
     */
    public final void setTypeValue(int value) {
        this.type_ = value;
    }

    
    public String getReason() {
        return this.reason_;
    }

    
    public ByteString getReasonBytes() {
        // Encodes the string again on every call and returns a new ByteString each time; for
        // example, "é" becomes two bytes.
        return ByteString.copyFromUtf8(this.reason_);
    }

    
    public final void setReason(String value) {
        Objects.requireNonNull(value);
        this.reason_ = value;
    }

    public final void clearReason() {
        // Takes the value from the shared default instance, so a cleared reason matches the
        // default and writeTo skips it.
        this.reason_ = getDefaultInstance().getReason();
    }

    public final void setReasonBytes(ByteString value) {
        Objects.requireNonNull(value);
        // checkByteStringIsUtf8 throws IllegalArgumentException on malformed UTF-8, so invalid
        // bytes do not reach the field through this setter.
        checkByteStringIsUtf8(value);
        this.reason_ = value.toStringUtf8();
    }

    
    public String getDetail() {
        return this.detail_;
    }

    
    public ByteString getDetailBytes() {
        // Same per-call UTF-8 encoding as getReasonBytes.
        return ByteString.copyFromUtf8(this.detail_);
    }

    
    public final void setDetail(String value) {
        Objects.requireNonNull(value);
        this.detail_ = value;
    }

    public final void clearDetail() {
        // Matches the default, so writeTo leaves field 3 out after a clear.
        this.detail_ = getDefaultInstance().getDetail();
    }

    public final void setDetailBytes(ByteString value) {
        Objects.requireNonNull(value);
        // Rejects malformed UTF-8 before decoding, as setReasonBytes does.
        checkByteStringIsUtf8(value);
        this.detail_ = value.toStringUtf8();
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Fields equal to their defaults are left out: a type equal to NEW's number, and an empty
        // reason or detail. The writes follow field-number order 1, 2, 3.
        if (this.type_ != LaunchType.NEW.getNumber()) {
            output.writeEnum(1, this.type_);
        }
        if (!this.reason_.isEmpty()) {
            output.writeString(2, getReason());
        }
        if (!this.detail_.isEmpty()) {
            output.writeString(3, getDetail());
        }
    }

    @Override
    public int getSerializedSize() {
        // memoizedSerializedSize holds -1 until this method first runs; after that, the cached
        // total is returned as is.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int computedSize = 0;
        if (this.type_ != LaunchType.NEW.getNumber()) {
            // Example: type number 2 costs one tag byte plus one varint byte, 2 bytes. A reason of
            // "ok" adds one tag byte, one length byte and two text bytes, 4 more, for a total of
            // 6. A negative enum number takes 10 varint bytes.
            computedSize = 0 + CodedOutputStream.computeEnumSize(1, this.type_);
        }
        if (!this.reason_.isEmpty()) {
            computedSize += CodedOutputStream.computeStringSize(2, getReason());
        }
        if (!this.detail_.isEmpty()) {
            computedSize += CodedOutputStream.computeStringSize(3, getDetail());
        }
        this.memoizedSerializedSize = computedSize;
        return computedSize;
    }

    public static LaunchInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
        // Parses a whole buffer and throws InvalidProtocolBufferException on malformed input or on
        // invalid UTF-8 in fields 2 and 3.
        return GeneratedMessageLite.parseFrom(defaultInstance, data);
    }

    public static LaunchInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(defaultInstance, data, extensionRegistry);
    }

    public static LaunchInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(defaultInstance, data);
    }

    public static LaunchInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(defaultInstance, data, extensionRegistry);
    }

    public static LaunchInfo parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(defaultInstance, input);
    }

    public static LaunchInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(defaultInstance, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix, then that many bytes, so several messages can follow one
     * another in one stream.
     */
    public static LaunchInfo parseDelimitedFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(defaultInstance, input);
    }

    public static LaunchInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(defaultInstance, input, extensionRegistry);
    }

    public static LaunchInfo parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(defaultInstance, input);
    }

    public static LaunchInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(defaultInstance, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        // The builder starts from the shared default instance and copies it before its first
        // change, so the default stays untouched.
        return defaultInstance.toBuilder();
    }

    public static Builder newBuilder(LaunchInfo prototype) {
        // Copies the prototype's non-default fields over the empty builder; fields still at their
        // defaults in the prototype are not copied.
        return defaultInstance.toBuilder().mergeFrom(prototype);
    }

    /**
     * Collects changes on a private LaunchInfo copy. Each setter calls copyOnWrite before the
     * static accessor, so the default instance and any message already returned by build() are not
     * altered.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<LaunchInfo, Builder> {
        public Builder() {
            super(LaunchInfo.defaultInstanceForBuilder());
        }

        
        public LaunchType getType() {
            // Getters read the current copy without triggering copyOnWrite.
            return this.instance.getType();
        }

        public Builder setType(LaunchType value) {
            copyOnWrite();
            LaunchInfo.setType(this.instance, value);
            return this;
        }

        public Builder clearType() {
            copyOnWrite();
            LaunchInfo.clearType(this.instance);
            return this;
        }

        
        public int getTypeValue() {
            return this.instance.getTypeValue();
        }

        public Builder setTypeValue(int value) {
            copyOnWrite();
            LaunchInfo.setTypeValue(this.instance, value);
            return this;
        }

        
        public String getReason() {
            return this.instance.getReason();
        }

        
        public ByteString getReasonBytes() {
            return this.instance.getReasonBytes();
        }

        public Builder setReason(String value) {
            copyOnWrite();
            LaunchInfo.setReason(this.instance, value);
            return this;
        }

        public Builder clearReason() {
            copyOnWrite();
            LaunchInfo.clearReason(this.instance);
            return this;
        }

        public Builder setReasonBytes(ByteString value) {
            copyOnWrite();
            LaunchInfo.setReasonBytes(this.instance, value);
            return this;
        }

        
        public String getDetail() {
            return this.instance.getDetail();
        }

        
        public ByteString getDetailBytes() {
            return this.instance.getDetailBytes();
        }

        public Builder setDetail(String value) {
            copyOnWrite();
            LaunchInfo.setDetail(this.instance, value);
            return this;
        }

        public Builder clearDetail() {
            copyOnWrite();
            LaunchInfo.clearDetail(this.instance);
            return this;
        }

        public Builder setDetailBytes(ByteString value) {
            copyOnWrite();
            LaunchInfo.setDetailBytes(this.instance, value);
            return this;
        }
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        // Dispatch point the protobuf-lite runtime calls to create instances and builders, merge
        // messages, parse from a stream and fetch the parser.
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new LaunchInfo();
            case NEW_BUILDER:
                return new Builder();
            case IS_INITIALIZED:
                return defaultInstance;
            case MAKE_IMMUTABLE:
                return null;
            case VISIT:
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                LaunchInfo other = (LaunchInfo) arg1;
                // The boolean before each value tells whether that side holds a non-default value.
                // When merging, the library's visitor takes other's value only where other's flag
                // is true, so a 0 type or empty string in other leaves this message's value in
                // place.
                this.type_ = visitor.visitInt(this.type_ != 0, this.type_, other.type_ != 0, other.type_);
                this.reason_ = visitor.visitString(!this.reason_.isEmpty(), this.reason_, !other.reason_.isEmpty(), other.reason_);
                this.detail_ = visitor.visitString(!this.detail_.isEmpty(), this.detail_, !other.detail_.isEmpty(), other.detail_);
                GeneratedMessageLite.MergeFromVisitor mergeFromVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        // Each tag is fieldNumber*8 + wireType: 8 is field 1 as a varint, and 18
                        // and 26 are fields 2 and 3 as length-delimited. Tag 0 marks the end of
                        // input. A field that appears again overwrites the earlier value.
                        int tag = input.readTag();
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 8) {
                            this.type_ = input.readEnum();
                        } else if (tag == 18) {
                            // readStringRequireUtf8 throws InvalidProtocolBufferException on
                            // malformed UTF-8, which the catch below wraps.
                            this.reason_ = input.readStringRequireUtf8();
                        } else if (tag == 26) {
                            this.detail_ = input.readStringRequireUtf8();
                        } else if (!input.skipField(tag)) {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Wraps the failure in a RuntimeException with the partly filled message
                        // attached; the library's parse path unwraps it and throws the
                        // InvalidProtocolBufferException to the caller.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Other IO failures are converted to the same wrapped
                        // InvalidProtocolBufferException form.
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                break;
            case GET_PARSER:
                // Double-checked locking: the volatile read skips the lock once PARSER exists, and
                // the second check inside the lock stops two threads from each creating one.
                if (PARSER == null) {
                    synchronized (LaunchInfo.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(defaultInstance);
                        }
                    }
                }
                return PARSER;
            case GET_DEFAULT_INSTANCE:
                return defaultInstance;
            default:
                throw new UnsupportedOperationException();
        }
        return defaultInstance;
    }

    public static LaunchInfo getDefaultInstance() {
        return defaultInstance;
    }

    public static Parser<LaunchInfo> parser() {
        // Returns the parser that the GET_PARSER branch creates lazily.
        return defaultInstance.getParserForType();
    }
}
