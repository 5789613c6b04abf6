package com.mm.rifle;

import android.content.Context;
import android.provider.Settings;

import java.util.UUID;

public class ImeiHelper {
  public static volatile String imei;

  /**
   * Resolves an identifier once and caches it; the method is synchronized so concurrent callers do
   * not each start a lookup thread.
   */
  public static synchronized String getImei(final Context context) {
    if (imei != null) {
      RifleLog2.info("IMEIHelper: IMEI from memory cache: %s", imei);
      return imei;
    }
    long start = System.currentTimeMillis();
    final String[] libImei = new String[1];
    synchronized ("syncLocker") {
      final Thread thread =
          new Thread(
              new Runnable() {
                public void run() {
                  // The array element lets the worker thread pass its result back out of the
                  // anonymous class.
                  libImei[0] = mmuid.sdk.core.MmuidProvider.getMmuid(context);
                  synchronized ("syncLocker") {
                    "syncLocker".notify();
                  }
                }
              });
      thread.start();
      // Give the library at most 500 ms before falling back
      try {
        "syncLocker".wait(500);
      } catch (Throwable e) {
        RifleLog2.logThrowable(e);
      } finally {
        try {
          // Asks the worker to stop if it is still running after the wait; a late result written
          // to libImei is then ignored.
          thread.interrupt();
        } catch (Throwable e) {
          RifleLog2.logThrowable(e);
        }
      }
      RifleLog2.info(
          "IMEIHelper: IMEI cost time: %dms", System.currentTimeMillis() - start);
      String lib = libImei[0];
      try {
        if (lib != null) {
          RifleLog2.info("IMEIHelper: IMEI from lib: %s", lib);
          imei = lib;
        } else {
          // Fallback when the library gives nothing within the wait; this value may itself be
          // null.
          imei =
              Settings.System.getString(
                  context.getContentResolver(), Settings.System.ANDROID_ID);
          RifleLog2.info("IMEIHelper: IMEI from android_id: %s", imei);
        }
      } catch (Throwable e) {
        RifleLog2.logThrowable(e);
        // Last resort, so that an identifier is still returned when the settings read throws.
        imei = UUID.randomUUID().toString();
        RifleLog2.info("IMEIHelper: IMEI from UUID: %s", imei);
      }
      return imei;
    }
  }
}
