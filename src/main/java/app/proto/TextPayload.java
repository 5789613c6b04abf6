/*
 * Wraps a single string in field 1 as a protocol-buffer lite message. An empty string counts as
 * unset: it is neither written nor sized, and a merge keeps the current text when the other
 * message's text is empty. Parsing reads tag 10, skips every other tag and fills the fields in
 * place.
 */
package app.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class TextPayload extends GeneratedMessageLite {
    public static final TextPayload defaultInstance = new TextPayload();
    /**
     * Never null; empty means unset.
     */
    public String text_ = "";

    static {
        defaultInstance.makeImmutable();
    }

    public static Parser parser() {
        return defaultInstance.getParserForType();
    }

    public TextPayload() {
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        if (!this.text_.isEmpty()) {
            output.writeString(1, this.text_);
        }
    }

    @Override
    public final int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        // Example: text "hi" gives computeStringSize(1, "hi") = 4, one tag byte, one length byte
        // and two UTF-8 bytes; the result is cached for later calls.
        int size2 = !this.text_.isEmpty() ? 0 + CodedOutputStream.computeStringSize(1, this.text_) : 0;
        this.memoizedSerializedSize = size2;
        return size2;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new TextPayload();
            case IS_INITIALIZED:
                return defaultInstance;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                // Goes through the byte-taking constructor, which starts the builder from the
                // default instance.
                return new TextPayloadBuilder((byte) 0);
            case VISIT:
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                TextPayload other = (TextPayload) arg1;
                // Under merging, non-empty text from the other message replaces this one, while
                // empty text there leaves this one in place.
                this.text_ = visitor.visitString(!this.text_.isEmpty(), this.text_, !other.text_.isEmpty(), other.text_);
                GeneratedMessageLite.MergeFromVisitor info = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) arg0;
                boolean done = false;
                while (!done) {
                    try {
                        try {
                            int tag = input.readTag();
                            if (tag != 0) {
                                // Tag 10 is field 1 with wire type 2; readStringRequireUtf8 fails
                                // on invalid UTF-8.
                                if (tag == 10) {
                                    this.text_ = input.readStringRequireUtf8();
                                    continue;
                                }
                                // Unknown fields are discarded, not kept; a false result marks an
                                // end-group tag and stops the loop.
                                if (input.skipField(tag)) {
                                    continue;
                                }
                            }
                            done = true;
                        } catch (InvalidProtocolBufferException e) {
                            // Parse errors leave wrapped in a RuntimeException that carries this
                            // partly filled message.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e2) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                        }
                    } finally {
                    }
                }
                // The fields of this instance hold the parsed text; the returned default instance
                // is not the result.
                return defaultInstance;
            case GET_DEFAULT_INSTANCE:
                return defaultInstance;
            case GET_PARSER:
                // Creates the parser once under the class lock; the volatile field lets later
                // callers skip the lock.
                if (PARSER == null) {
                    synchronized (TextPayload.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser(defaultInstance);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static volatile Parser PARSER = null;

    public static TextPayload getDefaultInstance() {
        return defaultInstance;
    }
}
