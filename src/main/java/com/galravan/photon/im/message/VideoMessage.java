package com.galravan.photon.im.message;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.util.Objects;

/**
 * Lite message for a video body: url at field 1, videoTime (int64) at field 2, whRatio (float) at field 3,
 * coverUrl at field 4. Empty, 0 and 0.0 count as unset.
 */
public final class VideoMessage extends GeneratedMessageLite<VideoMessage, VideoMessage.Builder> {
    private static final VideoMessage DEFAULT_INSTANCE;
    private static volatile Parser<VideoMessage> PARSER = null;
    public static final int URL_FIELD_NUMBER = 1;
    public static final int VIDEOTIME_FIELD_NUMBER = 2;
    public static final int WHRATIO_FIELD_NUMBER = 3;
    public static final int COVERURL_FIELD_NUMBER = 4;
    public String url_ = "";
    public long videoTime_;
    public float whRatio_;
    public String coverUrl_ = "";

    public static final class Builder extends GeneratedMessageLite.Builder<VideoMessage, Builder> {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder(byte marker) {
            this();
        }

        public final Builder setUrl(String value) {
            copyOnWrite();
            VideoMessage.setUrl(this.instance, value);
            return this;
        }

        public final Builder setVideoTime(long value) {
            copyOnWrite();
            VideoMessage.setVideoTime(this.instance, value);
            return this;
        }

        public final Builder setWhRatio(float value) {
            copyOnWrite();
            VideoMessage.setWhRatio(this.instance, value);
            return this;
        }

        public final Builder setCoverUrl(String value) {
            copyOnWrite();
            VideoMessage.setCoverUrl(this.instance, value);
            return this;
        }
    }

    static {
        DEFAULT_INSTANCE = new VideoMessage();
        DEFAULT_INSTANCE.makeImmutable();
    }

    private VideoMessage() {
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static VideoMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<VideoMessage> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static void setUrl(VideoMessage message, String value) {
        Objects.requireNonNull(value);
        message.url_ = value;
    }

    public static void setVideoTime(VideoMessage message, long value) {
        message.videoTime_ = value;
    }

    public static void setWhRatio(VideoMessage message, float value) {
        message.whRatio_ = value;
    }

    public static void setCoverUrl(VideoMessage message, String value) {
        Objects.requireNonNull(value);
        message.coverUrl_ = value;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new VideoMessage();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder((byte) 0);
            case VISIT: {
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                VideoMessage other = (VideoMessage) arg1;
                this.url_ = visitor.visitString(!this.url_.isEmpty(), this.url_, !other.url_.isEmpty(), other.url_);
                this.videoTime_ = visitor.visitLong(this.videoTime_ != 0L, this.videoTime_, other.videoTime_ != 0L, other.videoTime_);
                this.whRatio_ = visitor.visitFloat(this.whRatio_ != 0.0f, this.whRatio_, other.whRatio_ != 0.0f, other.whRatio_);
                this.coverUrl_ = visitor.visitString(!this.coverUrl_.isEmpty(), this.coverUrl_, !other.coverUrl_.isEmpty(), other.coverUrl_);
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 10:
                                this.url_ = input.readStringRequireUtf8();
                                break;
                            case 16:
                                this.videoTime_ = input.readInt64();
                                break;
                            case 29:
                                this.whRatio_ = input.readFloat();
                                break;
                            case 34:
                                this.coverUrl_ = input.readStringRequireUtf8();
                                break;
                            default:
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                return DEFAULT_INSTANCE;
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                if (PARSER == null) {
                    synchronized (VideoMessage.class) {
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

    @Override
    public final int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (!this.url_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(1, this.url_);
        }
        if (this.videoTime_ != 0L) {
            size += CodedOutputStream.computeInt64Size(2, this.videoTime_);
        }
        if (this.whRatio_ != 0.0f) {
            size += CodedOutputStream.computeFloatSize(3, this.whRatio_);
        }
        if (!this.coverUrl_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(4, this.coverUrl_);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        if (!this.url_.isEmpty()) {
            output.writeString(1, this.url_);
        }
        if (this.videoTime_ != 0L) {
            output.writeInt64(2, this.videoTime_);
        }
        if (this.whRatio_ != 0.0f) {
            output.writeFloat(3, this.whRatio_);
        }
        if (!this.coverUrl_.isEmpty()) {
            output.writeString(4, this.coverUrl_);
        }
    }
}
