/*
 * Builds Envelope2 messages starting from its shared default instance; the byte constructor
 * ignores its argument.
 */
package app.proto;

import com.google.protobuf.GeneratedMessageLite;

public final class EnvelopeBuilder2 extends GeneratedMessageLite.Builder {
    public EnvelopeBuilder2() {
        super(Envelope2.getDefaultInstance());
    }

    public EnvelopeBuilder2(byte b) {
        this();
    }
}
