/*
 * Receives each connection state change together with a long time value.
 */
package com.galravan.photon.im.core.gen;

public abstract class ConnectStateListenerCross {
    public abstract void method(ConnectStateCross connectState, long time);
}
