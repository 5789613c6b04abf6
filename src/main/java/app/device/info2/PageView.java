/*
 * Holds one page-view record as a protobuf-lite message with field numbers 1 to 6: a page name, a
 * PVType number, a duration, two further long fields named isBack and isContainer, and a page id.
 * Builder setters call copyOnWrite, then the static accessors, which call the instance setters on
 * the builder's private copy. writeTo and getSerializedSize emit only fields that differ from
 * their defaults. The MERGE_FROM_STREAM branch of dynamicMethod reads the same six tags back and
 * skips the rest, and every parseFrom variant passes the shared default instance to the library,
 * which drives parsing through dynamicMethod.
 */
package app.device.info2;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.talvetra.mts.datatransfer.protobuf.PVType;

import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

public final class PageView extends GeneratedMessageLite<PageView, PageView.Builder> {
    /**
     * Shared empty message, frozen in the static block, used as the template for builders and
     * parsers and as the source of cleared string values.
     */
    public static final PageView defaultInstance = new PageView();
    public String page_ = "";
    /**
     * Raw PVType number, kept even when PVType has no constant for it.
     */
    public int type_;
    /**
     * Written as a signed int64 varint: 0 is left out, and a negative value costs 10 bytes plus
     * the tag.
     */
    public long duration_;
    /**
     * Any non-zero value is written as field 4; only 0 is omitted.
     */
    public long isBack_;
    /**
     * Any non-zero value is written as field 5; only 0 is omitted.
     */
    public long isContainer_;
    public String pageId_ = "";
    /**
     * Created once, lazily, under the lock in GET_PARSER; volatile so other threads see the
     * finished parser.
     */
    public static volatile Parser<PageView> PARSER;

    static {
        // Freezes the template before any builder or parser copies from it.
        defaultInstance.makeImmutable();
    }

    public PageView() {
    }

    // Static accessors used by the Builder.
    public static void clearPage(PageView pageView) {
        pageView.clearPage();
    }

    public static void setPageBytes(PageView pageView, ByteString value) {
        pageView.setPageBytes(value);
    }

    public static void setTypeValue(PageView pageView, int value) {
        pageView.setTypeValue(value);
    }

    public static void setType(PageView pageView, PVType value) {
        pageView.setType(value);
    }

    public static void clearType(PageView pageView) {
        pageView.clearType();
    }

    public static void setDuration(PageView pageView, long value) {
        pageView.setDuration(value);
    }

    public static void clearDuration(PageView pageView) {
        pageView.clearDuration();
    }

    public static void setIsBack(PageView pageView, long value) {
        pageView.setIsBack(value);
    }

    public static PageView defaultInstanceForBuilder() {
        return defaultInstance;
    }

    public static void setPage(PageView pageView, String value) {
        pageView.setPage(value);
    }

    public static void clearIsBack(PageView pageView) {
        pageView.clearIsBack();
    }

    public static void setIsContainer(PageView pageView, long value) {
        pageView.setIsContainer(value);
    }

    public static void clearIsContainer(PageView pageView) {
        pageView.clearIsContainer();
    }

    public static void setPageId(PageView pageView, String value) {
        pageView.setPageId(value);
    }

    public static void clearPageId(PageView pageView) {
        pageView.clearPageId();
    }

    public static void setPageIdBytes(PageView pageView, ByteString value) {
        pageView.setPageIdBytes(value);
    }

    
    public String getPage() {
        return this.page_;
    }

    
    public ByteString getPageBytes() {
        // Encodes the page name again on each call and returns a new ByteString each time.
        return ByteString.copyFromUtf8(this.page_);
    }

    
    public final void setPage(String value) {
        Objects.requireNonNull(value);
        this.page_ = value;
    }

    public final void clearPage() {
        // Takes the default from the shared instance, so writeTo skips field 1 after a clear.
        this.page_ = getDefaultInstance().getPage();
    }

    public final void setPageBytes(ByteString value) {
        Objects.requireNonNull(value);
        // Malformed UTF-8 throws IllegalArgumentException before the field changes.
        checkByteStringIsUtf8(value);
        this.page_ = value.toStringUtf8();
    }

    public PVType getType() {
        // forNumber returns null for numbers PVType does not define; they are reported as
        // UNRECOGNIZED, while getTypeValue keeps the raw number.
        PVType result = PVType.forNumber(this.type_);
        return result == null ? PVType.UNRECOGNIZED : result;
    }

    
    public final void setType(PVType value) {
        Objects.requireNonNull(value);
        this.type_ = value.getNumber();
    }

    public final void clearType() {
        // Resets to 0, the value a fresh instance holds.
        this.type_ = 0;
    }

    
    public int getTypeValue() {
        return this.type_;
    }

    
    public final void setTypeValue(int value) {
        // Stores the number unchecked, so values outside PVType are kept and serialized unchanged.
        this.type_ = value;
    }

    public long getDuration() {
        return this.duration_;
    }

    
    public final void setDuration(long value) {
        // Any long is accepted, since no range is checked here.
        this.duration_ = value;
    }

    public final void clearDuration() {
        this.duration_ = 0L;
    }

    
    public long getIsBack() {
        return this.isBack_;
    }

    
    public final void setIsBack(long value) {
        this.isBack_ = value;
    }

    public final void clearIsBack() {
        this.isBack_ = 0L;
    }

    
    public long getIsContainer() {
        return this.isContainer_;
    }

    
    public final void setIsContainer(long value) {
        this.isContainer_ = value;
    }

    public final void clearIsContainer() {
        this.isContainer_ = 0L;
    }

    
    public String getPageId() {
        return this.pageId_;
    }

    
    public ByteString getPageIdBytes() {
        // Per-call UTF-8 encoding, the same as getPageBytes.
        return ByteString.copyFromUtf8(this.pageId_);
    }

    public final void setPageId(String value) {
        Objects.requireNonNull(value);
        this.pageId_ = value;
    }

    public final void clearPageId() {
        // Matches the default, so field 6 is left out after a clear.
        this.pageId_ = getDefaultInstance().getPageId();
    }

    public final void setPageIdBytes(ByteString value) {
        Objects.requireNonNull(value);
        // Rejects malformed UTF-8, the same as setPageBytes.
        checkByteStringIsUtf8(value);
        this.pageId_ = value.toStringUtf8();
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Each field is written only when it differs from its default; writes follow field-number
        // order 1 to 6.
        if (!this.page_.isEmpty()) {
            output.writeString(1, getPage());
        }
        // A type equal to BEGIN's number is not written.
        if (this.type_ != PVType.BEGIN.getNumber()) {
            output.writeEnum(2, this.type_);
        }
        long duration = this.duration_;
        if (duration != 0) {
            output.writeInt64(3, duration);
        }
        long isBack = this.isBack_;
        if (isBack != 0) {
            output.writeInt64(4, isBack);
        }
        long isContainer = this.isContainer_;
        if (isContainer != 0) {
            output.writeInt64(5, isContainer);
        }
        if (!this.pageId_.isEmpty()) {
            output.writeString(6, getPageId());
        }
    }

    @Override
    public int getSerializedSize() {
        // -1 means not yet computed; once computed, the cached total is returned on later calls.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int computedSize = 0;
        if (!this.page_.isEmpty()) {
            // Example: page "home" costs a tag byte, a length byte and 4 text bytes, 6 in all. A
            // duration of 300 adds a tag byte plus two varint bytes (0xAC 0x02), 3 more. With
            // every other field at its default, the total is 9.
            computedSize = 0 + CodedOutputStream.computeStringSize(1, getPage());
        }
        if (this.type_ != PVType.BEGIN.getNumber()) {
            computedSize += CodedOutputStream.computeEnumSize(2, this.type_);
        }
        long duration = this.duration_;
        if (duration != 0) {
            computedSize += CodedOutputStream.computeInt64Size(3, duration);
        }
        long isBack = this.isBack_;
        if (isBack != 0) {
            computedSize += CodedOutputStream.computeInt64Size(4, isBack);
        }
        long isContainer = this.isContainer_;
        if (isContainer != 0) {
            computedSize += CodedOutputStream.computeInt64Size(5, isContainer);
        }
        if (!this.pageId_.isEmpty()) {
            computedSize += CodedOutputStream.computeStringSize(6, getPageId());
        }
        this.memoizedSerializedSize = computedSize;
        return computedSize;
    }

    public static PageView parseFrom(ByteString data) throws InvalidProtocolBufferException {
        // Throws InvalidProtocolBufferException on malformed input or invalid UTF-8 in fields 1
        // and 6.
        return GeneratedMessageLite.parseFrom(defaultInstance, data);
    }

    public static PageView parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(defaultInstance, data, extensionRegistry);
    }

    public static PageView parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(defaultInstance, data);
    }

    public static PageView parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(defaultInstance, data, extensionRegistry);
    }

    public static PageView parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(defaultInstance, input);
    }

    public static PageView parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(defaultInstance, input, extensionRegistry);
    }

    public static PageView parseDelimitedFrom(InputStream input) throws IOException {
        // Expects a varint length prefix before the message bytes, so several messages can share
        // one stream.
        return GeneratedMessageLite.parseDelimitedFrom(defaultInstance, input);
    }

    public static PageView parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(defaultInstance, input, extensionRegistry);
    }

    public static PageView parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(defaultInstance, input);
    }

    public static PageView parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(defaultInstance, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        // The builder starts from the shared default instance and copies it before its first
        // change.
        return defaultInstance.toBuilder();
    }

    public static Builder newBuilder(PageView prototype) {
        // Only fields of the prototype that differ from their defaults are copied into the new
        // builder.
        return defaultInstance.toBuilder().mergeFrom(prototype);
    }

    /**
     * Mutable front for a private PageView copy; each setter calls copyOnWrite first, so the
     * default instance and messages already built stay unchanged.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<PageView, Builder> {
        public Builder() {
            super(PageView.defaultInstanceForBuilder());
        }

        
        public String getPage() {
            return this.instance.getPage();
        }

        
        public ByteString getPageBytes() {
            return this.instance.getPageBytes();
        }

        public Builder setPage(String value) {
            // Copies the shared instance on the first change; later changes reuse the same copy.
            copyOnWrite();
            PageView.setPage(this.instance, value);
            return this;
        }

        public Builder clearPage() {
            copyOnWrite();
            PageView.clearPage(this.instance);
            return this;
        }

        public Builder setPageBytes(ByteString value) {
            copyOnWrite();
            PageView.setPageBytes(this.instance, value);
            return this;
        }

        /**
         * Getters read the builder's current copy without copying it.
         */
        public PVType getType() {
            return this.instance.getType();
        }

        
        public int getTypeValue() {
            return this.instance.getTypeValue();
        }

        public Builder setType(PVType value) {
            copyOnWrite();
            PageView.setType(this.instance, value);
            return this;
        }

        public Builder setTypeValue(int value) {
            copyOnWrite();
            PageView.setTypeValue(this.instance, value);
            return this;
        }

        public Builder clearType() {
            copyOnWrite();
            PageView.clearType(this.instance);
            return this;
        }

        public long getDuration() {
            return this.instance.getDuration();
        }

        
        public Builder setDuration(long value) {
            copyOnWrite();
            PageView.setDuration(this.instance, value);
            return this;
        }

        public Builder clearDuration() {
            copyOnWrite();
            PageView.clearDuration(this.instance);
            return this;
        }

        public long getIsBack() {
            return this.instance.getIsBack();
        }

        
        public Builder setIsBack(long value) {
            copyOnWrite();
            PageView.setIsBack(this.instance, value);
            return this;
        }

        public Builder clearIsBack() {
            copyOnWrite();
            PageView.clearIsBack(this.instance);
            return this;
        }

        public long getIsContainer() {
            return this.instance.getIsContainer();
        }

        
        public Builder setIsContainer(long value) {
            copyOnWrite();
            PageView.setIsContainer(this.instance, value);
            return this;
        }

        public Builder clearIsContainer() {
            copyOnWrite();
            PageView.clearIsContainer(this.instance);
            return this;
        }

        public String getPageId() {
            return this.instance.getPageId();
        }

        
        public ByteString getPageIdBytes() {
            return this.instance.getPageIdBytes();
        }

        public Builder setPageId(String value) {
            copyOnWrite();
            PageView.setPageId(this.instance, value);
            return this;
        }

        public Builder clearPageId() {
            copyOnWrite();
            PageView.clearPageId(this.instance);
            return this;
        }

        public Builder setPageIdBytes(ByteString value) {
            copyOnWrite();
            PageView.setPageIdBytes(this.instance, value);
            return this;
        }
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        int tag;
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new PageView();
            case NEW_BUILDER:
                return new Builder();
            case IS_INITIALIZED:
                return defaultInstance;
            case MAKE_IMMUTABLE:
                return null;
            case VISIT:
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                PageView other = (PageView) arg1;
                // Each flag tells whether that side holds a non-default value. When merging,
                // other's value replaces this one only where other's flag is true, so 0s and empty
                // strings in other do not erase set fields.
                this.page_ = visitor.visitString(!this.page_.isEmpty(), this.page_, !other.page_.isEmpty(), other.page_);
                this.type_ = visitor.visitInt(this.type_ != 0, this.type_, other.type_ != 0, other.type_);
                this.duration_ = visitor.visitLong(this.duration_ != 0, this.duration_, other.duration_ != 0, other.duration_);
                this.isBack_ = visitor.visitLong(this.isBack_ != 0, this.isBack_, other.isBack_ != 0, other.isBack_);
                this.isContainer_ = visitor.visitLong(this.isContainer_ != 0, this.isContainer_, other.isContainer_ != 0, other.isContainer_);
                this.pageId_ = visitor.visitString(!this.pageId_.isEmpty(), this.pageId_, !other.pageId_.isEmpty(), other.pageId_);
                GeneratedMessageLite.MergeFromVisitor mergeFromVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        // Tags are fieldNumber*8 + wireType: 10 is field 1 length-delimited, 16,
                        // 24, 32 and 40 are fields 2 to 5 as varints, and 50 is field 6
                        // length-delimited. Tag 0 ends the input, and a repeated field overwrites
                        // the earlier value.
                        tag = input.readTag();
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 10) {
                            this.page_ = input.readStringRequireUtf8();
                        } else if (tag == 16) {
                            this.type_ = input.readEnum();
                        } else if (tag == 24) {
                            this.duration_ = input.readInt64();
                        } else if (tag == 32) {
                            this.isBack_ = input.readInt64();
                        } else if (tag == 40) {
                            this.isContainer_ = input.readInt64();
                        } else if (tag == 50) {
                            this.pageId_ = input.readStringRequireUtf8();
                        } else if (!input.skipField(tag)) {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // The partly parsed message travels with the exception; the library's
                        // parse path unwraps the RuntimeException and rethrows the
                        // InvalidProtocolBufferException.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Plain IO failures are turned into the same wrapped form.
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                break;
            case GET_PARSER:
                // The volatile read avoids locking once PARSER is set; the check inside the lock
                // stops a second parser from being created.
                if (PARSER == null) {
                    synchronized (PageView.class) {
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

    public static PageView getDefaultInstance() {
        return defaultInstance;
    }

    public static Parser<PageView> parser() {
        // Same parser instance that the GET_PARSER branch returns.
        return defaultInstance.getParserForType();
    }
}
