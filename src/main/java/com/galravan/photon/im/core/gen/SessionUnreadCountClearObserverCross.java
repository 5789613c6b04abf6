/*
 * Single-method callback receiving only a boolean error flag.
 */
package com.galravan.photon.im.core.gen;

public abstract class SessionUnreadCountClearObserverCross {
    public abstract void method(boolean xError);
}
