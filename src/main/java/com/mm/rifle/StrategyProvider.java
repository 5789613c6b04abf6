/*
 * Builds one shared default strategy on first call (crash not consumed, Java and native collectors
 * on) and returns it on every later call. The context argument is not read, and shouldHandleCrash
 * accepts every throwable.
 */
package com.mm.rifle;

import android.content.Context;

/**
 * 提供strategy的辅助工具类.
 * */
public class StrategyProvider {

    public static UserStrategy strategy;

    public static synchronized UserStrategy getStrategy(Context context) {
        if (strategy == null) {
            strategy = new UserStrategy.Builder()
                    .consumeCrash(false)
                    .enableJavaCollector(true)
                    .enableNativeCollector(true)
                    .build();
        }
        return strategy;
    }

    public static boolean shouldHandleCrash(Throwable e) {
        return true;
    }
}
