/*
 * Runs one-shot location requests through the AMap SDK and lets callers cancel them by a key
 * object of their choosing. Each request method builds a new client, wraps the caller's
 * LocationCallback in an AmapCallbackListener, stores the client and listener under the key in two
 * concurrent maps, then sets options and starts; the three request methods differ only in location
 * mode. The listener turns each SDK result into an android Location and passes it to the callback
 * with a result code. Cancelling looks up the same key in both maps, so the key passed to cancel
 * must equal the one used for the request.
 */
package app.location;

import android.location.Location;
import android.location.LocationManager;
import android.os.Build;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.galravan.mdlog.MDLog;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.talvetra.mmutil.log.Log4Android;
import com.pelrotia.moremo.framework.location.LocaterType;
import com.pelrotia.moremo.framework.location.LocationResultCode;

import app.session.AppSession;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AmapLocater {

    public static final String TAG = "c";
    /**
     * Keyed by the caller's listener object; ConcurrentHashMap rejects null keys.
     */
    public Map<Object, AMapLocationClient> clients = new ConcurrentHashMap<>();

    /**
     * Holds the listener registered on the client stored under the same key. Both maps are filled
     * together and cleared together.
     */
    public Map<Object, AMapLocationListener> listeners = new ConcurrentHashMap<>();


    /**
     * Each entry is handled inside its own try blocks, so an exception from one client is logged
     * and the loop moves on to the next. Both maps are cleared only after the loop.
     */
    public void cancelAllLocationRequest() {
        for (Map.Entry<Object, AMapLocationClient> entry : clients.entrySet()) {
            try {
                if (entry != null) {
                    AMapLocationClient locclient = entry.getValue();
                    if (locclient != null) {
                        try {
                            if (listeners.get(entry.getKey()) != null){
                                locclient.unRegisterLocationListener(listeners.get(entry.getKey()));
                            }
                            // The listener is unregistered first, then the client is stopped, then
                            // onDestroy releases it.
                            locclient.stopLocation();
                            locclient.onDestroy();
                        } catch (Throwable e) {
                            Log4Android.getInstance().e(e);
                        }
                    } else {
                        Log4Android.getInstance().w("[AMAP]warning: AmapLocater cancelAllListener not cancel All");
                    }
                }
            } catch (Throwable e) {
                Log4Android.getInstance().e(e);
            }
        }
        clients.clear();
        listeners.clear();
    }

    /**
     * Returns early on null because remove on a ConcurrentHashMap throws for a null key. Stop and
     * destroy run only when a listener is stored under the key.
     */
    public void cancelLocationRequest(Object listener) {
        if (listener == null) {
            return;
        }
        AMapLocationClient locclient = clients.remove(listener);
        if (locclient != null) {
            try {
                if (listeners.get(listener) != null){
                    locclient.unRegisterLocationListener(listeners.get(listener));
                    listeners.remove(listener);
                    locclient.stopLocation();
                    locclient.onDestroy();
                }else{
                    Log4Android.getInstance().w("[AMAP]warning: AmapLocater cancelAllListener not cancel " +listener);
                }
            } catch (Throwable e) {
                Log4Android.getInstance().e(e);
            }
        }
    }

    /**
     * AMapLocationClient's constructor throws when the SDK refuses to start; the request then
     * fails at once through the callback.
     */
    private static AMapLocationClient createClient(LocationCallback locationCallback) {
        try {
            return new AMapLocationClient(AppSession.getContext());
        } catch (Exception e) {
            Log4Android.getInstance().e(e);
            if (locationCallback != null) {
                locationCallback.callback(new Location(LocationManager.NETWORK_PROVIDER), true,
                        LocationResultCode.RESULT_CODE_FAILED, LocaterType.AMAP);
            }
            return null;
        }
    }

    /**
     * Uses the SDK's high-accuracy mode. A second request under an existing key replaces both map
     * entries.
     */
    public void getLocationByBoth(Object listener, LocationCallback locationCallback) {
        Log4Android.getInstance().i("[AMAP]getLocationByBoth called in AmapLocater");
        AMapLocationClient locClient = createClient(locationCallback);
        if (locClient == null) {
            return;
        }
        AmapCallbackListener locationListener = new AmapCallbackListener(locationCallback);
        locClient.setLocationListener(locationListener);
        // Client and listener are stored before startLocation, so a cancel issued while the fix is
        // pending finds them.
        clients.put(listener, locClient);
        listeners.put(listener,locationListener);
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setNeedAddress(false);
        // Asks for a single fix. The client stays in both maps until a cancel call removes it.
        option.setOnceLocation(true);
        option.setWifiActiveScan(true);
        // Mock positions are disabled in the options, yet onLocationChanged still checks
        // isFromMockProvider and reports a separate code for them.
        option.setMockEnable(false);
        option.setInterval(60 * 1000);
        locClient.setLocationOption(option);
        locClient.startLocation();
    }


    /**
     * Same as getLocationByBoth except that it uses Device_Sensors mode.
     */
    public void getLocationByGPS(Object listener, LocationCallback locationCallback) {
        Log4Android.getInstance().i("[AMAP]getLocationByGPS called in AmapLocater");
        AMapLocationClient locClient = createClient(locationCallback);
        if (locClient == null) {
            return;
        }
        AmapCallbackListener locationListener = new AmapCallbackListener(locationCallback);
        locClient.setLocationListener(locationListener);
        clients.put(listener, locClient);
        listeners.put(listener,locationListener);
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Device_Sensors);
        option.setNeedAddress(false);
        option.setOnceLocation(true);
        option.setWifiActiveScan(true);
        option.setMockEnable(false);
        option.setInterval(60 * 1000);
        locClient.setLocationOption(option);
        locClient.startLocation();
    }

    /**
     * Same as getLocationByBoth except that it uses Battery_Saving mode.
     */
    public void getLocationByNetwork(Object listener, LocationCallback locationCallback) {
        Log4Android.getInstance().i("[AMAP]getLocationByNetwork called in AmapLocater");
        AMapLocationClient locClient = createClient(locationCallback);
        if (locClient == null) {
            return;
        }
        AmapCallbackListener locationListener = new AmapCallbackListener(locationCallback);
        locClient.setLocationListener(locationListener);
        clients.put(listener, locClient);
        listeners.put(listener,locationListener);
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        option.setNeedAddress(false);
        option.setOnceLocation(true);
        option.setWifiActiveScan(true);
        option.setMockEnable(false);
        option.setInterval(60 * 1000);
        locClient.setLocationOption(option);
        locClient.startLocation();
    }


    /**
     * Adapts one SDK result to the LocationCallback contract. Its only state is the wrapped
     * callback, which may be null.
     */
    public static class AmapCallbackListener implements AMapLocationListener {
        public LocationCallback locationCallback;

        public AmapCallbackListener(LocationCallback locationCallback) {
            this.locationCallback = locationCallback;
        }

        @Override
        @Instrumented
        public void onLocationChanged(AMapLocation aMapLocation) {
            VdsAgent.onLocationChanged(this, aMapLocation);
            // The Location is labelled with the network provider whatever mode produced it. On
            // failure it is sent with latitude and longitude still 0, which
            // LocationUtils.isAvailableLocation rejects.
            Location location = new Location(LocationManager.NETWORK_PROVIDER);
            // Only an error code of 0 counts as a fix, and a null result also takes the failure
            // branch.
            if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
                Log4Android.getInstance().i("[AMAP]onReceiveLocation Amap locate success " + aMapLocation.getLatitude() + ", " + aMapLocation.getLongitude() + ", " + aMapLocation.getAccuracy());
                location.setLatitude(aMapLocation.getLatitude());
                location.setLongitude(aMapLocation.getLongitude());
                location.setAccuracy(aMapLocation.getAccuracy());
                if (locationCallback != null) {
                    LocationResultCode resultCode = LocationResultCode.RESULT_CODE_OK;
                    // The mock check runs only on API 18 (JELLY_BEAN_MR2) and above; on older
                    // devices a fix is always reported as RESULT_CODE_OK.
                    if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN_MR2){
                        if (aMapLocation.isFromMockProvider()) {
                           resultCode =  LocationResultCode.RESULT_CODE_MONI_LOCATIONSET;
                        }
                    }
                    // Every callback from this class passes true for costTime.
                    locationCallback.callback(location, true, resultCode, LocaterType.AMAP);
                }
            } else {
                if (locationCallback != null) {
                    locationCallback.callback(location, true, LocationResultCode.RESULT_CODE_FAILED, LocaterType.AMAP);
                }
                MDLog.e(TAG, "");
            }

        }
    }
}
