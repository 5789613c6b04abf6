/*
 * Argument-less callback; subclasses supply method, which receives no data.
 */
package com.galravan.photon.im.core.gen;

public abstract class ReceivePongListenerCross {
    public abstract void method();
}
