/*
 * Defines a protobuf-lite message with two UTF-8 strings, action (field 1) and pid (field 3), and
 * an int32 type (field 2); each is left off the wire while it holds its default. Callers build
 * instances through PlayerActionBuilder, whose setters copy the wrapped instance on first write
 * and then reach the instance's final setters through the static apply and clear helpers. The
 * runtime drives parsing, merging, builder creation and parser lookup through dynamicMethod. Every
 * parseFrom overload hands the shared immutable defaultInstance to GeneratedMessageLite. writeTo
 * and the memoized getSerializedSize must agree field by field.
 */
package app.device.info2;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;

public final class PlayerAction extends GeneratedMessageLite<PlayerAction, PlayerAction.PlayerActionBuilder> {
    /**
     * Created lazily under a class lock in the GET_PARSER case; volatile so the unlocked first
     * check sees a fully built parser.
     */
    public static volatile Parser<PlayerAction> defaultParser;
    /**
     * Shared prototype, frozen in the static block; builders start from it and every parse
     * overload passes it to GeneratedMessageLite.
     */
    public static final PlayerAction defaultInstance = new PlayerAction();
    /**
     * The empty string is the default, and an empty action is not written by writeTo.
     */
    public String action_ = "";
    public String pid_ = "";
    /**
     * Zero is the default and is not serialized.
     */
    public int type_;

    /**
     * The wrapped instance starts as the shared default; each mutator calls copyOnWrite first so
     * that changes land on the builder's own copy and never on defaultInstance.
     */
    public static final class PlayerActionBuilder extends GeneratedMessageLite.Builder<PlayerAction, PlayerActionBuilder> {
        public PlayerActionBuilder() {
            super(PlayerAction.getDefaultForBuilder());
        }

        public String getAction() {
            return this.instance.getAction();
        }

        public ByteString getActionBytes() {
            return this.instance.getActionBytes();
        }

        public PlayerActionBuilder setAction(String value) {
            // copyOnWrite must come before the change; without it the first setter would try to
            // alter the immutable default.
            copyOnWrite();
            PlayerAction.applyAction(this.instance, value);
            return this;
        }

        public PlayerActionBuilder setActionBytes(ByteString value) {
            copyOnWrite();
            PlayerAction.applyActionBytes(this.instance, value);
            return this;
        }

        public PlayerActionBuilder clearAction() {
            copyOnWrite();
            PlayerAction.clearAction(this.instance);
            return this;
        }

        public int getType() {
            return this.instance.getType();
        }

        public PlayerActionBuilder setType(int value) {
            copyOnWrite();
            PlayerAction.applyType(this.instance, value);
            return this;
        }

        public PlayerActionBuilder clearType() {
            copyOnWrite();
            PlayerAction.clearType(this.instance);
            return this;
        }

        public String getPid() {
            return this.instance.getPid();
        }

        public ByteString getPidBytes() {
            return this.instance.getPidBytes();
        }

        public PlayerActionBuilder setPid(String value) {
            copyOnWrite();
            PlayerAction.applyPid(this.instance, value);
            return this;
        }

        public PlayerActionBuilder setPidBytes(ByteString value) {
            copyOnWrite();
            PlayerAction.applyPidBytes(this.instance, value);
            return this;
        }

        public PlayerActionBuilder clearPid() {
            copyOnWrite();
            PlayerAction.clearPid(this.instance);
            return this;
        }
    }

    public static PlayerAction getDefaultInstance() {
        return defaultInstance;
    }

    public static Parser<PlayerAction> parser() {
        return defaultInstance.getParserForType();
    }

    /**
     * Static forwarders like this one let the builder reach the instance's final mutators; they
     * add no checks of their own.
     */
    public static void clearAction(PlayerAction playerAction) {
        playerAction.clearAction();
    }

    public static void clearPid(PlayerAction playerAction) {
        playerAction.clearPid();
    }

    public static void clearType(PlayerAction playerAction) {
        playerAction.clearType();
    }

    public static PlayerAction getDefaultForBuilder() {
        return defaultInstance;
    }

    public static void applyAction(PlayerAction playerAction, String value) {
        playerAction.setAction(value);
    }

    public static void applyActionBytes(PlayerAction playerAction, ByteString value) {
        playerAction.setActionBytes(value);
    }

    public static void applyPid(PlayerAction playerAction, String value) {
        playerAction.setPid(value);
    }

    public static void applyPidBytes(PlayerAction playerAction, ByteString value) {
        playerAction.setPidBytes(value);
    }

    public static void applyType(PlayerAction playerAction, int value) {
        playerAction.setType(value);
    }

    static {
        // Runs once at class load, before any builder or parser can use the default.
        defaultInstance.makeImmutable();
    }

    public String getAction() {
        return this.action_;
    }

    public ByteString getActionBytes() {
        // Encodes on every call, so each call builds a new ByteString rather than returning a
        // cached one.
        return ByteString.copyFromUtf8(this.action_);
    }

    public final void setAction(String value) {
        // Null is rejected with NullPointerException; setting the empty string is how the field is
        // unset.
        if (value != null) {
            this.action_ = value;
            return;
        }
        throw new NullPointerException();
    }

    public final void setActionBytes(ByteString value) {
        if (value != null) {
            // Bytes that are not valid UTF-8 raise IllegalArgumentException before anything is
            // stored, so action_ keeps its old value.
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.action_ = value.toStringUtf8();
            return;
        }
        throw new NullPointerException();
    }

    public final void clearAction() {
        // Resets to the default's value, the empty string, which writeTo then skips.
        this.action_ = getDefaultInstance().getAction();
    }

    public int getType() {
        return this.type_;
    }

    public final void setType(int value) {
        this.type_ = value;
    }

    public final void clearType() {
        this.type_ = 0;
    }

    public String getPid() {
        return this.pid_;
    }

    public ByteString getPidBytes() {
        return ByteString.copyFromUtf8(this.pid_);
    }

    public final void setPid(String value) {
        if (value != null) {
            this.pid_ = value;
            return;
        }
        throw new NullPointerException();
    }

    public final void setPidBytes(ByteString value) {
        if (value != null) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.pid_ = value.toStringUtf8();
            return;
        }
        throw new NullPointerException();
    }

    public final void clearPid() {
        this.pid_ = getDefaultInstance().getPid();
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Fields go out in field-number order and only when non-default, using the same checks as
        // getSerializedSize.
        if (!this.action_.isEmpty()) {
            output.writeString(1, getAction());
        }
        int i = this.type_;
        // A negative type is written sign-extended as a ten-byte varint.
        if (i != 0) {
            output.writeInt32(2, i);
        }
        if (!this.pid_.isEmpty()) {
            output.writeString(3, getPid());
        }
    }

    @Override
    public int getSerializedSize() {
        // memoizedSerializedSize holds -1 until the first computation; after that the cached value
        // is returned without reading the fields.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int computedSize = 0;
        if (!this.action_.isEmpty()) {
            // Example: action "ab" costs one tag byte, one length byte and two data bytes, 4 in
            // all; type 150 adds a tag byte and a two-byte varint, giving 7.
            computedSize = 0 + CodedOutputStream.computeStringSize(1, getAction());
        }
        int i = this.type_;
        if (i != 0) {
            computedSize += CodedOutputStream.computeInt32Size(2, i);
        }
        if (!this.pid_.isEmpty()) {
            computedSize += CodedOutputStream.computeStringSize(3, getPid());
        }
        this.memoizedSerializedSize = computedSize;
        return computedSize;
    }

    public static PlayerActionBuilder newBuilder() {
        return defaultInstance.toBuilder();
    }

    public static PlayerActionBuilder newBuilder(PlayerAction prototype) {
        PlayerAction playerAction = defaultInstance;
        // The new builder starts from the default and then merges in the prototype.
        return playerAction.toBuilder().mergeFrom(prototype);
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        // Single entry point the protobuf-lite runtime uses for instance and builder creation,
        // merging, stream parsing and parser lookup; cases that break fall through to returning
        // defaultInstance.
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new PlayerAction();
            case IS_INITIALIZED:
                return defaultInstance;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new PlayerActionBuilder();
            case VISIT:
                Visitor visitor = (Visitor) arg0;
                PlayerAction other = (PlayerAction) arg1;
                // Each field is passed with flags saying whether it is non-default here and in
                // other, so the visitor can choose the value; its result replaces this field.
                this.action_ = visitor.visitString(!this.action_.isEmpty(), this.action_, !other.action_.isEmpty(), other.action_);
                this.type_ = visitor.visitInt(this.type_ != 0, this.type_, other.type_ != 0, other.type_);
                this.pid_ = visitor.visitString(!this.pid_.isEmpty(), this.pid_, !other.pid_.isEmpty(), other.pid_);
                MergeFromVisitor mergeVisitor = MergeFromVisitor.INSTANCE;
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                // Loops until the input ends (tag 0) or skipField reports an end-group tag;
                // unknown fields are skipped and not kept.
                while (!done) {
                    try {
                        // A tag is field number times 8 plus wire type: 10 is field 1
                        // length-delimited, 16 is field 2 varint, 26 is field 3 length-delimited.
                        int tag = input.readTag();
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 10) {
                            // Invalid UTF-8 raises InvalidProtocolBufferException; a field that
                            // appears twice keeps the later value.
                            this.action_ = input.readStringRequireUtf8();
                        } else if (tag == 16) {
                            this.type_ = input.readInt32();
                        } else if (tag == 26) {
                            this.pid_ = input.readStringRequireUtf8();
                        } else if (!input.skipField(tag)) {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Parse errors are rethrown inside RuntimeException with this partly
                        // filled message attached, so the caller can see what was read before the
                        // failure.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Plain I/O errors are first turned into InvalidProtocolBufferException,
                        // so both kinds of failure reach the caller in the same form.
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    } catch (Throwable th) {
                        throw th;
                    }
                }
                break;
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                // Double-checked locking: the parser is built once, and later calls skip the lock.
                if (defaultParser == null) {
                    synchronized (PlayerAction.class) {
                        if (defaultParser == null) {
                            defaultParser = new DefaultInstanceBasedParser<>(defaultInstance);
                        }
                    }
                }
                return defaultParser;
            default:
                throw new UnsupportedOperationException();
        }
        return defaultInstance;
    }

    /**
     * Each overload passes defaultInstance as the prototype for the message to fill, differing
     * only in input source and extension registry.
     */
    public static PlayerAction parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(defaultInstance, data);
    }

    public static PlayerAction parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(defaultInstance, data, extensionRegistry);
    }

    public static PlayerAction parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(defaultInstance, data);
    }

    public static PlayerAction parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(defaultInstance, data, extensionRegistry);
    }

    public static PlayerAction parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(defaultInstance, input);
    }

    public static PlayerAction parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(defaultInstance, input, extensionRegistry);
    }

    /**
     * Expects a varint length prefix before the message bytes, whereas parseFrom(InputStream)
     * reads to the end of the stream.
     */
    public static PlayerAction parseDelimitedFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(defaultInstance, input);
    }

    public static PlayerAction parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(defaultInstance, input, extensionRegistry);
    }

    public static PlayerAction parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(defaultInstance, input);
    }

    public static PlayerAction parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(defaultInstance, input, extensionRegistry);
    }
}
