/*
 * Defines a protobuf-lite message with an int32 type (field 1), a float duration (field 2) and two
 * UTF-8 strings, video id (field 3) and video title (field 4); writeTo and getSerializedSize skip
 * any field at its default. VideoInfoBuilder wraps an instance, copies it on the first write and
 * reaches the instance setters through the static apply and clear helpers. dynamicMethod answers
 * the runtime's requests to create instances and builders, merge, parse a stream and hand out the
 * lazily built parser. The parseFrom overloads all pass the immutable shared defaultInstance to
 * GeneratedMessageLite.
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

public final class VideoInfo2 extends GeneratedMessageLite<VideoInfo2, VideoInfo2.VideoInfoBuilder> {
    /**
     * Built lazily under a class lock in the GET_PARSER case; volatile so the unlocked check sees
     * a finished parser.
     */
    public static volatile Parser<VideoInfo2> defaultParser;
    /**
     * Shared prototype, frozen in the static block, from which builders start and against which
     * every parse overload works.
     */
    public static final VideoInfo2 defaultInstance = new VideoInfo2();
    /**
     * Default 0.0f; since -0.0f == 0.0f in Java, negative zero is also left off the wire, while
     * NaN is written.
     */
    public float duration_;
    public String videoId_ = "";
    public String videoTitle_ = "";
    /**
     * Zero is the default and is not serialized.
     */
    public int type_;

    /**
     * The wrapped instance starts as the shared default; every mutator calls copyOnWrite first so
     * edits never touch defaultInstance.
     */
    public static final class VideoInfoBuilder extends GeneratedMessageLite.Builder<VideoInfo2, VideoInfoBuilder> {
        public VideoInfoBuilder() {
            super(VideoInfo2.getDefaultForBuilder());
        }

        public int getType() {
            return this.instance.getType();
        }

        public VideoInfoBuilder setType(int value) {
            copyOnWrite();
            VideoInfo2.applyType(this.instance, value);
            return this;
        }

        public VideoInfoBuilder clearType() {
            copyOnWrite();
            VideoInfo2.clearType(this.instance);
            return this;
        }

        public VideoInfoBuilder setDuration(float value) {
            // copyOnWrite has to run before the change; otherwise the first setter would write
            // into the immutable default.
            copyOnWrite();
            VideoInfo2.applyDuration(this.instance, value);
            return this;
        }

        public VideoInfoBuilder clearDuration() {
            copyOnWrite();
            VideoInfo2.clearDuration(this.instance);
            return this;
        }

        public String getVideoId() {
            return this.instance.getVideoId();
        }

        public ByteString getVideoIdBytes() {
            return this.instance.getVideoIdBytes();
        }

        public VideoInfoBuilder setVideoId(String value) {
            copyOnWrite();
            VideoInfo2.applyVideoId(this.instance, value);
            return this;
        }

        public VideoInfoBuilder setVideoIdBytes(ByteString value) {
            copyOnWrite();
            VideoInfo2.applyVideoIdBytes(this.instance, value);
            return this;
        }

        public VideoInfoBuilder clearVideoId() {
            copyOnWrite();
            VideoInfo2.clearVideoId(this.instance);
            return this;
        }

        public String getVideoTitle() {
            return this.instance.getVideoTitle();
        }

        public ByteString getVideoTitleBytes() {
            return this.instance.getVideoTitleBytes();
        }

        public VideoInfoBuilder setVideoTitle(String value) {
            copyOnWrite();
            VideoInfo2.applyVideoTitle(this.instance, value);
            return this;
        }

        public VideoInfoBuilder setVideoTitleBytes(ByteString value) {
            copyOnWrite();
            VideoInfo2.applyVideoTitleBytes(this.instance, value);
            return this;
        }

        public VideoInfoBuilder clearVideoTitle() {
            copyOnWrite();
            VideoInfo2.clearVideoTitle(this.instance);
            return this;
        }

        /**
         * Reads through to the wrapped instance, so it reflects every setter called on this
         * builder so far.
         */
        public float getDuration() {
            return this.instance.getDuration();
        }
    }

    public static VideoInfo2 getDefaultInstance() {
        return defaultInstance;
    }

    public static Parser<VideoInfo2> parser() {
        return defaultInstance.getParserForType();
    }

    /**
     * Static forwarders like this one give the builder access to the instance's final mutators and
     * add no checks.
     */
    public static void clearDuration(VideoInfo2 videoInfo) {
        videoInfo.clearDuration();
    }

    public static void clearType(VideoInfo2 videoInfo) {
        videoInfo.clearType();
    }

    public static void clearVideoId(VideoInfo2 videoInfo) {
        videoInfo.clearVideoId();
    }

    public static void clearVideoTitle(VideoInfo2 videoInfo) {
        videoInfo.clearVideoTitle();
    }

    public static VideoInfo2 getDefaultForBuilder() {
        return defaultInstance;
    }

    public static void applyDuration(VideoInfo2 videoInfo, float value) {
        videoInfo.setDuration(value);
    }

    public static void applyType(VideoInfo2 videoInfo, int value) {
        videoInfo.setType(value);
    }

    public static void applyVideoId(VideoInfo2 videoInfo, String value) {
        videoInfo.setVideoId(value);
    }

    public static void applyVideoIdBytes(VideoInfo2 videoInfo, ByteString value) {
        videoInfo.setVideoIdBytes(value);
    }

    public static void applyVideoTitle(VideoInfo2 videoInfo, String value) {
        videoInfo.setVideoTitle(value);
    }

    public static void applyVideoTitleBytes(VideoInfo2 videoInfo, ByteString value) {
        videoInfo.setVideoTitleBytes(value);
    }

    static {
        // Runs once at class load, before any builder or parser touches the default.
        defaultInstance.makeImmutable();
    }

    public int getType() {
        return this.type_;
    }

    public final void setType(int value) {
        this.type_ = value;
    }

    public final void clearType() {
        this.type_ = 0;
    }

    public float getDuration() {
        return this.duration_;
    }

    public final void setDuration(float value) {
        // Any float is accepted, including NaN and infinities; only values equal to 0.0f are later
        // skipped when writing.
        this.duration_ = value;
    }

    public final void clearDuration() {
        this.duration_ = 0.0f;
    }

    public String getVideoId() {
        return this.videoId_;
    }

    public ByteString getVideoIdBytes() {
        // Encodes on every call, so each call returns a new ByteString.
        return ByteString.copyFromUtf8(this.videoId_);
    }

    public final void setVideoId(String value) {
        // Null is rejected with NullPointerException; the empty string unsets the field.
        if (value != null) {
            this.videoId_ = value;
            return;
        }
        throw new NullPointerException();
    }

    public final void setVideoIdBytes(ByteString value) {
        if (value != null) {
            // Invalid UTF-8 raises IllegalArgumentException before storing, so videoId_ keeps its
            // old value.
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.videoId_ = value.toStringUtf8();
            return;
        }
        throw new NullPointerException();
    }

    public final void clearVideoId() {
        // Resets to the default's empty string, which writeTo then leaves out.
        this.videoId_ = getDefaultInstance().getVideoId();
    }

    public String getVideoTitle() {
        return this.videoTitle_;
    }

    public ByteString getVideoTitleBytes() {
        return ByteString.copyFromUtf8(this.videoTitle_);
    }

    public final void setVideoTitle(String value) {
        if (value != null) {
            this.videoTitle_ = value;
            return;
        }
        throw new NullPointerException();
    }

    public final void setVideoTitleBytes(ByteString value) {
        if (value != null) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.videoTitle_ = value.toStringUtf8();
            return;
        }
        throw new NullPointerException();
    }

    public final void clearVideoTitle() {
        // Resets to the empty string, so the title is no longer serialized.
        this.videoTitle_ = getDefaultInstance().getVideoTitle();
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Writes follow field numbers 1 to 4, with the same default checks as getSerializedSize so
        // the two stay in step.
        int i = this.type_;
        if (i != 0) {
            output.writeInt32(1, i);
        }
        float duration = this.duration_;
        if (duration != 0.0f) {
            // Floats use wire type 5, a fixed four little-endian bytes, so any written duration
            // costs 5 bytes with its tag.
            output.writeFloat(2, duration);
        }
        if (!this.videoId_.isEmpty()) {
            output.writeString(3, getVideoId());
        }
        if (!this.videoTitle_.isEmpty()) {
            output.writeString(4, getVideoTitle());
        }
    }

    @Override
    public int getSerializedSize() {
        // -1 marks the size as not yet computed; once stored, the cached value is returned without
        // reading the fields.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int i = this.type_;
        int computedSize = 0;
        if (i != 0) {
            // Example: type 1, duration 2.5 and videoId "x" give 2 bytes (tag and varint) plus 5
            // (tag and fixed32) plus 3 (tag, length and one byte), 10 in all.
            computedSize = 0 + CodedOutputStream.computeInt32Size(1, i);
        }
        float duration = this.duration_;
        if (duration != 0.0f) {
            computedSize += CodedOutputStream.computeFloatSize(2, duration);
        }
        if (!this.videoId_.isEmpty()) {
            computedSize += CodedOutputStream.computeStringSize(3, getVideoId());
        }
        if (!this.videoTitle_.isEmpty()) {
            computedSize += CodedOutputStream.computeStringSize(4, getVideoTitle());
        }
        this.memoizedSerializedSize = computedSize;
        return computedSize;
    }

    public static VideoInfoBuilder newBuilder() {
        return defaultInstance.toBuilder();
    }

    public static VideoInfoBuilder newBuilder(VideoInfo2 prototype) {
        // The new builder starts from the default and then merges in the prototype's fields.
        return defaultInstance.toBuilder().mergeFrom(prototype);
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        // Single entry point the protobuf-lite runtime uses for creation, merging, stream parsing
        // and parser lookup; cases that break fall through to returning defaultInstance.
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new VideoInfo2();
            case IS_INITIALIZED:
                return defaultInstance;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new VideoInfoBuilder();
            case VISIT:
                Visitor visitor = (Visitor) arg0;
                VideoInfo2 other = (VideoInfo2) arg1;
                // Each field is passed with flags saying whether it is non-default here and in
                // other, so the visitor can pick the value; its result replaces this field.
                this.type_ = visitor.visitInt(this.type_ != 0, this.type_, other.type_ != 0, other.type_);
                this.duration_ = visitor.visitFloat(this.duration_ != 0.0f, this.duration_, other.duration_ != 0.0f, other.duration_);
                this.videoId_ = visitor.visitString(!this.videoId_.isEmpty(), this.videoId_, !other.videoId_.isEmpty(), other.videoId_);
                // true ^ isEmpty() equals !isEmpty(), so the title follows the same presence rule
                // as the other strings.
                this.videoTitle_ = visitor.visitString(true ^ this.videoTitle_.isEmpty(), this.videoTitle_, !other.videoTitle_.isEmpty(), other.videoTitle_);
                MergeFromVisitor mergeVisitor = MergeFromVisitor.INSTANCE;
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                // Loops until the input ends (tag 0) or skipField reports an end-group tag;
                // unknown fields are skipped and not kept.
                while (!done) {
                    try {
                        // A tag is field number times 8 plus wire type: 8 is field 1 varint, 21 is
                        // field 2 fixed32, 26 and 34 are fields 3 and 4 length-delimited.
                        int tag = input.readTag();
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 8) {
                            this.type_ = input.readInt32();
                        } else if (tag == 21) {
                            // A duration sent with any other wire type has a different tag, falls
                            // through to skipField and is dropped rather than read.
                            this.duration_ = input.readFloat();
                        } else if (tag == 26) {
                            this.videoId_ = input.readStringRequireUtf8();
                        } else if (tag == 34) {
                            // Invalid UTF-8 raises InvalidProtocolBufferException; a field that
                            // appears twice keeps the later value.
                            this.videoTitle_ = input.readStringRequireUtf8();
                        } else if (!input.skipField(tag)) {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Parse errors are rethrown inside RuntimeException with this partly
                        // filled message attached, exposing the fields read before the failure.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Plain I/O errors become InvalidProtocolBufferException first, so both
                        // failure kinds reach the caller in one form.
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    } catch (Throwable th) {
                        throw th;
                    }
                }
                break;
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                // Double-checked locking: the parser is created once, and later calls return it
                // without taking the lock.
                if (defaultParser == null) {
                    synchronized (VideoInfo2.class) {
                        if (defaultParser == null) {
                            defaultParser = new DefaultInstanceBasedParser<>(defaultInstance);
                        }
                    }
                }
                return defaultParser;
            default:
                throw new UnsupportedOperationException();
        }
        return defaultInstance;
    }

    /**
     * Each overload passes defaultInstance as the prototype for the message to fill, differing
     * only in input source and extension registry.
     */
    public static VideoInfo2 parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(defaultInstance, data);
    }

    public static VideoInfo2 parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(defaultInstance, data, extensionRegistry);
    }

    public static VideoInfo2 parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(defaultInstance, data);
    }

    public static VideoInfo2 parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(defaultInstance, data, extensionRegistry);
    }

    public static VideoInfo2 parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(defaultInstance, input);
    }

    public static VideoInfo2 parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(defaultInstance, input, extensionRegistry);
    }

    /**
     * Expects a varint length prefix before the message bytes, whereas parseFrom(InputStream)
     * reads to the end of the stream.
     */
    public static VideoInfo2 parseDelimitedFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(defaultInstance, input);
    }

    public static VideoInfo2 parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(defaultInstance, input, extensionRegistry);
    }

    public static VideoInfo2 parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(defaultInstance, input);
    }

    public static VideoInfo2 parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(defaultInstance, input, extensionRegistry);
    }
}
