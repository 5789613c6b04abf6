/*
 * Names the sources a locater can use: network, GPS, or both.
 */
package com.pelrotia.moremo.framework.location;

/**
 * 定位模式定义
 */
public enum LocationMode {
    NETWORK,
    GPS,
    BOTH;

}
