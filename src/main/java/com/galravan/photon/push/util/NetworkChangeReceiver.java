package com.galravan.photon.push.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

/**
 * Receives connectivity changes for {@link NetworkMonitor}: keeps its current network and Wi-Fi
 * info and, while the monitor is enabled, tells each listener.
 */
public final class NetworkChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Context appContext = context.getApplicationContext();
        ConnectivityManager connectivityManager = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();
        NetworkMonitor.networkInfo = info;
        NetworkMonitor.wifiInfo = null;
        if (info != null && info.getType() == ConnectivityManager.TYPE_WIFI) {
            WifiManager wifiManager = (WifiManager) appContext.getSystemService(Context.WIFI_SERVICE);
            if (wifiManager != null) {
                NetworkMonitor.wifiInfo = wifiManager.getConnectionInfo();
            }
        }
        if (!NetworkMonitor.enabled) {
            return;
        }
        Object[] listeners = NetworkMonitor.getListeners().toArray();
        for (Object listener : listeners) {
            ((NetworkListener) listener).onNetworkChanged();
        }
    }
}
