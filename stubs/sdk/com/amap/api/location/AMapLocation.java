/*
 * Stand-in for the AMap location SDK (com.amap.api.location): a fix, or an error code when there is none
 * (0 is success; 12 no location permission; 13 no fix).
 */
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    private final int errorCode;

    AMapLocation(Location fix, int errorCode) {
        super(fix);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
