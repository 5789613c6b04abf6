/*
 * Holds a batch of GenericEvent messages together with one optional DeviceInfo header, and
 * converts the batch to and from the protocol buffers wire format using the lite runtime. Callers
 * build a batch through Builder, whose mutators first give the builder its own instance and then
 * delegate to the mutating methods on the message. The static parseFrom overloads hand
 * DEFAULT_INSTANCE to the library, which calls dynamicMethod to create, fill and freeze an
 * instance. The header is written as field 1 and each event as field 2, in list order. The
 * serialized size is cached the first time it is computed, so later field changes are not
 * reflected in it.
 */
package app.device.info2;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.talvetra.mts.datatransfer.protobuf.GenericEvent;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class EventBatch extends GeneratedMessageLite<EventBatch, EventBatch.Builder> {
    /**
     * Created lazily in the GET_PARSER branch of dynamicMethod; volatile so that the unlocked
     * first read there sees a fully built parser published by another thread.
     */
    public static volatile Parser<EventBatch> PARSER;
    /**
     * Shared empty batch that serves as the prototype for every builder and parse call; it is
     * frozen in the static block below, so its event list cannot be changed.
     */
    public static final EventBatch DEFAULT_INSTANCE = new EventBatch();
    /**
     * Written only in the VISIT branch, where the other message's bits are OR-ed in during a
     * merge.
     */
    public int bitField;
    /**
     * Null means the header is absent. The getter substitutes DeviceInfo's default instance, while
     * hasCommonHeader, getSerializedSize and writeTo test for null directly.
     */
    public DeviceInfo commonHeader;
    /**
     * Starts as the shared empty list; ensureEventsIsMutable swaps in a private copy before any
     * change.
     */
    public Internal.ProtobufList<GenericEvent> events = GeneratedMessageLite.emptyProtobufList();

    static {
        // Freezing the prototype also freezes its event list, so any instance still sharing that
        // list must copy it before adding.
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static EventBatch getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        // Calling toBuilder on the default instance yields a builder that starts from an empty
        // batch.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static EventBatch parseDelimitedFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static EventBatch parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Parser<EventBatch> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    /**
     * Appends the elements in iteration order, after making sure the list is this instance's own
     * modifiable copy.
     */
    public final void addAllEvents(Iterable<? extends GenericEvent> iterable) {
        ensureEventsIsMutable();
        AbstractMessageLite.addAll(iterable, this.events);
    }

    /**
     * The event is built at insertion time, so later edits to the builder do not reach this list;
     * index follows List.add rules, from 0 to size inclusive.
     */
    public final void addEvents(int index, GenericEvent.Builder builder) {
        ensureEventsIsMutable();
        this.events.add(index, builder.build());
    }

    /**
     * Null is rejected before the list is copied, so a failed call leaves the events untouched.
     */
    public final void addEvents(int index, GenericEvent genericEvent) {
        Objects.requireNonNull(genericEvent);
        ensureEventsIsMutable();
        this.events.add(index, genericEvent);
    }

    /**
     * Appends the snapshot returned by builder.build().
     */
    public final void addEvents(GenericEvent.Builder builder) {
        ensureEventsIsMutable();
        this.events.add(builder.build());
    }

    public final void addEvents(GenericEvent genericEvent) {
        Objects.requireNonNull(genericEvent);
        ensureEventsIsMutable();
        this.events.add(genericEvent);
    }

    /**
     * Setting null rather than an empty header makes hasCommonHeader false and leaves field 1 out
     * of the output entirely.
     */
    public final void clearCommonHeader() {
        this.commonHeader = null;
    }

    /**
     * Replaces the list with the shared empty one instead of clearing it in place, so a list
     * returned earlier by getEventsList keeps its contents.
     */
    public final void clearEvents() {
        this.events = GeneratedMessageLite.emptyProtobufList();
    }

    // Copies the list before the first change if it is still immutable.
    public final void ensureEventsIsMutable() {
        // isModifiable is false both for the shared empty list and for a list frozen by
        // MAKE_IMMUTABLE; either way the list is copied rather than changed in place.
        if (!this.events.isModifiable()) {
            this.events = GeneratedMessageLite.mutableCopy(this.events);
        }
    }

    /**
     * If no header is set, or the current one is DeviceInfo's default instance (compared by
     * identity), the argument is stored as is. Otherwise the current header becomes a builder, the
     * argument is merged over it, and buildPartial produces the result without an initialization
     * check.
     */
    public final void mergeCommonHeader(DeviceInfo deviceInfo) {
        DeviceInfo currentHeader = this.commonHeader;
        if (currentHeader == null || currentHeader == DeviceInfo.getDefaultInstance()) {
            this.commonHeader = deviceInfo;
        } else {
            this.commonHeader = DeviceInfo.newBuilder(this.commonHeader).mergeFrom(deviceInfo).buildPartial();
        }
    }

    /**
     * index must lie between 0 and size-1, or the list throws IndexOutOfBoundsException.
     */
    public final void removeEvents(int index) {
        ensureEventsIsMutable();
        this.events.remove(index);
    }

    /**
     * Stores a snapshot built from the builder at call time.
     */
    public final void setCommonHeader(DeviceInfo.Builder builder) {
        this.commonHeader = builder.build();
    }

    /**
     * Null is refused here; use clearCommonHeader to remove the header.
     */
    public final void setCommonHeader(DeviceInfo deviceInfo) {
        Objects.requireNonNull(deviceInfo);
        this.commonHeader = deviceInfo;
    }

    /**
     * Replaces an existing element, so index must lie between 0 and size-1.
     */
    public final void setEvents(int index, GenericEvent.Builder builder) {
        ensureEventsIsMutable();
        this.events.set(index, builder.build());
    }

    public final void setEvents(int index, GenericEvent genericEvent) {
        Objects.requireNonNull(genericEvent);
        ensureEventsIsMutable();
        this.events.set(index, genericEvent);
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        // This is the single entry point the lite runtime calls for creation, freezing, merging,
        // parsing and parser lookup. Branches that break fall through to the final return of
        // DEFAULT_INSTANCE.
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new EventBatch();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                // Only the event list is frozen here; after this, any adder copies the list
                // through ensureEventsIsMutable.
                this.events.makeImmutable();
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT: {
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                EventBatch other = (EventBatch) arg1;
                // The visitor decides how other's header and events combine with this instance's
                // own.
                this.commonHeader = visitor.visitMessage(this.commonHeader, other.commonHeader);
                this.events = visitor.visitList(this.events, other.events);
                // bitField is OR-ed only when merging, so bits set on either side survive; other
                // visitors leave it as it is.
                if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                    this.bitField |= other.bitField;
                }
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                // Reads tag by tag until the end of input, where readTag returns 0, or until
                // skipField returns false for an end-group tag.
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.readTag();
                        if (tag != 0) {
                            // Field 1: common header, merged into any header already present
                            if (tag == 10) {
                                DeviceInfo.Builder subBuilder;
                                // The existing header is captured as a builder before it is
                                // overwritten, so a repeated field 1 merges into the earlier
                                // value. On the first occurrence subBuilder stays null and the
                                // message just read is kept as is.
                                if (this.commonHeader != null) {
                                    subBuilder = this.commonHeader.toBuilder();
                                } else {
                                    subBuilder = null;
                                }
                                DeviceInfo deviceInfo = this.commonHeader = input.readMessage(DeviceInfo.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(deviceInfo);
                                    this.commonHeader = subBuilder.buildPartial();
                                }
                                continue;
                            }
                            // Field 2: repeated events
                            if (tag == 18) {
                                // Copies the list on first write, in the same way as
                                // ensureEventsIsMutable.
                                if (!this.events.isModifiable()) {
                                    this.events = GeneratedMessageLite.mutableCopy(this.events);
                                }
                                this.events.add(input.readMessage(GenericEvent.parser(), extensionRegistry));
                                continue;
                            }
                            // Unknown fields are read past and dropped.
                            if (input.skipField(tag)) {
                                continue;
                            }
                        }
                        done = true;
                    } catch (InvalidProtocolBufferException e) {
                        // dynamicMethod declares no checked exceptions, so the parse error is
                        // wrapped unchecked with the partly filled message attached.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Plain I/O failures are first turned into InvalidProtocolBufferException,
                        // so every parse failure carries the same type and the partial message.
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage())
                                .setUnfinishedMessage(this));
                    }
                }
                break;
            }
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                // Double-checked locking: the volatile field is read once without the lock and
                // read again under the class lock, so at most one parser is created and published.
                Parser<EventBatch> parser = PARSER;
                if (parser == null) {
                    synchronized (EventBatch.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
        return DEFAULT_INSTANCE;
    }

    /**
     * Never returns null, because an absent header reads as DeviceInfo's default instance; use
     * hasCommonHeader to tell an absent header from an empty one.
     */
    public DeviceInfo getCommonHeader() {
        DeviceInfo deviceInfo = this.commonHeader;
        return deviceInfo == null ? DeviceInfo.getDefaultInstance() : deviceInfo;
    }

    public GenericEvent getEvents(int index) {
        return this.events.get(index);
    }

    public int getEventsCount() {
        return this.events.size();
    }

    /**
     * Returns the backing list itself, which is unmodifiable only once it has been frozen; the
     * builder wraps it before handing it out.
     */
    public List<GenericEvent> getEventsList() {
        return this.events;
    }

    public EventOrBuilder getEventsOrBuilder(int index) {
        return this.events.get(index);
    }

    public List<? extends EventOrBuilder> getEventsOrBuilderList() {
        return this.events;
    }

    @Override
    public int getSerializedSize() {
        // -1 marks a size not yet computed; any other value is returned as is, so changes made
        // after the first call are not counted.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        // Worked example: a header of 5 encoded bytes costs 1 tag byte plus 1 length byte plus 5
        // bytes, giving 7. An event of 200 bytes costs 1 + 2 + 200 = 203, because a length of 128
        // or more needs a two-byte varint.
        int computedSize = this.commonHeader != null ? CodedOutputStream.computeMessageSize(1, getCommonHeader()) + 0 : 0;
        for (int i = 0; i < this.events.size(); i++) {
            computedSize += CodedOutputStream.computeMessageSize(2, this.events.get(i));
        }
        this.memoizedSerializedSize = computedSize;
        return computedSize;
    }

    public boolean hasCommonHeader() {
        return this.commonHeader != null;
    }

    @Override
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Fields are written in field-number order, header first, matching the terms summed in
        // getSerializedSize; a null header writes nothing.
        if (this.commonHeader != null) {
            codedOutputStream.writeMessage(1, getCommonHeader());
        }
        for (int i = 0; i < this.events.size(); i++) {
            codedOutputStream.writeMessage(2, this.events.get(i));
        }
    }

    public static Builder newBuilder(EventBatch prototype) {
        // Merges prototype into a fresh builder that starts from the empty default batch.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public static EventBatch parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static EventBatch parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static EventBatch parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static EventBatch parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static EventBatch parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static EventBatch parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static EventBatch parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static EventBatch parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Each mutator calls copyOnWrite, which gives the builder a private instance if it still
     * shares one, then delegates to the message's own method and returns this for chaining.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<EventBatch, Builder> {
        public Builder() {
            // The builder starts out sharing the frozen default instance, and the first write
            // replaces it with a copy.
            super(EventBatch.DEFAULT_INSTANCE);
        }

        public Builder addAllEvents(Iterable<? extends GenericEvent> iterable) {
            copyOnWrite();
            instance.addAllEvents(iterable);
            return this;
        }

        public Builder addEvents(GenericEvent genericEvent) {
            copyOnWrite();
            instance.addEvents(genericEvent);
            return this;
        }

        public Builder clearCommonHeader() {
            copyOnWrite();
            instance.clearCommonHeader();
            return this;
        }

        public Builder clearEvents() {
            copyOnWrite();
            instance.clearEvents();
            return this;
        }

        /**
         * Readers skip copyOnWrite because reading does not change the shared instance.
         */
        public DeviceInfo getCommonHeader() {
            return instance.getCommonHeader();
        }

        public GenericEvent getEvents(int index) {
            return instance.getEvents(index);
        }

        public int getEventsCount() {
            return instance.getEventsCount();
        }

        public List<GenericEvent> getEventsList() {
            // The list is wrapped so that callers cannot change the builder's events without going
            // through copyOnWrite.
            return Collections.unmodifiableList(instance.getEventsList());
        }

        public boolean hasCommonHeader() {
            return instance.hasCommonHeader();
        }

        public Builder mergeCommonHeader(DeviceInfo deviceInfo) {
            copyOnWrite();
            instance.mergeCommonHeader(deviceInfo);
            return this;
        }

        public Builder removeEvents(int index) {
            copyOnWrite();
            instance.removeEvents(index);
            return this;
        }

        public Builder setCommonHeader(DeviceInfo deviceInfo) {
            copyOnWrite();
            instance.setCommonHeader(deviceInfo);
            return this;
        }

        public Builder setEvents(int index, GenericEvent genericEvent) {
            copyOnWrite();
            instance.setEvents(index, genericEvent);
            return this;
        }

        public Builder addEvents(int index, GenericEvent genericEvent) {
            copyOnWrite();
            instance.addEvents(index, genericEvent);
            return this;
        }

        public Builder setCommonHeader(DeviceInfo.Builder builder) {
            copyOnWrite();
            instance.setCommonHeader(builder);
            return this;
        }

        public Builder setEvents(int index, GenericEvent.Builder builder) {
            copyOnWrite();
            instance.setEvents(index, builder);
            return this;
        }

        public Builder addEvents(GenericEvent.Builder builder) {
            copyOnWrite();
            instance.addEvents(builder);
            return this;
        }

        public Builder addEvents(int index, GenericEvent.Builder builder) {
            copyOnWrite();
            instance.addEvents(index, builder);
            return this;
        }
    }
}
