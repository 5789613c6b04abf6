/*
 * Stand-in for the AMap location SDK (com.amap.api.location): the client. It locates with the device's own
 * LocationManager (GPS for Device_Sensors, the network provider for Battery_Saving, the newer fix of both for
 * Hight_Accuracy) and reports on the main looper: once, or every interval until stopped.
 */
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {

    private final LocationManager locationManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;

    private final Runnable locate = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            AMapLocation result = locate();
            if (option.onceLocation) {
                started = false;
            } else {
                handler.postDelayed(this, option.interval);
            }
            if (listener != null) {
                listener.onLocationChanged(result);
            }
        }
    };

    public AMapLocationClient(Context context) {
        locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        if (this.listener == listener) {
            this.listener = null;
        }
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        started = true;
        handler.removeCallbacks(locate);
        handler.post(locate);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(locate);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private AMapLocation locate() {
        Location best = null;
        try {
            if (option.mode != AMapLocationClientOption.AMapLocationMode.Battery_Saving) {
                best = newer(best, locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER));
            }
            if (option.mode != AMapLocationClientOption.AMapLocationMode.Device_Sensors) {
                best = newer(best, locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER));
            }
        } catch (SecurityException e) {
            return new AMapLocation(new Location(""), 12);
        }
        return best == null ? new AMapLocation(new Location(""), 13) : new AMapLocation(best, 0);
    }

    private static Location newer(Location a, Location b) {
        return a == null || (b != null && b.getTime() > a.getTime()) ? b : a;
    }
}
