package com.mm.rifle;

import android.content.Context;

/**
 * Process-wide SDK settings held in static fields.
 */
public class RifleConfig {
  public static volatile boolean initialized;
  public static Context context;
  public static CrashReportInfo fileHelper = new CrashReportInfo();
  public static UserStrategy strategy;
  public static boolean crashEnabled;

  public static String appId;
  public static String appVersion;
  public static String appChannel;

  public static LogCache crashReporter = new LogCache();
}
