/*
 * Observer callback: subclasses receive which session event happened, and the affected chat type
 * and partner.
 */
package com.galravan.photon.im.core.gen;

import androidx.annotation.NonNull;

public abstract class SessionDataChangeObserverCross {
    public abstract void method(
        @NonNull SessionEventCross xEvent
      , @NonNull ChatTypeCross xChatType
      , @NonNull String xChatWith);
}
