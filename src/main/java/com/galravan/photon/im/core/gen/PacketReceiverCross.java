/*
 * Callback: subclasses implement method to take a byte array plus a separate long size.
 */
package com.galravan.photon.im.core.gen;

import androidx.annotation.NonNull;

public abstract class PacketReceiverCross {
    public abstract void method(
        @NonNull byte[] xPacket
      , long xPacketSize);
}
