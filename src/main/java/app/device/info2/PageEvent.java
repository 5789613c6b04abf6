/*
 * Carries three text fields, page, action and logid, and converts them to and from the protocol
 * buffers wire format using the lite runtime. Each field defaults to the empty string, and an
 * empty value counts as unset: it is neither written nor counted in the size. Builder methods copy
 * the shared instance before delegating to the setters here. The static parseFrom overloads hand
 * DEFAULT_INSTANCE to the library, which calls dynamicMethod to create and fill an instance. Text
 * is checked as UTF-8 both when it is set from bytes and when it is read from the wire.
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
import java.util.Objects;

public final class PageEvent extends GeneratedMessageLite<PageEvent, PageEvent.Builder> {
    /**
     * Filled lazily under the class lock in GET_PARSER; volatile so that the unlocked first read
     * sees a complete parser.
     */
    public static volatile Parser<PageEvent> PARSER;
    /**
     * Shared all-empty prototype for builders and parsing; the clear methods read their empty
     * defaults from it.
     */
    public static final PageEvent DEFAULT_INSTANCE = new PageEvent();
    /**
     * The setters reject null, so an empty string, not null, marks the field as unset.
     */
    public String page = "";
    public String action = "";
    public String logid = "";

    static {
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static PageEvent getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static PageEvent parseDelimitedFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static PageEvent parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Parser<PageEvent> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    /**
     * Resets the field to the default instance's empty value, which leaves field 2 out of the
     * output.
     */
    public final void clearAction() {
        this.action = getDefaultInstance().getAction();
    }

    /**
     * Resets logid to empty, so field 3 is no longer written.
     */
    public final void clearLogid() {
        this.logid = getDefaultInstance().getLogid();
    }

    /**
     * Resets page to empty, so field 1 is no longer written.
     */
    public final void clearPage() {
        this.page = getDefaultInstance().getPage();
    }

    public final void setAction(String value) {
        Objects.requireNonNull(value);
        this.action = value;
    }

    /**
     * The bytes must be valid UTF-8, or checkByteStringIsUtf8 throws IllegalArgumentException
     * before the field changes; the decoded String is what gets stored.
     */
    public final void setActionBytes(ByteString byteString) {
        Objects.requireNonNull(byteString);
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.action = byteString.toStringUtf8();
    }

    public final void setLogid(String value) {
        Objects.requireNonNull(value);
        this.logid = value;
    }

    /**
     * Applies the same UTF-8 check and decoding as setActionBytes, to logid.
     */
    public final void setLogidBytes(ByteString byteString) {
        Objects.requireNonNull(byteString);
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.logid = byteString.toStringUtf8();
    }

    public final void setPage(String value) {
        Objects.requireNonNull(value);
        this.page = value;
    }

    /**
     * Applies the same UTF-8 check and decoding as setActionBytes, to page.
     */
    public final void setPageBytes(ByteString byteString) {
        Objects.requireNonNull(byteString);
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.page = byteString.toStringUtf8();
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        // This is the dispatch point for the lite runtime; branches that break end at the final
        // return of DEFAULT_INSTANCE.
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new PageEvent();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                // There is nothing to freeze, since every field is an immutable String.
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT: {
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                PageEvent other = (PageEvent) arg1;
                // Presence is judged by non-emptiness. Under the merge visitor, a non-empty value
                // from other replaces this one, while an empty one leaves it as it is. For
                // example, merging page "home" into "login" gives "home", but merging "" into
                // "login" keeps "login".
                this.page = visitor.visitString(!this.page.isEmpty(), this.page, !other.page.isEmpty(), other.page);
                this.action = visitor.visitString(!this.action.isEmpty(), this.action, !other.action.isEmpty(), other.action);
                this.logid = visitor.visitString(!this.logid.isEmpty(), this.logid, !other.logid.isEmpty(), other.logid);
                GeneratedMessageLite.MergeFromVisitor mergeFromVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        // The loop ends at the end of input (tag 0) or when skipField returns
                        // false.
                        int tag = input.readTag();
                        if (tag != 0) {
                            // Field 1: page
                            if (tag == 10) {
                                // readStringRequireUtf8 rejects malformed UTF-8 with
                                // InvalidProtocolBufferException; if a field appears twice, the
                                // last value wins.
                                this.page = input.readStringRequireUtf8();
                                continue;
                            }
                            // Field 2: action
                            if (tag == 18) {
                                this.action = input.readStringRequireUtf8();
                                continue;
                            }
                            // Field 3: logid
                            if (tag == 26) {
                                this.logid = input.readStringRequireUtf8();
                                continue;
                            }
                            // Unknown fields are read past and dropped.
                            if (input.skipField(tag)) {
                                continue;
                            }
                        }
                        done = true;
                    } catch (InvalidProtocolBufferException e) {
                        // The error is rethrown unchecked with the partly read message attached,
                        // because dynamicMethod declares no checked exceptions.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Other I/O errors are first turned into InvalidProtocolBufferException,
                        // so all parse failures share one type.
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage())
                                .setUnfinishedMessage(this));
                    }
                }
                break;
            }
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                // Double-checked locking makes sure that at most one parser is ever created and
                // stored.
                Parser<PageEvent> parser = PARSER;
                if (parser == null) {
                    synchronized (PageEvent.class) {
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

    public String getAction() {
        return this.action;
    }

    public ByteString getActionBytes() {
        // Encodes a new ByteString on each call instead of caching one.
        return ByteString.copyFromUtf8(this.action);
    }

    public String getLogid() {
        return this.logid;
    }

    public ByteString getLogidBytes() {
        return ByteString.copyFromUtf8(this.logid);
    }

    public String getPage() {
        return this.page;
    }

    public ByteString getPageBytes() {
        return ByteString.copyFromUtf8(this.page);
    }

    @Override
    public int getSerializedSize() {
        // -1 means the size has not been computed yet; after that the cached value is returned,
        // even if a setter later changes a field.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        // Worked example: page "home" costs 1 tag byte plus 1 length byte plus 4 bytes, giving 6.
        // With action and logid empty, the total is 6.
        int computedSize = !this.page.isEmpty() ? 0 + CodedOutputStream.computeStringSize(1, getPage()) : 0;
        if (!this.action.isEmpty()) {
            computedSize += CodedOutputStream.computeStringSize(2, getAction());
        }
        if (!this.logid.isEmpty()) {
            computedSize += CodedOutputStream.computeStringSize(3, getLogid());
        }
        this.memoizedSerializedSize = computedSize;
        return computedSize;
    }

    @Override
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Uses the same emptiness tests as getSerializedSize, so the bytes written match the
        // computed size.
        if (!this.page.isEmpty()) {
            codedOutputStream.writeString(1, getPage());
        }
        if (!this.action.isEmpty()) {
            codedOutputStream.writeString(2, getAction());
        }
        if (!this.logid.isEmpty()) {
            codedOutputStream.writeString(3, getLogid());
        }
    }

    public static Builder newBuilder(PageEvent prototype) {
        // Merges prototype's non-empty fields into a builder that starts from the empty default.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public static PageEvent parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static PageEvent parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PageEvent parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static PageEvent parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PageEvent parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static PageEvent parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static PageEvent parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static PageEvent parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Mutators call copyOnWrite before delegating, so edits go to the builder's own copy and never
     * to the default instance or to a message already built.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<PageEvent, Builder> {
        public Builder() {
            // The builder shares the default instance until its first write.
            super(PageEvent.DEFAULT_INSTANCE);
        }

        public Builder clearAction() {
            copyOnWrite();
            instance.clearAction();
            return this;
        }

        public Builder clearLogid() {
            copyOnWrite();
            instance.clearLogid();
            return this;
        }

        public Builder clearPage() {
            copyOnWrite();
            instance.clearPage();
            return this;
        }

        /**
         * Getters read the current instance without copying it.
         */
        public String getAction() {
            return instance.getAction();
        }

        public ByteString getActionBytes() {
            return instance.getActionBytes();
        }

        public String getLogid() {
            return instance.getLogid();
        }

        public ByteString getLogidBytes() {
            return instance.getLogidBytes();
        }

        public String getPage() {
            return instance.getPage();
        }

        public ByteString getPageBytes() {
            return instance.getPageBytes();
        }

        public Builder setAction(String value) {
            copyOnWrite();
            instance.setAction(value);
            return this;
        }

        public Builder setActionBytes(ByteString byteString) {
            copyOnWrite();
            instance.setActionBytes(byteString);
            return this;
        }

        public Builder setLogid(String value) {
            copyOnWrite();
            instance.setLogid(value);
            return this;
        }

        public Builder setLogidBytes(ByteString byteString) {
            copyOnWrite();
            instance.setLogidBytes(byteString);
            return this;
        }

        public Builder setPage(String value) {
            copyOnWrite();
            instance.setPage(value);
            return this;
        }

        public Builder setPageBytes(ByteString byteString) {
            copyOnWrite();
            instance.setPageBytes(byteString);
            return this;
        }
    }
}
