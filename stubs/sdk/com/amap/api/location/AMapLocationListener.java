/*
 * Stand-in for the AMap location SDK (com.amap.api.location): the served SDK needs its privacy calls, an API key and
 * its own location servers, none of which the app has here. The listener AMapLocationClient reports to.
 */
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
