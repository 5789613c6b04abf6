package com.galravan.photon.im.message;

/**
 * Read-side view shared by ChatMessage3 and its Builder.
 */
public interface ChatMessageOrBuilder2 {
    i.j.f.t_2 getDefaultInstanceForType();

    boolean isInitialized();
}
