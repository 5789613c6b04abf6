/*
 * Holds two UTF-8 strings, url_ and thumbUrl_, and a float whRatio_ as a protobuf lite message.
 * ImageInfoBuilder setters call copyOnWrite and then the static setters, so writes land on the
 * builder's own copy. dynamicMethod supplies parsing, visitor merging, builder creation and a
 * lazily built parser over a shared immutable default. getSerializedSize and writeTo skip empty
 * strings and a zero ratio under identical tests.
 */
package com.galravan.photon.im.message;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.util.Objects;

public final class ImageBody extends GeneratedMessageLite<ImageBody, ImageBody.ImageInfoBuilder> implements ImageInfoOrBuilder {
    private static final ImageBody DEFAULT_INSTANCE;
    private static volatile Parser<ImageBody> PARSER = null;
    public static final int THUMBURL_FIELD_NUMBER = 2;
    public static final int URL_FIELD_NUMBER = 1;
    public static final int WHRATIO_FIELD_NUMBER = 3;
    /**
     * Empty means unset and is never written; setUrl and setThumbUrl reject null, so the isEmpty
     * calls here do not fail on values set through them.
     */
    public String url_ = "";
    public String thumbUrl_ = "";
    /**
     * 0.0f counts as unset; -0.0f compares equal to 0.0f in Java and is also left out, while NaN
     * is written.
     */
    public float whRatio_;

    public static final class ImageInfoBuilder extends GeneratedMessageLite.Builder<ImageBody, ImageInfoBuilder> implements ImageInfoOrBuilder {
        private ImageInfoBuilder() {
            super(ImageBody.getSharedDefaultInstance());
        }

        public ImageInfoBuilder(byte marker) {
            this();
        }

        public final ImageInfoBuilder setWhRatio(float whRatio) {
            // Copies the instance before the first write, so the shared default and messages
            // already built from this builder stay unchanged.
            copyOnWrite();
            ImageBody.setWhRatio(this.instance, whRatio);
            return this;
        }

        public final ImageInfoBuilder setUrl(String url) {
            copyOnWrite();
            ImageBody.setUrl(this.instance, url);
            return this;
        }

        public final ImageInfoBuilder setThumbUrl(String thumbUrl) {
            copyOnWrite();
            ImageBody.setThumbUrl(this.instance, thumbUrl);
            return this;
        }
    }

    static {
        ImageBody imageInfo = new ImageBody();
        DEFAULT_INSTANCE = imageInfo;
        imageInfo.makeImmutable();
    }

    private ImageBody() {
    }

    /**
     * The builder starts from the defaults: both strings empty and a ratio of 0.
     */
    public static ImageInfoBuilder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Any float is accepted; 0.0f makes the field unset for serialization.
     */
    public static void setWhRatio(ImageBody imageBody, float whRatio) {
        imageBody.whRatio_ = whRatio;
    }

    public static ImageBody getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setUrl(ImageBody imageBody, String url) {
        // A null URL throws NullPointerException before the field is touched.
        Objects.requireNonNull(url);
        imageBody.url_ = url;
    }

    public static void setThumbUrl(ImageBody imageBody, String thumbUrl) {
        Objects.requireNonNull(thumbUrl);
        imageBody.thumbUrl_ = thumbUrl;
    }

    public static Parser<ImageBody> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static ImageBody getSharedDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        // In VISIT this is this message's ratio presence; in MERGE_FROM_STREAM it is reused as the
        // loop's done flag.
        boolean flag = false;
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new ImageBody();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new ImageInfoBuilder((byte) 0);
            case VISIT:
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                ImageBody imageInfo = (ImageBody) arg1;
                // String presence is non-emptiness, so an empty string in the other message does
                // not count as set.
                this.url_ = visitor.visitString(!this.url_.isEmpty(), this.url_, !imageInfo.url_.isEmpty(), imageInfo.url_);
                this.thumbUrl_ = visitor.visitString(!this.thumbUrl_.isEmpty(), this.thumbUrl_, !imageInfo.thumbUrl_.isEmpty(), imageInfo.thumbUrl_);
                float thisRatio = this.whRatio_;
                if (thisRatio != 0.0f) {
                    flag = true;
                }
                float otherRatio = imageInfo.whRatio_;
                boolean otherHasRatio = otherRatio != 0.0f;
                // As with the strings, a zero ratio in the other message counts as absent.
                this.whRatio_ = visitor.visitFloat(flag, thisRatio, otherHasRatio, otherRatio);
                if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                }
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) arg0;
                // Reads fields until end of input or a field that cannot be skipped.
                while (!flag) {
                    try {
                        // Tags: 10 is field 1 length-delimited (1 × 8 + 2), 18 is field 2
                        // length-delimited, and 29 is field 3 as fixed 32-bit (3 × 8 + 5); 0 ends
                        // input.
                        int readTag = input.readTag();
                        if (readTag != 0) {
                            if (readTag == 10) {
                                // Bytes that are not valid UTF-8 make this throw, which ends
                                // parsing with the RuntimeException below.
                                this.url_ = input.readStringRequireUtf8();
                                continue;
                            } else if (readTag == 18) {
                                this.thumbUrl_ = input.readStringRequireUtf8();
                                continue;
                            } else if (readTag == 29) {
                                this.whRatio_ = input.readFloat();
                                continue;
                            } else if (input.skipField(readTag)) {
                                continue;
                            }
                        }
                        flag = true;
                    } catch (InvalidProtocolBufferException e) {
                        // Keeps the partly parsed message on the exception and wraps it unchecked,
                        // since dynamicMethod declares no checked exceptions.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // The parsed fields live in this instance; the return value carries none of them.
                return DEFAULT_INSTANCE;
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking so the parser is built once even when threads race here.
                if (PARSER == null) {
                    synchronized (ImageBody.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override // com.google.protobuf.MessageLite
    public final int getSerializedSize() {
        // -1 marks the size as never computed; a stored size is reused, so it reflects the fields
        // at the first call.
        int memoizedSize = this.memoizedSerializedSize;
        if (memoizedSize != -1) {
            return memoizedSize;
        }
        int size = 0;
        if (!this.url_.isEmpty()) {
            // Example: url "abc" costs 1 tag byte + 1 length byte + 3 = 5; a ratio of 1.5f adds 1
            // + 4 = 5, for 10 bytes when thumbUrl_ is empty.
            size = 0 + CodedOutputStream.computeStringSize(1, this.url_);
        }
        if (!this.thumbUrl_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(2, this.thumbUrl_);
        }
        float ratio = this.whRatio_;
        if (ratio != 0.0f) {
            size += CodedOutputStream.computeFloatSize(3, ratio);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override // com.google.protobuf.MessageLite
    public final void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Same tests and order as getSerializedSize, so the written bytes match the computed size.
        if (!this.url_.isEmpty()) {
            codedOutputStream.writeString(1, this.url_);
        }
        if (!this.thumbUrl_.isEmpty()) {
            codedOutputStream.writeString(2, this.thumbUrl_);
        }
        float ratio = this.whRatio_;
        if (ratio != 0.0f) {
            codedOutputStream.writeFloat(3, ratio);
        }
    }
}
