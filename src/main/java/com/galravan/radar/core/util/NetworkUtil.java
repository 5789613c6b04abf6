/*
 * Reports the current connection as a short label: wifi, a 2g/3g/4g bucket chosen from the mobile
 * subtype, or unknown. The first call with a non-null context works out the label and registers a
 * connectivity-change receiver on Radar's context. Later calls just return the cached static
 * value, which that receiver refreshes on every broadcast.
 */
package com.galravan.radar.core.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.galravan.radar.core.Radar;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.concurrent.atomic.AtomicBoolean;

public class NetworkUtil {
    private static final String NET_UNKNOWN = "unknown";
    private static final String NET_WIFI = "wifi";
    private static final String NET_2G = "2g";
    private static final String NET_3G = "3g";
    private static final String NET_4G = "4g";
    private static final String NET_5G = "5g";

    private static final AtomicBoolean isInit = new AtomicBoolean(false);
    private static String sNetworkType = NET_UNKNOWN;

    public static String getNetwork(Context context) {
        // A null context returns unknown and does not start the one-time registration.
        if (context == null) {
            return NET_UNKNOWN;
        }

        // getAndSet lets only one caller register, even under concurrent calls. A caller that
        // loses the race can still get the initial unknown value before the winner has stored its
        // result.
        if (!isInit.getAndSet(true)) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            sNetworkType = getNetworkInternal(context);
            // The receiver goes on Radar.getContext(), not on the caller's context. No field keeps
            // a reference to it, so it stays registered for as long as that context lives.
            Radar.getContext().registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    VdsAgent.onBroadcastReceiver(this, context, intent);
                    sNetworkType = getNetworkInternal(context);

                }
            }, filter);
        }

        return sNetworkType;
    }

    private static String getNetworkInternal(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = null;
        try {
            //有可能没获取到权限，这里try-catch保护下
            info = connectivityManager.getActiveNetworkInfo();
        } catch (Exception e) {
            //ignore
        }
        if (info != null) {
            // Any Wi-Fi connection returns wifi before the subtype is read. Other connections are
            // bucketed by subtype: EDGE gives 2g, UMTS gives 3g, LTE gives 4g.
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                return NET_WIFI;
            }
            // NETWORK_TYPE_UNKNOWN, any subtype not listed, and a null active network all end at
            // the final unknown return.
            switch (info.getSubtype()) {
                // Unknown
                case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                    break;
                // 2g
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_GSM:
                    return NET_2G;
                // 3g
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                    return NET_3G;
                // 4g
                case TelephonyManager.NETWORK_TYPE_LTE:
                // IWLAN is counted as 4g together with LTE.
                case TelephonyManager.NETWORK_TYPE_IWLAN:
                    return NET_4G;
                default:
                    break;
            }
        }
        return NET_UNKNOWN;
    }

}
