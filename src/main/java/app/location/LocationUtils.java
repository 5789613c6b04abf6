/*
 * Static helpers for checking, measuring and classifying coordinates. isAvailableLocation screens
 * out unset or out-of-range positions, getDistance and getDistanceString measure with
 * Location.distanceBetween and format the result in kilometres, and isInChinaMainland tests a
 * point against four rectangles minus one. The remaining helpers read the location config and the
 * GPS provider state.
 */
package app.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.pelrotia.moremo.framework.location.LocationControlConfig;

import app.util6.AppContext;
import app.home.config.HomeConfigManager;

import java.text.DecimalFormat;

public class LocationUtils {

    /**
     * Fetched lazily by isGPSLocateAvailable and kept for later calls.
     */
    public static LocationManager locationManager;

    /**
     * 判断定位信息是否可用
     */
    public static boolean isAvailableLocation(Location location) {
        // Exactly (0,0) is treated as an unset position, while a point with only one zero, such as
        // (0, 10), passes. The range checks are inclusive, so lat 90 and lng -180 are accepted.
        if (location == null) return false;

        double lat = location.getLatitude();
        double lng = location.getLongitude();

        if (lat == 0 && lng == 0) return false;
        if (lat < -90) return false;
        if (lat > 90) return false;
        if (lng < -180) return false;
        return !(lng > 180);

    }

    /**
     * 判断定位信息是否可用
     */
    public static boolean isAvailableLocation(double lat, double lng) {
        // Same checks as the Location overload, without the null test.
        if (lat == 0 && lng == 0) return false;
        if (lat < -90) return false;
        if (lat > 90) return false;
        if (lng < -180) return false;
        return !(lng > 180);

    }


    /**
     * Values of 100 and above print as whole numbers and smaller ones with two decimals; for
     * example, 1234.7 gives "1235" and 3.14159 gives "3.14". The output drops any sign.
     * getDistanceString passes kilometres here.
     */
    public static String formatDistance(float meter) {
        DecimalFormat df;
        if (meter >= 100) {
            df = new DecimalFormat("0");
        } else {
            df = new DecimalFormat("0.00");
        }

        return df.format(Math.abs(meter));
    }


    /**
     * distanceBetween writes the distance in metres into result[0]; a one-element array asks for
     * no bearings.
     */
    public static float getDistance(double lat1, double lng1, double lat2, double lng2) {
        float[] result = new float[1];
        Location.distanceBetween(lat1, lng1, lat2, lng2, result);
        return result[0];
    }

    public static String getDistanceString(double lat1, double lng1, double lat2, double lng2){
        float distance = getDistance(lat1,lng1,lat2,lng2);

        if (distance==-1 || distance==-2){
            return "";
        }

        // Metres are divided into kilometres before formatting, so 2500 m gives "2.50km" and
        // 150000 m gives "150km".
        return formatDistance(distance / 1000) + "km";
    }

    /**
     * 获取定位策略相关配置
     */
    public static LocationControlConfig getLocationControlConfigs() {
        // Falls back to a new default config when either the report config or its location config
        // is null.
        if (HomeConfigManager.getInstance().getAppConfig().reportConfig != null
                && HomeConfigManager.getInstance().getAppConfig().reportConfig.locationConfig != null)
            return HomeConfigManager.getInstance().getAppConfig().reportConfig.locationConfig;

        return new LocationControlConfig();
    }

    /**
     * 判断坐标是否在中国大陆范围内（排除台湾）
     */
    public static boolean isInChinaMainland(double lat, double lng) {
        // The Taiwan box is checked first because it lies inside the south box: (23.0, 121.0)
        // falls in both and returns false.
        if (isInTaiwanBox(lat, lng)) {
            return false;
        }

        // The boxes may overlap, and a match with any one of them is enough.
        return isInSouthChinaBox(lat, lng) || isInNorthChinaBox(lat, lng) || isInNortheastChinaBox(lat, lng) || isInNorthwestChinaBox(lat, lng);
    }

    public static boolean isInSouthChinaBox(double lat, double lng) {
        //south        东南  18.064924 123.046875   39.67337  96.723633
        return lat >= 18.064924 && lat <= 39.67337 && lng >= 96.723633 && lng <= 123.046875;
    }

    public static boolean isInNorthChinaBox(double lat, double lng) {
        //north        华北  43.229195 115.620117   38.548165  96.262207
        return lat >= 38.548165 && lat <= 43.229195 && lng >= 96.262207 && lng <= 115.620117;
    }

    public static boolean isInNortheastChinaBox(double lat, double lng) {
        //Northeast    东北  53.722717 135.878906   38.754083  115.488281
        return lat >= 38.754083 && lat <= 53.722717 && lng >= 115.488281 && lng <= 135.878906;
    }

    public static boolean isInNorthwestChinaBox(double lat, double lng) {
        //Northwest     西北  49.439557  96.899414   27.527758  73.469696
        return lat >= 27.527758 && lat <= 49.439557 && lng >= 73.469696 && lng <= 96.899414;
    }

    public static boolean isInTaiwanBox(double lat, double lng) {
        //taiwan       台湾  25.363882  122.288818   21.749296  119.998169
        return lat >= 21.749296 && lat <= 25.363882 && lng >= 119.998169 && lng <= 122.288818;
    }

    /**
     * Reports only whether the GPS provider is enabled, not whether a fix can be obtained.
     */
    public static boolean isGPSLocateAvailable() {
        if (locationManager == null)
            locationManager = (LocationManager) AppContext.getContext().getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }
}
