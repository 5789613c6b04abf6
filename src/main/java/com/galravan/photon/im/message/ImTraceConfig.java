/*
 * Holds an on/off flag and an int32 interval as a protobuf lite message, with dynamicMethod
 * providing stream parsing, visitor merging, builder creation and a lazily built parser over a
 * shared immutable default instance. Only non-default values reach the wire: false and 0 are
 * omitted, and getSerializedSize and writeTo test the same conditions in the same order.
 */
package com.galravan.photon.im.message;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class ImTraceConfig extends GeneratedMessageLite<ImTraceConfig, ImTraceConfig.ReportSettingsBuilder> implements ReportSettingsOrBuilder {
    public static final int ENABLE_FIELD_NUMBER = 1;
    private static final ImTraceConfig DEFAULT_INSTANCE;
    /**
     * Set lazily under the class lock in GET_PARSER; volatile so other threads see a fully built
     * parser.
     */
    private static volatile Parser<ImTraceConfig> PARSER = null;
    public static final int REPORTINTERVAL_FIELD_NUMBER = 2;
    public boolean enable_;
    public int reportInterval_;

    public static final class ReportSettingsBuilder extends GeneratedMessageLite.Builder<ImTraceConfig, ReportSettingsBuilder> implements ReportSettingsOrBuilder {
        private ReportSettingsBuilder() {
            super(ImTraceConfig.getSharedDefaultInstance());
        }

        /**
         * The byte argument is ignored; NEW_BUILDER uses this to start a builder from the shared
         * default.
         */
        public ReportSettingsBuilder(byte marker) {
            this();
        }
    }

    static {
        // Frozen once here so the same default can be handed out by every accessor and parser.
        ImTraceConfig reportSettings = new ImTraceConfig();
        DEFAULT_INSTANCE = reportSettings;
        reportSettings.makeImmutable();
    }

    private ImTraceConfig() {
    }

    public static ImTraceConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<ImTraceConfig> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static ImTraceConfig getSharedDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        // Presence of this message's interval for the visitor; 0 counts as unset because the
        // message keeps no separate presence bit.
        boolean thisHasInterval = false;
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new ImTraceConfig();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new ReportSettingsBuilder((byte) 0);
            case VISIT:
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                ImTraceConfig reportSettings = (ImTraceConfig) arg1;
                boolean thisEnable = this.enable_;
                boolean otherEnable = reportSettings.enable_;
                this.enable_ = visitor.visitBoolean(thisEnable, thisEnable, otherEnable, otherEnable);
                int thisInterval = this.reportInterval_;
                if (thisInterval != 0) {
                    thisHasInterval = true;
                }
                int otherInterval = reportSettings.reportInterval_;
                boolean otherHasInterval = otherInterval != 0;
                // With a merging visitor a non-zero interval in the other message wins, while a
                // zero leaves this one as it is.
                this.reportInterval_ = visitor.visitInt(thisHasInterval, thisInterval, otherHasInterval, otherInterval);
                if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                }
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) arg0;
                boolean done = false;
                // Reads fields until end of input or a field that cannot be skipped.
                while (!done) {
                    try {
                        // Tag 8 is field 1 as varint (1 × 8 + 0) and 16 is field 2 as varint (2 ×
                        // 8 + 0); 0 ends input.
                        int readTag = input.readTag();
                        if (readTag != 0) {
                            if (readTag == 8) {
                                this.enable_ = input.readBool();
                                continue;
                            } else if (readTag == 16) {
                                // A later field 2 overwrites an earlier one rather than adding to
                                // it.
                                this.reportInterval_ = input.readInt32();
                                continue;
                            } else if (input.skipField(readTag)) {
                                continue;
                            }
                        }
                        done = true;
                    } catch (InvalidProtocolBufferException e) {
                        // Keeps the partly parsed message on the exception and wraps it unchecked,
                        // since dynamicMethod declares no checked exceptions.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // The parsed values live in this instance; the return value is not the result.
                return DEFAULT_INSTANCE;
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking so the parser is built once even when threads race here.
                if (PARSER == null) {
                    synchronized (ImTraceConfig.class) {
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
        // -1 marks the size as never computed; once stored it is returned without looking at the
        // fields again.
        int memoizedSize = this.memoizedSerializedSize;
        if (memoizedSize != -1) {
            return memoizedSize;
        }
        boolean enable = this.enable_;
        // Example: enable true and interval 30 give 2 + 2 = 4 bytes; a negative interval costs 11
        // bytes for its field, since int32 is sign-extended to a ten-byte varint.
        int size = enable ? 0 + CodedOutputStream.computeBoolSize(1, enable) : 0;
        int interval = this.reportInterval_;
        if (interval != 0) {
            size += CodedOutputStream.computeInt32Size(2, interval);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override // com.google.protobuf.MessageLite
    public final void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Must write the same fields under the same tests as getSerializedSize, or the precomputed
        // size would not match the output.
        boolean enable = this.enable_;
        if (enable) {
            codedOutputStream.writeBool(1, enable);
        }
        int interval = this.reportInterval_;
        if (interval != 0) {
            codedOutputStream.writeInt32(2, interval);
        }
    }
}
