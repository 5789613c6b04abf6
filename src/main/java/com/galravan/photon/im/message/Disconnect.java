package com.galravan.photon.im.message;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.util.Objects;

/**
 * Lite message the server sends before it closes the link: ec (int32) at field 1, ap (the "host:port"
 * to reconnect to) at field 2, em (the reason) at field 3.
 */
public final class Disconnect extends GeneratedMessageLite<Disconnect, Disconnect.Builder> {
    private static final Disconnect DEFAULT_INSTANCE;
    private static volatile Parser<Disconnect> PARSER = null;
    public static final int EC_FIELD_NUMBER = 1;
    public static final int AP_FIELD_NUMBER = 2;
    public static final int EM_FIELD_NUMBER = 3;
    public int ec_;
    public String ap_ = "";
    public String em_ = "";

    public static final class Builder extends GeneratedMessageLite.Builder<Disconnect, Builder> {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder(byte marker) {
            this();
        }

        public final Builder setEc(int value) {
            copyOnWrite();
            Disconnect.setEc(this.instance, value);
            return this;
        }

        public final Builder setAp(String value) {
            copyOnWrite();
            Disconnect.setAp(this.instance, value);
            return this;
        }

        public final Builder setEm(String value) {
            copyOnWrite();
            Disconnect.setEm(this.instance, value);
            return this;
        }
    }

    static {
        DEFAULT_INSTANCE = new Disconnect();
        DEFAULT_INSTANCE.makeImmutable();
    }

    private Disconnect() {
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Disconnect getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<Disconnect> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static void setEc(Disconnect message, int value) {
        message.ec_ = value;
    }

    public static void setAp(Disconnect message, String value) {
        Objects.requireNonNull(value);
        message.ap_ = value;
    }

    public static void setEm(Disconnect message, String value) {
        Objects.requireNonNull(value);
        message.em_ = value;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Disconnect();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder((byte) 0);
            case VISIT: {
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                Disconnect other = (Disconnect) arg1;
                this.ec_ = visitor.visitInt(this.ec_ != 0, this.ec_, other.ec_ != 0, other.ec_);
                this.ap_ = visitor.visitString(!this.ap_.isEmpty(), this.ap_, !other.ap_.isEmpty(), other.ap_);
                this.em_ = visitor.visitString(!this.em_.isEmpty(), this.em_, !other.em_.isEmpty(), other.em_);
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
                            case 8:
                                this.ec_ = input.readInt32();
                                break;
                            case 18:
                                this.ap_ = input.readStringRequireUtf8();
                                break;
                            case 26:
                                this.em_ = input.readStringRequireUtf8();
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
                    synchronized (Disconnect.class) {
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
        if (this.ec_ != 0) {
            size += CodedOutputStream.computeInt32Size(1, this.ec_);
        }
        if (!this.ap_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(2, this.ap_);
        }
        if (!this.em_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(3, this.em_);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        if (this.ec_ != 0) {
            output.writeInt32(1, this.ec_);
        }
        if (!this.ap_.isEmpty()) {
            output.writeString(2, this.ap_);
        }
        if (!this.em_.isEmpty()) {
            output.writeString(3, this.em_);
        }
    }
}
