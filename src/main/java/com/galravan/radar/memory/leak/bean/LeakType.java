/*
 * Kinds of object a leak record can refer to.
 */
package com.galravan.radar.memory.leak.bean;

public enum LeakType {
    ACTIVITY, FRAGMENT, VIEW;
}
