/*
 * Stores a user's coordinates with the time of their last update, and checks that time against the
 * configured expiry.
 */
package com.pelrotia.moremo.framework.location;

import app.location.LocationUtils;

import java.io.Serializable;

/**
 * 用户当前位置信息.
 *
 */
public class UserLocationInfo implements Serializable {

    private static final long serialVersionUID = -4574709296414827271L;
    private double lat;
    private double lon;
    private long lastUpdateTime;

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }


    /**
     * 判断时间点是否还在过期时间内
     *
     */
    public boolean isTimeValid() {
        LocationControlConfig config = LocationUtils
                .getLocationControlConfigs();
        // lastUpdateTime is read as epoch milliseconds. With an expiredTerm of 180 s, a fix
        // updated 150000 ms ago is valid and one updated 200000 ms ago is not. A time left at 0
        // counts as expired.
        return System.currentTimeMillis() - lastUpdateTime <= config.expiredTerm * 1000;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }
}
