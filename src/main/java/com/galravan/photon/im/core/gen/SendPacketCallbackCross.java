/*
 * Send-result callback: subclasses receive an error code, a URI string, a time and a local id.
 */
package com.galravan.photon.im.core.gen;

import androidx.annotation.NonNull;

public abstract class SendPacketCallbackCross {
    public abstract void method(
        int xErrorCode
      , @NonNull String xUri
      , long xMsgTime
      , long xLocalMsgId);
}
