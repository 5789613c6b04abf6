package com.galravan.photon.im.message;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.util.Objects;

/**
 * Lite message for an audio body: url at field 1, audioTime (int64) at field 2. Empty and 0 count as unset.
 */
public final class AudioMessage extends GeneratedMessageLite<AudioMessage, AudioMessage.Builder> {
    private static final AudioMessage DEFAULT_INSTANCE;
    private static volatile Parser<AudioMessage> PARSER = null;
    public static final int URL_FIELD_NUMBER = 1;
    public static final int AUDIOTIME_FIELD_NUMBER = 2;
    public String url_ = "";
    public long audioTime_;

    public static final class Builder extends GeneratedMessageLite.Builder<AudioMessage, Builder> {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder(byte marker) {
            this();
        }

        public final Builder setUrl(String value) {
            copyOnWrite();
            AudioMessage.setUrl(this.instance, value);
            return this;
        }

        public final Builder setAudioTime(long value) {
            copyOnWrite();
            AudioMessage.setAudioTime(this.instance, value);
            return this;
        }
    }

    static {
        DEFAULT_INSTANCE = new AudioMessage();
        DEFAULT_INSTANCE.makeImmutable();
    }

    private AudioMessage() {
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static AudioMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<AudioMessage> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static void setUrl(AudioMessage message, String value) {
        Objects.requireNonNull(value);
        message.url_ = value;
    }

    public static void setAudioTime(AudioMessage message, long value) {
        message.audioTime_ = value;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new AudioMessage();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder((byte) 0);
            case VISIT: {
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                AudioMessage other = (AudioMessage) arg1;
                this.url_ = visitor.visitString(!this.url_.isEmpty(), this.url_, !other.url_.isEmpty(), other.url_);
                this.audioTime_ = visitor.visitLong(this.audioTime_ != 0L, this.audioTime_, other.audioTime_ != 0L, other.audioTime_);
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
                                this.audioTime_ = input.readInt64();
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
                    synchronized (AudioMessage.class) {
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
        if (this.audioTime_ != 0L) {
            size += CodedOutputStream.computeInt64Size(2, this.audioTime_);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        if (!this.url_.isEmpty()) {
            output.writeString(1, this.url_);
        }
        if (this.audioTime_ != 0L) {
            output.writeInt64(2, this.audioTime_);
        }
    }
}
