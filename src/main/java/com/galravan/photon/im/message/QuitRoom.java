/*
 * Defines a protobuf-lite message with strings id_ and roomId_ and an int64 time_, as fields 1 to
 * 3. The builder sets the two strings through null-checking static setters applied to its
 * copy-on-write instance; time_ has no setter and gets values only from parsing or merging.
 * dynamicMethod serves library requests: creating instances and builders, merging another
 * instance, decoding a stream while skipping unknown fields, and lazily creating one shared
 * parser. Empty strings and a zero time count as unset, so merging prefers the other side's set
 * values, and sizing and writing leave them out.
 */
package com.galravan.photon.im.message;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.util.Objects;

public final class QuitRoom extends GeneratedMessageLite<QuitRoom, QuitRoom.RoomEnterBuilder> implements RoomEnterOrBuilder {
    /**
     * Shared frozen instance, returned by getDefaultMessage and used as the seed of builders and
     * the parser.
     */
    private static final QuitRoom DEFAULT_INSTANCE = new QuitRoom();
    public static final int ID_FIELD_NUMBER = 1;
    private static volatile com.google.protobuf.Parser<QuitRoom> PARSER;
    public static final int ROOMID_FIELD_NUMBER = 2;
    public static final int TIME_FIELD_NUMBER = 3;
    private String id_ = "";
    private String roomId_ = "";
    /**
     * Has no setter; a zero value is never written.
     */
    private long time_;

    static {
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static final class RoomEnterBuilder extends GeneratedMessageLite.Builder<QuitRoom, RoomEnterBuilder> implements RoomEnterOrBuilder {
        private RoomEnterBuilder() {
            super(QuitRoom.getDefaultMessage());
        }

        /**
         * Entry point used by NEW_BUILDER; the byte argument is ignored.
         */
        public RoomEnterBuilder(byte b) {
            this();
        }

        /**
         * Each setter calls copyOnWrite first so the change lands on the builder's own copy,
         * leaving built messages and the default instance unchanged.
         */
        public final RoomEnterBuilder setId(String value) {
            copyOnWrite();
            QuitRoom.setId(instance, value);
            return this;
        }

        public final RoomEnterBuilder setRoomId(String value) {
            copyOnWrite();
            QuitRoom.setRoomId(instance, value);
            return this;
        }
    }

    private QuitRoom() {
    }

    /**
     * A null value throws NullPointerException; an empty string is accepted but counts as unset
     * and is not written.
     */
    public static void setId(QuitRoom instance, String value) {
        Objects.requireNonNull(value);
        instance.id_ = value;
    }

    public static void setRoomId(QuitRoom instance, String value){
        Objects.requireNonNull(value);
        instance.roomId_ = value;
    }

    /**
     * Returns a builder seeded from the default instance, with every field empty or zero.
     */
    public static RoomEnterBuilder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static com.google.protobuf.Parser<QuitRoom> getParser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static QuitRoom getDefaultMessage() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new QuitRoom();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new RoomEnterBuilder((byte) 0);
            case VISIT:
                Visitor visitor = (Visitor) obj;
                QuitRoom roomEnter = (QuitRoom) obj2;
                // When merging, a set value in the other message replaces this one: id_ "u1"
                // merged with "" stays "u1", and merged with "u2" becomes "u2". time_ follows the
                // same rule, with zero as unset.
                this.id_ = visitor.visitString(!this.id_.isEmpty(), this.id_, !roomEnter.id_.isEmpty(), roomEnter.id_);
                this.roomId_ = visitor.visitString(!this.roomId_.isEmpty(), this.roomId_, !roomEnter.roomId_.isEmpty(), roomEnter.roomId_);
                boolean hasTime = this.time_ != 0;
                long time = this.time_;
                boolean otherHasTime = roomEnter.time_ != 0;
                this.time_ = visitor.visitLong(hasTime, time, otherHasTime, roomEnter.time_);
                MergeFromVisitor visitInfo = MergeFromVisitor.INSTANCE;
                return this;
            case MERGE_FROM_STREAM:
                com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream) obj;
                boolean done = false;
                // Tags are number << 3 | wire type: 10 and 18 are fields 1 and 2 as strings, and
                // 24 is field 3 as a varint. A repeated field overwrites its earlier value, and
                // tag 0 ends the input.
                while (!done) {
                    try {
                        int readTag = input.readTag();
                        if (readTag == 0) {
                            done = true;
                        } else if (readTag == 10) {
                            this.id_ = input.readStringRequireUtf8();
                        } else if (readTag == 18) {
                            this.roomId_ = input.readStringRequireUtf8();
                        } else if (readTag == 24) {
                            this.time_ = input.readInt64();
                        } else if (!input.skipField(readTag)) {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Decode and I/O errors leave as unchecked exceptions carrying this partly
                        // read message.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                break;
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                // Double-checked lazy creation of one parser per class under the class lock.
                if (PARSER == null) {
                    synchronized (QuitRoom.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
        return DEFAULT_INSTANCE;
    }

    @Override
    public final int getSerializedSize() {
        int memoizedSize = this.memoizedSerializedSize;
        if (memoizedSize != -1) {
            return memoizedSize;
        }
        int size = 0;
        // For id_ "u1", roomId_ "r7" and time_ 1000, the size is 4 + 4 + 3 = 11: each string takes
        // a tag, a length and two bytes, and 1000 needs a two-byte varint.
        if (!this.id_.isEmpty()) {
            size = 0 + CodedOutputStream.computeStringSize(1, this.id_);
        }
        if (!this.roomId_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(2, this.roomId_);
        }
        if (this.time_ != 0) {
            size += CodedOutputStream.computeInt64Size(3, this.time_);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    public final void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Writes fields in number order with the same skips as getSerializedSize.
        if (!this.id_.isEmpty()) {
            codedOutputStream.writeString(1, this.id_);
        }
        if (!this.roomId_.isEmpty()) {
            codedOutputStream.writeString(2, this.roomId_);
        }
        if (this.time_ != 0) {
            codedOutputStream.writeInt64(3, this.time_);
        }
    }
}
