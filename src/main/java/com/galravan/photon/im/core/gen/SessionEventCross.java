/*
 * Three session event kinds, passed to SessionDataChangeObserverCross.method.
 */
package com.galravan.photon.im.core.gen;

public enum SessionEventCross {
    CREATE, DELETE, UPDATE
}
