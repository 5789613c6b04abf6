/*
 * Keeps process-wide connectivity state in static fields. register hooks a broadcast receiver for
 * connectivity changes, listeners sit in a synchronized list, and isNetworkAvailable asks
 * ConnectivityManager directly. register must run first, because until appContext is set the
 * availability check reports false.
 */
package com.galravan.photon.push.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class NetworkMonitor {

    public static boolean enabled = true;

    private static Context appContext;

    /**
     * Synchronized wrapper, so add, remove and contains are each atomic. Iterating it, including
     * through getListeners, needs a synchronized block on the list.
     */
    private static List listeners = Collections.synchronizedList(new ArrayList());

    private static BroadcastReceiver networkReceiver = new NetworkChangeReceiver();

    public static NetworkInfo networkInfo;

    public static WifiInfo wifiInfo;

    public static void register(Context context) {
        // Only the first call with a non-null context registers, so the receiver is never
        // registered twice. The application context is kept because it lives as long as the
        // process.
        if (context != null && appContext == null) {
            appContext = context.getApplicationContext();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            appContext.registerReceiver(networkReceiver, intentFilter);
        }
    }

    public static void addListener(NetworkListener networkListener) {
        listeners.add(networkListener);
    }

    public static boolean isNetworkAvailable() {
        boolean available = true;
        if (appContext == null) {
            return false;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return true;
        }
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Connecting counts as available, so a network still being set up returns true.
        if (activeNetworkInfo == null || !activeNetworkInfo.isConnectedOrConnecting()) {
            available = false;
        }
        return available;
    }

    /**
     * Returns the live shared list, not a copy.
     */
    public static List getListeners() {
        return listeners;
    }

    public static void removeListener(NetworkListener networkListener) {
        if (listeners.contains(networkListener)) {
            listeners.remove(networkListener);
        }
    }
}
