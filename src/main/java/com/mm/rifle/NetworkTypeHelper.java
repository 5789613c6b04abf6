/*
 * Classifies the device's connection as wifi, 2g, 3g, 4g or unknown, and checks whether any
 * network is connected. initNetworkType queries the type once, caches it in networkType and
 * registers a single connectivity receiver that re-queries on every change, so later calls return
 * the cached value. isNetworkConnected uses the per-network API on Lollipop and above, and falls
 * back to the deprecated network-info list when that API is missing.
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

public class NetworkTypeHelper {

  /**
   * getAndSet lets only the first caller with a context register, even under concurrent calls.
   */
  public static final AtomicBoolean receiverRegistered = new AtomicBoolean(false);
  /**
   * Cached type, written on the first init and again by the receiver on each connectivity
   * broadcast.
   */
  public static String networkType = "unknown";

  public static String setNetworkType(String newType) {
    networkType = newType;
    return newType;
  }

  public static String initNetworkType(Context context) {
    // A null context neither registers the receiver nor reads the cache.
    if (context == null) {
      return "unknown";
    }

    if (!receiverRegistered.getAndSet(true)) {
      IntentFilter filter = new IntentFilter();
      filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);

      networkType = queryNetworkType(context);

      context.registerReceiver(new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
          VdsAgent.onBroadcastReceiver(this, context, intent);
          setNetworkType(getNetworkType(context));
        }
      }, filter);
    }

    // Later calls return the cached value whichever context they pass.
    return networkType;
  }

  public static String queryNetworkType(final Context context) {
    ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo activeNetInfo = null;
    try {
      // An exception here is treated like having no active network, which gives unknown.
      activeNetInfo = cm.getActiveNetworkInfo();
    } catch (Exception e) {
    }

    if (activeNetInfo != null) {
      // Only wifi is recognized by type; any other network is classified by its subtype alone, and
      // unlisted subtypes give unknown.
      if (activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
        return "wifi";
      }

      switch (activeNetInfo.getSubtype()) {
        case 0x0001: // TelephonyManager.NETWORK_TYPE_GPRS:
        case 0x0002: // TelephonyManager.NETWORK_TYPE_EDGE:
        case 0x0004: // TelephonyManager.NETWORK_TYPE_CDMA:
        case 0x0007: // TelephonyManager.NETWORK_TYPE_1xRTT:
        case 0x000b: // TelephonyManager.NETWORK_TYPE_IDEN:
        case 0x0010: // TelephonyManager.NETWORK_TYPE_GSM:
          return "2g";

        case 0x0003: // TelephonyManager.NETWORK_TYPE_UMTS:
        case 0x0005: // TelephonyManager.NETWORK_TYPE_EVDO_0:
        case 0x0006: // TelephonyManager.NETWORK_TYPE_EVDO_A:
        case 0x0008: // TelephonyManager.NETWORK_TYPE_HSDPA:
        case 0x0009: // TelephonyManager.NETWORK_TYPE_HSUPA:
        case 0x000a: // TelephonyManager.NETWORK_TYPE_HSPA:
        case 0x000c: // TelephonyManager.NETWORK_TYPE_EVDO_B:
        case 0x000e: // TelephonyManager.NETWORK_TYPE_EHRPD:
        case 0x000f: // TelephonyManager.NETWORK_TYPE_HSPAP:
        case 0x0011: // TelephonyManager.NETWORK_TYPE_TD_SCDMA:
          return "3g";

        case 0x000d: // TelephonyManager.NETWORK_TYPE_LTE:
        case 0x0012: // TelephonyManager.NETWORK_TYPE_IWLAN:
          return "4g";
        default:
          return "unknown";
      }
    }

    return "unknown";
  }

  /**
   * judge the network if is connected
   */
  public static boolean isNetworkConnected(Context context) {

    if (context == null) {
      return false;
    }

    ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    if (cm == null) {
      return false;
    }

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

      try {
        // Returns true at the first network in CONNECTED state; a network whose info lookup throws
        // is skipped.
        Network[] networks = cm.getAllNetworks();
        if (networks != null) {
          for (Network network : networks) {
            NetworkInfo networkInfo = null;
            try {
              networkInfo = cm.getNetworkInfo(network);
            } catch (Exception e) {
            }

            if (networkInfo != null && NetworkInfo.State.CONNECTED.equals(networkInfo.getState())) {
              return true;
            }
          }
        }
      } catch (NoSuchMethodError e) {
        return hasConnectedNetworkInfo(cm);
      } catch (Throwable t) {
        // The class check is exact, so subclasses give false. The version test runs first, so
        // DeadSystemException, added in Android 7.0, is only referenced where it exists.
        RifleLog2.logThrowable(t);
        // a dead system server is treated as connected
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
            && DeadSystemException.class.equals(t.getClass());
      }
      return false;
    } else {
      return hasConnectedNetworkInfo(cm);
    }
  }

  public static String getNetworkType(final Context context) {
    return queryNetworkType(context);
  }

  /**
   * Uses the deprecated getAllNetworkInfo: a null array or an exception gives false, otherwise it
   * returns true at the first CONNECTED entry.
   */
  @SuppressWarnings("deprecation")
  public static boolean hasConnectedNetworkInfo(ConnectivityManager cm) {
    NetworkInfo[] infos;
    try {
      infos = cm.getAllNetworkInfo();
      if (infos == null) {
        return false;
      }
    } catch (Exception e) {
      return false;
    }

    for (int i = 0; i < infos.length; ++i) {
      if (infos[i].getState() == NetworkInfo.State.CONNECTED) {
        return true;
      }
    }

    return false;
  }

}
