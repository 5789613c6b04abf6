package com.dorviria.xscan.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import androidx.core.content.ContextCompat;

import java.util.List;

/**
 * Last known position of the device, for the location sent with face reports; 0/0 when the app
 * may not read the location or none is known.
 */
public class LocationProvider {
    private static volatile LocationProvider sInstance;

    private final Context context;

    private LocationProvider(Context context) {
        this.context = context;
    }

    public static LocationProvider getInstance(Context context) {
        if (sInstance == null) {
            synchronized (LocationProvider.class) {
                if (sInstance == null) {
                    sInstance = new LocationProvider(context != null ? context.getApplicationContext() : null);
                }
            }
        }
        return sInstance;
    }

    public LocationInfo getLocation() {
        final LocationInfo info = new LocationInfo();
        if (context == null
                || (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)) {
            return info;
        }
        final LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return info;
        }
        Location best = null;
        try {
            final List<String> providers = manager.getProviders(true);
            for (String provider : providers) {
                final Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
        } catch (SecurityException ignored) {
        }
        if (best != null) {
            info.latitude = (float) best.getLatitude();
            info.longitude = (float) best.getLongitude();
        }
        return info;
    }

    public static class LocationInfo {
        public float latitude;
        public float longitude;
    }
}
