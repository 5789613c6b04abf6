/*
 * Builds TextPayload messages from its shared default instance; the byte constructor ignores its
 * argument and delegates.
 */
package app.proto;

import com.google.protobuf.GeneratedMessageLite;

public final class TextPayloadBuilder extends GeneratedMessageLite.Builder {
    public TextPayloadBuilder() {
        super(TextPayload.getDefaultInstance());
    }

    public TextPayloadBuilder(byte b) {
        this();
    }
}
