/*
 * Holds an on/off flag, an optional indicator filter and at most one of two report strategies as a
 * protobuf lite message. dynamicMethod supplies the library hooks: stream parsing, visitor-based
 * merging, builder creation and a lazily built parser, all anchored on one immutable default
 * instance built in the static block. getSerializedSize and writeTo emit only non-default fields,
 * in field order, and test the same conditions, so the computed size matches the bytes written.
 * The oneof is kept as a pair of fields, a value and a case number, that parsing and merging
 * always update together.
 */
package com.galravan.photon.im.message;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;

import java.io.IOException;

/**
 * Lite message with a bool at field 1, an StatIndicators message at field 2, and a oneof at fields 101
 * and 102. reportStrategyCase_ says which oneof member reportStrategy_ holds, and 0 means none.
 */
public final class ImStatLogConfig extends GeneratedMessageLite<ImStatLogConfig, ImStatLogConfig.ReportConfigBuilder> implements ReportConfigOrBuilder {
    public static final int ENABLE_FIELD_NUMBER = 1;
    public static final int INDICATORFILTER_FIELD_NUMBER = 2;
    private static final ImStatLogConfig DEFAULT_INSTANCE;
    public static final int PERIODICREPORT_FIELD_NUMBER = 102;
    /**
     * Created lazily under the class lock in GET_PARSER; volatile so other threads see the
     * finished parser, not a partly built one.
     */
    private static volatile Parser<ImStatLogConfig> PARSER = null;
    public static final int REALTIMEREPORT_FIELD_NUMBER = 101;
    public boolean enable_;
    private StatIndicators indicatorFilter_;
    /**
     * Holds an EmptyMessage2 when reportStrategyCase_ is 101 and a PeriodicStrategy when it is
     * 102; the casts in parsing, sizing and writing rely on both fields changing together.
     */
    public Object reportStrategy_;
    public int reportStrategyCase_ = 0;

    public static final class ReportConfigBuilder extends GeneratedMessageLite.Builder<ImStatLogConfig, ReportConfigBuilder> implements ReportConfigOrBuilder {
        private ReportConfigBuilder() {
            super(ImStatLogConfig.getSharedDefaultInstance());
        }

        /**
         * The byte argument is ignored; NEW_BUILDER calls this, and the builder starts from the
         * shared default instance.
         */
        public ReportConfigBuilder(byte marker) {
            this();
        }
    }

    public enum ReportStrategyCase implements com.google.protobuf.Internal.EnumLite {
        REALTIMEREPORT(101),
        PERIODICREPORT(102),
        REPORTSTRATEGY_NOT_SET(0);
        
        private final int number;

        private ReportStrategyCase(int number) {
            this.number = number;
        }

        /**
         * Numbers other than 0, 101 and 102 give null, so a stray case value would fail at the
         * ordinal call in VISIT.
         */
        public static ReportStrategyCase fromNumber(int number) {
            if (number == 0) {
                return REPORTSTRATEGY_NOT_SET;
            }
            if (number == 101) {
                return REALTIMEREPORT;
            }
            if (number != 102) {
                return null;
            }
            return PERIODICREPORT;
        }

        @Override // com.google.protobuf.Internal.EnumLite
        public final int getNumber() {
            return this.number;
        }
    }

    static {
        // Built once and frozen before any parser or builder can reach it, so every caller can
        // share the same default.
        ImStatLogConfig reportConfig = new ImStatLogConfig();
        DEFAULT_INSTANCE = reportConfig;
        reportConfig.makeImmutable();
    }

    private ImStatLogConfig() {
    }

    public static ImStatLogConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<ImStatLogConfig> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static ImStatLogConfig getSharedDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Never returns null: an unset filter reads as the StatIndicators default, while the field
     * itself stays null so serialization can tell unset from present but empty.
     */
    public final StatIndicators getStatIndicators() {
        StatIndicators indicators = this.indicatorFilter_;
        return indicators == null ? StatIndicators.getDefaultInstance() : indicators;
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        boolean caseMatches = false;
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new ImStatLogConfig();
            case IS_INITIALIZED:
                // A non-null result reports the message as initialized; there are no required
                // fields to check.
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new ReportConfigBuilder((byte) 0);
            case VISIT:
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                ImStatLogConfig reportConfig = (ImStatLogConfig) arg1;
                boolean thisEnable = this.enable_;
                boolean otherEnable = reportConfig.enable_;
                // A bool's presence flag is its own value, so false in either message counts as
                // absent to the visitor.
                this.enable_ = visitor.visitBoolean(thisEnable, thisEnable, otherEnable, otherEnable);
                this.indicatorFilter_ = visitor.visitMessage(this.indicatorFilter_, reportConfig.indicatorFilter_);
                // The other message's case picks the branch by declaration order: ordinal 0 is
                // REALTIMEREPORT (101), 1 is PERIODICREPORT (102), 2 is not set. caseMatches tells
                // the visitor whether this message already holds the same member.
                int ordinal = ReportStrategyCase.fromNumber(reportConfig.reportStrategyCase_).ordinal();
                if (ordinal == 0) {
                    if (this.reportStrategyCase_ == 101) {
                        caseMatches = true;
                    }
                    this.reportStrategy_ = visitor.visitOneofMessage(caseMatches, this.reportStrategy_, reportConfig.reportStrategy_);
                } else if (ordinal == 1) {
                    if (this.reportStrategyCase_ == 102) {
                        caseMatches = true;
                    }
                    this.reportStrategy_ = visitor.visitOneofMessage(caseMatches, this.reportStrategy_, reportConfig.reportStrategy_);
                } else if (ordinal == 2) {
                    // Here caseMatches means this message has some member set while the other has
                    // none.
                    if (this.reportStrategyCase_ != 0) {
                        caseMatches = true;
                    }
                    visitor.visitOneofNotSet(caseMatches);
                }
                // Only a merge adopts the other message's case, and only when that case is set, so
                // merging a message with no strategy leaves this one's value and case intact
                // together.
                if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE && reportConfig.reportStrategyCase_ != 0) {
                    this.reportStrategyCase_ = reportConfig.reportStrategyCase_;
                }
                return this;
            case MERGE_FROM_STREAM:
                boolean done = false;
                // Reads fields until end of input or a field that cannot be skipped.
                while (!done) {
                    try {
                        // A tag is field number × 8 plus wire type: 8 is field 1 as varint, 18 is
                        // field 2 length-delimited; 0 means end of input.
                        int readTag = ((CodedInputStream) arg0).readTag();
                        if (readTag != 0) {
                            if (readTag == 8) {
                                this.enable_ = ((CodedInputStream) arg0).readBool();
                                continue;
                            } else if (readTag == 18) {
                                // If a filter was already read, the new bytes are merged into it
                                // instead of replacing it, so a repeated field 2 accumulates.
                                GeneratedMessageLite.Builder filterBuilder = null;
                                StatIndicators indicators = this.indicatorFilter_;
                                if (indicators != null) {
                                    filterBuilder = (GeneratedMessageLite.Builder) indicators.toBuilder();
                                }
                                StatIndicators parsedIndicators = ((CodedInputStream) arg0).readMessage(StatIndicators.parser(), (ExtensionRegistryLite) arg1);
                                this.indicatorFilter_ = parsedIndicators;
                                if (filterBuilder != null) {
                                    filterBuilder.mergeFrom(parsedIndicators);
                                    this.indicatorFilter_ = (StatIndicators) filterBuilder.buildPartial();
                                }
                                continue;
                            } else if (readTag == 810) {
                                GeneratedMessageLite.Builder realtimeBuilder = null;
                                // Merge only when this message already holds the same member; if
                                // it held the periodic strategy, that value is dropped and the
                                // case switches to 101.
                                if (this.reportStrategyCase_ == 101) {
                                    realtimeBuilder = (GeneratedMessageLite.Builder) ((EmptyMessage2) this.reportStrategy_).toBuilder();
                                }
                                MessageLite realtimeReport = ((CodedInputStream) arg0).readMessage(EmptyMessage2.parser(), (ExtensionRegistryLite) arg1);
                                this.reportStrategy_ = realtimeReport;
                                if (realtimeBuilder != null) {
                                    realtimeBuilder.mergeFrom((EmptyMessage2) realtimeReport);
                                    this.reportStrategy_ = realtimeBuilder.buildPartial();
                                }
                                this.reportStrategyCase_ = 101;
                                continue;
                            } else if (readTag == 818) {
                                GeneratedMessageLite.Builder periodicBuilder = null;
                                if (this.reportStrategyCase_ == 102) {
                                    periodicBuilder = (GeneratedMessageLite.Builder) ((PeriodicStrategy) this.reportStrategy_).toBuilder();
                                }
                                MessageLite periodicReport = ((CodedInputStream) arg0).readMessage(PeriodicStrategy.getParser(), (ExtensionRegistryLite) arg1);
                                this.reportStrategy_ = periodicReport;
                                if (periodicBuilder != null) {
                                    periodicBuilder.mergeFrom((PeriodicStrategy) periodicReport);
                                    this.reportStrategy_ = periodicBuilder.buildPartial();
                                }
                                this.reportStrategyCase_ = 102;
                                continue;
                            } else if (((CodedInputStream) arg0).skipField(readTag)) {
                                continue;
                            }
                        }
                        done = true;
                    } catch (InvalidProtocolBufferException e) {
                        // The partly filled message is attached to the exception, and it is
                        // wrapped unchecked because dynamicMethod declares no checked exceptions.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Other I/O failures become a protocol exception first so callers see one
                        // exception type.
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // The parsed fields live in this instance; the returned default carries none of
                // them.
                return DEFAULT_INSTANCE;
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking: the unlocked test keeps later calls cheap, and the
                // locked test stops two threads from each creating a parser.
                if (PARSER == null) {
                    synchronized (ImStatLogConfig.class) {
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
        // -1 means the size was never computed; a stored value is returned as is, so it reflects
        // the fields at the first call.
        int memoizedSize = this.memoizedSerializedSize;
        if (memoizedSize != -1) {
            return memoizedSize;
        }
        boolean enable = this.enable_;
        // Example: enable true costs 2 bytes, one tag byte and one value byte; false is the
        // default and is left out.
        int size = enable ? 0 + CodedOutputStream.computeBoolSize(1, enable) : 0;
        if (this.indicatorFilter_ != null) {
            size += CodedOutputStream.computeMessageSize(2, getStatIndicators());
        }
        // Field 101 needs a two-byte tag, so this entry costs 2 bytes plus a length prefix plus
        // the sub-message's own size. At most one of these two branches runs because the case
        // holds a single value.
        if (this.reportStrategyCase_ == 101) {
            size += CodedOutputStream.computeMessageSize(101, (EmptyMessage2) this.reportStrategy_);
        }
        if (this.reportStrategyCase_ == 102) {
            size += CodedOutputStream.computeMessageSize(102, (PeriodicStrategy) this.reportStrategy_);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override // com.google.protobuf.MessageLite
    public final void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Writes the same fields under the same conditions and in the same order as
        // getSerializedSize, so the two must change together.
        boolean enable = this.enable_;
        if (enable) {
            codedOutputStream.writeBool(1, enable);
        }
        if (this.indicatorFilter_ != null) {
            codedOutputStream.writeMessage(2, getStatIndicators());
        }
        if (this.reportStrategyCase_ == 101) {
            codedOutputStream.writeMessage(101, (EmptyMessage2) this.reportStrategy_);
        }
        if (this.reportStrategyCase_ == 102) {
            codedOutputStream.writeMessage(102, (PeriodicStrategy) this.reportStrategy_);
        }
    }
}
