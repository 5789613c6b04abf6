/*
 * Carries a priority number in field 1, a key-value attribute map in field 2 and a label string in
 * field 3, as a protocol-buffer lite message. Map entries are written, sized and parsed through
 * ExtensionDefaults.defaultExtension, one field 2 record per entry, while the scalar fields use
 * CodedOutputStream directly. writeTo and getSerializedSize follow the same field order, and the
 * size is cached after its first computation.
 */
package app.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.util.Map;
import java.util.Set;

public final class MapPayload extends GeneratedMessageLite {
    public static final MapPayload defaultInstance = new MapPayload();
    /**
     * OR-ed with the other message's bits during a merge visit.
     */
    public int bitField0_;
    public int priority_;
    public String label_ = "";
    /**
     * Starts as the shared empty map field; parsing switches to a mutable copy before the first
     * insert.
     */
    public MapFieldLite attributes_ = MapFieldLite.emptyMapField();

    static {
        defaultInstance.makeImmutable();
    }

    public static Parser parser() {
        return defaultInstance.getParserForType();
    }

    public MapPayload() {
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // A zero priority is not written, so after parsing zero and absent look the same.
        int i = this.priority_;
        if (i != 0) {
            output.writeInt32(1, i);
        }
        // Every entry yields one field 2 record, so an empty map writes nothing for this field.
        for (Map.Entry entry : (Set<Map.Entry>) this.attributes_.entrySet()) {
            ExtensionDefaults.defaultExtension.serializeTo(output, 2, entry.getKey(), entry.getValue());
        }
        if (!this.label_.isEmpty()) {
            output.writeString(3, this.label_);
        }
    }

    @Override
    public final int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int size2 = 0;
        int i = this.priority_;
        if (i != 0) {
            // Example: priority 300 adds 3 bytes, one tag byte and a two-byte varint; a negative
            // value takes a ten-byte varint.
            size2 = 0 + CodedOutputStream.computeInt32Size(1, i);
        }
        for (Map.Entry entry : (Set<Map.Entry>) this.attributes_.entrySet()) {
            size2 += ExtensionDefaults.defaultExtension.computeMessageSize(2, entry.getKey(), entry.getValue());
        }
        if (!this.label_.isEmpty()) {
            size2 += CodedOutputStream.computeStringSize(3, this.label_);
        }
        this.memoizedSerializedSize = size2;
        return size2;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new MapPayload();
            case IS_INITIALIZED:
                return defaultInstance;
            case MAKE_IMMUTABLE:
                // The map is frozen along with the message; otherwise it could still be changed
                // after the message became immutable.
                this.attributes_.makeImmutable();
                return null;
            case NEW_BUILDER:
                // NEW_BUILDER returns a builder based on this message's default instance.
                return new GeneratedMessageLite.Builder(defaultInstance) {
                };
            case VISIT:
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                MapPayload other = (MapPayload) arg1;
                int i = this.priority_;
                boolean z = i != 0;
                int i2 = other.priority_;
                this.priority_ = visitor.visitInt(z, i, i2 != 0, i2);
                // The visitor decides how the two maps combine; under merging, other's entries are
                // added into this map.
                this.attributes_ = visitor.visitMap(this.attributes_, other.attributes_);
                this.label_ = visitor.visitString(!this.label_.isEmpty(), this.label_, !other.label_.isEmpty(), other.label_);
                if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                    this.bitField0_ |= other.bitField0_;
                }
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        try {
                            int tag = input.readTag();
                            if (tag != 0) {
                                if (tag == 8) {
                                    this.priority_ = input.readInt32();
                                    continue;
                                } else if (tag == 18) {
                                    // The field may still hold the immutable shared empty map, so
                                    // a mutable copy is taken before parseInto adds an entry; each
                                    // tag 18 adds one entry.
                                    if (!this.attributes_.isMutable()) {
                                        this.attributes_ = this.attributes_.mutableCopy();
                                    }
                                    ExtensionDefaults.defaultExtension.parseInto(this.attributes_, input, extensionRegistry);
                                    continue;
                                } else if (tag == 26) {
                                    // Tag 26 is field 3; readStringRequireUtf8 turns bytes that
                                    // are not valid UTF-8 into a parse error.
                                    this.label_ = input.readStringRequireUtf8();
                                    continue;
                                } else if (input.skipField(tag)) {
                                    continue;
                                }
                            }
                            done = true;
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e2) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                        }
                    } finally {
                    }
                }
                // Fields were filled in place; the returned default instance is not the parse
                // result.
                return defaultInstance;
            case GET_DEFAULT_INSTANCE:
                return defaultInstance;
            case GET_PARSER:
                // Lazily creates the parser once, using the same double-checked locking on a
                // volatile field as the other messages.
                if (PARSER == null) {
                    synchronized (MapPayload.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser(defaultInstance);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static volatile Parser PARSER = null;

    public static MapPayload getDefaultInstance() {
        return defaultInstance;
    }
}
