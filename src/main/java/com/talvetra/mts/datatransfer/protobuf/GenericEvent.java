/*
 * A protobuf-lite message with an optional EventReport header (field 1) and at most one of seven
 * event bodies, held in a oneof as fields 2 through 8. The body is stored as one untyped payload_
 * object next to payloadCase_, which holds the field number of the body that is set. The oneof
 * setters, mergers, clearers and getters, writeTo, getSerializedSize and the stream parser all
 * branch on that number, so the two fields must change together. The static parseFrom and
 * parseDelimitedFrom overloads delegate to GeneratedMessageLite with DEFAULT_INSTANCE as the
 * prototype, and the library calls back into dynamicMethod to create, merge and parse instances.
 * The nested Builder forwards each change to its instance after copyOnWrite, and PayloadCase turns
 * the stored number into an enum.
 */
package com.talvetra.mts.datatransfer.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import app.device.info2.EventOrBuilder;
import app.device.info2.EventReport;
import app.device.info2.LaunchInfo;
import app.device.info2.PageEvent;
import app.device.info2.PageEvent2;
import app.device.info2.PageLog;
import app.device.info2.PageView;
import app.device.info2.PlayerAction;
import app.device.info2.VideoInfo2;

import java.io.IOException;
import java.io.InputStream;

/**
 * Instances are mutated directly only through the public instance methods below; the Builder wraps
 * those same methods, so their rules hold for both paths.
 */
public final class GenericEvent
        extends GeneratedMessageLite<GenericEvent, GenericEvent.Builder>
        implements EventOrBuilder {

    /**
     * Returns the shared empty instance, which the static block at the end of the class freezes
     * with makeImmutable.
     */
    public static GenericEvent getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Created lazily by the GET_PARSER branch of dynamicMethod under double-checked locking;
     * volatile lets a thread that skips the lock see a fully built parser.
     */
    public static volatile Parser<GenericEvent> PARSER;

    /**
     * Prototype passed to every static parse method and to newBuilder, so parsing and building
     * start from this empty message.
     */
    public static final GenericEvent DEFAULT_INSTANCE = new GenericEvent();

    /**
     * Null means the header is absent: hasHeader, writeTo and getSerializedSize test for null,
     * while getHeader substitutes the default EventReport.
     */
    public EventReport header;
    // Field number of the payload oneof member that is set, 0 when none is set.
    public int payloadCase_ = 0;
    /**
     * Holds the body message whose field number is in payloadCase_, and is null after any clear;
     * the getters cast it to the type implied by that number, so setting one field without the
     * other would break those casts.
     */
    public Object payload_;

    /**
     * Clears only when the PageView body is the active case; if the launch body (case 2) is set, a
     * call here leaves it untouched.
     */
    public final void clearPvEventBody() {
        if (payloadCase_ == 3) {
            payloadCase_ = 0;
            payload_ = null;
        }
    }

    public final void clearLaunchEventBody() {
        if (payloadCase_ == 2) {
            payloadCase_ = 0;
            payload_ = null;
        }
    }

    /**
     * Merges field by field only when a launch body is already set and is not the shared default
     * instance (a reference comparison); otherwise the value replaces whatever body was set. For
     * example, with case 3 active, this call discards the PageView and leaves case 2 with the
     * given value.
     */
    public final void mergeLaunchEventBody(LaunchInfo value) {
        if (payloadCase_ == 2 &&
                payload_ != LaunchInfo.getDefaultInstance()) {
            payload_ = LaunchInfo.newBuilder((LaunchInfo) payload_)
                    .mergeFrom(value).buildPartial();
        } else {
            payload_ = value;
        }
        payloadCase_ = 2;
    }

    /**
     * Same merge-or-replace rule as the launch body, keyed on case 3 with PageView.
     */
    public final void mergePvEventBody(PageView value) {
        if (payloadCase_ == 3 &&
                payload_ != PageView.getDefaultInstance()) {
            payload_ = PageView.newBuilder((PageView) payload_)
                    .mergeFrom(value).buildPartial();
        } else {
            payload_ = value;
        }
        payloadCase_ = 3;
    }

    /**
     * Same merge-or-replace rule, keyed on case 4 with PageLog.
     */
    public final void mergeShowEventBody(PageLog value) {
        if (payloadCase_ == 4 &&
                payload_ != PageLog.getDefaultInstance()) {
            payload_ = PageLog.newBuilder((PageLog) payload_)
                    .mergeFrom(value).buildPartial();
        } else {
            payload_ = value;
        }
        payloadCase_ = 4;
    }

    /**
     * Builds the PageEvent from the builder and makes it the body, dropping any body of another
     * case without merging.
     */
    public final void setClickEventBody(PageEvent.Builder builderForValue) {
        payload_ = builderForValue.build();
        payloadCase_ = 5;
    }

    /**
     * Resets the oneof only when case 6 is the active one.
     */
    public final void clearPlayEventBody() {
        if (payloadCase_ == 6) {
            payloadCase_ = 0;
            payload_ = null;
        }
    }

    /**
     * Stores the built PlayerAction as case 7, replacing any other body.
     */
    public final void setProduceEventBody(PlayerAction.PlayerActionBuilder builderForValue) {
        payload_ = builderForValue.build();
        payloadCase_ = 7;
    }

    /**
     * Stores the built PageEvent2 as case 8, replacing any other body.
     */
    public final void setTaskEventBody(PageEvent2.Builder builderForValue) {
        payload_ = builderForValue.build();
        payloadCase_ = 8;
    }

    /**
     * Stores the built LaunchInfo as case 2, replacing any other body.
     */
    public final void setLaunchEventBody(LaunchInfo.Builder builderForValue) {
        payload_ = builderForValue.build();
        payloadCase_ = 2;
    }

    /**
     * Merges into an existing non-default PlayerAction only when case 7 is active; otherwise the
     * value replaces the current body.
     */
    public final void mergeProduceEventBody(PlayerAction value) {
        if (payloadCase_ == 7 &&
                payload_ != PlayerAction.getDefaultInstance()) {
            payload_ = PlayerAction.newBuilder((PlayerAction) payload_)
                    .mergeFrom(value).buildPartial();
        } else {
            payload_ = value;
        }
        payloadCase_ = 7;
    }

    /**
     * Setting null makes hasHeader false and makes writeTo and getSerializedSize leave out field
     * 1.
     */
    public final void clearHeader() {
        header = null;
    }

    /**
     * Stores the built VideoInfo2 as case 6, replacing any other body.
     */
    public final void setPlayEventBody(VideoInfo2.VideoInfoBuilder builderForValue) {
        payload_ = builderForValue.build();
        payloadCase_ = 6;
    }

    /**
     * Reads a varint length prefix and then exactly that many bytes, so several messages written
     * one after another can be read back from one stream.
     */
    public static GenericEvent parseDelimitedFrom(java.io.InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    /**
     * Length-prefixed read as above, resolving extensions through the given registry.
     */
    public static GenericEvent parseDelimitedFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Rejects null explicitly; the builder-based overload instead depends on what the builder's
     * build returns.
     */
    public final void setShowEventBody(PageLog value) {
        if (value == null) {
            throw new NullPointerException();
        }
        payload_ = value;
        payloadCase_ = 4;
    }

    /**
     * Starts from an empty builder and merges the prototype into it, so later edits to the builder
     * do not alter the prototype.
     */
    public static Builder newBuilder(GenericEvent prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Resets the oneof only when case 8 is the active one.
     */
    public final void clearTaskEventBody() {
        if (payloadCase_ == 8) {
            payloadCase_ = 0;
            payload_ = null;
        }
    }

    /**
     * When no header is set, or the header is the shared default instance, the value is stored as
     * is; otherwise the existing header and the value are merged through an EventReport builder.
     */
    public final void mergeHeader(EventReport value) {
        if (header != null &&
                header != EventReport.getDefaultInstance()) {
            header =
                    EventReport.newBuilder(header).mergeFrom(value).buildPartial();
        } else {
            header = value;
        }
    }

    /**
     * Unlike the per-field clear methods, this resets the oneof whatever case is active.
     */
    public final void clearPayload() {
        payloadCase_ = 0;
        payload_ = null;
    }

    /**
     * Replaces the header with the built EventReport; no merge with the previous header.
     */
    public final void setHeader(EventReport.Builder builderForValue) {
        header = builderForValue.build();
    }

    /**
     * Parses a whole ByteString as one message, using the registry for extensions.
     */
    public static GenericEvent parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    /**
     * Merges into an existing non-default PageEvent2 only when case 8 is active; otherwise the
     * value replaces the current body.
     */
    public final void mergeTaskEventBody(PageEvent2 value) {
        if (payloadCase_ == 8 &&
                payload_ != PageEvent2.getDefaultInstance()) {
            payload_ = PageEvent2.newBuilder((PageEvent2) payload_)
                    .mergeFrom(value).buildPartial();
        } else {
            payload_ = value;
        }
        payloadCase_ = 8;
    }

    /**
     * Parses the full array as one message.
     */
    public static GenericEvent parseFrom(
            byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    /**
     * Rejects null, then makes the PageEvent the body as case 5.
     */
    public final void setClickEventBody(PageEvent value) {
        if (value == null) {
            throw new NullPointerException();
        }
        payload_ = value;
        payloadCase_ = 5;
    }

    /**
     * Returns the parser that GET_PARSER creates on first use and then caches in PARSER.
     */
    public static Parser<GenericEvent> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    /**
     * Rejects null, then makes the VideoInfo2 the body as case 6.
     */
    public final void setPlayEventBody(VideoInfo2 value) {
        if (value == null) {
            throw new NullPointerException();
        }
        payload_ = value;
        payloadCase_ = 6;
    }

    public static GenericEvent parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    /**
     * Merges into an existing non-default VideoInfo2 only when case 6 is active; otherwise the
     * value replaces the current body.
     */
    public final void mergePlayEventBody(VideoInfo2 value) {
        if (payloadCase_ == 6 &&
                payload_ != VideoInfo2.getDefaultInstance()) {
            payload_ = VideoInfo2.newBuilder((VideoInfo2) payload_)
                    .mergeFrom(value).buildPartial();
        } else {
            payload_ = value;
        }
        payloadCase_ = 6;
    }

    /**
     * Reads the stream as one message, without a length prefix, using the registry for extensions.
     */
    public static GenericEvent parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Resets the oneof only when case 5 is the active one.
     */
    public final void clearClickEventBody() {
        if (payloadCase_ == 5) {
            payloadCase_ = 0;
            payload_ = null;
        }
    }

    /**
     * Rejects null so that header keeps null as its only absent marker.
     */
    public final void setHeader(EventReport value) {
        if (value == null) {
            throw new NullPointerException();
        }
        header = value;

    }

    public static GenericEvent parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    /**
     * Merges into an existing non-default PageEvent only when case 5 is active; otherwise the
     * value replaces the current body.
     */
    public final void mergeClickEventBody(PageEvent value) {
        if (payloadCase_ == 5 &&
                payload_ != PageEvent.getDefaultInstance()) {
            payload_ = PageEvent.newBuilder((PageEvent) payload_)
                    .mergeFrom(value).buildPartial();
        } else {
            payload_ = value;
        }
        payloadCase_ = 5;
    }

    /**
     * Rejects null, then makes the PageView the body as case 3.
     */
    public final void setPvEventBody(PageView value) {
        if (value == null) {
            throw new NullPointerException();
        }
        payload_ = value;
        payloadCase_ = 3;
    }

    /**
     * Stores the built PageLog as case 4, replacing any other body.
     */
    public final void setShowEventBody(PageLog.Builder builderForValue) {
        payload_ = builderForValue.build();
        payloadCase_ = 4;
    }

    /**
     * Rejects null, then makes the PageEvent2 the body as case 8.
     */
    public final void setTaskEventBody(PageEvent2 value) {
        if (value == null) {
            throw new NullPointerException();
        }
        payload_ = value;
        payloadCase_ = 8;
    }

    /**
     * Stores the built PageView as case 3, replacing any other body.
     */
    public final void setPvEventBody(PageView.Builder builderForValue) {
        payload_ = builderForValue.build();
        payloadCase_ = 3;
    }

    /**
     * Resets the oneof only when case 4 is the active one.
     */
    public final void clearShowEventBody() {
        if (payloadCase_ == 4) {
            payloadCase_ = 0;
            payload_ = null;
        }
    }

    /**
     * Rejects null, then makes the LaunchInfo the body as case 2.
     */
    public final void setLaunchEventBody(LaunchInfo value) {
        if (value == null) {
            throw new NullPointerException();
        }
        payload_ = value;
        payloadCase_ = 2;
    }

    /**
     * Rejects null, then makes the PlayerAction the body as case 7.
     */
    public final void setProduceEventBody(PlayerAction value) {
        if (value == null) {
            throw new NullPointerException();
        }
        payload_ = value;
        payloadCase_ = 7;

    }

    /**
     * Returns a builder over a fresh copy of the empty default instance.
     */
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static GenericEvent parseFrom(CodedInputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    /**
     * Returns the default PageEvent, never null, when another case or no case is set, so callers
     * must use getPayloadCase to tell an empty body from an absent one.
     */
    @Override
    public PageEvent getClickEventBody() {
        if (payloadCase_ == 5) {
            return (PageEvent) payload_;
        }
        return PageEvent.getDefaultInstance();
    }

    public static GenericEvent parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static GenericEvent parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Substitutes the default EventReport for a missing header; hasHeader is the way to tell
     * whether one was set.
     */
    @Override
    public EventReport getHeader() {
        return header == null
                ? EventReport.getDefaultInstance() : header;
    }

    /**
     * Returns the default LaunchInfo unless case 2 is active.
     */
    @Override
    public LaunchInfo getLaunchEventBody() {
        if (payloadCase_ == 2) {
            return (LaunchInfo) payload_;
        }
        return LaunchInfo.getDefaultInstance();
    }

    /**
     * Writes the header as field 1 when present, then at most one body, because payloadCase_ holds
     * a single number. The fields and tags written here must match those counted in
     * getSerializedSize.
     */
    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (header != null) {
            output.writeMessage(1, getHeader());
        }
        if (payloadCase_ == 2) {
            output.writeMessage(2, (LaunchInfo) payload_);
        }
        if (payloadCase_ == 3) {
            output.writeMessage(3, (PageView) payload_);
        }
        if (payloadCase_ == 4) {
            output.writeMessage(4, (PageLog) payload_);
        }
        if (payloadCase_ == 5) {
            output.writeMessage(5, (PageEvent) payload_);
        }
        if (payloadCase_ == 6) {
            output.writeMessage(6, (VideoInfo2) payload_);
        }
        if (payloadCase_ == 7) {
            output.writeMessage(7, (PlayerAction) payload_);
        }
        if (payloadCase_ == 8) {
            output.writeMessage(8, (PageEvent2) payload_);
        }
    }

    /**
     * Maps the stored number through forNumber; the shown mutators only ever store 0 or 2 through
     * 8, and each of these has an enum constant.
     */
    @Override
    public PayloadCase getPayloadCase() {
        return PayloadCase.forNumber(
                payloadCase_);
    }

    /**
     * Resets the oneof only when case 7 is the active one.
     */
    public final void clearProduceEventBody() {
        if (payloadCase_ == 7) {
            payloadCase_ = 0;
            payload_ = null;
        }
    }

    /**
     * Caches the result in memoizedSerializedSize, where -1 marks it as not yet computed. Each
     * present field adds a tag, a length varint and the nested message bytes; for example, a
     * header whose own encoding is 5 bytes adds 1 + 1 + 5 = 7.
     */
    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        if (header != null) {
            size += CodedOutputStream.computeMessageSize(1, getHeader());
        }
        if (payloadCase_ == 2) {
            size += CodedOutputStream.computeMessageSize(2, (LaunchInfo) payload_);
        }
        if (payloadCase_ == 3) {
            size += CodedOutputStream.computeMessageSize(3, (PageView) payload_);
        }
        if (payloadCase_ == 4) {
            size += CodedOutputStream.computeMessageSize(4, (PageLog) payload_);
        }
        if (payloadCase_ == 5) {
            size += CodedOutputStream.computeMessageSize(5, (PageEvent) payload_);
        }
        if (payloadCase_ == 6) {
            size += CodedOutputStream.computeMessageSize(6, (VideoInfo2) payload_);
        }
        if (payloadCase_ == 7) {
            size += CodedOutputStream.computeMessageSize(7, (PlayerAction) payload_);
        }
        if (payloadCase_ == 8) {
            size += CodedOutputStream.computeMessageSize(8, (PageEvent2) payload_);
        }
        memoizedSerializedSize = size;
        return size;
    }

    /**
     * Returns the default PageLog unless case 4 is active.
     */
    @Override
    public PageLog getShowEventBody() {
        if (payloadCase_ == 4) {
            return (PageLog) payload_;
        }
        return PageLog.getDefaultInstance();
    }

    @Override
    public PlayerAction getProduceEventBody() {
        if (payloadCase_ == 7) {
            return (PlayerAction) payload_;
        }
        return PlayerAction.getDefaultInstance();
    }

    /**
     * True only when a header object is stored, even if that object is the default EventReport.
     */
    @Override
    public boolean hasHeader() {
        return header != null;
    }

    @Override
    public VideoInfo2 getPlayEventBody() {
        if (payloadCase_ == 6) {
            return (VideoInfo2) payload_;
        }
        return VideoInfo2.getDefaultInstance();
    }

    @Override
    public PageView getPvEventBody() {
        if (payloadCase_ == 3) {
            return (PageView) payload_;
        }
        return PageView.getDefaultInstance();
    }

    @Override
    public PageEvent2 getTaskEventBody() {
        if (payloadCase_ == 8) {
            return (PageEvent2) payload_;
        }
        return PageEvent2.getDefaultInstance();
    }

    /**
     * Single dispatch point that GeneratedMessageLite calls to create instances and builders,
     * visit fields, parse streams and obtain the parser and default instance.
     */
    @Override
    public final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            // Fresh empty instance, used as the target for builders and parsing.
            case NEW_MUTABLE_INSTANCE: {
                return new GenericEvent();
            }
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                return null;
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            // Applies the visitor to the header and then to the oneof branch chosen by the other
            // message's case. The boolean passed to visitOneofMessage tells the visitor whether
            // this instance already holds that same case.
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                GenericEvent other = (GenericEvent) arg1;
                header = visitor.visitMessage(header, other.header);
                switch (other.getPayloadCase()) {
                    case LAUNCH_EVENT_BODY:
                        payload_ = visitor.visitOneofMessage(
                                payloadCase_ == 2, payload_, other.payload_);
                        break;
                    case PV_EVENT_BODY:
                        payload_ = visitor.visitOneofMessage(
                                payloadCase_ == 3, payload_, other.payload_);
                        break;
                    case SHOW_EVENT_BODY:
                        payload_ = visitor.visitOneofMessage(
                                payloadCase_ == 4, payload_, other.payload_);
                        break;
                    case CLICK_EVENT_BODY:
                        payload_ = visitor.visitOneofMessage(
                                payloadCase_ == 5, payload_, other.payload_);
                        break;
                    case PLAY_EVENT_BODY:
                        payload_ = visitor.visitOneofMessage(
                                payloadCase_ == 6, payload_, other.payload_);
                        break;
                    case PRODUCE_EVENT_BODY:
                        payload_ = visitor.visitOneofMessage(
                                payloadCase_ == 7, payload_, other.payload_);
                        break;
                    case TASK_EVENT_BODY:
                        payload_ = visitor.visitOneofMessage(
                                payloadCase_ == 8, payload_, other.payload_);
                        break;
                    // The other message has no body; the visitor is told whether this one has a
                    // body.
                    case PAYLOAD_NOT_SET:
                        visitor.visitOneofNotSet(payloadCase_ != 0);
                        break;
                }
                // Only the merge visitor changes this instance's case, adopting the other's number
                // when the other has a body; with other visitors payloadCase_ stays as it was.
                if (visitor == MergeFromVisitor.INSTANCE) {
                    int otherCase = other.payloadCase_;
                    if (otherCase != 0) {
                        payloadCase_ = otherCase;
                    }
                }
                return this;
            }
            // Reads tags until readTag returns 0 at end of input, or until skipField reports an
            // end-group tag. Each tag is the field number times 8 plus wire type 2
            // (length-delimited), so field 3 arrives as 3 * 8 + 2 = 26.
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry =
                        (ExtensionRegistryLite) arg1;
                try {
                    boolean done = false;
                    while (!done) {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            // Fields with unknown numbers are skipped and not kept on the message.
                            default: {
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                            }
                            // Field 1. When a header is already present, the new one is merged
                            // into a builder of the old one, so repeated occurrences of field 1
                            // combine instead of the last one winning outright.
                            case 10: {
                                EventReport.Builder subBuilder = null;
                                if (header != null) {
                                    subBuilder = header.toBuilder();
                                }
                                header = input.readMessage(
                                        EventReport.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(header);
                                    header = subBuilder.buildPartial();
                                }

                                break;
                            }
                            // Field 2. The parsed LaunchInfo merges with the current body only if
                            // case 2 was already active; otherwise it replaces any other body. For
                            // example, tags 26 then 18 leave case 2 with only the LaunchInfo.
                            case 18: {
                                LaunchInfo.Builder subBuilder = null;
                                if (payloadCase_ == 2) {
                                    subBuilder = ((LaunchInfo) payload_).toBuilder();
                                }
                                payload_ =
                                        input.readMessage(LaunchInfo.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom((LaunchInfo) payload_);
                                    payload_ = subBuilder.buildPartial();
                                }
                                payloadCase_ = 2;
                                break;
                            }
                            // Field 3, PageView; same merge-or-replace rule keyed on case 3.
                            case 26: {
                                PageView.Builder subBuilder = null;
                                if (payloadCase_ == 3) {
                                    subBuilder = ((PageView) payload_).toBuilder();
                                }
                                payload_ =
                                        input.readMessage(PageView.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom((PageView) payload_);
                                    payload_ = subBuilder.buildPartial();
                                }
                                payloadCase_ = 3;
                                break;
                            }
                            // Field 4, PageLog; merges only onto an existing case 4 body.
                            case 34: {
                                PageLog.Builder subBuilder = null;
                                if (payloadCase_ == 4) {
                                    subBuilder = ((PageLog) payload_).toBuilder();
                                }
                                payload_ =
                                        input.readMessage(PageLog.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom((PageLog) payload_);
                                    payload_ = subBuilder.buildPartial();
                                }
                                payloadCase_ = 4;
                                break;
                            }
                            // Field 5, PageEvent; merges only onto an existing case 5 body.
                            case 42: {
                                PageEvent.Builder subBuilder = null;
                                if (payloadCase_ == 5) {
                                    subBuilder = ((PageEvent) payload_).toBuilder();
                                }
                                payload_ =
                                        input.readMessage(PageEvent.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom((PageEvent) payload_);
                                    payload_ = subBuilder.buildPartial();
                                }
                                payloadCase_ = 5;
                                break;
                            }
                            // Field 6, VideoInfo2; merges only onto an existing case 6 body.
                            case 50: {
                                VideoInfo2.VideoInfoBuilder subBuilder = null;
                                if (payloadCase_ == 6) {
                                    subBuilder = ((VideoInfo2) payload_).toBuilder();
                                }
                                payload_ =
                                        input.readMessage(VideoInfo2.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom((VideoInfo2) payload_);
                                    payload_ = subBuilder.buildPartial();
                                }
                                payloadCase_ = 6;
                                break;
                            }
                            // Field 7, PlayerAction; merges only onto an existing case 7 body.
                            case 58: {
                                PlayerAction.PlayerActionBuilder subBuilder = null;
                                if (payloadCase_ == 7) {
                                    subBuilder = ((PlayerAction) payload_).toBuilder();
                                }
                                payload_ =
                                        input.readMessage(PlayerAction.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom((PlayerAction) payload_);
                                    payload_ = subBuilder.buildPartial();
                                }
                                payloadCase_ = 7;
                                break;
                            }
                            // Field 8, PageEvent2; merges only onto an existing case 8 body.
                            case 66: {
                                PageEvent2.Builder subBuilder = null;
                                if (payloadCase_ == 8) {
                                    subBuilder = ((PageEvent2) payload_).toBuilder();
                                }
                                payload_ =
                                        input.readMessage(PageEvent2.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom((PageEvent2) payload_);
                                    payload_ = subBuilder.buildPartial();
                                }
                                payloadCase_ = 8;
                                break;
                            }
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // The protocol error leaves the loop unchecked, with this partly filled
                    // instance attached through setUnfinishedMessage.
                    throw new RuntimeException(e.setUnfinishedMessage(this));
                } catch (IOException e) {
                    // Other I/O failures are rewrapped as InvalidProtocolBufferException with the
                    // same message, so callers see one exception type carrying the partial
                    // message.
                    throw new RuntimeException(
                            new InvalidProtocolBufferException(
                                    e.getMessage()).setUnfinishedMessage(this));
                }
                return DEFAULT_INSTANCE;
            }
            // Double-checked locking on the class object means at most one parser is built even if
            // several threads ask at once.
            case GET_PARSER: {
                if (PARSER == null) {
                    synchronized (GenericEvent.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<>(
                                    DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
        }
        // Any MethodToInvoke value not handled by the cases above ends here.
        throw new UnsupportedOperationException();
    }

    /**
     * Each mutator calls copyOnWrite before delegating to the same-named instance method, so
     * changes never touch a message already returned by build. The getters read the current
     * instance without copying.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<GenericEvent, GenericEvent.Builder>
            implements EventOrBuilder {

        public Builder() {
            super(DEFAULT_INSTANCE);
        }

        public GenericEvent.Builder clearClickEventBody() {
            copyOnWrite();
            this.instance.clearClickEventBody();
            return this;
        }

        /**
         * After this, hasHeader on the builder reports false.
         */
        public GenericEvent.Builder clearHeader() {
            copyOnWrite();
            this.instance.clearHeader();
            return this;
        }

        public GenericEvent.Builder clearLaunchEventBody() {
            copyOnWrite();
            this.instance.clearLaunchEventBody();
            return this;
        }

        /**
         * Resets whichever body is set, unlike the per-case clear methods.
         */
        public GenericEvent.Builder clearPayload() {
            copyOnWrite();
            this.instance.clearPayload();
            return this;
        }

        public GenericEvent.Builder clearPlayEventBody() {
            copyOnWrite();
            this.instance.clearPlayEventBody();
            return this;
        }

        public GenericEvent.Builder clearProduceEventBody() {
            copyOnWrite();
            this.instance.clearProduceEventBody();
            return this;
        }

        public GenericEvent.Builder clearPvEventBody() {
            copyOnWrite();
            this.instance.clearPvEventBody();
            return this;
        }

        public GenericEvent.Builder clearShowEventBody() {
            copyOnWrite();
            this.instance.clearShowEventBody();
            return this;
        }

        public GenericEvent.Builder clearTaskEventBody() {
            copyOnWrite();
            this.instance.clearTaskEventBody();
            return this;
        }

        /**
         * Reads through to the instance, so the result follows the same default-instance rule as
         * the message getter.
         */
        @Override
        public PageEvent getClickEventBody() {
            return this.instance.getClickEventBody();
        }

        @Override
        public EventReport getHeader() {
            return this.instance.getHeader();
        }

        @Override
        public LaunchInfo getLaunchEventBody() {
            return this.instance.getLaunchEventBody();
        }

        @Override
        public PayloadCase getPayloadCase() {
            return this.instance.getPayloadCase();
        }

        @Override
        public VideoInfo2 getPlayEventBody() {
            return this.instance.getPlayEventBody();
        }

        @Override
        public PlayerAction getProduceEventBody() {
            return this.instance.getProduceEventBody();
        }

        @Override
        public PageView getPvEventBody() {
            return this.instance.getPvEventBody();
        }

        @Override
        public PageLog getShowEventBody() {
            return this.instance.getShowEventBody();
        }

        @Override
        public PageEvent2 getTaskEventBody() {
            return this.instance.getTaskEventBody();
        }

        @Override
        public boolean hasHeader() {
            return this.instance.hasHeader();
        }

        /**
         * The merge-or-replace decision is made against the builder's current body, as in the
         * instance method.
         */
        public GenericEvent.Builder mergeClickEventBody(PageEvent value) {
            copyOnWrite();
            this.instance.mergeClickEventBody(value);
            return this;
        }

        public GenericEvent.Builder mergeHeader(EventReport value) {
            copyOnWrite();
            this.instance.mergeHeader(value);
            return this;
        }

        public GenericEvent.Builder mergeLaunchEventBody(LaunchInfo value) {
            copyOnWrite();
            this.instance.mergeLaunchEventBody(value);
            return this;
        }

        public GenericEvent.Builder mergePlayEventBody(VideoInfo2 value) {
            copyOnWrite();
            this.instance.mergePlayEventBody(value);
            return this;
        }

        public GenericEvent.Builder mergeProduceEventBody(PlayerAction value) {
            copyOnWrite();
            this.instance.mergeProduceEventBody(value);
            return this;
        }

        public GenericEvent.Builder mergePvEventBody(PageView value) {
            copyOnWrite();
            this.instance.mergePvEventBody(value);
            return this;
        }

        public GenericEvent.Builder mergeShowEventBody(PageLog value) {
            copyOnWrite();
            this.instance.mergeShowEventBody(value);
            return this;
        }

        public GenericEvent.Builder mergeTaskEventBody(PageEvent2 value) {
            copyOnWrite();
            this.instance.mergeTaskEventBody(value);
            return this;
        }

        /**
         * The builder argument is built at call time; later changes to it do not reach this
         * message.
         */
        public GenericEvent.Builder setClickEventBody(PageEvent.Builder builderForValue) {
            copyOnWrite();
            this.instance.setClickEventBody(builderForValue);
            return this;
        }

        /**
         * A null value throws from the instance method after copyOnWrite has already run, leaving
         * the builder's content unchanged.
         */
        public GenericEvent.Builder setClickEventBody(PageEvent value) {
            copyOnWrite();
            this.instance.setClickEventBody(value);
            return this;
        }

        public GenericEvent.Builder setHeader(EventReport.Builder builderForValue) {
            copyOnWrite();
            this.instance.setHeader(builderForValue);
            return this;
        }

        /**
         * Rejects null like the instance setter; to remove the header, use clearHeader.
         */
        public GenericEvent.Builder setHeader(EventReport value) {
            copyOnWrite();
            this.instance.setHeader(value);
            return this;
        }

        public GenericEvent.Builder setLaunchEventBody(LaunchInfo.Builder builderForValue) {
            copyOnWrite();
            this.instance.setLaunchEventBody(builderForValue);
            return this;
        }

        public GenericEvent.Builder setLaunchEventBody(LaunchInfo value) {
            copyOnWrite();
            this.instance.setLaunchEventBody(value);
            return this;
        }

        public GenericEvent.Builder setPlayEventBody(VideoInfo2.VideoInfoBuilder builderForValue) {
            copyOnWrite();
            this.instance.setPlayEventBody(builderForValue);
            return this;
        }

        public GenericEvent.Builder setPlayEventBody(VideoInfo2 value) {
            copyOnWrite();
            this.instance.setPlayEventBody(value);
            return this;
        }

        public GenericEvent.Builder setProduceEventBody(PlayerAction.PlayerActionBuilder builderForValue) {
            copyOnWrite();
            this.instance.setProduceEventBody(builderForValue);
            return this;
        }

        public GenericEvent.Builder setProduceEventBody(PlayerAction value) {
            copyOnWrite();
            this.instance.setProduceEventBody(value);
            return this;
        }

        public GenericEvent.Builder setPvEventBody(PageView.Builder builderForValue) {
            copyOnWrite();
            this.instance.setPvEventBody(builderForValue);
            return this;
        }

        public GenericEvent.Builder setPvEventBody(PageView value) {
            copyOnWrite();
            this.instance.setPvEventBody(value);
            return this;
        }

        public GenericEvent.Builder setShowEventBody(PageLog.Builder builderForValue) {
            copyOnWrite();
            this.instance.setShowEventBody(builderForValue);
            return this;
        }

        public GenericEvent.Builder setShowEventBody(PageLog value) {
            copyOnWrite();
            this.instance.setShowEventBody(value);
            return this;
        }

        public GenericEvent.Builder setTaskEventBody(PageEvent2.Builder builderForValue) {
            copyOnWrite();
            this.instance.setTaskEventBody(builderForValue);
            return this;
        }

        public GenericEvent.Builder setTaskEventBody(PageEvent2 value) {
            copyOnWrite();
            this.instance.setTaskEventBody(value);
            return this;
        }
    }

    /**
     * Constant numbers equal the oneof field numbers, with 0 meaning no body is set.
     */
    public enum PayloadCase
        implements Internal.EnumLite {
        LAUNCH_EVENT_BODY(2),
        PV_EVENT_BODY(3),
        SHOW_EVENT_BODY(4),
        CLICK_EVENT_BODY(5),
        PLAY_EVENT_BODY(6),
        PRODUCE_EVENT_BODY(7),
        TASK_EVENT_BODY(8),
        PAYLOAD_NOT_SET(0);
        private final int value;

        private PayloadCase(int value) {
            this.value = value;
        }

        /**
         * Returns null for any number outside 0 and 2 through 8; for example, 1 is the header's
         * field number and is not part of the oneof.
         */
        public static PayloadCase forNumber(int value) {
            switch (value) {
                case 2: return LAUNCH_EVENT_BODY;
                case 3: return PV_EVENT_BODY;
                case 4: return SHOW_EVENT_BODY;
                case 5: return CLICK_EVENT_BODY;
                case 6: return PLAY_EVENT_BODY;
                case 7: return PRODUCE_EVENT_BODY;
                case 8: return TASK_EVENT_BODY;
                case 0: return PAYLOAD_NOT_SET;
                default: return null;
            }
        }

        /**
         * Older alias that gives the same result as forNumber.
         */
        @Deprecated
        public static PayloadCase valueOf(int value) {
            return forNumber(value);
        }

        /**
         * The number stored for the constant, equal to its field number or 0.
         */
        @Override
        public int getNumber() {
            return this.value;
        }
    }

    static {
        // Runs after DEFAULT_INSTANCE is assigned, because static initializers run in textual
        // order; freezing it keeps the shared prototype from being changed through its mutators.
        DEFAULT_INSTANCE.makeImmutable();
    }
}
