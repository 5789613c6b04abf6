/*
 * Callback: subclasses implement method to receive one SyncEventCross state.
 */
package com.galravan.photon.im.core.gen;

import androidx.annotation.NonNull;

public abstract class SyncEventListenerCross {
    public abstract void method(@NonNull SyncEventCross xState);
}
