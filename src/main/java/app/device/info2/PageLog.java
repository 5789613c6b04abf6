/*
 * PageLog is a protocol-buffer lite message with three UTF-8 string fields: page (1), action (2)
 * and logid (3), each defaulting to the empty string. Callers build instances through Builder and
 * read them back through the getters. The Builder's setters copy the held instance on first write
 * and then call the message's own setters. writeTo and getSerializedSize encode only non-empty
 * fields. The static parseFrom overloads hand bytes to the library, which drives dynamicMethod to
 * create a blank instance, fill it from the stream and freeze it. DEFAULT_INSTANCE must exist
 * before any builder or parser is made, so it is built in the static initializer.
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

public final class PageLog extends
        GeneratedMessageLite<PageLog, PageLog.Builder> {
    /**
     * Every field starts as "", never null, so writeTo, getSerializedSize and the VISIT case can
     * call isEmpty without a null check.
     */
    public PageLog() {
        page_ = "";
        action_ = "";
        logid_ = "";
    }

    /**
     * Holds field 1; kept non-null by the constructor and by every setter, which rejects null.
     */
    public String page_;

    /**
     * <code>string page = 1;</code>
     *
     * @return The page.
     */
    public String getPage() {
        return page_;
    }

    /**
     * <code>string page = 1;</code>
     *
     * @return The bytes for page.
     */
    public ByteString
    getPageBytes() {
        // Encodes page_ afresh on each call, so each call builds a new ByteString from the current
        // text.
        return ByteString.copyFromUtf8(page_);
    }

    /**
     * <code>string page = 1;</code>
     *
     * @param value The page to set.
     */
    public final void setPage(
            String value) {
        // A null value throws NullPointerException here and leaves page_ unchanged; to empty the
        // field, use clearPage or pass "".
        Objects.requireNonNull(value);
        page_ = value;
    }

    public final void clearPage() {
        // Resets to the default instance's value, which the constructor set to "", so afterwards
        // the field is left out of writeTo.
        page_ = getDefaultInstance().getPage();
    }

    /**
     * <code>string page = 1;</code>
     *
     * @param value The bytes for page to set.
     */
    public final void setPageBytes(
            ByteString value) {
        Objects.requireNonNull(value);
        // Bytes that are not valid UTF-8 throw IllegalArgumentException before any assignment, so
        // page_ only ever takes text decoded from valid UTF-8.
        AbstractMessageLite.checkByteStringIsUtf8(value);
        page_ = value.toStringUtf8();

    }

    /**
     * Field 2, kept non-null under the same rules as page_.
     */
    public String action_;

    /**
     * <code>string action = 2;</code>
     *
     * @return The action.
     */
    public String getAction() {
        return action_;
    }

    /**
     * <code>string action = 2;</code>
     *
     * @return The bytes for action.
     */
    public ByteString
    getActionBytes() {
        return ByteString.copyFromUtf8(action_);
    }

    /**
     * <code>string action = 2;</code>
     *
     * @param value The action to set.
     */
    public final void setAction(
            String value) {
        Objects.requireNonNull(value);
        action_ = value;
    }

    public final void clearAction() {
        action_ = getDefaultInstance().getAction();
    }

    /**
     * <code>string action = 2;</code>
     *
     * @param value The bytes for action to set.
     */
    public final void setActionBytes(
            ByteString value) {
        Objects.requireNonNull(value);
        AbstractMessageLite.checkByteStringIsUtf8(value);
        action_ = value.toStringUtf8();

    }

    /**
     * Field 3, read under tag 26 when parsed and handled by its accessors exactly like page_ and
     * action_.
     */
    public String logid_;

    /**
     * <code>string logid = 3;</code>
     *
     * @return The logid.
     */
    public String getLogid() {
        return logid_;
    }

    /**
     * <code>string logid = 3;</code>
     *
     * @return The bytes for logid.
     */
    public ByteString
    getLogidBytes() {
        return ByteString.copyFromUtf8(logid_);
    }

    /**
     * <code>string logid = 3;</code>
     *
     * @param value The logid to set.
     */
    public final void setLogid(
            String value) {
        Objects.requireNonNull(value);
        logid_ = value;
    }

    public final void clearLogid() {
        logid_ = getDefaultInstance().getLogid();
    }

    /**
     * <code>string logid = 3;</code>
     *
     * @param value The bytes for logid to set.
     */
    public final void setLogidBytes(
            ByteString value) {
        Objects.requireNonNull(value);
        AbstractMessageLite.checkByteStringIsUtf8(value);
        logid_ = value.toStringUtf8();

    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // An empty string is the default and is never written, so a message with all three fields
        // empty serializes to zero bytes; fields go out in number order 1, 2, 3.
        if (!page_.isEmpty()) {
            output.writeString(1, getPage());
        }
        if (!action_.isEmpty()) {
            output.writeString(2, getAction());
        }
        if (!logid_.isEmpty()) {
            output.writeString(3, getLogid());
        }
    }

    @Override
    public int getSerializedSize() {
        // memoizedSerializedSize holds -1 until the size is first computed; after that the cached
        // value is returned without re-measuring.
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (!page_.isEmpty()) {
            // Each term is tag byte plus length varint plus UTF-8 bytes; for page "home" that is 1
            // + 1 + 4 = 6 bytes, and with action and logid empty the total is 6.
            size += CodedOutputStream.computeStringSize(1, getPage());
        }
        if (!action_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(2, getAction());
        }
        if (!logid_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(3, getLogid());
        }
        // Caches the result so later calls return it without re-measuring.
        memoizedSerializedSize = size;
        return size;
    }

    public static PageLog parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        // Each parseFrom overload passes DEFAULT_INSTANCE as the prototype. The library asks it
        // for a new mutable instance and merges the input into it through dynamicMethod. Malformed
        // data throws InvalidProtocolBufferException.
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static PageLog parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PageLog parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static PageLog parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PageLog parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static PageLog parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static PageLog parseDelimitedFrom(InputStream input)
            throws IOException {
        // Reads a varint length prefix first, then exactly that many bytes as one message; if the
        // stream is already at its end it returns null.
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static PageLog parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static PageLog parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static PageLog parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Starts from the empty default, so any field not set on the builder stays "" in the built
     * message.
     */
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(PageLog prototype) {
        // Merges prototype into the fresh builder, copying each of its non-empty fields; its empty
        // fields leave the default "".
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Builder wraps a private instance. The library's copyOnWrite clones that instance before the
     * first change after build. As a result, messages already returned by build are not altered by
     * later setter calls.
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    PageLog, Builder> {
        public Builder() {
            super(DEFAULT_INSTANCE);
        }


        /**
         * <code>string page = 1;</code>
         *
         * @return The page.
         */
        public String getPage() {
            return instance.getPage();
        }

        /**
         * <code>string page = 1;</code>
         *
         * @return The bytes for page.
         */
        public ByteString
        getPageBytes() {
            return instance.getPageBytes();
        }

        /**
         * <code>string page = 1;</code>
         *
         * @param value The page to set.
         * @return This builder for chaining.
         */
        public Builder setPage(
                String value) {
            // Must come before the instance call; without it the setter would mutate the shared
            // DEFAULT_INSTANCE or a message already built.
            copyOnWrite();
            instance.setPage(value);
            // Returns this for chaining, e.g.
            // newBuilder().setPage("home").setAction("open").build().
            return this;
        }

        /**
         * <code>string page = 1;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearPage() {
            copyOnWrite();
            instance.clearPage();
            return this;
        }

        /**
         * <code>string page = 1;</code>
         *
         * @param value The bytes for page to set.
         * @return This builder for chaining.
         */
        public Builder setPageBytes(
                ByteString value) {
            copyOnWrite();
            // Invalid UTF-8 throws from the instance setter after copyOnWrite has run, leaving the
            // builder's page value as it was.
            instance.setPageBytes(value);
            return this;
        }

        /**
         * <code>string action = 2;</code>
         *
         * @return The action.
         */
        public String getAction() {
            return instance.getAction();
        }

        /**
         * <code>string action = 2;</code>
         *
         * @return The bytes for action.
         */
        public ByteString
        getActionBytes() {
            return instance.getActionBytes();
        }

        /**
         * <code>string action = 2;</code>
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
         * <code>string action = 2;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearAction() {
            copyOnWrite();
            instance.clearAction();
            return this;
        }

        /**
         * <code>string action = 2;</code>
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
         * <code>string logid = 3;</code>
         *
         * @return The logid.
         */
        public String getLogid() {
            return instance.getLogid();
        }

        /**
         * <code>string logid = 3;</code>
         *
         * @return The bytes for logid.
         */
        public ByteString
        getLogidBytes() {
            return instance.getLogidBytes();
        }

        /**
         * <code>string logid = 3;</code>
         *
         * @param value The logid to set.
         * @return This builder for chaining.
         */
        public Builder setLogid(
                String value) {
            copyOnWrite();
            instance.setLogid(value);
            return this;
        }

        /**
         * <code>string logid = 3;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearLogid() {
            copyOnWrite();
            instance.clearLogid();
            return this;
        }

        /**
         * <code>string logid = 3;</code>
         *
         * @param value The bytes for logid to set.
         * @return This builder for chaining.
         */
        public Builder setLogidBytes(
                ByteString value) {
            copyOnWrite();
            instance.setLogidBytes(value);
            return this;
        }

    }

    /**
     * Single entry point the library calls for each lifecycle step; each listed case returns or
     * falls through to a return, and any other MethodToInvoke throws
     * UnsupportedOperationException.
     */
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(
            GeneratedMessageLite.
                    MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new PageLog();
            }
            case IS_INITIALIZED: {
                // A non-null answer counts as initialized; these are plain string fields with
                // nothing to check, so every instance passes.
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                // Nothing to freeze, since the three fields are immutable Strings and there are no
                // lists or nested messages.
                return null;
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case VISIT: {
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                PageLog other = (PageLog) arg1;
                // For each field the visitor receives both values plus whether each is non-empty.
                // Under the merge visitor, a non-empty value from other replaces this one. For
                // example, this page "a" with other page "" keeps "a".
                page_ = visitor.visitString(
                        !page_.isEmpty(), page_,
                        !other.page_.isEmpty(), other.page_);
                action_ = visitor.visitString(
                        !action_.isEmpty(), action_,
                        !other.action_.isEmpty(), other.action_);
                logid_ = visitor.visitString(
                        !logid_.isEmpty(), logid_,
                        !other.logid_.isEmpty(), other.logid_);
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
                        // A tag packs field number and wire type as (number << 3) | 2 for
                        // length-delimited data, so fields 1, 2 and 3 arrive as 10, 18 and 26.
                        int tag = input.readTag();
                        if (tag != 0) {
                            switch (tag) {
                                case 10: {
                                    // Throws InvalidProtocolBufferException for invalid UTF-8; a
                                    // repeated tag simply overwrites, so the last page value in
                                    // the stream wins.
                                    String s = input.readStringRequireUtf8();

                                    page_ = s;
                                    break;
                                }
                                case 18: {
                                    String s = input.readStringRequireUtf8();

                                    action_ = s;
                                    break;
                                }
                                case 26: {
                                    String s = input.readStringRequireUtf8();

                                    logid_ = s;
                                    break;
                                }
                                default: {
                                    // Unknown fields are skipped; skipField returns false on an
                                    // end-group tag, which the loop treats as the end of this
                                    // message.
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                            }
                        } else {
                            // readTag returns 0 at the end of input, which ends the loop normally.
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // dynamicMethod cannot declare the checked exception, so it is wrapped in
                        // a RuntimeException with the partly filled message attached. Plain
                        // IOExceptions are first converted to InvalidProtocolBufferException the
                        // same way.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (java.io.IOException e) {
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    } finally {
                    }
                }
            }
            // When the parse loop ends, control falls through into this case and returns
            // DEFAULT_INSTANCE; the filled message is this instance, not the return value.
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Double-checked lazy creation: the volatile field is read again inside the class
                // lock, so two threads racing here create only one parser.
                Parser<PageLog> parser = PARSER;
                if (parser == null) {
                    synchronized (PageLog.class) {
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


    public static final PageLog DEFAULT_INSTANCE;

    static {
        PageLog defaultInstance = new PageLog();
        // Frozen before it is published so it can be shared; builders start from it and
        // copyOnWrite keeps it unchanged.
        defaultInstance.makeImmutable();
        DEFAULT_INSTANCE = defaultInstance;
    }

    public static PageLog getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<PageLog> parser() {
        // Routes through GET_PARSER, so the first call creates PARSER.
        return DEFAULT_INSTANCE.getParserForType();
    }

    /**
     * Null until first requested through GET_PARSER; volatile so that a parser written under the
     * lock is fully visible to threads that skip the lock.
     */
    public static volatile Parser<PageLog> PARSER;

}
