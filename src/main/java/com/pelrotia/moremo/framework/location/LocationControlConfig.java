/*
 * Holds the locating timing settings in seconds: how long a cached fix stays valid, and how often
 * the service scans.
 */
package com.pelrotia.moremo.framework.location;

import java.io.Serializable;

/**
 * 定位控制的配置.
 *
 */
public class LocationControlConfig implements Serializable {

    private static final long serialVersionUID = 5549004157593298605L;

    /**
     * 定位的过期时间, unit-s
     */
    public long expiredTerm = 180;
    /**
     * 扫描的时间间隔 unit-s
     */
    public long scanSpan = 60;
}
