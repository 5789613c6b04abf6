/*
 * Reports the device's connection type as a short label, and whether any network is connected.
 * getNetwork computes the type on its first call with a non-null context and registers a
 * connectivity-change receiver that keeps sNetworkType current; later calls just read that cached
 * value. isNetworkAvailable scans every network known to ConnectivityManager. When getAllNetworks
 * is missing, it falls back to the older getAllNetworkInfo scan.
 */
package com.mm.rifle;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.DeadSystemException;

import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.concurrent.atomic.AtomicBoolean;

public class NetworkUtil {
    /**
     * Guards receiver registration so that, even across threads, only the first getNetwork call
     * with a context registers it.
     */
    private static final AtomicBoolean isInit = new AtomicBoolean(false);
    private static String sNetworkType = "unknown";

    public static String getNetwork(final Context context) {
        if (context == null) {
            return NetworkUtil.NET_UNKNOWN;
        } else if (isInit.getAndSet(true)) {
            return sNetworkType;
        } else {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            // Reads the type now, so the first caller gets a real value instead of waiting for a
            // broadcast.
            sNetworkType = getNetworkInternal(context);
            // Each CONNECTIVITY_CHANGE broadcast recomputes the cached type that later getNetwork
            // calls return.
            context.registerReceiver(new BroadcastReceiver() {
                public void onReceive(Context context, Intent intent) {
                    VdsAgent.onBroadcastReceiver(this, context, intent);
                    sNetworkType = getNetworkInternal(context);
                }
            }, intentFilter);
            return sNetworkType;
        }
    }

    private static String getNetworkInternal(Context context) {
        NetworkInfo activeNetworkInfo;
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // An exception from the query is treated as no active network, which gives unknown.
        try {
            activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        } catch (Exception e) {
            activeNetworkInfo = null;
        }
        if (activeNetworkInfo != null) {
            // Type 1 is ConnectivityManager.TYPE_WIFI; any other type is classified by its mobile
            // subtype.
            if (activeNetworkInfo.getType() == 1) {
                return NET_WIFI;
            }
            // Subtypes are TelephonyManager network type codes; for example, 13 (LTE) maps to 4g.
            // Codes not listed here give unknown.
            switch (activeNetworkInfo.getSubtype()) {
                case 1:
                case 2:
                case 4:
                case 7:
                case 11:
                case 16:
                    return NET_2G;
                case 3:
                case 5:
                case 6:
                case 8:
                case 9:
                case 10:
                case 12:
                case 14:
                case 15:
                case 17:
                    return NET_3G;
                case 13:
                case 18:
                    return NET_4G;
                default:
                    return NET_UNKNOWN;
            }
        }
        return NET_UNKNOWN;
    }

    /**
     * Returns true as soon as one network reports CONNECTED; a null context or a missing service
     * gives false.
     */
    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }
        try {
            Network[] networkArr = connectivityManager.getAllNetworks();
            if (networkArr != null) {
                for (Network network : networkArr) {
                    NetworkInfo networkInfo = null;
                    // A failure on one network skips that network instead of ending the scan.
                    try {
                        networkInfo = connectivityManager.getNetworkInfo(network);
                    } catch (Exception e) {
                    }
                    if (networkInfo != null && NetworkInfo.State.CONNECTED.equals(networkInfo.getState())) {
                        return true;
                    }
                }
            }
        } catch (NoSuchMethodError e) {
            // getAllNetworks exists only from API 21, so on older systems the call throws
            // NoSuchMethodError and the legacy per-type scan is used.
            return isNetworkAvailableApiBelow21(connectivityManager);
        } catch (Throwable th) {
            CrashLog.printErrStackTrace(th);
            // Other failures are logged and count as available only on API 24 and up, when the
            // thrown class is exactly DeadSystemException.
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && DeadSystemException.class.equals(th.getClass());
        }
        return false;
    }

    /**
     * Same test over the per-type NetworkInfo array; a null array or a thrown exception yields
     * false.
     */
    private static boolean isNetworkAvailableApiBelow21(ConnectivityManager connectivityManager) {
        NetworkInfo[] allNetworkInfo;
        try {
            allNetworkInfo = connectivityManager.getAllNetworkInfo();
            if (allNetworkInfo == null) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        for (int i = 0; i < allNetworkInfo.length; i++) {
            if (allNetworkInfo[i].getState() == NetworkInfo.State.CONNECTED) {
                return true;
            }
        }
        return false;
    }

    /**
     * Labels for the connection type; unknown also covers a null context, no active network and
     * any unmapped subtype.
     */
    public static final String NET_2G = "2g";
    public static final String NET_3G = "3g";
    public static final String NET_4G = "4g";
    public static final String NET_5G = "5g";
    public static final String NET_UNKNOWN = "unknown";
    public static final String NET_WIFI = "wifi";
}
