/*
 * Protobuf-lite message that holds one map field, number 2, from string keys to int64 values. The
 * map starts as the shared immutable empty map and is swapped for a mutable copy the first time an
 * entry is parsed. Each entry is sized, written and read as its own nested message through
 * EntryDefaults.defaultEntry. dynamicMethod routes the lite runtime's requests the same way
 * FileBody's does. The Builder defines no setters of its own.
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

public final class Fin extends GeneratedMessageLite<Fin, Fin.Builder> implements KeyVersionMapOrBuilder {
    public static final int LVS_FIELD_NUMBER = 2;
    private static volatile Parser<Fin> PARSER;
    private static final Fin DEFAULT_INSTANCE;
    /**
     * Starts as the shared empty map, which cannot be modified, so any write must take mutableCopy
     * first.
     */
    private MapFieldLite<String, Long> lvs_ = MapFieldLite.emptyMapField();

    private Fin() {
    }

    public static Parser<Fin> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static Fin getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        DEFAULT_INSTANCE = new Fin();
        DEFAULT_INSTANCE.makeImmutable();
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg1, Object arg2) {
        boolean _done_ = false;
        switch(method) {
            case NEW_MUTABLE_INSTANCE:
                return new Fin();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            // Freezes the map so later puts fail; this is why stream parsing copies it before
            // inserting.
            case MAKE_IMMUTABLE:
                this.lvs_.makeImmutable();
                return null;
            case NEW_BUILDER:
                return new Fin.Builder((byte) 0);
            case VISIT:
                Visitor visitor = (Visitor)arg1;
                Fin other = (Fin)arg2;
                // Delegates to the visitor's map merge; with MergeFromVisitor, entries from other
                // are added, replacing equal keys.
                this.lvs_ = visitor.visitMap(this.lvs_, other.lvs_);
                MergeFromVisitor visitInfo = MergeFromVisitor.INSTANCE;

                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream)arg1;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite)arg2;

                while(!_done_) {
                    try {
                        // tag = (field number << 3) | wire type
                        int tag = input.readTag();
                        switch(tag) {
                            case 0:
                                _done_ = true;
                                break;
                            // 18 = field 2 << 3 | wire type 2: each map entry arrives as a
                            // length-delimited sub-message.
                            case 18:
                                // Copies on the first entry, because neither the empty default map
                                // nor a frozen map accepts puts.
                                if (!this.lvs_.isMutable()) {
                                    this.lvs_ = this.lvs_.mutableCopy();
                                }

                                // Reads one key/value pair and puts it into the map; a repeated
                                // key replaces the earlier value, and a missing key or value takes
                                // the EntryDefaults default.
                                Fin.EntryDefaults.defaultEntry.parseInto(this.lvs_, input, extensionRegistry);
                                break;
                            default:
                                // Unknown tags are dropped; an end-group tag stops the loop.
                                if (!input.skipField(tag)) {
                                    _done_ = true;
                                }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException((new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this));
                    }
                }
            // Reached by fall-through after parsing ends, returning the default instance.
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                if (PARSER == null) {
                    synchronized(Fin.class) {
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

    @Override
    public final int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        // Each entry costs an outer tag, a length, and its key and value fields; for example, key
        // "k" with value 5 gives a body of 3 + 2 = 5 bytes, plus 1 tag byte and 1 length byte, for
        // 7.
        for (Map.Entry<String, Long> entry : this.lvs_.entrySet()) {
            size += Fin.EntryDefaults.defaultEntry.computeMessageSize(2, entry.getKey(), entry.getValue());
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // Writes each pair as a separate field-2 entry, matching the sum in getSerializedSize.
        for (Map.Entry<String, Long> entry : this.lvs_.entrySet()) {
            Fin.EntryDefaults.defaultEntry.serializeTo(output, 2, entry.getKey(), entry.getValue());
        }
    }

    /**
     * Defines no setters, so a Builder holds the empty default plus whatever an inherited merge
     * brings in.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<Fin, Fin.Builder> implements KeyVersionMapOrBuilder {
        private Builder() {
            super(Fin.getDefaultInstance());
        }

        public Builder(byte unused) {
            this();
        }

    }

    /**
     * Holds the entry prototype (STRING key, INT64 value with default 0L) that parsing, sizing and
     * writing share.
     */
    public static final class EntryDefaults {
        public static final MapEntryLite<String, Long> defaultEntry;

        static {
            defaultEntry = MapEntryLite.newDefaultInstance(WireFormat.FieldType.STRING, "", WireFormat.FieldType.INT64, 0L);
        }
    }
}
