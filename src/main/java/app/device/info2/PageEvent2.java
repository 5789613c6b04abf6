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

public final class PageEvent2 extends
        GeneratedMessageLite<PageEvent2, PageEvent2.Builder> {
    /**
     * Every field starts as an empty string, never null, which the isEmpty checks rely on.
     */
    public PageEvent2() {
        action_ = "";
        type_ = "";
        status_ = "";
        page_ = "";
    }

    public String action_;

    /**
     * <code>string action = 1;</code>
     *
     * @return The action.
     */
    public String getAction() {
        return action_;
    }

    /**
     * <code>string action = 1;</code>
     *
     * @return The bytes for action.
     */
    public ByteString
    getActionBytes() {
        return ByteString.copyFromUtf8(action_);
    }

    /**
     * <code>string action = 1;</code>
     *
     * @param value The action to set.
     */
    public final void setAction(
            String value) {
        // Null is refused; use clearAction to reset the field.
        Objects.requireNonNull(value);
        action_ = value;
    }

    public final void clearAction() {
        // The default instance's value is always empty, so this sets the field to "".
        action_ = getDefaultInstance().getAction();
    }

    /**
     * <code>string action = 1;</code>
     *
     * @param value The bytes for action to set.
     */
    public final void setActionBytes(
            ByteString value) {
        Objects.requireNonNull(value);
        // Rejects bytes that are not valid UTF-8 before the field is assigned.
        AbstractMessageLite.checkByteStringIsUtf8(value);
        action_ = value.toStringUtf8();

    }

    public String type_;

    /**
     * <code>string type = 2;</code>
     *
     * @return The type.
     */
    public String getType() {
        return type_;
    }

    /**
     * <code>string type = 2;</code>
     *
     * @return The bytes for type.
     */
    public ByteString
    getTypeBytes() {
        return ByteString.copyFromUtf8(type_);
    }

    /**
     * <code>string type = 2;</code>
     *
     * @param value The type to set.
     */
    public final void setType(
            String value) {
        Objects.requireNonNull(value);
        type_ = value;
    }

    public final void clearType() {
        type_ = getDefaultInstance().getType();
    }

    /**
     * <code>string type = 2;</code>
     *
     * @param value The bytes for type to set.
     */
    public final void setTypeBytes(
            ByteString value) {
        Objects.requireNonNull(value);
        AbstractMessageLite.checkByteStringIsUtf8(value);
        type_ = value.toStringUtf8();

    }

    public String status_;

    /**
     * <code>string status = 3;</code>
     *
     * @return The status.
     */
    public String getStatus() {
        return status_;
    }

    /**
     * <code>string status = 3;</code>
     *
     * @return The bytes for status.
     */
    public ByteString
    getStatusBytes() {
        return ByteString.copyFromUtf8(status_);
    }

    /**
     * <code>string status = 3;</code>
     *
     * @param value The status to set.
     */
    public final void setStatus(
            String value) {
        Objects.requireNonNull(value);
        status_ = value;
    }

    public final void clearStatus() {
        status_ = getDefaultInstance().getStatus();
    }

    /**
     * <code>string status = 3;</code>
     *
     * @param value The bytes for status to set.
     */
    public final void setStatusBytes(
            ByteString value) {
        Objects.requireNonNull(value);
        AbstractMessageLite.checkByteStringIsUtf8(value);
        status_ = value.toStringUtf8();

    }

    public String page_;

    /**
     * <code>string page = 4;</code>
     *
     * @return The page.
     */
    public String getPage() {
        return page_;
    }

    /**
     * <code>string page = 4;</code>
     *
     * @return The bytes for page.
     */
    public ByteString
    getPageBytes() {
        return ByteString.copyFromUtf8(page_);
    }

    /**
     * <code>string page = 4;</code>
     *
     * @param value The page to set.
     */
    public final void setPage(
            String value) {
        Objects.requireNonNull(value);
        page_ = value;
    }

    public final void clearPage() {
        page_ = getDefaultInstance().getPage();
    }

    /**
     * <code>string page = 4;</code>
     *
     * @param value The bytes for page to set.
     */
    public final void setPageBytes(
            ByteString value) {
        Objects.requireNonNull(value);
        AbstractMessageLite.checkByteStringIsUtf8(value);
        page_ = value.toStringUtf8();

    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Fields are written in number order 1 to 4, and empty ones are left out. An all-empty
        // event encodes to zero bytes.
        if (!action_.isEmpty()) {
            output.writeString(1, getAction());
        }
        if (!type_.isEmpty()) {
            output.writeString(2, getType());
        }
        if (!status_.isEmpty()) {
            output.writeString(3, getStatus());
        }
        if (!page_.isEmpty()) {
            output.writeString(4, getPage());
        }
    }

    @Override
    public int getSerializedSize() {
        // The cached size is -1 until first computed. It is not recomputed later, so it reflects
        // the fields at the time of that first call.
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        // Counts exactly the non-empty fields that writeTo emits. For example, action "go" and
        // status "ok" give 4 + 4 = 8 bytes.
        size = 0;
        if (!action_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(1, getAction());
        }
        if (!type_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(2, getType());
        }
        if (!status_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(3, getStatus());
        }
        if (!page_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(4, getPage());
        }
        memoizedSerializedSize = size;
        return size;
    }

    public static PageEvent2 parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static PageEvent2 parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PageEvent2 parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static PageEvent2 parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PageEvent2 parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static PageEvent2 parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Expects a varint length before the message and returns null at a clean end of stream.
     */
    public static PageEvent2 parseDelimitedFrom(InputStream input)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static PageEvent2 parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static PageEvent2 parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static PageEvent2 parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        // Starts from the frozen default, which copyOnWrite duplicates on the first edit.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(PageEvent2 prototype) {
        // Copies only the non-empty fields of prototype into the new builder.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Every mutating builder method calls copyOnWrite first, so messages handed out earlier stay
     * unchanged.
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    PageEvent2, Builder> {
        public Builder() {
            super(DEFAULT_INSTANCE);
        }


        /**
         * <code>string action = 1;</code>
         *
         * @return The action.
         */
        public String getAction() {
            return instance.getAction();
        }

        /**
         * <code>string action = 1;</code>
         *
         * @return The bytes for action.
         */
        public ByteString
        getActionBytes() {
            return instance.getActionBytes();
        }

        /**
         * <code>string action = 1;</code>
         *
         * @param value The action to set.
         * @return This builder for chaining.
         */
        public Builder setAction(
                String value) {
            copyOnWrite();
            instance.setAction(value);
            return this;
        }

        /**
         * <code>string action = 1;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearAction() {
            copyOnWrite();
            instance.clearAction();
            return this;
        }

        /**
         * <code>string action = 1;</code>
         *
         * @param value The bytes for action to set.
         * @return This builder for chaining.
         */
        public Builder setActionBytes(
                ByteString value) {
            copyOnWrite();
            instance.setActionBytes(value);
            return this;
        }

        /**
         * <code>string type = 2;</code>
         *
         * @return The type.
         */
        public String getType() {
            return instance.getType();
        }

        /**
         * <code>string type = 2;</code>
         *
         * @return The bytes for type.
         */
        public ByteString
        getTypeBytes() {
            return instance.getTypeBytes();
        }

        /**
         * <code>string type = 2;</code>
         *
         * @param value The type to set.
         * @return This builder for chaining.
         */
        public Builder setType(
                String value) {
            copyOnWrite();
            instance.setType(value);
            return this;
        }

        /**
         * <code>string type = 2;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearType() {
            copyOnWrite();
            instance.clearType();
            return this;
        }

        /**
         * <code>string type = 2;</code>
         *
         * @param value The bytes for type to set.
         * @return This builder for chaining.
         */
        public Builder setTypeBytes(
                ByteString value) {
            copyOnWrite();
            instance.setTypeBytes(value);
            return this;
        }

        /**
         * <code>string status = 3;</code>
         *
         * @return The status.
         */
        public String getStatus() {
            return instance.getStatus();
        }

        /**
         * <code>string status = 3;</code>
         *
         * @return The bytes for status.
         */
        public ByteString
        getStatusBytes() {
            return instance.getStatusBytes();
        }

        /**
         * <code>string status = 3;</code>
         *
         * @param value The status to set.
         * @return This builder for chaining.
         */
        public Builder setStatus(
                String value) {
            copyOnWrite();
            instance.setStatus(value);
            return this;
        }

        /**
         * <code>string status = 3;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearStatus() {
            copyOnWrite();
            instance.clearStatus();
            return this;
        }

        /**
         * <code>string status = 3;</code>
         *
         * @param value The bytes for status to set.
         * @return This builder for chaining.
         */
        public Builder setStatusBytes(
                ByteString value) {
            copyOnWrite();
            instance.setStatusBytes(value);
            return this;
        }

        /**
         * <code>string page = 4;</code>
         *
         * @return The page.
         */
        public String getPage() {
            return instance.getPage();
        }

        /**
         * <code>string page = 4;</code>
         *
         * @return The bytes for page.
         */
        public ByteString
        getPageBytes() {
            return instance.getPageBytes();
        }

        /**
         * <code>string page = 4;</code>
         *
         * @param value The page to set.
         * @return This builder for chaining.
         */
        public Builder setPage(
                String value) {
            copyOnWrite();
            instance.setPage(value);
            return this;
        }

        /**
         * <code>string page = 4;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearPage() {
            copyOnWrite();
            instance.clearPage();
            return this;
        }

        /**
         * <code>string page = 4;</code>
         *
         * @param value The bytes for page to set.
         * @return This builder for chaining.
         */
        public Builder setPageBytes(
                ByteString value) {
            copyOnWrite();
            instance.setPageBytes(value);
            return this;
        }

    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        // Only MERGE_FROM_STREAM lacks a return. When its loop finishes it falls into
        // GET_DEFAULT_INSTANCE, hence the suppressed "fallthrough" warning.
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new PageEvent2();
            }
            // Non-null means initialized; there are no required fields.
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            // There are only immutable strings, so there is nothing to freeze.
            case MAKE_IMMUTABLE: {
                return null;
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            // The non-empty flags make empty strings count as unset. A merge takes other's value
            // only where it is non-empty and keeps this value otherwise.
            case VISIT: {
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                PageEvent2 other = (PageEvent2) arg1;
                action_ = visitor.visitString(
                        !action_.isEmpty(), action_,
                        !other.action_.isEmpty(), other.action_);
                type_ = visitor.visitString(
                        !type_.isEmpty(), type_,
                        !other.type_.isEmpty(), other.type_);
                status_ = visitor.visitString(
                        !status_.isEmpty(), status_,
                        !other.status_.isEmpty(), other.status_);
                page_ = visitor.visitString(
                        !page_.isEmpty(), page_,
                        !other.page_.isEmpty(), other.page_);
                // Deliberately empty; all four fields were merged above.
                if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                    // only plain string fields, nothing else to merge
                }
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input =
                        (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry =
                        (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        // Same loop as the other message: a tag of 0 ends the input, and an
                        // end-group tag that skipField does not consume also stops the loop.
                        int tag = input.readTag();
                        if (tag != 0) {
                            switch (tag) {
                                // 10 is field 1 (action), length-delimited: (1 << 3) | 2 = 10.
                                case 10: {
                                    // Invalid UTF-8 fails the whole parse with
                                    // InvalidProtocolBufferException.
                                    String s = input.readStringRequireUtf8();

                                    // Later duplicates of the same tag replace earlier ones.
                                    action_ = s;
                                    break;
                                }
                                // 18 is field 2 (type): (2 << 3) | 2 = 18.
                                case 18: {
                                    String s = input.readStringRequireUtf8();

                                    type_ = s;
                                    break;
                                }
                                // 26 is field 3 (status): (3 << 3) | 2 = 26.
                                case 26: {
                                    String s = input.readStringRequireUtf8();

                                    status_ = s;
                                    break;
                                }
                                // 34 is field 4 (page): (4 << 3) | 2 = 34. The same page name has
                                // field number 1 in PageLog, so the two messages do not share a
                                // wire layout.
                                case 34: {
                                    String s = input.readStringRequireUtf8();

                                    page_ = s;
                                    break;
                                }
                                // Unrecognised tags are skipped and dropped, not kept for
                                // re-serialization.
                                default: {
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                            }
                        } else {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // The checked exception is wrapped so it can leave dynamicMethod, with the
                        // partial message attached.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (java.io.IOException e) {
                        // Other I/O errors become a protocol error carrying the partial message.
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    } finally {
                    }
                }
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            // Double-checked locking on the class. The volatile PARSER ensures a non-null read
            // refers to a fully built parser.
            case GET_PARSER: {
                Parser<PageEvent2> parser = PARSER;
                if (parser == null) {
                    synchronized (PageEvent2.class) {
                        parser = PARSER;
                        if (parser == null) {
                            PARSER =
                                    parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(
                                            DEFAULT_INSTANCE);
                        }
                    }
                }
                return parser;
            }
        }
        throw new UnsupportedOperationException();
    }


    public static final PageEvent2 DEFAULT_INSTANCE;

    static {
        PageEvent2 defaultInstance = new PageEvent2();
        defaultInstance.makeImmutable();
        DEFAULT_INSTANCE = defaultInstance;
    }

    public static PageEvent2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<PageEvent2> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    /**
     * Null until GET_PARSER first creates it.
     */
    public static volatile Parser<PageEvent2> PARSER;

}
