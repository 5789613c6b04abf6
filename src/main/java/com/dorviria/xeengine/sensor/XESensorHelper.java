/*
 * Static entry point around one lazily created XEAccelerometer, plus device and network queries.
 * init must run first: it stores the application context, which getAccelerometer needs to build
 * the instance, and hands that context to native code. The enable methods remember their flags so
 * onResume can re-apply them after onPause has disabled every sensor.
 */
package com.dorviria.xeengine.sensor;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import java.util.Objects;

public final class XESensorHelper {

  public static boolean accelerometerEnabled;
  public static boolean compassEnabled;
  public static XEAccelerometer m_accelerometer;

  public static Context context;

  /**
   * Unlike release(), this does not create an accelerometer when none exists before releasing it.
   */
  @SuppressWarnings("unused")
  public static void Release() {
    if (m_accelerometer != null) {
      m_accelerometer.release();
    }
    m_accelerometer = null;
  }

  @SuppressWarnings("unused")
  public static XEAccelerometer getAccelerometer() {
    if (null == m_accelerometer) {
      // Throws NullPointerException with this message when init has not been called.
      Objects.requireNonNull(context, "The Context is null");
      m_accelerometer = new XEAccelerometer(context);
    }
    return m_accelerometer;
  }

  @SuppressWarnings("unused")
  public static void enableAccelerometer(boolean enabled) {
    accelerometerEnabled = enabled;
    getAccelerometer().enableAccelerometer(enabled);
  }

  @SuppressWarnings("unused")
  public static void enebaleCompassEnabled(boolean enabled) {
    compassEnabled = enabled;
    getAccelerometer().enableCompass(enabled);
  }

  /**
   * Returns 1 for mobile, 2 for Wi-Fi, and 0 when there is no context or connectivity service, no
   * connected and available active network, or any other network type.
   */
  @SuppressWarnings("unused")
  public static int getConnectedType() {
    if (context == null) {
      return 0;
    }

    ConnectivityManager connectivityManager = (ConnectivityManager) context
        .getSystemService(Context.CONNECTIVITY_SERVICE);
    if (connectivityManager == null) {
      return 0;
    }

    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
    if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
      if (activeNetworkInfo.isAvailable()) {
        switch (activeNetworkInfo.getType()) {
          case ConnectivityManager.TYPE_MOBILE:
            return 1;
          case ConnectivityManager.TYPE_WIFI:
            return 2;
          default:
            return 0;
        }
      }
    }

    return 0;
  }

  @SuppressWarnings("unused")
  public static String getDeviceInfo() {
    return "[Platform] Android" + " [BRAND] " + Build.BRAND + " [Model] " + Build.MODEL + " [System Version] "
        + Build.VERSION.SDK_INT;
  }

  @SuppressWarnings("unused")
  public static String getDeviceModel() {
    // Manufacturer and model joined by "$$", with no spaces.
    return Build.MANUFACTURER + "$$" + Build.MODEL;
  }

  @SuppressWarnings("unused")
  public static String getDeviceSystemVersion() {
    return String.valueOf(Build.VERSION.SDK_INT);
  }

  @SuppressWarnings("unused")
  public static void init(Context c) {
    Objects.requireNonNull(c, "The Context is null");
    context = c.getApplicationContext();
    nativeSetContext(context);
  }

  @SuppressWarnings("unused")
  public static void onPause() {
    // Creates the accelerometer if needed and unregisters all its listeners; the remembered flags
    // are kept for onResume.
    getAccelerometer().disable();
  }

  @SuppressWarnings("unused")
  public static void onResume() {
    getAccelerometer().enableAccelerometer(accelerometerEnabled);
    getAccelerometer().enableCompass(compassEnabled);
  }

  @SuppressWarnings("unused")
  public static void release() {
    // If no instance exists, one is created just to be released.
    getAccelerometer().release();
    m_accelerometer = null;
  }

  @SuppressWarnings("unused")
  public static void setAccelerometerInterval(float interval) {
    getAccelerometer().setAccelerometerInterval(interval);
  }

  @SuppressWarnings("unused")
  public static void setCompassInterval(float interval) {
    getAccelerometer().setCompassInterval(interval);
  }

  @SuppressWarnings("unused")
  public static void setContext(Context c) {
    // Passes the context to native code without storing it, so getAccelerometer still uses the one
    // from init.
    nativeSetContext(c);
  }

  public static native void nativeSetContext(Context c);
}
