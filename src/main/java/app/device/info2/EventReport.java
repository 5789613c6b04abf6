/*
 * Holds one reported event as a protobuf-lite message, with string fields for names, ids, channel,
 * version, type, group and request id, numeric fields for net type, version number, log time and
 * coordinates, and a string-to-string args map. Values are set either directly through the public
 * setters or through Builder, which calls copyOnWrite and then the same instance setters. writeTo
 * and getSerializedSize emit only the fields that differ from their empty or zero value, in
 * field-number order 1 to 14. The static parseFrom overloads hand DEFAULT_INSTANCE to
 * GeneratedMessageLite, which fills a fresh instance through the MERGE_FROM_STREAM branch of
 * dynamicMethod. One immutable DEFAULT_INSTANCE, built in the static block, is the starting point
 * for builders, parsers and the clear methods.
 */
package app.device.info2;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.WireFormat;
import com.talvetra.mts.datatransfer.protobuf.NetType;

import com.google.protobuf.MapEntryLite;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.Map;
import java.util.Objects;

/**
 * Message type whose wire form carries fourteen fields; field numbers appear both as constants in
 * the output calls and as tag cases in dynamicMethod, so the two places must change together.
 */
public final class EventReport extends GeneratedMessageLite<EventReport, EventReport.Builder> {
    /**
     * Shared empty message, assigned and frozen in the static block at the end; parsing starts
     * from it and the string clear methods read their defaults from it.
     */
    public static final EventReport DEFAULT_INSTANCE;
    /**
     * Created on the first GET_PARSER request under double-checked locking; volatile so that a
     * thread seeing it non-null also sees the fully built parser.
     */
    public static volatile Parser<EventReport> PARSER;
    public int appVn_;
    public float lat_;
    public float lng_;
    public long logTime_;
    /**
     * Raw enum number for the net field, kept as an int so numbers NetType does not define survive
     * a parse and re-serialize, while getNet maps them to UNRECOGNIZED.
     */
    public int netValue_;
    /**
     * Read and written only in the VISIT branch, where a merge ORs the other message's bits into
     * it.
     */
    public int bitField0;
    /**
     * String fields start empty and empty counts as unset, so an empty value is never written and
     * clearing a field drops it from the output.
     */
    public String eventName_ = "";
    public String sessionId_ = "";
    public String userId_ = "";
    public String channel_ = "";
    public String appVer_ = "";
    public String eventType_ = "";
    /**
     * Starts as the shared immutable empty map field; every write path swaps in a mutable copy
     * first, see internalGetMutableArgs.
     */
    public MapFieldLite<String, String> args = MapFieldLite.emptyMapField();
    public String abGroup_ = "";
    public String requireId_ = "";

    /**
     * Used by NEW_MUTABLE_INSTANCE and the static block; each field starts at its declared empty
     * or zero value.
     */
    public EventReport() {
    }

    public String getEventName() {
        return this.eventName_;
    }

    /**
     * Encodes the current string to UTF-8 on every call, so each call builds a new ByteString
     * instead of returning a cached one.
     */
    public ByteString getEventNameBytes() {
        return ByteString.copyFromUtf8(this.eventName_);
    }

    /**
     * Rejects null with a NullPointerException; an empty string is accepted and then behaves as
     * unset when serialized.
     */
    public final void setEventName(String value) {
        Objects.requireNonNull(value);
        this.eventName_ = value;
    }

    public final void clearEventName() {
        // Copies the value from the default instance, which holds the initial "" for every string
        // field.
        this.eventName_ = getDefaultInstance().getEventName();
    }

    /**
     * Validates the bytes as UTF-8 before decoding and throws IllegalArgumentException on
     * malformed input, so bad bytes are rejected here instead of being altered by the decoder.
     */
    public final void setEventNameBytes(ByteString value) {
        Objects.requireNonNull(value);
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
        this.eventName_ = value.toStringUtf8();
    }

    public String getSessionId() {
        return this.sessionId_;
    }

    public ByteString getSessionIdBytes() {
        return ByteString.copyFromUtf8(this.sessionId_);
    }

    public final void setSessionId(String value) {
        Objects.requireNonNull(value);
        this.sessionId_ = value;
    }

    public final void clearSessionId() {
        this.sessionId_ = getDefaultInstance().getSessionId();
    }

    public final void setSessionIdBytes(ByteString value) {
        Objects.requireNonNull(value);
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
        this.sessionId_ = value.toStringUtf8();
    }

    public String getUserId() {
        return this.userId_;
    }

    public ByteString getUserIdBytes() {
        return ByteString.copyFromUtf8(this.userId_);
    }

    public final void setUserId(String value) {
        Objects.requireNonNull(value);
        this.userId_ = value;
    }

    public final void clearUserId() {
        this.userId_ = getDefaultInstance().getUserId();
    }

    public final void setUserIdBytes(ByteString value) {
        Objects.requireNonNull(value);
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
        this.userId_ = value.toStringUtf8();
    }

    /**
     * Returns the stored number unchanged, including numbers NetType does not define.
     */
    public int getNetValue() {
        return this.netValue_;
    }

    public final void setNetValue(int value) {
        this.netValue_ = value;
    }

    /**
     * Maps the raw number through NetType.forNumber; for a number set through setNetValue that
     * NetType does not know, forNumber gives null and this returns UNRECOGNIZED, while getNetValue
     * still returns the original number.
     */
    public NetType getNet() {
        NetType result = NetType.forNumber(this.netValue_);
        return result == null ? NetType.UNRECOGNIZED : result;
    }

    /**
     * Stores only the constant's number, so a later getNet rebuilds the constant through
     * forNumber.
     */
    public final void setNet(NetType value) {
        Objects.requireNonNull(value);
        this.netValue_ = value.getNumber();
    }

    /**
     * Resets to 0, the same number the VISIT branch treats as unset.
     */
    public final void clearNet() {
        this.netValue_ = 0;
    }

    public String getChannel() {
        return this.channel_;
    }

    public ByteString getChannelBytes() {
        return ByteString.copyFromUtf8(this.channel_);
    }

    public final void setChannel(String value) {
        Objects.requireNonNull(value);
        this.channel_ = value;
    }

    public final void clearChannel() {
        this.channel_ = getDefaultInstance().getChannel();
    }

    public final void setChannelBytes(ByteString value) {
        Objects.requireNonNull(value);
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
        this.channel_ = value.toStringUtf8();
    }

    public String getAppVer() {
        return this.appVer_;
    }

    public ByteString getAppVerBytes() {
        return ByteString.copyFromUtf8(this.appVer_);
    }

    public final void setAppVer(String value) {
        Objects.requireNonNull(value);
        this.appVer_ = value;
    }

    public final void clearAppVer() {
        this.appVer_ = getDefaultInstance().getAppVer();
    }

    public final void setAppVerBytes(ByteString value) {
        Objects.requireNonNull(value);
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
        this.appVer_ = value.toStringUtf8();
    }

    public int getAppVn() {
        return this.appVn_;
    }

    /**
     * Any int is accepted, but writeInt32 sign-extends negatives to a 10-byte varint, so -1 costs
     * a 1-byte tag plus 10 bytes on the wire.
     */
    public final void setAppVn(int value) {
        this.appVn_ = value;
    }

    public final void clearAppVn() {
        this.appVn_ = 0;
    }

    public long getLogTime() {
        return this.logTime_;
    }

    /**
     * No range check; 0 is omitted on write, and any negative time is encoded as a 10-byte varint.
     */
    public final void setLogTime(long value) {
        this.logTime_ = value;
    }

    public final void clearLogTime() {
        this.logTime_ = 0L;
    }

    public String getEventType() {
        return this.eventType_;
    }

    public ByteString getEventTypeBytes() {
        return ByteString.copyFromUtf8(this.eventType_);
    }

    public final void setEventType(String value) {
        Objects.requireNonNull(value);
        this.eventType_ = value;
    }

    public final void clearEventType() {
        this.eventType_ = getDefaultInstance().getEventType();
    }

    public final void setEventTypeBytes(ByteString value) {
        Objects.requireNonNull(value);
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
        this.eventType_ = value.toStringUtf8();
    }

    public float getLng() {
        return this.lng_;
    }

    /**
     * Any float is kept, but writeTo compares against 0.0f and -0.0f == 0.0f in Java, so -0.0f is
     * dropped and reads back as 0.0f, while NaN is written.
     */
    public final void setLng(float value) {
        this.lng_ = value;
    }

    public final void clearLng() {
        this.lng_ = 0.0f;
    }

    public float getLat() {
        return this.lat_;
    }

    /**
     * Same rules as setLng: -0.0f is omitted on write and NaN is kept.
     */
    public final void setLat(float value) {
        this.lat_ = value;
    }

    public final void clearLat() {
        this.lat_ = 0.0f;
    }

    public String getAbGroup() {
        return this.abGroup_;
    }

    public ByteString getAbGroupBytes() {
        return ByteString.copyFromUtf8(this.abGroup_);
    }

    public final void setAbGroup(String value) {
        Objects.requireNonNull(value);
        this.abGroup_ = value;
    }

    public final void clearAbGroup() {
        this.abGroup_ = getDefaultInstance().getAbGroup();
    }

    public final void setAbGroupBytes(ByteString value) {
        Objects.requireNonNull(value);
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
        this.abGroup_ = value.toStringUtf8();
    }

    /**
     * Counts the entries of the current map field without copying it.
     */
    public int getArgsCount() {
        return internalGetArgs().size();
    }

    public boolean containsArgs(String key) {
        Objects.requireNonNull(key);
        return internalGetArgs().containsKey(key);
    }

    /**
     * Returns the same read-only view as getArgsMap.
     */
    @Deprecated
    public Map<String, String> getArgs() {
        return getArgsMap();
    }

    /**
     * The wrapper blocks writes but does not copy, so it shows the map object the field held at
     * the time of the call.
     */
    public Map<String, String> getArgsMap() {
        return Collections.unmodifiableMap(internalGetArgs());
    }

    /**
     * Checks containsKey before get so a missing key is told apart from a stored value and falls
     * back to defaultValue.
     */
    public String getArgsOrDefault(String key, String defaultValue) {
        Objects.requireNonNull(key);
        MapFieldLite<String, String> argsField = internalGetArgs();
        return argsField.containsKey(key) ? argsField.get(key) : defaultValue;
    }

    /**
     * Throws IllegalArgumentException without a message when the key is absent, including whenever
     * the map is empty.
     */
    public String getArgsOrThrow(String key) {
        Objects.requireNonNull(key);
        MapFieldLite<String, String> argsField = internalGetArgs();
        if (argsField.containsKey(key)) {
            return argsField.get(key);
        }
        throw new IllegalArgumentException();
    }

    /**
     * Returns the field itself, which may be the shared immutable empty map, so writes must go
     * through internalGetMutableArgs instead.
     */
    public final MapFieldLite<String, String> internalGetArgs() {
        return this.args;
    }

    /**
     * Copy-on-write step: the initial empty map field and any map frozen by MAKE_IMMUTABLE report
     * not mutable, so the first write after either one swaps in a mutable copy and later writes
     * reuse that copy.
     */
    public final MapFieldLite<String, String> internalGetMutableArgs() {
        if (!this.args.isMutable()) {
            this.args = this.args.mutableCopy();
        }
        return this.args;
    }

    /**
     * Backs the builder's put, remove and clear methods and goes through internalGetMutableArgs so
     * the copy happens before any write.
     */
    public final Map<String, String> getMutableArgs() {
        return internalGetMutableArgs();
    }

    public String getRequireId() {
        return this.requireId_;
    }

    public ByteString getRequireIdBytes() {
        return ByteString.copyFromUtf8(this.requireId_);
    }

    public final void setRequireId(String value) {
        Objects.requireNonNull(value);
        this.requireId_ = value;
    }

    public final void clearRequireId() {
        this.requireId_ = getDefaultInstance().getRequireId();
    }

    public final void setRequireIdBytes(ByteString value) {
        Objects.requireNonNull(value);
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
        this.requireId_ = value.toStringUtf8();
    }

    /**
     * Each field is written only when it holds a non-empty or non-zero value; getSerializedSize
     * applies the same conditions, so a condition changed here must change there too or the
     * precomputed length will not match the bytes written.
     */
    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (!this.eventName_.isEmpty()) {
            output.writeString(1, getEventName());
        }
        if (!this.sessionId_.isEmpty()) {
            output.writeString(2, getSessionId());
        }
        if (!this.userId_.isEmpty()) {
            output.writeString(3, getUserId());
        }
        // Skipped only when equal to NO_NET's number; any other number, including one NetType does
        // not define, is written as is.
        if (this.netValue_ != NetType.NO_NET.getNumber()) {
            output.writeEnum(4, this.netValue_);
        }
        if (!this.channel_.isEmpty()) {
            output.writeString(5, getChannel());
        }
        if (!this.appVer_.isEmpty()) {
            output.writeString(6, getAppVer());
        }
        int appVn = this.appVn_;
        if (appVn != 0) {
            output.writeInt32(7, appVn);
        }
        long logTime = this.logTime_;
        if (logTime != 0) {
            output.writeInt64(8, logTime);
        }
        if (!this.eventType_.isEmpty()) {
            output.writeString(9, getEventType());
        }
        float lng = this.lng_;
        // -0.0f compares equal to 0.0f here, so it is omitted like zero.
        if (lng != 0.0f) {
            output.writeFloat(10, lng);
        }
        float lat = this.lat_;
        if (lat != 0.0f) {
            output.writeFloat(11, lat);
        }
        if (!this.abGroup_.isEmpty()) {
            output.writeString(12, getAbGroup());
        }
        // Each map entry becomes its own length-delimited field 13 holding a nested key/value
        // message; an empty map writes nothing, and entries follow the map's iteration order.
        for (Map.Entry<String, String> entry : internalGetArgs().entrySet()) {
            ArgsDefaults.argsEntry.serializeTo(output, 13, entry.getKey(), entry.getValue());
        }
        if (!this.requireId_.isEmpty()) {
            output.writeString(14, getRequireId());
        }
    }

    /**
     * Caches the result in memoizedSerializedSize, where -1 marks not yet computed; the first call
     * sums the same fields writeTo emits and stores the total.
     */
    @Override
    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int total = 0;
        if (!this.eventName_.isEmpty()) {
            // Example: eventName "ab" adds 1 tag byte, 1 length byte and 2 data bytes, 4 bytes in
            // all.
            total = 0 + CodedOutputStream.computeStringSize(1, getEventName());
        }
        if (!this.sessionId_.isEmpty()) {
            total += CodedOutputStream.computeStringSize(2, getSessionId());
        }
        if (!this.userId_.isEmpty()) {
            total += CodedOutputStream.computeStringSize(3, getUserId());
        }
        // Uses the same NO_NET test as writeTo so the computed size matches the written bytes.
        if (this.netValue_ != NetType.NO_NET.getNumber()) {
            total += CodedOutputStream.computeEnumSize(4, this.netValue_);
        }
        if (!this.channel_.isEmpty()) {
            total += CodedOutputStream.computeStringSize(5, getChannel());
        }
        if (!this.appVer_.isEmpty()) {
            total += CodedOutputStream.computeStringSize(6, getAppVer());
        }
        int appVn = this.appVn_;
        if (appVn != 0) {
            total += CodedOutputStream.computeInt32Size(7, appVn);
        }
        long logTime = this.logTime_;
        if (logTime != 0) {
            total += CodedOutputStream.computeInt64Size(8, logTime);
        }
        if (!this.eventType_.isEmpty()) {
            total += CodedOutputStream.computeStringSize(9, getEventType());
        }
        float lng = this.lng_;
        if (lng != 0.0f) {
            // Each non-zero float adds 5 bytes: 1 tag byte and a fixed 4-byte value.
            total += CodedOutputStream.computeFloatSize(10, lng);
        }
        float lat = this.lat_;
        if (lat != 0.0f) {
            total += CodedOutputStream.computeFloatSize(11, lat);
        }
        if (!this.abGroup_.isEmpty()) {
            total += CodedOutputStream.computeStringSize(12, getAbGroup());
        }
        for (Map.Entry<String, String> entry : internalGetArgs().entrySet()) {
            // computeMessageSize measures a whole field 13 record, so each entry's tag and length
            // prefix are included.
            total += ArgsDefaults.argsEntry.computeMessageSize(13, entry.getKey(), entry.getValue());
        }
        if (!this.requireId_.isEmpty()) {
            total += CodedOutputStream.computeStringSize(14, getRequireId());
        }
        this.memoizedSerializedSize = total;
        return total;
    }

    /**
     * Every parse overload passes DEFAULT_INSTANCE, so the runtime makes a fresh instance through
     * NEW_MUTABLE_INSTANCE and fills it through MERGE_FROM_STREAM; malformed input surfaces as
     * InvalidProtocolBufferException.
     */
    public static EventReport parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static EventReport parseFrom(ByteString data, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static EventReport parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static EventReport parseFrom(byte[] data, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static EventReport parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static EventReport parseFrom(InputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix first and parses only that many bytes, so several messages can
     * follow one another on one stream.
     */
    public static EventReport parseDelimitedFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static EventReport parseDelimitedFrom(InputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static EventReport parseFrom(com.google.protobuf.CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static EventReport parseFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Starts from the empty default; the builder works on its own copy, so the default is left as
     * it is.
     */
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Merges the prototype into a builder of the empty default, so the prototype's non-empty,
     * non-zero fields and all its map entries are taken over, giving the same field values.
     */
    public static Builder newBuilder(EventReport prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * The protobuf-lite runtime calls this for every generic operation; each case either returns
     * its result directly or breaks to the final return of DEFAULT_INSTANCE.
     */
    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        boolean done = false;
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new EventReport();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            // Freezing the map is the only step needed, because the other fields are strings and
            // primitives; later writes to args then copy the map first.
            case MAKE_IMMUTABLE:
                this.args.makeImmutable();
                return null;
            case NEW_BUILDER:
                return new Builder();
            // Each field passes a has-flag (non-empty or non-zero) for both sides, and the merge
            // visitor takes the other message's value only when its flag is set; for example
            // this.channel_ "a" merged with other.channel_ "" stays "a".
            case VISIT:
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                EventReport other = (EventReport) arg1;
                this.eventName_ = visitor.visitString(!this.eventName_.isEmpty(), this.eventName_, !other.eventName_.isEmpty(), other.eventName_);
                this.sessionId_ = visitor.visitString(!this.sessionId_.isEmpty(), this.sessionId_, !other.sessionId_.isEmpty(), other.sessionId_);
                this.userId_ = visitor.visitString(!this.userId_.isEmpty(), this.userId_, !other.userId_.isEmpty(), other.userId_);
                this.netValue_ = visitor.visitInt(this.netValue_ != 0, this.netValue_, other.netValue_ != 0, other.netValue_);
                this.channel_ = visitor.visitString(!this.channel_.isEmpty(), this.channel_, !other.channel_.isEmpty(), other.channel_);
                this.appVer_ = visitor.visitString(!this.appVer_.isEmpty(), this.appVer_, !other.appVer_.isEmpty(), other.appVer_);
                this.appVn_ = visitor.visitInt(this.appVn_ != 0, this.appVn_, other.appVn_ != 0, other.appVn_);
                this.logTime_ = visitor.visitLong(this.logTime_ != 0, this.logTime_, other.logTime_ != 0, other.logTime_);
                this.eventType_ = visitor.visitString(!this.eventType_.isEmpty(), this.eventType_, !other.eventType_.isEmpty(), other.eventType_);
                this.lng_ = visitor.visitFloat(this.lng_ != 0.0f, this.lng_, other.lng_ != 0.0f, other.lng_);
                this.lat_ = visitor.visitFloat(this.lat_ != 0.0f, this.lat_, other.lat_ != 0.0f, other.lat_);
                this.abGroup_ = visitor.visitString(!this.abGroup_.isEmpty(), this.abGroup_, !other.abGroup_.isEmpty(), other.abGroup_);
                // The whole map goes to the visitor; under merge the other map's entries are added
                // and overwrite equal keys.
                this.args = visitor.visitMap(this.args, other.internalGetArgs());
                this.requireId_ = visitor.visitString(!this.requireId_.isEmpty(), this.requireId_, !other.requireId_.isEmpty(), other.requireId_);
                // Only the merging visitor carries the other message's bits over.
                if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                    this.bitField0 |= other.bitField0;
                }
                return this;
            // Reads tags until the input ends; each tag is (field number << 3) | wire type, for
            // example 10 = (1 << 3) | 2 for the length-delimited eventName and 85 = (10 << 3) | 5
            // for the 32-bit float lng. A repeated scalar field overwrites the earlier value, so
            // the last occurrence wins.
            case MERGE_FROM_STREAM:
                com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream) arg0;
                com.google.protobuf.ExtensionRegistryLite extensionRegistry = (com.google.protobuf.ExtensionRegistryLite) arg1;
                while (!done) {
                    try {
                        try {
                            int tag = input.readTag();
                            switch (tag) {
                                // readTag returns 0 at the end of the input, which ends the loop
                                // normally.
                                case 0:
                                    done = true;
                                    break;
                                case 10:
                                    // Invalid UTF-8 raises InvalidProtocolBufferException, handled
                                    // by the catch below.
                                    this.eventName_ = input.readStringRequireUtf8();
                                    break;
                                case 18:
                                    this.sessionId_ = input.readStringRequireUtf8();
                                    break;
                                case 26:
                                    this.userId_ = input.readStringRequireUtf8();
                                    break;
                                case 32:
                                    // Stores the number as read, whether or not NetType defines
                                    // it.
                                    this.netValue_ = input.readEnum();
                                    break;
                                case 42:
                                    this.channel_ = input.readStringRequireUtf8();
                                    break;
                                case 50:
                                    this.appVer_ = input.readStringRequireUtf8();
                                    break;
                                case 56:
                                    this.appVn_ = input.readInt32();
                                    break;
                                case 64:
                                    this.logTime_ = input.readInt64();
                                    break;
                                case 74:
                                    this.eventType_ = input.readStringRequireUtf8();
                                    break;
                                case 85:
                                    this.lng_ = input.readFloat();
                                    break;
                                case 93:
                                    this.lat_ = input.readFloat();
                                    break;
                                case 98:
                                    this.abGroup_ = input.readStringRequireUtf8();
                                    break;
                                case 106:
                                    // The map may still be the shared immutable empty one, so it
                                    // is copied before the first entry goes in; parseInto then
                                    // reads one entry and puts it, so a duplicate key keeps the
                                    // value parsed last.
                                    if (!this.args.isMutable()) {
                                        this.args = this.args.mutableCopy();
                                    }
                                    ArgsDefaults.argsEntry.parseInto(this.args, input, extensionRegistry);
                                    break;
                                case 114:
                                    this.requireId_ = input.readStringRequireUtf8();
                                    break;
                                // Unknown fields are skipped and not kept; skipField returns false
                                // on an end-group tag, which also ends the loop.
                                default:
                                    if (input.skipField(tag)) {
                                        break;
                                    } else {
                                        done = true;
                                        break;
                                    }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Attaches the partly filled message and wraps it unchecked, since
                            // dynamicMethod cannot throw checked exceptions; the runtime's parse
                            // methods unwrap the cause again.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            // Plain I/O failures become InvalidProtocolBufferException with the
                            // same message, so callers see one exception type.
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        }
                    } catch (Throwable t) {
                        throw t;
                    }
                }
                break;
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                // The unlocked check avoids synchronizing once PARSER exists, and the second check
                // under the lock stops two threads from both creating one.
                if (PARSER == null) {
                    synchronized (EventReport.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                // Any operation without a case above throws UnsupportedOperationException.
                throw new UnsupportedOperationException();
        }
        return DEFAULT_INSTANCE;
    }

    /**
     * Builder that edits its own EventReport instance; each mutator calls copyOnWrite first, so a
     * message already returned by build is not changed afterwards, then delegates to the instance
     * method, whose null and UTF-8 checks apply unchanged.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<EventReport, Builder> {
        public Builder() {
            // Starts from DEFAULT_INSTANCE, but the base builder keeps its own instance, so
            // setters here never touch the shared default.
            super(EventReport.DEFAULT_INSTANCE);
        }

        public String getEventName() {
            return this.instance.getEventName();
        }

        public ByteString getEventNameBytes() {
            return this.instance.getEventNameBytes();
        }

        /**
         * copyOnWrite runs before the null check in the instance setter, so a call with null can
         * still copy the instance but leaves the field unchanged.
         */
        public Builder setEventName(String value) {
            copyOnWrite();
            this.instance.setEventName(value);
            return this;
        }

        public Builder clearEventName() {
            copyOnWrite();
            this.instance.clearEventName();
            return this;
        }

        public Builder setEventNameBytes(ByteString value) {
            copyOnWrite();
            this.instance.setEventNameBytes(value);
            return this;
        }

        public String getSessionId() {
            return this.instance.getSessionId();
        }

        public ByteString getSessionIdBytes() {
            return this.instance.getSessionIdBytes();
        }

        public Builder setSessionId(String value) {
            copyOnWrite();
            this.instance.setSessionId(value);
            return this;
        }

        public Builder clearSessionId() {
            copyOnWrite();
            this.instance.clearSessionId();
            return this;
        }

        public Builder setSessionIdBytes(ByteString value) {
            copyOnWrite();
            this.instance.setSessionIdBytes(value);
            return this;
        }

        public String getUserId() {
            return this.instance.getUserId();
        }

        public ByteString getUserIdBytes() {
            return this.instance.getUserIdBytes();
        }

        public Builder setUserId(String value) {
            copyOnWrite();
            this.instance.setUserId(value);
            return this;
        }

        public Builder clearUserId() {
            copyOnWrite();
            this.instance.clearUserId();
            return this;
        }

        public Builder setUserIdBytes(ByteString value) {
            copyOnWrite();
            this.instance.setUserIdBytes(value);
            return this;
        }

        public int getNetValue() {
            return this.instance.getNetValue();
        }

        /**
         * Bypasses NetType, so numbers it does not define can be stored and read back through
         * getNetValue.
         */
        public Builder setNetValue(int value) {
            copyOnWrite();
            this.instance.setNetValue(value);
            return this;
        }

        public NetType getNet() {
            return this.instance.getNet();
        }

        public Builder setNet(NetType value) {
            copyOnWrite();
            this.instance.setNet(value);
            return this;
        }

        public Builder clearNet() {
            copyOnWrite();
            this.instance.clearNet();
            return this;
        }

        public String getChannel() {
            return this.instance.getChannel();
        }

        public ByteString getChannelBytes() {
            return this.instance.getChannelBytes();
        }

        public Builder setChannel(String value) {
            copyOnWrite();
            this.instance.setChannel(value);
            return this;
        }

        public Builder clearChannel() {
            copyOnWrite();
            this.instance.clearChannel();
            return this;
        }

        public Builder setChannelBytes(ByteString value) {
            copyOnWrite();
            this.instance.setChannelBytes(value);
            return this;
        }

        public String getAppVer() {
            return this.instance.getAppVer();
        }

        public ByteString getAppVerBytes() {
            return this.instance.getAppVerBytes();
        }

        public Builder setAppVer(String value) {
            copyOnWrite();
            this.instance.setAppVer(value);
            return this;
        }

        public Builder clearAppVer() {
            copyOnWrite();
            this.instance.clearAppVer();
            return this;
        }

        public Builder setAppVerBytes(ByteString value) {
            copyOnWrite();
            this.instance.setAppVerBytes(value);
            return this;
        }

        public int getAppVn() {
            return this.instance.getAppVn();
        }

        public Builder setAppVn(int value) {
            copyOnWrite();
            this.instance.setAppVn(value);
            return this;
        }

        public Builder clearAppVn() {
            copyOnWrite();
            this.instance.clearAppVn();
            return this;
        }

        public long getLogTime() {
            return this.instance.getLogTime();
        }

        public Builder setLogTime(long value) {
            copyOnWrite();
            this.instance.setLogTime(value);
            return this;
        }

        public Builder clearLogTime() {
            copyOnWrite();
            this.instance.clearLogTime();
            return this;
        }

        public String getEventType() {
            return this.instance.getEventType();
        }

        public ByteString getEventTypeBytes() {
            return this.instance.getEventTypeBytes();
        }

        public Builder setEventType(String value) {
            copyOnWrite();
            this.instance.setEventType(value);
            return this;
        }

        public Builder clearEventType() {
            copyOnWrite();
            this.instance.clearEventType();
            return this;
        }

        public Builder setEventTypeBytes(ByteString value) {
            copyOnWrite();
            this.instance.setEventTypeBytes(value);
            return this;
        }

        public float getLng() {
            return this.instance.getLng();
        }

        public Builder setLng(float value) {
            copyOnWrite();
            this.instance.setLng(value);
            return this;
        }

        public Builder clearLng() {
            copyOnWrite();
            this.instance.clearLng();
            return this;
        }

        public float getLat() {
            return this.instance.getLat();
        }

        public Builder setLat(float value) {
            copyOnWrite();
            this.instance.setLat(value);
            return this;
        }

        public Builder clearLat() {
            copyOnWrite();
            this.instance.clearLat();
            return this;
        }

        public String getAbGroup() {
            return this.instance.getAbGroup();
        }

        public ByteString getAbGroupBytes() {
            return this.instance.getAbGroupBytes();
        }

        public Builder setAbGroup(String value) {
            copyOnWrite();
            this.instance.setAbGroup(value);
            return this;
        }

        public Builder clearAbGroup() {
            copyOnWrite();
            this.instance.clearAbGroup();
            return this;
        }

        public Builder setAbGroupBytes(ByteString value) {
            copyOnWrite();
            this.instance.setAbGroupBytes(value);
            return this;
        }

        /**
         * Reads through the instance's read-only view, so reading never triggers copyOnWrite.
         */
        public int getArgsCount() {
            return this.instance.getArgsMap().size();
        }

        public boolean containsArgs(String key) {
            Objects.requireNonNull(key);
            return this.instance.getArgsMap().containsKey(key);
        }

        @Deprecated
        public Map<String, String> getArgs() {
            return getArgsMap();
        }

        public Map<String, String> getArgsMap() {
            return Collections.unmodifiableMap(this.instance.getArgsMap());
        }

        public String getArgsOrDefault(String key, String defaultValue) {
            Objects.requireNonNull(key);
            Map<String, String> map = this.instance.getArgsMap();
            return map.containsKey(key) ? map.get(key) : defaultValue;
        }

        public String getArgsOrThrow(String key) {
            Objects.requireNonNull(key);
            Map<String, String> map = this.instance.getArgsMap();
            if (map.containsKey(key)) {
                return map.get(key);
            }
            throw new IllegalArgumentException();
        }

        /**
         * Goes through getMutableArgs, so an immutable map is copied first and the copy is
         * emptied; the shared empty map itself is never modified.
         */
        public Builder clearArgs() {
            copyOnWrite();
            this.instance.getMutableArgs().clear();
            return this;
        }

        /**
         * Removing a key that is not present leaves the map as it was, but copyOnWrite still runs.
         */
        public Builder removeArgs(String key) {
            Objects.requireNonNull(key);
            copyOnWrite();
            this.instance.getMutableArgs().remove(key);
            return this;
        }

        /**
         * Key and value must both be non-null; a value already stored under the key is replaced.
         */
        public Builder putArgs(String key, String value) {
            Objects.requireNonNull(key);
            Objects.requireNonNull(value);
            copyOnWrite();
            this.instance.getMutableArgs().put(key, value);
            return this;
        }

        /**
         * Entries with keys already present replace the stored values.
         */
        public Builder putAllArgs(Map<String, String> values) {
            copyOnWrite();
            this.instance.getMutableArgs().putAll(values);
            return this;
        }

        public String getRequireId() {
            return this.instance.getRequireId();
        }

        public ByteString getRequireIdBytes() {
            return this.instance.getRequireIdBytes();
        }

        public Builder setRequireId(String value) {
            copyOnWrite();
            this.instance.setRequireId(value);
            return this;
        }

        public Builder clearRequireId() {
            copyOnWrite();
            this.instance.clearRequireId();
            return this;
        }

        public Builder setRequireIdBytes(ByteString value) {
            copyOnWrite();
            this.instance.setRequireIdBytes(value);
            return this;
        }
    }

    // Default entry used to read and write the string-to-string args map.
    public static final class ArgsDefaults {
        /**
         * Shared entry codec for field 13, used by writeTo, getSerializedSize and
         * MERGE_FROM_STREAM; its key and value types are STRING with "" defaults, so a parsed
         * entry that lacks a key or value gets "".
         */
        public static final MapEntryLite<String, String> argsEntry;

        static {
            WireFormat.FieldType fieldType = WireFormat.FieldType.STRING;
            argsEntry = MapEntryLite.newDefaultInstance(fieldType, "", fieldType, "");
        }
    }

    /**
     * Returns the shared instance frozen in the static block, the same one newBuilder and the
     * parse methods start from.
     */
    public static EventReport getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Goes through getParserForType to the GET_PARSER branch, which creates PARSER on first use.
     */
    public static Parser<EventReport> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    static {
        // Runs at class initialization: the empty instance becomes the shared default and is
        // frozen at once, so later builders and parsers start from a state whose args map is
        // immutable.
        EventReport eventReport = new EventReport();
        DEFAULT_INSTANCE = eventReport;
        eventReport.makeImmutable();
    }

    /**
     * Returns the same shared instance as getDefaultInstance.
     */
    public static EventReport defaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
