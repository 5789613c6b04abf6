package com.galravan.photon.im.message;

/**
 * Minimal view shared by the message and its Builder.
 */
public interface ChatMessageOrBuilder4 {
    i.j.f.t_2 getDefaultInstanceForType();

    boolean isInitialized();
}
