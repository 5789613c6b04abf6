/*
 * Watches connectivity broadcasts and tells registered listeners when the device's network really
 * changes. The last seen network or Wi-Fi info is kept in static fields. register must be called
 * first: it stores the application context that getNetworkType and isNetworkAvailable also rely
 * on, and it installs the receiver. Each broadcast is debounced for one second on the main thread
 * through UiHandler. After that, the active network is compared with the stored one, and listeners
 * are called only for a real change or a loss of connection.
 */
package com.galravan.photon.im.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class NetworkMonitor {
    public static Context context;
    public static NetworkInfo currentNetwork;
    public static WifiInfo currentWifi;
    /**
     * Wrapped in a synchronized list, so each add and get call holds the list's lock. getListeners
     * exposes this same list.
     */
    private static List<NetworkChangeListener> listeners = Collections.synchronizedList(new ArrayList());
    private static BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        private void updateNetwork(Context context, NetworkInfo networkInfo) {
            boolean networkChanged = false;
            // With no active network the stored state is cleared and listeners are told every
            // time, even if the last event already reported no network.
            if (networkInfo == null) {
                currentNetwork = null;
                currentWifi = null;
                notifyListeners();
                return;
            }
            // A network that exists but is not connected notifies only on the first such event
            // after a stable period. networkStable then stays false until a connected event
            // arrives, so a run of connecting or disconnected broadcasts gives one notification.
            if (networkInfo.getDetailedState() != NetworkInfo.DetailedState.CONNECTED) {
                if (networkStable) {
                    currentNetwork = null;
                    currentWifi = null;
                    notifyListeners();
                }
                networkStable = false;
                return;
            }
            // Type 1 is the case that asks WifiManager for the access point. It counts as a change
            // when either info is missing or the BSSID, SSID or network id differ. Moving from
            // another type always notifies, because currentWifi is null there.
            if (networkInfo.getType() == 1) {
                WifiInfo wifiInfo = ((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();
                if (wifiInfo == null || currentWifi == null || currentWifi.getBSSID() == null || !currentWifi.getBSSID().equals(wifiInfo.getBSSID()) || !currentWifi.getSSID().equals(wifiInfo.getSSID()) || currentWifi.getNetworkId() != wifiInfo.getNetworkId()) {
                    currentWifi = wifiInfo;
                    currentNetwork = null;
                    networkChanged = true;
                } else {
                    Log.w("NetUtil", "Same Wifi, do not NetworkChanged");
                }
            } else if (currentNetwork == null || currentNetwork.getExtraInfo() == null || networkInfo.getExtraInfo() == null || !currentNetwork.getExtraInfo().equals(networkInfo.getExtraInfo()) || currentNetwork.getSubtype() != networkInfo.getSubtype() || currentNetwork.getType() != networkInfo.getType()) {
                // When both extra infos are null and subtype and type match, the network is
                // treated as the same one. The new info is stored, but listeners are not called.
                if (currentNetwork != null && currentNetwork.getExtraInfo() == null && networkInfo.getExtraInfo() == null && currentNetwork.getSubtype() == networkInfo.getSubtype() && currentNetwork.getType() == networkInfo.getType()) {
                    Log.w("NetUtil", "Same Network, do not NetworkChanged");
                    currentNetwork = networkInfo;
                    currentWifi = null;
                } else {
                    // This path stores networkInfo, so the next event compares against it.
                    currentNetwork = networkInfo;
                    currentWifi = null;
                    networkChanged = true;
                }
            } else {
                // Extra info, subtype and type are all the same, so only the stored info is
                // refreshed.
                currentNetwork = networkInfo;
                currentWifi = null;
            }
            if (networkChanged) {
                notifyListeners();
            }
            // Every connected event marks the network stable, whether it changed or not, so the
            // next loss of connection is reported.
            networkStable = true;
        }

        private void notifyListeners() {
            // Walks from the last index down, so the most recently added listener runs first. A
            // listener that removes itself during its callback does not shift the listeners still
            // to be visited.
            for (int i = listeners.size() - 1; i >= 0; i--) {
                listeners.get(i).onNetworkChanged();
            }
        }

        @Override
        public void onReceive(final Context context, Intent intent) {
            VdsAgent.onBroadcastReceiver(this, context, intent);
            if (context != null && intent != null) {
                // Cancelling and then reposting under one token means a burst of broadcasts within
                // a second leads to a single check, made with the state at that moment.
                UiHandler.cancelPending("photonIMNetChanged");
                UiHandler.postDelayedTask("photonIMNetChanged", new Runnable() {
                    @Override
                    public void run() {
                        NetworkInfo activeNetInfo = null;
                        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                        try {
                            // If the lookup fails, activeNetInfo stays null, and updateNetwork
                            // treats that as no network and reports it.
                            activeNetInfo = cm.getActiveNetworkInfo();
                        } catch (Exception e) {
                            Log.i("NetUtil", "getActiveNetworkInfo faild ");
                        }
                        updateNetwork(context, activeNetInfo);
                    }
                });
            }
        }
    };
    /**
     * Starts true, so the first not-connected event after startup notifies listeners.
     */
    public static boolean networkStable = true;

    public interface NetworkChangeListener {
        void onNetworkChanged();
    }

    public static List getListeners() {
        return listeners;
    }

    /**
     * Returns 0 when there is no context, no active network, an exception or an unlisted subtype,
     * and 4 for type 1. Otherwise it returns a group number for the subtype: subtypes 1 or 2 give
     * 1, 3 or 8 give 2, 13 gives 3 and 20 gives 5.
     */
    public static int getNetworkType() {
        int netType = 0;
        if (context == null) {
            return 0;
        }
        try {
            NetworkInfo networkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            if (networkInfo == null) {
                return 0;
            }
            if (networkInfo.getType() == 1) {
                return 4;
            }
            switch (networkInfo.getSubtype()) {
                case 1:
                case 2:
                case 4:
                case 7:
                case 11:
                    netType = 1;
                    break;
                case 3:
                case 5:
                case 6:
                case 8:
                case 9:
                case 10:
                case 12:
                case 14:
                case 15:
                    netType = 2;
                    break;
                case 13:
                    netType = 3;
                    break;
                case 20:
                    netType = 5;
                    break;
            }
            return netType;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static void register(Context context2) {
        // Only the first call with a non-null context registers the receiver. Later calls do
        // nothing, so the receiver is never registered twice.
        if (context2 != null && context == null) {
            context = context2.getApplicationContext();
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            context.registerReceiver(networkReceiver, filter);
        }
    }

    public static void addListener(NetworkChangeListener listener) {
        listeners.add(listener);
    }

    public static boolean isNetworkAvailable() {
        NetworkInfo networkInfo;
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without a ConnectivityManager the method reports a network as available. Otherwise a
        // network that is still connecting also counts.
        if (cm == null) {
            return true;
        }
        networkInfo = cm.getActiveNetworkInfo();
        if (networkInfo == null || !networkInfo.isConnectedOrConnecting()) {
            return false;
        }
        return true;
    }
}
